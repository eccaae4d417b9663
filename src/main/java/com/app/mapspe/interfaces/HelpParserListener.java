package com.app.mapspe.interfaces;

import com.app.mapspe.models.Usage;

/**
 * usage is null when the help plist could not be parsed.
 */
public interface HelpParserListener {
    void onHelpParsed(Usage usage);
}
