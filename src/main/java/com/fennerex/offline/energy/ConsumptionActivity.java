/*
 * Runs the fuel consumption page. onCreate restores the saved counting window from the "energy"
 * preferences, checks the matching radio button and wires the title, log, tank and reset rows to
 * ConsumptionClickListener with codes 0 to 3. While the page is resumed, refreshViews fills the
 * log switch and the tank value from preferences, and refreshTask is posted on the main-thread
 * handler; onPause removes it again. startWorker runs ConsumptionTask on a new thread.
 */
package com.fennerex.offline.energy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.R;

import unnamed.AdbPermissions;
import unnamed.ConsumptionClickListener;
import unnamed.ConsumptionTask;
import unnamed.DispatchRunnable;
import unnamed.FontScaleActivity;
import unnamed.LicenseManager;
import unnamed.PeriodCheckListener;

/**
 * Страница расхода: окно подсчёта, журнал, объём бака и сброс.
 */
public final class ConsumptionActivity extends FontScaleActivity {

    /** Окно по умолчанию — 0, то есть за поездку. */
    public static final int DEFAULT_PERIOD = 0;

    /**
     * Bound to the main looper, so refreshTask runs on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set true in onResume only after the first refresh and the post; cleared in onPause before
     * the callbacks are removed.
     */
    public boolean resumed;

    /** Окно расхода, выбранное на странице. */
    public int period;

    /**
     * Dispatcher with code 5 for this activity; onResume posts it and onPause removes it.
     */
    public final DispatchRunnable refreshTask = new DispatchRunnable(5, this);

    @Override
    public final void onCreate(final Bundle saved) {
        super.onCreate(saved);
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_consumption);
        ((TextView) findViewById(R.id.titleText)).setText(getString(R.string.consumption_row));
        findViewById(R.id.titleBack).setOnClickListener(new ConsumptionClickListener(this, 0));
        // Only 10, 100 and 1000 have their own buttons; any other stored value, including a
        // missing key (0), selects the trip button below.
        period = getSharedPreferences("energy", MODE_PRIVATE)
            .getInt("period", DEFAULT_PERIOD);
        RadioGroup g = findViewById(R.id.periodGroup);
        int click;
        // Example: a stored 100 checks period100, while a stored 50 falls to default and checks
        // periodTrip.
        switch (period) {
            case 10:
                click = R.id.period10;
                break;
            case 100:
                click = R.id.period100;
                break;
            case 1000:
                click = R.id.period1000;
                break;
            // 0 — «за поездку», см. DEFAULT_PERIOD
            default:
                click = R.id.periodTrip;
                break;
        }
        g.check(click);
        // The listener is attached after g.check, so restoring the saved choice does not fire it.
        g.setOnCheckedChangeListener(new PeriodCheckListener(this, 2));
        // Свитч только показывает состояние, переключается кликом по строке.
        ((androidx.appcompat.widget.SwitchCompat) findViewById(R.id.logSwitch)).setClickable(false);
        findViewById(R.id.logRow).setOnClickListener(new ConsumptionClickListener(this, 1));
        findViewById(R.id.tankRow).setOnClickListener(new ConsumptionClickListener(this, 2));
        findViewById(R.id.resetRow).setOnClickListener(new ConsumptionClickListener(this, 3));
    }

    // -----------------------------------------------------------------

    @Override
    public final void onResume() {
        super.onResume();
        refreshViews();
        resumed = true;
        // Removing first keeps a second onResume from queueing a duplicate refreshTask.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    public final void onPause() {
        resumed = false;
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    /** Запускает сбор данных в фоновом потоке. */
    public final void startWorker() {
        // Each call starts a separate thread.
        new Thread(new ConsumptionTask(this, 1)).start();
    }

    /** Обновляет свитч журнала и объём бака. */
    public final void refreshViews() {
        ((androidx.appcompat.widget.SwitchCompat) findViewById(R.id.logSwitch))
            .setChecked(getSharedPreferences("battery", MODE_PRIVATE)
                .getBoolean("log_enabled", false));
        // A stored value of 0 or less counts as unset and uses 75 or 48 from hasLargeTank; the
        // mixed float/double ternary rounds as a double, so a stored 52.6 shows "53 л".
        final float tank = getSharedPreferences("energy", MODE_PRIVATE).getFloat("tank_liters", 0.0F);
        // Если объём не задан — значение по умолчанию.
        ((TextView) findViewById(R.id.tankValue)).setText(
            Math.round(tank > 0.0F ? tank : AdbPermissions.hasLargeTank() ? 75.0 : 48.0) + " л");
    }
}
