package com.app.mapspe.models;

import java.util.ArrayList;

/**
 * One map. In the catalogue, id and isPaid come from plist numbers. For a Favorite, id is the row
 * id instead.
 */
public class MapItem {

    private int id;
    /**
     * Image names in order; the favorites table keeps them as a JSON array.
     */
    private ArrayList<String> images;
    private boolean isPaid;
    private String title;
    private String background;
    private String link;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
