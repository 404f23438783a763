/*
 * Shows the car-sensor screen and keeps a Shizuku-backed vehicle client connected while the screen
 * is visible. onCreate creates the client, stores `body` and `inflater`, and shows a placeholder
 * message. onResume then does one of two things. If the client is already bound, it restarts the
 * two DrivePoller runnables on the main-thread handler. If not, it starts a single bind attempt
 * guarded by the `connecting` flag. onPause cancels both runnables and onDestroy unbinds.
 * showMessage clears `body` before adding its hint, so repeated calls replace the message instead
 * of stacking.
 */
package com.fennerex.offline.drive;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.R;

import java.util.HashMap;

import rikka.shizuku.Shizuku;

import unnamed.Checks;
import unnamed.ActionDispatcher;
import unnamed.DriveButtonListener;
import unnamed.DrivePoller;
import unnamed.FontScaleActivity;
import unnamed.LicenseManager;
import unnamed.ShizukuVehicleClient;

public final class DriveActivity extends FontScaleActivity {
    public static final int DEFAULT_MODE = 0;

    public ShizukuVehicleClient bridge;
    public boolean connecting;
    /**
     * Volatile, so a write on one thread is visible to reads on another; the same holds for
     * `running`.
     */
    public volatile boolean speedReading;
    public LayoutInflater inflater;
    public LinearLayout body;
    public volatile boolean running;
    /**
     * Bound to the main looper, so both pollers posted through it run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean resumed;
    /**
     * The two pollers share this activity and differ only by the int passed to DrivePoller.
     * onResume runs this one at once and `pollRunnable` after 500 ms.
     */
    public final DrivePoller refreshRunnable = new DrivePoller(this, 1);
    public final DrivePoller pollRunnable = new DrivePoller(this, 0);
    public final HashMap values = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isLicensed returns true, the status is shown as a long toast and the activity
        // finishes before `bridge` is created. `bridge` then stays null, so onResume starts
        // nothing and onDestroy skips the unbind.
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), 1).show();
            finish();
            return;
        }
        this.bridge = new ShizukuVehicleClient(this, "vehicle_tester");
        setContentView(R.layout.activity_drive);
        ((TextView) findViewById(R.id.titleText)).setText("Датчики машины");
        findViewById(R.id.titleBack).setOnClickListener(new DriveButtonListener(this, 1));
        View findViewById = findViewById(R.id.driveBody);
        this.body = (LinearLayout) findViewById;
        LayoutInflater from = LayoutInflater.from(this);
        this.inflater = from;
        // The "Connecting to the car…" placeholder stays until something replaces the content of
        // `body`.
        showMessage("Подключение к машине…");
    }

    /**
     * Removes all views first, so each call replaces the previous message. It throws through
     * Checks.throwUninitialized if called before onCreate assigns `body`.
     */
    public final void showMessage(String text) {
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout.removeAllViews();
        LinearLayout linearLayout2 = this.body;
        if (linearLayout2 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout2.addView(createHintView(text));
    }

    public final View createHintView(String text) {
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            Checks.throwUninitialized("inflater");
            throw null;
        }
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        // Inflated against `body` so the layout params of help_hint apply, but not attached; the
        // caller adds the view. The root of help_hint must be a TextView for the cast below.
        View inflate = layoutInflater.inflate(R.layout.help_hint, (ViewGroup) linearLayout, false);
        ((TextView) inflate).setText(text);
        return inflate;
    }

    @Override
    public final void onPause() {
        // Clearing `resumed` and removing both callbacks drops any pending run of either poller
        // while the screen is hidden.
        this.resumed = false;
        DrivePoller drivePoller = this.refreshRunnable;
        Handler handler = this.handler;
        handler.removeCallbacks(drivePoller);
        handler.removeCallbacks(this.pollRunnable);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ShizukuVehicleClient shizukuVehicleClient = this.bridge;
        // Null only when onCreate finished early, in which case onResume starts nothing.
        if (shizukuVehicleClient != null) {
            this.resumed = true;
            // Already bound: each runnable is removed before it is posted, so resuming again
            // cannot queue a second copy. The refresh runs at once, the poll after 500 ms.
            if (shizukuVehicleClient.isBound()) {
                Handler handler = this.handler;
                DrivePoller drivePoller = this.refreshRunnable;
                handler.removeCallbacks(drivePoller);
                handler.post(drivePoller);
                DrivePoller drivePoller2 = this.pollRunnable;
                handler.removeCallbacks(drivePoller2);
                handler.postDelayed(drivePoller2, 500L);
                return;
            }
            // A bind started on an earlier resume is still pending; returning here avoids a second
            // bindService call.
            if (this.connecting) {
                return;
            }
            if (this.bridge == null) {
                Checks.throwUninitialized("bridge");
                throw null;
            }
            boolean binderAlive = false;
            // Any throwable from pingBinder is treated as no binder, so a missing service falls
            // through to the error message instead of ending the activity.
            try {
                binderAlive = Shizuku.pingBinder();
            } catch (Throwable ignored) {
                // any failure counts as no binder
            }
            if (binderAlive) {
                if (this.bridge == null) {
                    Checks.throwUninitialized("bridge");
                    throw null;
                }
                // Binding happens only when the binder answers and isShizukuReady holds.
                // `connecting` is set before bindService, so a resume during the bind returns
                // early at the `connecting` check.
                if (ShizukuVehicleClient.isShizukuReady()) {
                    this.connecting = true;
                    ShizukuVehicleClient shizukuVehicleClient4 = this.bridge;
                    if (shizukuVehicleClient4 == null) {
                        Checks.throwUninitialized("bridge");
                        throw null;
                    }
                    shizukuVehicleClient4.bindService(new ActionDispatcher(7, this));
                    return;
                }
            }
            // Either check failed, so `body` is replaced with a message telling the user there is
            // no connection to the car and to go back and tap the automatic setup button.
            showMessage("Нет связи с машиной. Вернитесь на главный экран и нажмите «Настроить автоматически».");
        }
    }

    @Override
    public final void onDestroy() {
        // Unbinds only when onCreate got far enough to create `bridge`.
        ShizukuVehicleClient shizukuVehicleClient = this.bridge;
        if (shizukuVehicleClient != null) {
            if (shizukuVehicleClient != null) {
                shizukuVehicleClient.unbindService();
            } else {
                Checks.throwUninitialized("bridge");
                throw null;
            }
        }
        super.onDestroy();
    }
}
