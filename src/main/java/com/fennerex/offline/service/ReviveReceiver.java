/*
 * Restarts FloatingMicService on any broadcast when the service is not running, the voice_wanted
 * marker exists and overlay drawing is allowed; all three inputs are logged on every call.
 */
package com.fennerex.offline.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.io.File;

import unnamed.LifecycleLog;

public final class ReviveReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean isRunning = FloatingMicService.isRunning;
        boolean running = FloatingMicService.isRunning;
        boolean wanted = false;
        File wantedFile = null;
        // A missing external files dir or any error reading it leaves wanted false, so no restart
        // happens.
        try {
            File externalFilesDir = context.getExternalFilesDir((String) null);
            if (externalFilesDir != null) {
                wantedFile = new File(externalFilesDir, "voice_wanted");
            }

            if (wantedFile != null && wantedFile.exists()) {
                wanted = true;
            }
        } catch (Throwable ignored) {
        }

        boolean overlay = Settings.canDrawOverlays(context);
        LifecycleLog.appendLog(context, "ReviveReceiver: running=" + running + " wanted=" + wanted + " overlay=" + overlay);

        if (!running && wanted && overlay) {
            context.startForegroundService(new Intent(context, FloatingMicService.class));
        }

    }
}
