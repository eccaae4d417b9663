/*
 * Adds a video to favorites and checks whether it is already saved, matching videos by title in
 * the shared favorites database.
 */
package com.app.mapspe.presenters;

import android.content.Context;

import com.app.mapspe.models.Video;
import com.app.mapspe.operations.DataBase;

public class VideoPreviewPresenter extends BasePresenter {

    DataBase db;

    public VideoPreviewPresenter(Context context){
        super(context);

        db = new DataBase(mContext);
    }

    public void addToFavorite(Video video){
        db.addVideoToFavorite(video);
    }

    public boolean isItemFavorite(Video video){
        return db.isItemFavorite(video.getTitle());
    }
}
