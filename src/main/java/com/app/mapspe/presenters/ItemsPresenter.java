/*
 * Supplies the map list for a tab of the shared application content and searches within the list
 * last loaded. Position 0 stands for the header's maps and later positions for the categories.
 * getItems must run before getSearchedItems, because the search reads the list getItems stored.
 */
package com.app.mapspe.presenters;

import android.content.Context;

import com.app.mapspe.App;
import com.app.mapspe.models.Header;
import com.app.mapspe.models.MapItem;

import java.util.ArrayList;

public class ItemsPresenter extends BasePresenter {

    ArrayList<MapItem> items;

    public ItemsPresenter(Context context) {
        super(context);
    }

    /**
     * Position 0 returns the header's maps; position n returns the maps of category n-1, so
     * position 2 reads categories index 1.
     */
    public ArrayList<MapItem> getItems(int position){

        if(position == 0) {
            items = ((App) mContext.getApplicationContext()).getContent().getHeader().getMaps();
        }
        else{

            items = ((App) mContext.getApplicationContext()).getContent().getCategories().get(position - 1).getMaps();

        }

        return items;
    }

    public Header getHeader(){
        return ((App) mContext.getApplicationContext()).getContent().getHeader();
    }

    /**
     * Filters the list from the last getItems call by case-insensitive substring; with no prior
     * getItems call, items is null.
     */
    public ArrayList<MapItem> getSearchedItems(String title){

        ArrayList<MapItem> searchedItems = new ArrayList<MapItem>();

        for(MapItem item : items){
            if(item.getTitle().toLowerCase().contains(title.toLowerCase())){
                searchedItems.add(item);
            }
        }

        return searchedItems;

    }
}
