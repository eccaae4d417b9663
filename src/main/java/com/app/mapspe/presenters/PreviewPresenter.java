/*
 * Handles the map detail screen: downloading and installing a map into the game, plus favorites
 * for that map. downloadMap checks that the game is installed, then downloads the zip to external
 * storage. On completion onDownloadFinished unzips it, and onFolderUnzipped offers to launch the
 * game. Two select dialogs share one callback and are told apart by their identifiers. Without the
 * game, the first dialog offers its store page.
 */
package com.app.mapspe.presenters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.app.mapspe.R;
import com.app.mapspe.dialogs.Dialogs;
import com.app.mapspe.interfaces.DialogListener;
import com.app.mapspe.interfaces.DownloadListener;
import com.app.mapspe.interfaces.ZipListener;
import com.app.mapspe.models.MapItem;
import com.app.mapspe.operations.DataBase;
import com.app.mapspe.operations.DownloadTask;
import com.app.mapspe.operations.ZipOperation;
import com.app.mapspe.utils.TaskExecutor;

import java.io.File;
import java.util.List;

public class PreviewPresenter extends BasePresenter implements DialogListener, DownloadListener, ZipListener{

    private static final int DIALOG_CHECK_GAME = 0;
    private static final int DIALOG_DOWNLOAD_COMPLETE = 1;

    private static final String ZIP_NAME = "map_pe_com.zip";

    String externalPath;
    String zipPath;
    /**
     * Field initializers run after the superclass constructor, so mContext is already set when the
     * dialogs are created here.
     */
    Dialogs dialogs = new Dialogs(mContext, this);
    DataBase db;

    public PreviewPresenter(Context context){
        super(context);

        db = new DataBase(mContext);
        externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Must match where DownloadTask stores ZIP_NAME inside externalPath, because the unzip
        // step reads this path.
        zipPath = this.externalPath + File.separator + ZIP_NAME;

    }
    /**
     * download file (map)
     * @param url - url of the map
     * */
    public void downloadMap(String url){

        // The download starts only when the package from the minecraft_package_id string resource
        // is installed.
        if(isPackageExists(mContext.getString(R.string.minecraft_package_id))) {

            //game exists, start download
            DownloadTask downloadTask = new DownloadTask(mContext, this, ZIP_NAME, externalPath, true);
            TaskExecutor.execute(downloadTask, url);

        }
        else{

            //game not exists
            dialogs.showSelectDialog( DIALOG_CHECK_GAME,
                                      mContext.getString(R.string.dialog_check_game_yes),
                                      mContext.getString(R.string.dialog_check_game_no),
                                      mContext.getString(R.string.dialog_check_game_title),
                                      mContext.getString(R.string.dialog_check_game_message));
        }

    }

    /** checking, is game exists**/
    private boolean isPackageExists(String targetPackage) {

        // Scans every installed application for an exact package name match and stops at the first
        // hit.
        boolean exists = false;
        PackageManager pm = mContext.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage)) {
                exists = true;
                break;
            }
        }

        return exists;
    }

    @Override
    public void onDialogYesClick(int identifier) {
        if(identifier == DIALOG_CHECK_GAME){
            //open google market
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" +
                    mContext.getString(R.string.minecraft_package_id)));
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, mContext.getString(R.string.market_failed_message),
                        Toast.LENGTH_LONG).show();
            }
        }
        else if(identifier == DIALOG_DOWNLOAD_COMPLETE){
            //open game
            openApp(mContext, mContext.getString(R.string.minecraft_package_id));
        }
    }

    /**
     * start unzip process
     * */
    @Override
    public void onDownloadFinished(boolean complete) {

        // Only a complete download is unzipped.
        if(complete) {
            ZipOperation op = new ZipOperation(mContext, this);
            TaskExecutor.execute(op, zipPath);
        }
    }

    /**
     * show download complete message
     * */
    @Override
    public void onFolderUnzipped() {
        // Reached after ZipOperation finishes; the identifier makes a yes click launch the game
        // instead of opening the store.
        dialogs.showSelectDialog( DIALOG_DOWNLOAD_COMPLETE,
                                  mContext.getString(R.string.dialog_download_complete_yes),
                                  mContext.getString(R.string.dialog_download_complete_no),
                                  mContext.getString(R.string.dialog_download_complete_title),
                                  mContext.getString(R.string.dialog_download_complete_message));
    }

    /**
     * open Minecraft app
     * @param packageName - app package id
     * */
    public boolean openApp(Context context, String packageName) {

        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packageName);
        // No launch intent means the package is missing or has no launcher entry; false is
        // returned and nothing is started.
        if (i == null) {
            return false;
        }
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        context.startActivity(i);
        return true;

    }

    /**
     * add Map to Favorties table
     * */
    public void addToFavorites(MapItem item){
        db.addToFavorites(item);
    }


    /**
     * check item is in favorites
     * */
    public boolean isItemFavorite(MapItem item){
        // Favorites are matched by title alone, so two maps with the same title count as one
        // favorite.
        return db.isItemFavorite(item.getTitle());
    }
}
