package com.app.mapspe.interfaces;

/**
 * Called when extraction ends, even if some entries were skipped.
 */
public interface ZipListener {
    void onFolderUnzipped();
}
