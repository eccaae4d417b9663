package com.app.mapspe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;

import com.app.mapspe.activities.MainActivity;
import com.app.mapspe.operations.ZipOperation;
import com.app.mapspe.presenters.PreviewPresenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MapInstallTest {

    /**
     * The game's package; installGame makes it launchable.
     */
    static final String GAME = "com.mojang.minecraftpe";

    File worlds = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");
    HttpServer server;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        // Background work runs inline; results arrive only when the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = StubServer.start();
        // Used as the context for the presenters and their dialogs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void installGame() {
        // Registers a launcher activity for the package, so the game counts as installed.
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        ComponentName launcher = new ComponentName(GAME, GAME + ".MainActivity");
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }

    private void clickYes(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the yes click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog downloadMap(String url) {
        new PreviewPresenter(activity).downloadMap(url);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void downloadedMapIsUnzippedIntoWorldsAndYesOpensTheGame() {
        installGame();
        AlertDialog dialog = downloadMap("http://localhost:8765/map.zip");

        // The zip's world folder lands inside minecraftWorlds.
        assertTrue(new File(worlds, "Sample World/levelname.txt").isFile());
        assertEquals("Download complete", shadowOf(dialog).getTitle());
        clickYes(dialog);
        // With the game installed, yes launches it.
        assertEquals(GAME, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void withoutTheGameYesOpensItsStorePage() {
        AlertDialog dialog = downloadMap("http://localhost:8765/map.zip");

        clickYes(dialog);
        // Without the game, yes opens its store page, and nothing is unzipped into worlds.
        assertEquals("market://details?id=" + GAME, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(worlds.exists());
    }

    @Test
    public void failedDownloadUnzipsNothingAndSaysNothing() {
        installGame();

        // The file is missing on the stub server: no dialog stays shown and nothing is unzipped.
        assertFalse(downloadMap("http://localhost:8765/missing.zip").isShowing());
        assertFalse(worlds.exists());
    }

    @Test
    public void zipEntryOutsideTheWorldsFolderIsSkipped() throws Exception {
        File zip = new File(activity.getCacheDir(), "map.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An entry whose path climbs out of the target folder.
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.putNextEntry(new ZipEntry("World/level.dat"));
        }
        boolean[] unzipped = {false};
        new ZipOperation(activity, () -> unzipped[0] = true).execute(zip.getPath());
        shadowOf(Looper.getMainLooper()).idle();

        // The listener still fires; only the bad entry is dropped.
        assertTrue(unzipped[0]);
        assertTrue(new File(worlds, "World/level.dat").isFile());
        // Nothing is written beside the worlds folder.
        assertFalse(new File(worlds.getParentFile(), "escaped.txt").exists());
    }
}
