package com.app.mapspe.operations;

import android.content.Context;
import android.os.AsyncTask;

import com.app.mapspe.R;
import com.app.mapspe.interfaces.ParserListener;
import com.app.mapspe.models.Category;
import com.app.mapspe.models.Content;
import com.app.mapspe.models.Header;
import com.app.mapspe.models.MapItem;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Parses the map catalogue, the bundled one or the downloaded file it is executed with, off the
 * main thread and hands it to the listener on the main thread (null after a failure).
 */
public class MapsPlistParser extends AsyncTask<String, Void, Content> {

    Context mContext;
    ParserListener mListener;
    boolean fromResource;

    public MapsPlistParser(Context context, ParserListener listener, boolean fromResource){
        this.mContext = context;
        this.mListener = listener;
        this.fromResource = fromResource;
    }

    @Override
    protected Content doInBackground(String... paths) {

        // With fromResource the bundled first_view plist is read and paths is ignored; otherwise
        // paths[0] is the downloaded file.
        try (InputStream is = fromResource
                ? mContext.getResources().openRawResource(R.raw.first_view)
                : new FileInputStream(paths[0])) {

            NSDictionary mainDic = (NSDictionary) PropertyListParser.parse(is);

            ArrayList<Category> categories = new ArrayList<Category>();
            // Categories keep the order of the plist.
            for (NSObject category : ((NSArray) mainDic.get("categories")).getArray()) {
                NSDictionary categoryDic = (NSDictionary) category;
                categories.add(new Category(categoryDic.get("title").toString(), getMaps(categoryDic)));
            }

            // A missing key or a wrong type anywhere throws a cast or null exception, and the
            // whole catalogue becomes null.
            return new Content(new Header(getMaps((NSDictionary) mainDic.get("header"))), categories);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Content content) {
        super.onPostExecute(content);

        // Called with null after a failure.
        mListener.onContentParsed(content);
    }

    private ArrayList<MapItem> getMaps(NSDictionary dictionary){

        ArrayList<MapItem> items = new ArrayList<MapItem>();

        // Every map needs id, is_paid, title, background, link, text and images; one missing field
        // fails the whole parse.
        for (NSObject map : ((NSArray) dictionary.get("maps")).getArray()) {
            NSDictionary mapDic = (NSDictionary) map;
            MapItem item = new MapItem();

            ArrayList<String> images = new ArrayList<String>();
            for (NSObject image : ((NSArray) mapDic.get("images")).getArray()) {
                images.add(image.toString());
            }

            // id and is_paid must be plist numbers or booleans, or the cast throws; a string value
            // fails.
            item.setId(((NSNumber) mapDic.get("id")).intValue());
            item.setImages(images);
            item.setIsPaid(((NSNumber) mapDic.get("is_paid")).boolValue());
            item.setTitle(mapDic.get("title").toString());
            item.setBackground(mapDic.get("background").toString());
            item.setLink(mapDic.get("link").toString());
            item.setText(mapDic.get("text").toString());
            items.add(item);
        }

        return items;
    }
}
