package com.app.mapspe.interfaces;

/**
 * Receives the identifier the dialog was shown with.
 */
public interface DialogListener {
    void onDialogYesClick(int identifier);
}
