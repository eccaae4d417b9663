package com.app.mapspe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.mapspe.models.Favorite;
import com.app.mapspe.models.MapItem;
import com.app.mapspe.models.Video;
import com.app.mapspe.presenters.FavoritesPresenter;
import com.app.mapspe.presenters.PreviewPresenter;
import com.app.mapspe.presenters.VideoPreviewPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    PreviewPresenter preview = new PreviewPresenter(RuntimeEnvironment.getApplication());

    /**
     * Sets every field so the round trip checks each column.
     */
    private MapItem map(String title) {
        MapItem map = new MapItem();
        map.setTitle(title);
        map.setText("text");
        map.setLink("map.zip");
        map.setBackground("bg.png");
        map.setImages(new ArrayList<String>(Arrays.asList("1.png", "2.png")));
        map.setIsPaid(true);
        return map;
    }

    @Test
    public void mapAndVideoFavoritesAreListedRebuiltAndRemoved() {
        VideoPreviewPresenter videoPreview = new VideoPreviewPresenter(RuntimeEnvironment.getApplication());
        FavoritesPresenter favorites = new FavoritesPresenter(RuntimeEnvironment.getApplication());
        Video video = new Video();
        video.setTitle("Tour");
        video.setLink("video");
        video.setImage("tour.png");

        preview.addToFavorites(map("Sky Castle"));
        videoPreview.addToFavorite(video);
        // Both kinds are looked up by title.
        assertTrue(preview.isItemFavorite(map("Sky Castle")) && videoPreview.isItemFavorite(video));

        List<Favorite> list = favorites.getFavorites();
        // Expects insertion order: the map row first, the video second.
        MapItem map = favorites.getMapFromFavorite(list.get(0));
        // The images come back from the JSON column as the same list, and is_paid comes back as
        // true.
        assertEquals(Arrays.asList("Sky Castle", "text", "map.zip", "bg.png", "[1.png, 2.png]", "true"),
                Arrays.asList(map.getTitle(), map.getText(), map.getLink(), map.getBackground(),
                        map.getImages().toString(), String.valueOf(map.isPaid())));
        Video rebuilt = favorites.getVideoFromFavorite(list.get(1));
        // The image is expected back although the row keeps it as background.
        assertEquals(Arrays.asList("Tour", "video", "tour.png"),
                Arrays.asList(rebuilt.getTitle(), rebuilt.getLink(), rebuilt.getImage()));

        // Removal is by row id, not by title.
        favorites.removeFavorite(list.get(0).getId());
        assertEquals(1, favorites.getFavorites().size());
        assertFalse(preview.isItemFavorite(map("Sky Castle")));
    }

    @Test
    public void titleWithQuoteIsMatchedExactly() {
        preview.addToFavorites(map("Steve's House"));
        // A quote in a title is matched as plain text.
        assertTrue(preview.isItemFavorite(map("Steve's House")));
        // A prefix of a saved title is not a match.
        assertFalse(preview.isItemFavorite(map("Steve's")));
    }
}
