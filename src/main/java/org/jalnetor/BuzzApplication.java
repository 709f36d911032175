/*
 * Runs AppInitializer with this Application when Android creates the app process.
 */
package org.jalnetor;

import app.support.startup.AppInitializer;

import android.app.Application;

public class BuzzApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initialize(this);
    }
}
