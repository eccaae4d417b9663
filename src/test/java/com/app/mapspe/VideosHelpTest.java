/*
 * Tests the video and help presenters against bundled data, forcing AsyncTask work to run inline
 * and draining the main looper so that callbacks fire before the assertions run. Parsed results
 * are collected into lists through the presenters' callbacks.
 */
package com.app.mapspe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.mapspe.models.Usage;
import com.app.mapspe.models.Video;
import com.app.mapspe.presenters.HelpPresenter;
import com.app.mapspe.presenters.VideosPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosHelpTest {

    @Test
    public void bundledVideosAreParsedWithoutTheFirstEntryAndSearched() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        List<ArrayList<Video>> parsed = new ArrayList<>();
        VideosPresenter presenter = new VideosPresenter(RuntimeEnvironment.getApplication(), parsed::add);
        // Before any parsing, searching finds nothing.
        assertEquals(0, presenter.getSearchItems("castle").size());

        presenter.parseVideos();
        // Runs the posted callback that hands the parsed list to parsed::add.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, parsed.get(0).size());
        assertEquals("How to Install Maps", parsed.get(0).get(0).getTitle());
        // The all-caps query still matches the mixed-case title, so the search ignores case.
        assertEquals("Sky Castle Tour", presenter.getSearchItems("CASTLE").get(0).getTitle());
        // An empty query matches every parsed video, giving all three.
        assertEquals(3, presenter.getSearchItems("").size());
    }

    @Test
    public void helpPagesAreParsedInOrder() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HelpPresenter presenter = new HelpPresenter(RuntimeEnvironment.getApplication());
        List<Usage> parsed = new ArrayList<>();

        presenter.getUsage(parsed::add);
        shadowOf(Looper.getMainLooper()).idle();
        // The usage has to be set on the presenter before texts can be fetched from it by
        // position.
        presenter.setUsage(parsed.get(0));

        assertEquals(3, parsed.get(0).getTexts().size());
        // Position 2 is the third and last of the three parsed texts.
        assertEquals("Open Minecraft PE, tap Play, and the map is in your list of worlds.",
                presenter.getTextFromPosition(2));
    }
}
