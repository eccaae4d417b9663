package com.app.mapspe.models;

import java.util.ArrayList;

/**
 * A titled group of maps, from one entry of the catalogue's categories array.
 */
public class Category {

    private String title;
    private ArrayList<MapItem> maps;

    public Category(String title, ArrayList<MapItem> maps){
        this.title = title;
        this.maps = maps;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<MapItem> getMaps() {
        return maps;
    }
}
