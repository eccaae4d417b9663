package com.app.mapspe.interfaces;

import com.app.mapspe.models.Content;

/**
 * content is null when the catalogue could not be parsed.
 */
public interface ParserListener {
    void onContentParsed(Content content);
}
