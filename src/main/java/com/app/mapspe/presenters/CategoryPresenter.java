/*
 * Gives the category screen the header and category list held in the application's shared content,
 * plus a title search over those categories. The category list is read once at construction, while
 * the header is read from the application on each call.
 */
package com.app.mapspe.presenters;

import android.content.Context;

import com.app.mapspe.App;
import com.app.mapspe.models.Category;
import com.app.mapspe.models.Header;

import java.util.ArrayList;

public class CategoryPresenter extends BasePresenter {

    ArrayList<Category> categories;

    public CategoryPresenter(Context context){
        super(context);

        // The list is captured once here, so getCategories and searches use this reference rather
        // than a fresh read.
        this.categories = ((App) mContext.getApplicationContext()).getContent().getCategories();
    }

    public Header getHeader(){
        return ((App) mContext.getApplicationContext()).getContent().getHeader();
    }

    public ArrayList<Category> getCategories(){
        return categories;
    }

    /**
     * Case-insensitive substring match on titles: "sky" matches "Skyblock". An empty query matches
     * every category, since contains("") is always true.
     */
    public ArrayList<Category> getSearchCategories(String title){

        ArrayList<Category> items = new ArrayList<Category>();

        for(Category category : categories){
            if (category.getTitle().toLowerCase().contains(title.toLowerCase())) {
                items.add(category);
            }
        }

        return items;
    }
}
