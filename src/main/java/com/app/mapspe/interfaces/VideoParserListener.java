package com.app.mapspe.interfaces;

import com.app.mapspe.models.Video;

import java.util.ArrayList;

/**
 * Receives the parsed list of videos.
 */
public interface VideoParserListener {
    void onVideosParsed(ArrayList<Video> videos);
}
