package com.app.mapspe.operations;

import android.content.Context;

import com.app.mapspe.interfaces.DbParserListener;
import com.app.mapspe.interfaces.DownloadListener;
import com.app.mapspe.models.PlistDb;
import com.app.mapspe.utils.Preferences;
import com.app.mapspe.utils.TaskExecutor;

import java.io.File;

/**
 * Applies a downloaded catalogue database: when its version differs from the saved one, downloads
 * the catalogue it names beside it, then keeps both as the files the next start reads. An equal
 * version or a failed download changes nothing.
 */
public class Update implements DbParserListener, DownloadListener {

    /**
     * The catalogue is downloaded beside the database temp file under this name and renamed only
     * after a complete download. A failed download leaves first_view.plist as it was.
     */
    private static final String VIEW_TEMP_NAME = "first_view_temp.plist";

    Context mContext;
    Preferences mPreferences;
    File dbTempFile;
    PlistDb plistDb;

    public Update(Context context){
        this.mContext = context;
        this.mPreferences = Preferences.getInstance(context);
    }

    public void makeUpdates(String dbTempPath){
        dbTempFile = new File(dbTempPath);
        DatabasePlistParser parser = new DatabasePlistParser(mContext, this, false);
        TaskExecutor.execute(parser, dbTempPath);
    }

    @Override
    public void onDbParsed(PlistDb plistDb, boolean isFromResource) {
        // Any difference counts, not only a newer version; an equal version downloads nothing.
        if(!plistDb.getVersion().equals(mPreferences.getString("db_version"))){
            this.plistDb = plistDb;
            // false: no progress dialog, so the download runs unseen.
            DownloadTask downloadTask = new DownloadTask(mContext, this, VIEW_TEMP_NAME, dbTempFile.getParent(), false);
            TaskExecutor.execute(downloadTask, plistDb.getFirstViewUrl());
        }
    }

    @Override
    public void onDownloadFinished(boolean complete) {
        if(complete){
            File viewFile = new File(dbTempFile.getParent(), "first_view.plist");
            File dbFile = new File(dbTempFile.getParent(), "database.plist");
            // Both files are renamed before any preference is saved.
            new File(dbTempFile.getParent(), VIEW_TEMP_NAME).renameTo(viewFile);
            dbTempFile.renameTo(dbFile);

            mPreferences.saveString("view_plist_path", viewFile.getPath());
            mPreferences.saveString("db_plist_path", dbFile.getPath());
            // Saved last, after both paths, so the stored version changes only with a complete
            // download.
            mPreferences.saveString("db_version", plistDb.getVersion());
        }
    }
}
