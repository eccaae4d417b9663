package com.app.mapspe.interfaces;

/**
 * complete is true only when the whole file was written.
 */
public interface DownloadListener {
    void onDownloadFinished(boolean complete);
}
