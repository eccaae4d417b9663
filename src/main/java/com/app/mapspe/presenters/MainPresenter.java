/*
 * Drives the start-up work of the main screen: loading the content plist and checking for a newer
 * database plist. Both loads prefer a copy in the app's folder under Android/data when a stored
 * path points to an existing file, and fall back to the bundled resource otherwise. When the
 * database plist has been parsed, onDbParsed downloads a temporary copy if a network is up.
 * onDownloadFinished then hands that copy to Update, so these calls run in a fixed chain.
 */
package com.app.mapspe.presenters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.app.mapspe.App;
import com.app.mapspe.R;
import com.app.mapspe.interfaces.DbParserListener;
import com.app.mapspe.interfaces.DownloadListener;
import com.app.mapspe.interfaces.ParserListener;
import com.app.mapspe.models.PlistDb;
import com.app.mapspe.operations.DatabasePlistParser;
import com.app.mapspe.operations.DownloadTask;
import com.app.mapspe.operations.MapsPlistParser;
import com.app.mapspe.operations.Update;
import com.app.mapspe.utils.Preferences;
import com.app.mapspe.utils.TaskExecutor;

import java.io.File;

public class MainPresenter extends BasePresenter implements DbParserListener, DownloadListener{

    Preferences mPreferences;
    /**
     * Completed in the constructor by appending the package name, giving the app's own folder
     * under Android/data on external storage.
     */
    String dataPath = Environment.getExternalStorageDirectory() + File.separator + "Android/data/";

    public MainPresenter(Context context){
        super(context);

        mPreferences = Preferences.getInstance(mContext);
        dataPath += mContext.getApplicationContext().getPackageName();
    }

    public Preferences getPreferences(){
        return mPreferences;
    }

    public void loadContentData(ParserListener listener){

        String fv_plist_path = mPreferences.getString("view_plist_path");
        File file = new File(fv_plist_path);

        // A stored path that is set and exists selects the saved copy, parsed from
        // first_view.plist in dataPath with the resource flag false; otherwise the bundled
        // resource is parsed with the flag true.
        if(!fv_plist_path.equals("") && file.exists()){

            //file is exist, take it from Android/data
            MapsPlistParser mapsPlistParser = new MapsPlistParser(mContext, listener, false);
            TaskExecutor.execute(mapsPlistParser, dataPath + File.separator + "first_view.plist");
        }
        else{
            MapsPlistParser mapsPlistParser = new MapsPlistParser(mContext, listener, true);
            TaskExecutor.execute(mapsPlistParser);
        }
    }

    public boolean isCategories(){

        // Exactly one category returns false; any other count, including zero, returns true.
        return ((App) mContext.getApplicationContext()).getContent().getCategories().size() != 1;

    }

    /**
     * verifying if network is available
     **/
    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null here and is treated as offline.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());

    }

    /**
     * start updating checking
     * */
    public void checkUpdates(){

        String db_plist_path = mPreferences.getString("db_plist_path");

        File file = new File(db_plist_path);

        System.out.println(file.exists());

        // Same choice as in loadContentData: a saved database.plist in dataPath when the stored
        // path exists, the bundled resource otherwise. Either way the result arrives in
        // onDbParsed.
        if(!db_plist_path.equals("") && file.exists()){

            //database file is exist, parse it from Android/data
            DatabasePlistParser db_parser = new DatabasePlistParser(mContext, this, false);
            TaskExecutor.execute(db_parser, dataPath + File.separator + "database.plist");
            Log.i("DebugTests", "START PARSER FILE");

        }
        else{

            //database file is not exist, parse it from resources
            DatabasePlistParser db_parser = new DatabasePlistParser(mContext, this, true);
            TaskExecutor.execute(db_parser);
            Log.i("DebugTests", "START PARSER RESOURCE");
        }
    }

    @Override
    public void onDbParsed(PlistDb plistDb, boolean isFromResource) {

        // The version is saved only when the bundled resource was parsed, recording the starting
        // version before any downloaded update.
        if(isFromResource){
            //save first version of database (from resource)
            mPreferences.saveString("db_version", plistDb.getVersion());
        }

        Log.i("DebugTests", "DATABASE PARSED");

        // Offline, the chain ends here and no update is fetched.
        if(isNetworkAvailable()){

            //download database
            DownloadTask downloadTask = new DownloadTask(mContext, this, "database_temp.plist", dataPath, false);
            // The download is saved as database_temp.plist in dataPath, the same path that
            // onDownloadFinished passes to Update.
            TaskExecutor.execute(downloadTask, mContext.getString(R.string.database_url));

        }
    }

    @Override
    public void onDownloadFinished(boolean complete) {
        if(complete) {

            Log.i("DebugTests", "DOWNLOAD DATABASE SUCCESS");

            Update update = new Update(mContext);
            // Runs only after a complete download, so Update always reads a fully written
            // temporary file.
            update.makeUpdates(dataPath + File.separator + "database_temp.plist");
        }
    }
}
