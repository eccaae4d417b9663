package com.app.mapspe.interfaces;

import com.app.mapspe.models.PlistDb;

/**
 * plistDb is null after a failed parse; isFromResource says which plist was read.
 */
public interface DbParserListener {
    void onDbParsed(PlistDb plistDb, boolean isFromResource);
}
