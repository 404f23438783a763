/*
 * Hands each broadcast to a DispatchRunnable4 on a new thread, passing the goAsync PendingResult
 * so the work can finish the broadcast after onReceive returns.
 */
package com.fennerex.offline.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DispatchRunnable4;

public final class UiDumpReceiver
        extends BroadcastReceiver {
    public static final int MODE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        final BroadcastReceiver.PendingResult pendingResult = goAsync();
        new Thread(new DispatchRunnable4(context, 7, pendingResult)).start();
    }

}
