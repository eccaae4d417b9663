/*
 * Loads the bundled video list from a raw plist resource on a background thread and hands the
 * result to a listener on the UI thread. doInBackground parses the resource into a root dictionary
 * and reads its "content" array. getVideosArray turns each dictionary in that array into a Video,
 * and getString supplies the text fields. onPostExecute then passes the list, or null if parsing
 * threw, to the listener.
 */
package com.app.mapspe.operations;

import android.content.Context;
import android.os.AsyncTask;

import com.app.mapspe.R;
import com.app.mapspe.interfaces.VideoParserListener;
import com.app.mapspe.models.Video;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class VideoPlistParser extends AsyncTask<Void, Void, ArrayList<Video>> {

    private static final String CONTENT_KEY = "content";
    private static final String LINK_KEY = "video_link";
    private static final String TITLE_KEY = "title";

    Context mContext;
    VideoParserListener mListener;

    public VideoPlistParser(Context context, VideoParserListener listener){
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected ArrayList<Video> doInBackground(Void... voids) {

        // The raw resource stream is opened before the try, and the try-with-resources closes it
        // whether parsing succeeds or throws.
        InputStream is = mContext.getResources().openRawResource(R.raw.video_plist_file);

        try (is) {
            // The root of the plist is cast to a dictionary, and the "content" key must hold an
            // array of video dictionaries.
            NSDictionary mainDic = (NSDictionary) PropertyListParser.parse(is);
            NSArray content = (NSArray) mainDic.objectForKey(CONTENT_KEY);

            // Starting at index 1 leaves out the first element of the content array; an array of 5
            // dictionaries yields 4 videos, from indices 1 to 4.
            return getVideosArray(content, 1);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (PropertyListFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

        // Reached only after one of the caught parse or IO errors, so the listener receives null
        // instead of a list.
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<Video> videos) {
        super.onPostExecute(videos);

        // Runs on the UI thread with whatever doInBackground returned, including null after a
        // failure.
        mListener.onVideosParsed(videos);
    }

    /**
     * Each element from start up to the array's end must be a dictionary; missing link or title
     * keys become empty strings via getString.
     */
    private ArrayList<Video> getVideosArray(NSArray videosArray, int start){

        ArrayList<Video> items = new ArrayList<Video>();

        for(int i = start; i < videosArray.count(); i++){
            Video video = new Video();
            NSDictionary videoDic = (NSDictionary) videosArray.objectAtIndex(i);

            video.setLink(getString(videoDic, LINK_KEY));
            video.setTitle(getString(videoDic, TITLE_KEY));
            items.add(video);
        }

        return items;
    }

    /**
     * Gives "" instead of null when the key is absent, so every Video built here has non-null link
     * and title.
     */
    private String getString(NSDictionary dictionary, String key) {
        NSString nsString = (NSString) dictionary.objectForKey(key);
        return nsString != null ? nsString.toString() : "";
    }

}
