package com.app.mapspe.operations;

import android.content.Context;
import android.os.AsyncTask;

import com.app.mapspe.R;
import com.app.mapspe.interfaces.DbParserListener;
import com.app.mapspe.models.PlistDb;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Parses the catalogue database plist, the bundled one or the file it is executed with, and hands
 * it to the listener on the main thread (null after a failure).
 */
public class DatabasePlistParser extends AsyncTask<String, Void, PlistDb> {

    Context mContext;
    DbParserListener mListener;
    boolean fromResource;

    public DatabasePlistParser(Context context, DbParserListener listener, boolean fromResource){
        this.mContext = context;
        this.mListener = listener;
        this.fromResource = fromResource;
    }

    @Override
    protected PlistDb doInBackground(String... paths) {

        // With fromResource the bundled plist is read and paths is ignored; otherwise paths[0]
        // must be given.
        try (InputStream is = fromResource
                ? mContext.getResources().openRawResource(R.raw.database)
                : new FileInputStream(paths[0])) {

            NSDictionary mainDic = (NSDictionary) PropertyListParser.parse(is);
            // Both keys are required; a missing one throws inside the try and the result is null.
            return new PlistDb(mainDic.get("version").toString(), mainDic.get("first_view_url").toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(PlistDb plistDb) {
        super.onPostExecute(plistDb);

        // Called with null too, so every listener must handle a failed parse.
        mListener.onDbParsed(plistDb, fromResource);
    }
}
