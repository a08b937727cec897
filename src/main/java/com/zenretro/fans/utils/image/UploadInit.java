/*
 * Keeps one process-wide instance holding the first Context it was given. Every
 * createUploadManager call builds a new Qiniu UploadManager from a freshly built Configuration, so
 * UploadFile gets a separate manager for each upload.
 */
package com.zenretro.fans.utils.image;

import android.content.Context;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class UploadInit {

    private static  UploadInit instance;
    private static  Context appContext;

    private UploadInit(Context context){
        appContext = context;
    }

    /**
     * Only the first call's context is stored; later contexts are ignored because the constructor
     * never runs again.
     */
    public static UploadInit getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadInit.class) {
                if (instance == null) {
                    instance = new UploadInit(context);
                }
            }
        }
        return instance;
    }

    public UploadManager createUploadManager(){
        Configuration config = new Configuration.Builder()
            .O000O0O0O00OOO0OO0O(90)
            .O000O0O0O0O0O0OOOO0(true)
            .O000O0O0O0O0O0OOO0O(true)
            .O000O0O0O00OOO0O0OO(3)
            .O000O0O0O00OOOO0O0O(90)
            .O000O0O0O00OOO0OOO0(null)
            .O000O0O0O00OO0OOOO0();
        return new UploadManager(config);
    }
}
