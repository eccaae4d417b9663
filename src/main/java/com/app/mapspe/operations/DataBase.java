package com.app.mapspe.operations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.mapspe.models.Favorite;
import com.app.mapspe.models.MapItem;
import com.app.mapspe.models.Video;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's local database: one favorites table of maps and videos; a map's images are kept as a
 * JSON array.
 */
public class DataBase extends SQLiteOpenHelper {

    private static final String TABLE_FAVORITES = "favorites";

    public DataBase(Context context){
        // Version 1, and onUpgrade does nothing, so a schema change needs both a version bump and
        // an upgrade step.
        super(context, "mapspe.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps deleted ids from being reused, so a removed favorite's id never
        // names a later row.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "images TEXT, is_paid INTEGER, title TEXT, background TEXT, link TEXT, text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addToFavorites(MapItem item){
        // Images become JSON text, e.g. ["1.png","2.png"].
        insertFavorite(new JSONArray(item.getImages()).toString(), item.isPaid(), item.getTitle(),
                item.getBackground(), item.getLink(), item.getText());
    }

    public void addVideoToFavorite(Video video){
        // A video has no images, is never paid and has empty text; its image goes in background.
        insertFavorite("[]", false, video.getTitle(), video.getImage(), video.getLink(), "");
    }

    private void insertFavorite(String images, boolean isPaid, String title, String background, String link, String text){
        ContentValues values = new ContentValues();
        values.put("images", images);
        // The boolean is stored as 1 or 0, which getFavorites reads back with == 1.
        values.put("is_paid", isPaid);
        values.put("title", title);
        values.put("background", background);
        values.put("link", link);
        values.put("text", text);
        getWritableDatabase().insert(TABLE_FAVORITES, null, values);
    }

    /**
     * Exact title match through a bound argument, so quotes in titles need no escaping. Items
     * sharing a title share one favorite state.
     */
    public boolean isItemFavorite(String title){
        try (Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES, null, "title = ?",
                new String[]{title}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    public ArrayList<Favorite> getFavorites(){
        ArrayList<Favorite> favorites = new ArrayList<Favorite>();

        // Columns in table order: id, images, is_paid, title, background, link, text.
        try (Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                ArrayList<String> images = new ArrayList<String>();
                // A malformed images value ends the whole read; the favorites read before it are
                // still returned.
                JSONArray array = new JSONArray(cursor.getString(1));
                for (int i = 0; i < array.length(); i++) {
                    images.add(array.getString(i));
                }
                Favorite favorite = new Favorite();
                // The row id, not the catalogue id; removeFromFavorites expects this one.
                favorite.setId(cursor.getInt(0));
                favorite.setImages(images);
                favorite.setIsPaid(cursor.getInt(2) == 1);
                favorite.setTitle(cursor.getString(3));
                favorite.setBackground(cursor.getString(4));
                favorite.setLink(cursor.getString(5));
                favorite.setText(cursor.getString(6));
                favorites.add(favorite);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return favorites;
    }

    public void removeFromFavorites(int id){
        // Deleting an id that is not there changes nothing.
        getWritableDatabase().delete(TABLE_FAVORITES, "id = ?", new String[]{String.valueOf(id)});
    }
}
