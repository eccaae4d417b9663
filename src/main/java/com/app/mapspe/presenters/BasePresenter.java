/*
 * Base for presenters, holding the Context passed to each one's constructor.
 */
package com.app.mapspe.presenters;

import android.content.Context;

public abstract class BasePresenter {

    Context mContext;

    public BasePresenter(Context context){
        this.mContext = context;
    }
}
