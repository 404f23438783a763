/*
 * Shows per-cell voltages of the vehicle battery in a CellsGridView, with a SensorsRowView and
 * summary rows. Its lifecycle mirrors the battery screen: onCreate creates the
 * ShizukuVehicleClient and shows a connecting status, onResume binds once or reposts refreshTask
 * while bound, and onDestroy unbinds. onPause also clears connected and starts a DispatchRunnable2
 * on a new thread. The volatile fields are shared between the main thread and such background
 * work. The remaining methods format values and show or hide rows and the status line.
 */
package com.fennerex.offline.battery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.R;

import java.util.Arrays;
import java.util.Locale;

import rikka.shizuku.Shizuku;

import unnamed.ActionDispatcher;
import unnamed.BatteryData;
import unnamed.Checks;
import unnamed.CellsClickListener;
import unnamed.DispatchRunnable;
import unnamed.DispatchRunnable2;
import unnamed.FontScaleActivity;
import unnamed.FormatUtils;
import unnamed.LicenseManager;
import unnamed.ShizukuVehicleClient;

public final class CellsActivity extends FontScaleActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Cleared by onPause before it starts its background thread, so a second pause does not start
     * another.
     */
    public volatile boolean connected;
    public int lastCell;
    /**
     * Bound to the main looper, so anything posted here, including refreshTask, runs on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ShizukuVehicleClient bridge;
    public CellsGridView cellsGrid;
    public SensorsRowView sensorsRow;
    public boolean resumed;
    public boolean connectRequested;
    /**
     * volatile so a write on one thread is seen by reads on the main thread without locking.
     */
    public volatile boolean polling;
    public volatile boolean stopped;
    /**
     * Starts empty rather than null, which setCellsStatus treats the same as null, namely hidden.
     */
    public volatile String lastStatus = "";

    public final DispatchRunnable refreshTask = new DispatchRunnable(3, this);

    /**
     * Divides by 1000 and keeps three decimals with the volt unit, e.g. 3985 gives "3.985 В" in a
     * dot-decimal locale.
     */
    public static final String formatVolts(Locale locale, Number number) {
        return String.format(locale, "%.3f В", Arrays.copyOf(new Object[]{Double.valueOf(number.doubleValue() / 1000.0d)}, 1));
    }

    /**
     * Joins the rounded charge level and rounded voltage with " · ", e.g. 56.6 and 402.4 give
     * "заряд 57 % · 402 В"; it returns an empty string when both are null.
     */
    public static String describeBattery(BatteryData batteryData) {
        StringBuilder sb = new StringBuilder();
        if (batteryData.soc != null) {
            sb.append("заряд " + Math.round(batteryData.soc.doubleValue()) + " %");
        }
        // The separator is added only when the charge part was written, so a lone voltage has no
        // leading dot.
        if (batteryData.hvVoltage != null) {
            double doubleValue = batteryData.hvVoltage.doubleValue();
            sb.append((sb.length() > 0 ? " · " : "") + Math.round(doubleValue) + " В");
        }
        return sb.toString();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Same early exit as the battery screen: when isLicensed returns true, bridge stays null
        // and the other lifecycle methods do nothing.
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        this.bridge = new ShizukuVehicleClient(this, "vehicle_tester");
        setContentView(R.layout.activity_cells);
        ((TextView) findViewById(R.id.titleText)).setText("Напряжение ячеек");
        findViewById(R.id.titleBack).setOnClickListener(new CellsClickListener(this, 0));
        View gridView = findViewById(R.id.cellsGrid);
        this.cellsGrid = (CellsGridView) gridView;
        View sensorsView = findViewById(R.id.sensorsRow);
        this.sensorsRow = (SensorsRowView) sensorsView;
        findViewById(R.id.probeRow).setOnClickListener(new CellsClickListener(this, 1));
        // Shown from the start here, so the bind path in onResume does not need to set it.
        setCellsStatus("Подключение к машине…");
    }

    @Override
    public final void onDestroy() {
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

    @Override
    public final void onPause() {
        this.resumed = false;
        this.handler.removeCallbacks(this.refreshTask);
        // Only a connected client triggers the background step, and it runs off the main thread so
        // onPause is not held up.
        if (this.bridge != null && this.connected) {
            this.connected = false;
            new Thread(new DispatchRunnable2(5, this)).start();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ShizukuVehicleClient shizukuVehicleClient = this.bridge;
        if (shizukuVehicleClient != null) {
            this.resumed = true;
            // While bound, removing before posting keeps one refreshTask queued at most.
            if (shizukuVehicleClient.isBound()) {
                Handler mainHandler = this.handler;
                DispatchRunnable dispatchRunnable = this.refreshTask;
                mainHandler.removeCallbacks(dispatchRunnable);
                mainHandler.post(dispatchRunnable);
            } else if (!this.connectRequested) {
                boolean ready;
                if (shizukuVehicleClient == null) {
                    Checks.throwUninitialized("bridge");
                    throw null;
                }
                // A throwing pingBinder is treated as Shizuku being unavailable.
                try {
                    ready = Shizuku.pingBinder();
                } catch (Throwable ignored) {
                    ready = false;
                }
                if (!ready) {
                    ready = false;
                } else if (shizukuVehicleClient == null) {
                    Checks.throwUninitialized("bridge");
                    throw null;
                } else if (ShizukuVehicleClient.isShizukuReady()) {
                    ready = true;
                } else {
                    ready = false;
                }
                if (ready) {
                    // Marked before bindService so a quick second resume cannot bind again.
                    this.connectRequested = true;
                    ShizukuVehicleClient client = this.bridge;
                    if (client != null) {
                        client.bindService(new ActionDispatcher(4, this));
                        return;
                    } else {
                        Checks.throwUninitialized("bridge");
                        throw null;
                    }
                }
                setCellsStatus("Нет связи с машиной. Вернитесь на главный экран и нажмите «Настроить автоматически».");
            }
        }
    }

    /**
     * Rounds the spread to a whole number for the row, while describeImbalance gets the unrounded
     * value.
     */
    public final void showSpread(double d) {
        setRowText(R.id.spreadRow, R.id.spreadValue, Math.round(d) + " мВ");
        TextView textView = (TextView) findViewById(R.id.spreadSub);
        textView.setText(FormatUtils.describeImbalance(d));
    }

    public final void setCellsStatus(String str) {
        TextView textView = (TextView) findViewById(R.id.cellsStatus);
        // Unlike the battery screen, an empty string also hides the status line.
        textView.setVisibility((str == null || str.length() == 0) ? 8 : 0);
        textView.setText(str);
    }

    /**
     * Maps the flag to View.VISIBLE (0) or View.GONE (8).
     */
    public final void setRowVisible(int viewId, boolean visible) {
        findViewById(viewId).setVisibility(visible ? 0 : 8);
    }

    /**
     * A null value hides the whole row; otherwise the row is shown and its value view updated.
     */
    public final void setRowText(int rowId, int valueId, String str) {
        findViewById(rowId).setVisibility(str == null ? 8 : 0);
        if (str != null) {
            ((TextView) findViewById(valueId)).setText(str);
        }
    }
}
