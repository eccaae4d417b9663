package com.app.mapspe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.app.mapspe.activities.MainActivity;
import com.app.mapspe.models.Content;
import com.app.mapspe.operations.Update;
import com.app.mapspe.presenters.CategoryPresenter;
import com.app.mapspe.presenters.ItemsPresenter;
import com.app.mapspe.presenters.MainPresenter;
import com.app.mapspe.utils.Preferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    Context context = RuntimeEnvironment.getApplication();
    Preferences preferences = Preferences.getInstance(context);

    @Before
    public void runTasksInline() {
        // Background work runs inline; onPostExecute still waits until the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private Content start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Delivers the posted results, including the parse that sets App's content.
        shadowOf(Looper.getMainLooper()).idle();
        return ((App) context).getContent();
    }

    @Test
    public void startLoadsBundledCatalogueThatPresentersListAndSearch() {
        assertEquals("Sky Castle", start().getHeader().getMaps().get(0).getTitle());

        CategoryPresenter categories = new CategoryPresenter(context);
        // An empty query matches every category; the bundled catalogue has two.
        assertEquals(2, categories.getSearchCategories("").size());
        // Search ignores case: PARK finds Parkour.
        assertEquals("Parkour", categories.getSearchCategories("PARK").get(0).getTitle());
        assertEquals(0, categories.getSearchCategories("nothing").size());

        ItemsPresenter items = new ItemsPresenter(context);
        assertEquals("Lava Run", items.getItems(0).get(1).getTitle());
        assertEquals("Rainbow Jump", items.getItems(2).get(0).getTitle());
        assertEquals("Tower Climb", items.getSearchedItems("tower").get(0).getTitle());
        assertTrue(new MainPresenter(context).isCategories());
    }

    @Test
    public void newerServerCatalogueIsReadAtNextStart() throws Exception {
        HttpServer server = StubServer.start();
        // The first start reads the bundled catalogue. The update it starts is read only at the
        // next start.
        assertEquals("Adventure", start().getCategories().get(0).getTitle());
        // The second start reads the catalogue the stub server served.
        assertEquals("Survival", start().getCategories().get(0).getTitle());
        server.stop(0);
    }

    @Test
    public void sameVersionOrFailedDownloadChangesNothing() throws Exception {
        File dbTemp = new File(Environment.getExternalStorageDirectory(), "database_temp.plist");
        // A copy, so that any rename by makeUpdates leaves the stub file alone.
        Files.copy(new File("stubs/database.plist").toPath(), dbTemp.toPath());

        HttpServer server = StubServer.start();
        // Equals the file's version, so nothing is downloaded.
        preferences.saveString("db_version", "2");
        new Update(context).makeUpdates(dbTemp.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        // The server is down, so the next run's download fails.
        server.stop(0);

        // A different version forces a download, which fails.
        preferences.saveString("db_version", "1");
        new Update(context).makeUpdates(dbTemp.getPath());
        shadowOf(Looper.getMainLooper()).idle();

        // Neither run stored a path or replaced the version.
        assertEquals("", preferences.getString("db_plist_path"));
        assertEquals("1", preferences.getString("db_version"));
    }
}
