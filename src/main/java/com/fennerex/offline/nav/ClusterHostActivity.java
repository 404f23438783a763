/*
 * Hosts a full-screen window on a secondary display and reserves a SurfaceView inside the margins
 * from ClusterProjection.loadProjectionArea, drawn over a gray placeholder 3 points larger on each
 * side. Once the surface reports a size of at least 100 by 100, surfaceChanged resolves the launch
 * component of the configured projection package and a density, then hands the holder, size and
 * density to NavigatorLauncher on a background thread. surfaceDestroyed and onDestroy take
 * projectionId and session into locals, clear the fields and pass the old values to
 * ClusterUpdateRunnable on a new thread. Static instance, lastError and disabled hold state shared
 * across the process.
 */
package com.fennerex.offline.nav;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AdbPermissions;
import unnamed.AreaRect;
import unnamed.Checks;
import unnamed.ClusterError;
import unnamed.ClusterProjection;
import unnamed.ClusterUpdateRunnable;
import unnamed.LifecycleLog;
import unnamed.NavigatorLauncher;
import unnamed.NavPreferences;
import unnamed.ShizukuVehicleClient;

/**
 * Окно на приборке, в слой которого выводится навигатор.
 */
public final class ClusterHostActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Set in onCreate only after the display check passes; onDestroy clears it only while it still
     * points to that activity, so a newer instance is not wiped.
     */
    public static volatile ClusterHostActivity instance;
    /**
     * Written by reportError, including when onCreate rejects the main display.
     */
    public static volatile ClusterError lastError;
    /**
     * When true, onCreate finishes at once without registering instance.
     */
    public static volatile boolean disabled;
    public static final int placeholderColor = Color.rgb(72, 72, 72);

    /** 0 — слой ещё не поднят. */
    public volatile int projectionId;
    /** Сессия — для снятия слоя при закрытии. */
    public ShizukuVehicleClient session;

    public final void log(final String msg) {
        LifecycleLog.appendLog(this, "ClusterHost: " + msg);
    }

    /** Логирует сообщение, если оно есть, и запоминает ошибку. */
    public final void reportError(final ClusterError error) {
        // An error without a message is not logged but is still stored in lastError.
        if (error.message != null) log("не получилось: " + error.message);
        lastError = error;
    }

    @Override
    public final void onCreate(final Bundle saved) {
        super.onCreate(saved);
        if (disabled) {
            finish();
            return;
        }
        // getDisplay may return null; null is treated as the main display, so the window closes.
        final Display d = getDisplay();
        if ((d != null ? d.getDisplayId() : Display.DEFAULT_DISPLAY) == Display.DEFAULT_DISPLAY) {
            reportError(new ClusterError(
                "окно открылось на основном экране, а не на приборке", 0, true));
            finish();
            return;
        }
        instance = this;
        final AreaRect area = ClusterProjection.loadProjectionArea(
            this,
            AdbPermissions.isProjectionSupported()
        );

        final FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        // Серая подложка под областью проекции, на 3 точки шире её с каждой стороны.
        final View ph = new View(this);
        ph.setBackgroundColor(placeholderColor);
        final FrameLayout.LayoutParams phLp = new FrameLayout.LayoutParams(-1, -1);
        phLp.gravity = Gravity.START | Gravity.TOP;
        // Right and bottom margins are distances from those edges, so subtracting 3 widens the
        // placeholder; example: area.left 10 gives 7, and area.left 2 is clamped to 0.
        phLp.leftMargin = Math.max(0, area.left - 3);
        phLp.topMargin = Math.max(0, area.top - 3);
        phLp.rightMargin = Math.max(0, area.right - 3);
        phLp.bottomMargin = Math.max(0, area.bottom - 3);
        root.addView(ph, phLp);

        final SurfaceView sv = new SurfaceView(this);
        sv.getHolder().addCallback(this);
        final FrameLayout.LayoutParams svLp = new FrameLayout.LayoutParams(-1, -1);
        svLp.gravity = Gravity.START | Gravity.TOP;
        // The surface takes the exact margins, which leaves up to 3 points of gray frame around
        // it.
        svLp.leftMargin = area.left;
        svLp.topMargin = area.top;
        svLp.rightMargin = area.right;
        svLp.bottomMargin = area.bottom;
        root.addView(sv, svLp);

        setContentView(root);
    }

    @Override
    public final void onDestroy() {
        if (instance == this) instance = null;
        // The fields are cleared before the thread starts, so a later surfaceDestroyed sees 0 and
        // does nothing; the thread gets the old values.
        final ShizukuVehicleClient s = session;
        session = null;
        final int projId = projectionId;
        projectionId = 0;
        new Thread(new ClusterUpdateRunnable(projId, s, this)).start();
        super.onDestroy();
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder holder) {
        // Слой поднимается в surfaceChanged, когда известен размер.
    }

    @Override
    public final void surfaceChanged(
        final SurfaceHolder holder,
        final int format,
        final int w,
        final int h) {
        // After projectionId becomes non-zero, later size changes are ignored; a surface under 100
        // in either dimension waits for another change.
        if (projectionId != 0 || w < 100 || h < 100) return;
        final String pkg = NavPreferences.getProjectionPackage(this);
        // When the package has no launch intent or component, component stays null and is still
        // passed to the launcher.
        final Intent nav = getPackageManager().getLaunchIntentForPackage(pkg);
        final String component;
        if (nav != null && nav.getComponent() != null) {
            component = nav.getComponent().flattenToShortString();
        } else {
            component = null;
        }
        // Плотность: из режима карты, иначе от масштаба проекции (100 % = 320),
        // кратно 8 и в пределах 120..640.
        final Integer mode = AdbPermissions.isProjectionSupported()
            ? NavPreferences.getClusterMapMode(this).densityOverride
            : null;
        final boolean managed = mode != null;
        // Without a map-mode override, density is the scale in percent times 320 over 100,
        // truncated to a multiple of 8 and clamped: 75 % gives 240, 33 % gives 104 and becomes
        // 120, 250 % gives 800 and becomes 640.
        final int density = managed
            ? mode
            : Checks.clamp(
                NavPreferences.getProjectionScale(this) * 320 / 100 / 8 * 8,
                120,
                640
            );
        new Thread(new NavigatorLauncher(
            component,
            this,
            pkg,
            holder,
            w,
            h,
            density
        )).start();
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder holder) {
        // 0 means no layer was raised, so there is nothing to take down.
        final int oldId = projectionId;
        if (oldId == 0) return;
        // projectionId is cleared even when session is null, so the next surfaceChanged can raise
        // the layer again.
        projectionId = 0;
        final ShizukuVehicleClient s = session;
        if (s == null) return;
        new Thread(new ClusterUpdateRunnable(this, oldId, s)).start();
    }
}
