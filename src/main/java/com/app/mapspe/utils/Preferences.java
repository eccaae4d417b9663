package com.app.mapspe.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private static Preferences instance;

    Context mContext;
    SharedPreferences mPreferences;

    private Preferences(Context context){
        this.mContext = context;
        this.mPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static synchronized Preferences getInstance(Context context){
        // A different application context builds a new instance; otherwise one instance is shared.
        if(instance == null || instance.mContext != context.getApplicationContext()){
            // Holds the application context, never the activity passed in.
            instance = new Preferences(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A missing key gives an empty string.
     */
    public String getString(String key){
        return mPreferences.getString(key, "");
    }

    public void saveString(String key, String value){
        // apply writes in the background, but getString sees the new value at once.
        mPreferences.edit().putString(key, value).apply();
    }
}
