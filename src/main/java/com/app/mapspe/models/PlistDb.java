package com.app.mapspe.models;

/**
 * The catalogue database plist: its version and where the catalogue of that version is served.
 */
public class PlistDb {

    /**
     * Compared as text with the saved version, so any difference starts an update, not only a
     * higher one.
     */
    private String version;
    private String firstViewUrl;

    public PlistDb(String version, String firstViewUrl){
        this.version = version;
        this.firstViewUrl = firstViewUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getFirstViewUrl() {
        return firstViewUrl;
    }
}
