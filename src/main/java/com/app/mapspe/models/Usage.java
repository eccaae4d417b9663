package com.app.mapspe.models;

import java.util.ArrayList;

/**
 * The help pages' texts, in order.
 */
public class Usage {

    /**
     * One entry per help page, in the order of the plist array.
     */
    private ArrayList<String> texts;

    public Usage(ArrayList<String> texts){
        this.texts = texts;
    }

    public ArrayList<String> getTexts() {
        return texts;
    }
}
