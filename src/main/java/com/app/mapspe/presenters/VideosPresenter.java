/*
 * Starts parsing of the video list and sits between the parser and the screen: it keeps the parsed
 * list for searches and forwards it to the screen's listener. The list stays null until parsing
 * finishes, and stays null if parsing failed.
 */
package com.app.mapspe.presenters;

import android.content.Context;

import com.app.mapspe.interfaces.VideoParserListener;
import com.app.mapspe.models.Video;
import com.app.mapspe.operations.VideoPlistParser;
import com.app.mapspe.utils.TaskExecutor;

import java.util.ArrayList;

public class VideosPresenter extends BasePresenter implements VideoParserListener{

    ArrayList<Video> items;
    VideoParserListener mListener;

    public VideosPresenter(Context context, VideoParserListener listener){
        super(context);
        this.mListener = listener;
    }

    public void parseVideos(){

            // The presenter itself is the parser's listener, so the result is cached in
            // onVideosParsed before it reaches the screen.
            VideoPlistParser videoPlistParser = new VideoPlistParser(mContext, this);
            TaskExecutor.execute(videoPlistParser);

    }

    /**
     * Returns null before parsing finishes or after a failed parse.
     */
    public ArrayList<Video> getItems(){
        return items;
    }

    public ArrayList<Video> getSearchItems(String title){

        ArrayList<Video> searchedItems = new ArrayList<Video>();

        // Items stay null until parsing finishes or after a failed parse: nothing is found then.
        if(items == null) {
            return searchedItems;
        }
        for(Video item : items){
            // Case-insensitive substring match on titles; an empty query returns every parsed
            // video.
            if(item.getTitle().toLowerCase().contains(title.toLowerCase())){
                searchedItems.add(item);
            }
        }

        return searchedItems;

    }


    @Override
    public void onVideosParsed(ArrayList<Video> videos) {
        // The list is stored first so the screen's listener can search it as soon as it is called,
        // and null from a failed parse is passed on unchanged.
        this.items = videos;
        mListener.onVideosParsed(videos);
    }
}
