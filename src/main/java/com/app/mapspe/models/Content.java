package com.app.mapspe.models;

import java.util.ArrayList;

/**
 * The map catalogue: the header's featured maps and the categories.
 */
public class Content {

    /**
     * The header's maps are parsed by the same rules as each category's maps.
     */
    private Header header;
    private ArrayList<Category> categories;

    public Content(Header header, ArrayList<Category> categories){
        this.header = header;
        this.categories = categories;
    }

    public Header getHeader() {
        return header;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }
}
