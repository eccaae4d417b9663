package com.app.mapspe.operations;

import android.content.Context;
import android.os.AsyncTask;

import com.app.mapspe.R;
import com.app.mapspe.interfaces.HelpParserListener;
import com.app.mapspe.models.Usage;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Parses the bundled help plist, whose "content" array holds the pages' texts, off the main thread
 * and hands it to the listener on the main thread (null after a failure).
 */
public class HelpPlistParser extends AsyncTask<Void, Void, Usage> {

    Context mContext;
    HelpParserListener mListener;

    public HelpPlistParser(Context context, HelpParserListener listener){
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected Usage doInBackground(Void... voids) {

        // Only the bundled help plist is read; there is no file form.
        try (InputStream is = mContext.getResources().openRawResource(R.raw.help)) {

            NSDictionary mainDic = (NSDictionary) PropertyListParser.parse(is);

            ArrayList<String> texts = new ArrayList<String>();
            // Each entry is taken as text via toString; a missing or non-array content throws, and
            // the result is null.
            for (NSObject text : ((NSArray) mainDic.get("content")).getArray()) {
                texts.add(text.toString());
            }
            return new Usage(texts);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Usage usage) {
        super.onPostExecute(usage);

        // Called with null after any failure.
        mListener.onHelpParsed(usage);
    }
}
