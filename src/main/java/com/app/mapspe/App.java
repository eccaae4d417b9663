package com.app.mapspe;

import android.app.Application;

import com.app.mapspe.models.Content;

/**
 * Holds the map catalogue loaded at start for every screen.
 */
public class App extends Application {

    /**
     * Null until the launcher's parse result is stored; a failed parse stores null.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
