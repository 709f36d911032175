package org.cocos2dx.javascript;

import android.content.Context;

/**
 * The process's one holder of the context that the bridges use. AppActivity puts itself here.
 */
public class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    private Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
