/*
 * Process-wide setup on start: applies the theme, stores a new NavEngine in AppUtils.adbRestarter,
 * then runs DispatchRunnable2 with argument 3 on a new background thread.
 */
package com.fennerex.offline;

import android.app.Application;

import unnamed.AppUtils;
import unnamed.DispatchRunnable2;
import unnamed.NavEngine;
import unnamed.ThemeManager;

public class FenneRexApp extends Application {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate() {
        super.onCreate();
        ThemeManager.applyTheme(this);
        AppUtils.adbRestarter = new NavEngine();
        new Thread(new DispatchRunnable2(3, this)).start();
    }
}
