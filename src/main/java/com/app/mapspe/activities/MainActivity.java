package com.app.mapspe.activities;

import android.app.Activity;
import android.os.Bundle;

import com.app.mapspe.App;
import com.app.mapspe.interfaces.ParserListener;
import com.app.mapspe.models.Content;
import com.app.mapspe.presenters.MainPresenter;

/**
 * The launcher: loads the map catalogue into App and checks the server for a newer one.
 */
public class MainActivity extends Activity implements ParserListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainPresenter presenter = new MainPresenter(this);
        presenter.loadContentData(this);
        presenter.checkUpdates();
    }

    /**
     * Content may be null; it is stored as given and replaces whatever App held.
     */
    @Override
    public void onContentParsed(Content content) {
        ((App) getApplication()).setContent(content);
    }
}
