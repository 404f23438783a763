/*
 * Shows one battery snapshot from the vehicle as a charge bar, value rows and a status line.
 * onCreate builds a ShizukuVehicleClient, and onResume either binds it once, when Shizuku answers,
 * or, while it is bound, posts refreshTask on the main-thread handler. onPause cancels that task
 * and onDestroy unbinds. showBattery keeps the given BatteryData in battery and fills the views,
 * deriving kWh, capacity, voltage and time text from its fields and from capacity values read
 * through SharedHelpers. A row whose value is missing is hidden.
 */
package com.fennerex.offline.battery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.R;

import java.util.Arrays;
import java.util.Locale;

import rikka.shizuku.Shizuku;

import unnamed.ActionDispatcher;
import unnamed.BatteryClickListener;
import unnamed.BatteryData;
import unnamed.Checks;
import unnamed.DispatchRunnable;
import unnamed.Format;
import unnamed.FontScaleActivity;
import unnamed.FormatUtils;
import unnamed.LicenseManager;
import unnamed.SharedHelpers;
import unnamed.ShizukuVehicleClient;
import unnamed.Strings;
import unnamed.ViewUtil;

public final class BatteryActivity extends FontScaleActivity {
    public static final int DEFAULT_MODE = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ShizukuVehicleClient bridge;
    public BatteryData battery;
    public boolean resumed;
    public boolean connectRequested;
    public volatile boolean active;

    /**
     * Posted to handler by onResume and removed by onPause, so it only runs on the main thread and
     * never stays queued while paused.
     */
    public final DispatchRunnable refreshTask = new DispatchRunnable(1, this);

    /**
     * Formats d with the locale's decimal separator; callers pass 1 digit for kWh, amps and
     * capacity and 3 for cell volts.
     */
    public static final String formatDecimal(Locale locale, double d, int digits) {
        return String.format(locale, Strings.concatInt(digits, "%.", "f"), Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
    }

    /**
     * Math.round rounds half up, so 2.5 gives "3" and -2.5 gives "-2"; the result has no fraction
     * part.
     */
    public static final String formatRounded(double d) {
        return String.valueOf(Math.round(d));
    }

    // Hides the row when there is no text, otherwise shows it with the text.
    public static final void setRowText(BatteryActivity activity, int rowId, int valueId, String text) {
        // 8 is View.GONE and 0 is View.VISIBLE, so a hidden row takes no space in the layout.
        activity.findViewById(rowId).setVisibility(text == null ? 8 : 0);
        if (text != null) {
            ((TextView) activity.findViewById(valueId)).setText(text);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When isLicensed returns true the activity ends here, before bridge is created, so
        // onResume and onDestroy then skip all their work because bridge is null.
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // bridge is only non-null once this line runs; every lifecycle method checks it first.
        this.bridge = new ShizukuVehicleClient(this, "vehicle_tester");
        setContentView(R.layout.activity_battery);
        ((TextView) findViewById(R.id.titleText)).setText("Батарея и заряд");
        findViewById(R.id.titleBack).setOnClickListener(new BatteryClickListener(this, 0));
        findViewById(R.id.cellsRow).setOnClickListener(new BatteryClickListener(this, 1));
        findViewById(R.id.capacityRow).setOnClickListener(new BatteryClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        // Unbinds only when onCreate got far enough to create the client.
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
        // Drops a pending refreshTask so it cannot fire after the screen stops being visible.
        this.handler.removeCallbacks(this.refreshTask);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ShizukuVehicleClient shizukuVehicleClient = this.bridge;
        if (shizukuVehicleClient != null) {
            this.resumed = true;
            // Once bound, removing before posting keeps at most one queued refreshTask, even
            // across repeated resumes.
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
                // Any exception from pingBinder counts as Shizuku not being available.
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
                // Both pingBinder and isShizukuReady must succeed to reach the bind; otherwise the
                // fallback message below is shown.
                if (ready) {
                    setBatteryStatus("Подключение к машине…");
                    // Set before bindService so a resume arriving during binding does not start a
                    // second bind.
                    this.connectRequested = true;
                    ShizukuVehicleClient client = this.bridge;
                    if (client != null) {
                        // Returning here skips the no-connection message; the connecting status
                        // stays until something replaces it.
                        client.bindService(new ActionDispatcher(3, this));
                        return;
                    } else {
                        Checks.throwUninitialized("bridge");
                        throw null;
                    }
                }
                setBatteryStatus("Нет связи с машиной. Вернитесь на главный экран и нажмите «Настроить автоматически».");
            }
        }
    }

    /**
     * A null or empty snapshot only changes the status text and leaves battery and all rows as
     * they were.
     */
    public final void showBattery(BatteryData batteryData) {
        if (batteryData == null || batteryData.isEmpty()) {
            setBatteryStatus("Машина не отдала данные о батарее.");
            return;
        }
        Double tempMin = batteryData.tempMin;
        Number remainKwh = batteryData.remainKwh;
        Double tempMax = batteryData.tempMax;
        Double cellMaxMv = batteryData.cellMaxMv;
        Double cellMinMv = batteryData.cellMinMv;
        Double soh = batteryData.soh;
        // Stored before any view is filled, and the status line is cleared so the rows are what
        // the user sees.
        this.battery = batteryData;
        setBatteryStatus(null);
        // Russian formatting puts a comma in decimals, so 3.985 is shown as "3,985".
        Locale locale = new Locale("ru", "RU");
        // Prefer the display charge level, then fall back to the other reported levels
        Double socDisplay = batteryData.socDisplay;
        if (socDisplay == null) {
            socDisplay = batteryData.soc;
            if (socDisplay == null) {
                socDisplay = batteryData.socSecondary;
            }
        }
        TextView socView = (TextView) findViewById(R.id.socBig);
        String chargeLevel = FormatUtils.describeChargeLevel(batteryData);
        if (chargeLevel == null) {
            chargeLevel = "—";
        }
        socView.setText(chargeLevel);
        ((ProgressBar) findViewById(R.id.socBar)).setProgress((int) ((socDisplay != null ? socDisplay.doubleValue() : 0.0d) * 10));
        Number rangeKm = batteryData.rangeKm;
        ((TextView) findViewById(R.id.rangeText)).setText(rangeKm != null ? Strings.concatTwo(formatRounded(rangeKm.doubleValue()), " км на электричестве") : "");
        // soh may be null here; whatever SharedHelpers does with it happens before the capacity
        // estimate is read on the next line.
        SharedHelpers.saveLastSoh(this, soh);
        Double autoKwh = SharedHelpers.estimatedCapacityKwh(this);
        TextView remainView = (TextView) findViewById(R.id.remainText);
        String remainText;
        // With a reported remainder, for example 30 kWh at 50 %, the estimated full capacity is 30
        // / 0.5 = 60.0 kWh.
        if (remainKwh != null) {
            double remainValue = remainKwh.doubleValue();
            // Full capacity is only estimated when the charge level is high enough to be meaningful
            Double fullModel = (socDisplay != null && socDisplay.doubleValue() >= 5.0d) ? Double.valueOf(remainValue / (socDisplay.doubleValue() / 100.0d)) : null;
            remainText = Strings.concatFour("Остаток ", formatDecimal(locale, remainValue, 1), " кВт·ч", fullModel != null ? Strings.concatThree(" · ёмкость расчётная ≈ ", formatDecimal(locale, fullModel.doubleValue(), 1), " кВт·ч") : "");
        } else {
            // Without a reported remainder it is estimated from the stored capacity, e.g. 60 kWh
            // at 40 % gives 24.0; levels outside 0 to 100 give no text.
            Double remainModel = (socDisplay != null && autoKwh != null && 0.0d <= socDisplay.doubleValue() && socDisplay.doubleValue() <= 100.0d) ? Double.valueOf(autoKwh.doubleValue() * (socDisplay.doubleValue() / 100.0d)) : null;
            remainText = remainModel != null ? ViewUtil.concatFive("Остаток ≈ ", formatDecimal(locale, remainModel.doubleValue(), 1), " кВт·ч · ёмкость батареи ≈ ", formatDecimal(locale, autoKwh.doubleValue(), 1), " кВт·ч") : "";
        }
        remainView.setText(remainText);
        setRowText(this, R.id.saveRow, R.id.saveValue, FormatUtils.describeSwitchState(batteryData));
        setRowText(this, R.id.sohRow, R.id.sohValue, soh != null ? Strings.concatTwo(formatRounded(soh.doubleValue()), " %") : null);
        Double batteryKwh = SharedHelpers.readBatteryCapacityKwh(this);
        // The capacity row is hidden when the car reports kWh itself, shows the stored estimate if
        // there is one, and otherwise shows a prompt to set it.
        setRowText(this, R.id.capacityRow, R.id.capacityValue, remainKwh != null ? null : autoKwh != null ? Strings.concatThree("≈ ", formatDecimal(locale, autoKwh.doubleValue(), 1), " кВт·ч") : "задать");
        ((TextView) findViewById(R.id.capacitySub)).setText(batteryKwh == null ? "Укажите паспортную ёмкость - будут остаток в кВт·ч и зарядки в журнале" : soh != null ? ViewUtil.concatFive("паспорт ", formatDecimal(locale, batteryKwh.doubleValue(), 1), " кВт·ч × здоровье ", formatRounded(soh.doubleValue()), " %") : Strings.concatThree("паспорт ", formatDecimal(locale, batteryKwh.doubleValue(), 1), " кВт·ч"));
        // Cell values are divided by 1000 for volts with three decimals, while the spread stays
        // unscaled; 3985 and 4012 give "3,985…4,012 В · 27 мВ".
        String cellsValue = (cellMinMv == null || cellMaxMv == null) ? null : formatDecimal(locale, cellMinMv.doubleValue() / 1000.0d, 3) + "…" + formatDecimal(locale, cellMaxMv.doubleValue() / 1000.0d, 3) + " В · " + formatRounded(cellMaxMv.doubleValue() - cellMinMv.doubleValue()) + " мВ";
        ((TextView) findViewById(R.id.cellsValue)).setText(cellsValue != null ? cellsValue : "открыть");
        TextView cellsSub = (TextView) findViewById(R.id.cellsSub);
        // The subtitle is shown only when both cell extremes exist, matching the check that fills
        // its text below.
        cellsSub.setVisibility(cellsValue == null ? 8 : 0);
        if (!(cellMinMv == null || cellMaxMv == null)) {
            cellsSub.setText(FormatUtils.describeImbalance(cellMaxMv.doubleValue() - cellMinMv.doubleValue()));
        }
        // One value is shown when both temperatures round to the same integer: 21.2 and 21.4 give
        // "21 °C", but 21.4 and 21.6 give "21…22 °C".
        setRowText(this, R.id.tempRow, R.id.tempValue, (tempMin == null || tempMax == null) ? null : Math.round(tempMin.doubleValue()) == Math.round(tempMax.doubleValue()) ? Strings.concatTwo(formatRounded(tempMin.doubleValue()), " °C") : formatRounded(tempMin.doubleValue()) + "…" + formatRounded(tempMax.doubleValue()) + " °C");
        Number hvVoltage = batteryData.hvVoltage;
        // Voltage is rounded to whole volts; current, if present, is appended with one decimal.
        String hvText = hvVoltage != null ? Format.joinThree(formatRounded(hvVoltage.doubleValue()), " В", batteryData.hvCurrent != null ? Strings.concatThree(" · ", formatDecimal(locale, batteryData.hvCurrent.doubleValue(), 1), " А") : "") : null;
        setRowText(this, R.id.hvRow, R.id.hvValue, hvText);
        String describeChargeState = FormatUtils.describeChargeState(batteryData.chargeState);
        // Seconds left are turned into rounded minutes, so 5430 s gives 91; no charge-state text
        // means the whole row is hidden even if a time exists.
        String chargeText = describeChargeState != null ? describeChargeState.concat(batteryData.chargeSecondsLeft != null ? Format.concatLong(Math.round(batteryData.chargeSecondsLeft.doubleValue() / 60.0d), " · до полной ", " мин") : "") : null;
        setRowText(this, R.id.chargeRow, R.id.chargeValue, chargeText);
    }

    /**
     * Null hides the status line; any other string, empty included, shows it.
     */
    public final void setBatteryStatus(String str) {
        TextView textView = (TextView) findViewById(R.id.batteryStatus);
        textView.setVisibility(str == null ? 8 : 0);
        textView.setText(str);
    }
}
