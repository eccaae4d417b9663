/*
 * Wraps the favorites database for the favorites screen: it lists and removes saved entries and
 * rebuilds a MapItem or a Video from one. Maps and videos share the Favorite record, and the
 * caller picks which builder to use.
 */
package com.app.mapspe.presenters;

import android.content.Context;

import com.app.mapspe.models.Favorite;
import com.app.mapspe.models.MapItem;
import com.app.mapspe.models.Video;
import com.app.mapspe.operations.DataBase;

import java.util.ArrayList;

public class FavoritesPresenter extends BasePresenter {


    DataBase db;

    public FavoritesPresenter(Context context){
        super(context);

        db = new DataBase(mContext);
    }

    public ArrayList<Favorite> getFavorites(){
        return db.getFavorites();
    }

    public void removeFavorite(int id){
        db.removeFromFavorites(id);
    }

    /**
     * Copies every stored field of the favorite into a new MapItem, keeping the database id so the
     * item can be matched back to its row.
     */
    public MapItem getMapFromFavorite(Favorite favorite){
        MapItem item = new MapItem();

        item.setId(favorite.getId());
        item.setImages(favorite.getImages());
        item.setIsPaid(favorite.isPaid());
        item.setTitle(favorite.getTitle());
        item.setBackground(favorite.getBackground());
        item.setLink(favorite.getLink());
        item.setText(favorite.getText());

        return item;
    }

    /**
     * A video keeps only title, link and image, and its image comes from the favorite's background
     * field.
     */
    public Video getVideoFromFavorite(Favorite favorite){
        Video item = new Video();

        item.setTitle(favorite.getTitle());
        item.setLink(favorite.getLink());
        item.setImage(favorite.getBackground());

        return item;
    }
}
