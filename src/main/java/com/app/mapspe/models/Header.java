package com.app.mapspe.models;

import java.util.ArrayList;

/**
 * The catalogue's featured maps, in the order of the plist.
 */
public class Header {

    private ArrayList<MapItem> maps;

    public Header(ArrayList<MapItem> maps){
        this.maps = maps;
    }

    public ArrayList<MapItem> getMaps() {
        return maps;
    }
}
