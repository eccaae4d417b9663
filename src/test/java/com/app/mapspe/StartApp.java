/*
 * Starts the app's launcher activity under Robolectric and prints each map title, prefixed by its
 * category title, from the catalogue the App instance holds afterwards, followed by the stored
 * catalogue version. Background tasks are made to run inline, and the main looper is drained
 * before anything is read, so the printout reflects finished loading rather than a half-filled
 * catalogue.
 */
package com.app.mapspe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.mapspe.activities.MainActivity;
import com.app.mapspe.models.Category;
import com.app.mapspe.models.MapItem;
import com.app.mapspe.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The README's example, not a test: starts the app as its launcher does and prints the catalogue
 * that App then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Routes Android log output to standard output so the app's own logging appears beside the
        // printed catalogue.
        ShadowLog.stream = System.out;
        // AsyncTask background work now runs synchronously on the calling thread instead of on an
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper delivers the results those tasks posted back to the main thread;
        // without it the categories could still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        App app = (App) RuntimeEnvironment.getApplication();
        for (Category category : app.getContent().getCategories()) {
            for (MapItem map : category.getMaps()) {
                System.out.println(category.getTitle() + ": " + map.getTitle());
            }
        }
        // Reads the version saved under the db_version key.
        System.out.println("catalogue version " + Preferences.getInstance(app).getString("db_version"));
    }
}
