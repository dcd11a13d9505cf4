/*
 * Application subclass that keeps a reference to itself in a private static field when the process
 * starts, and exposes a class-name tag.
 */
package com.weltenor.idcardmaker.util;

import android.app.Application;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
