/*
 * Reads vehicle signals through a numeric-feature client, keeps only values that fall in plausible
 * ranges, and turns them into short text sections for an on-screen overlay widget. loadConfig
 * turns the "battery_widget" preferences into a WidgetConfig, buildState reads only the blocks
 * that config enables into a WidgetInputs, and render writes both into the static title, content
 * and summary views, recording the inputs in lastState. The views, flags and learned values live
 * in static fields shared by every call, and render does nothing until titleView, contentLayout
 * and summaryView are all assigned. While computing live battery power, buildState also learns and
 * stores the sign of the reported current in the "energy" preferences. setOverlayEnabled stores
 * the "on" flag and posts show or hide work to a Handler created on the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerex.offline.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Every field and method here is static, so the class acts as one shared controller; callers never
 * create an instance, and all state persists for the life of the process.
 */
public final class WidgetController {
    public static volatile ValueProvider vehicleData;
    public static View overlayView;
    /**
     * render returns at once unless this, contentLayout and summaryView are all non-null, so the
     * views must be assigned before any rendering happens.
     */
    public static TextView titleView;
    /**
     * render clears this layout at the start of every call and, in full mode, fills it with one
     * header row plus one row per line for each section.
     */
    public static LinearLayout contentLayout;
    /**
     * Used for the error text, the compact summary line, or the message shown when no section has
     * data; it is hidden in full mode whenever at least one section is shown.
     */
    public static TextView summaryView;
    public static WindowManager windowManager;
    public static volatile boolean overlayVisible;
    public static int sampleCount;
    public static boolean updatePending;
    public static volatile boolean dataReady;
    public static volatile boolean updateInProgress;
    public static int chargeAmpSign;
    /**
     * Feature key that last gave a gearbox mode in 1..6; readGearboxMode tries it before the fixed
     * list, and the field is volatile so a key stored by one thread is seen by the others.
     */
    public static volatile String cachedGearboxKey;
    /**
     * Set by render to the inputs it has just displayed, and reset to null when render shows an
     * error or was given no inputs.
     */
    public static WidgetInputs lastState;
    public static volatile boolean recording;
    /**
     * Bound to the main looper in the static block, so tasks posted from setOverlayEnabled run on
     * the main thread whatever thread the caller used.
     */
    public static final Handler mainHandler;
    public static final OverlayTask2 widgetRunnable;
    public static final PollingTask prefListenerA;
    public static final PollingTask prefListenerB;
    public static final PollingTask prefListenerC;
    public static final PollingTask prefListenerD;

    /**
     * Returns a gearbox mode between 1 and 6, or null. The cached key is tried first; when it is
     * unset, unreadable or out of range, the two fixed keys are tried in order and the first one
     * that answers in range is cached. The double from the client is truncated, so a reading of
     * 3.9 becomes 3.
     */
    public static final Integer readGearboxMode(ShizukuVehicleClient client) {
        String str = cachedGearboxKey;
        if (str != null) {
            Double value = client.readNumericFeature(str, "int");
            if (value != null) {
                int mode = (int) value.doubleValue();
                Number number = mode;
                // Only 1..6 is accepted: 0, negatives and anything of 7 or more turn into null, so
                // control falls through to the fixed list.
                if (1 > mode || mode >= 7) {
                    number = null;
                }
                if (number != null) {
                    return number.intValue();
                }
            }
        }
        // The order matters, because the first key that answers wins and is cached; the cached key
        // can be read a second time here if it is one of these two.
        for (String next : (List<String>) ArrayConversions.toList(new String[]{"Gearbox.GEARBOX_AUTO_MODE_TYPE",
                "Gearbox.GEARBOX_AUTOMATIC_GEAR"})) {
            Double value2 = client.readNumericFeature(next, "int");
            if (value2 != null) {
                int mode2 = (int) value2.doubleValue();
                Integer numValueOf = mode2;
                if (1 > mode2 || mode2 >= 7) {
                    numValueOf = null;
                }
                if (numValueOf != null) {
                    // remember which key answered so the next read goes straight to it
                    cachedGearboxKey = next;
                    return numValueOf;
                }
            }
        }
        // The cache is left unchanged here, so a key that stops answering keeps being tried first
        // on later calls.
        return null;
    }

    /**
     * Builds a WidgetConfig from the preferences. Enabled blocks keep DiagnosticBlock declaration
     * order, and render lays out its sections in that same order. Enabled toggles are gathered
     * into a set, because render and buildState only test them for membership.
     */
    public static WidgetConfig loadConfig(Context context) {
        Set set = WidgetKeys.ALL_KEYS;
        DiagnosticBlock[] diagnosticBlockArrValues = DiagnosticBlock.values();
        ArrayList arrayList2 = new ArrayList<>();
        // Each block is checked separately through WidgetKeys, so switching one block off in the
        // preferences removes it here without affecting the order of the others.
        for (DiagnosticBlock diagnosticBlock : diagnosticBlockArrValues) {
            if (WidgetKeys.isBlockEnabled(context, diagnosticBlock)) {
                arrayList2.add(diagnosticBlock);
            }
        }
        WidgetBoolSetting[] widgetBoolSettingArrValues = WidgetBoolSetting.values();
        ArrayList arrayList3 = new ArrayList<>();
        for (WidgetBoolSetting widgetBoolSetting : widgetBoolSettingArrValues) {
            if (WidgetKeys.isToggleEnabled(context, widgetBoolSetting)) {
                arrayList3.add(widgetBoolSetting);
            }
        }
        // The set form lets the many metrics.contains checks in buildState and render run without
        // scanning a list.
        Set set2 = IterableHelpers.toSet(arrayList3);
        Set set3 = WidgetKeys.ALL_KEYS;
        // Defaults when a key is missing: engine shown only while running true, charging shown
        // only while active true, compact false, period 0.
        boolean booleanValue = context.getApplicationContext().getSharedPreferences("battery_widget", 0)
                .getBoolean("eng_only_running", true);
        boolean booleanValue2 = context.getApplicationContext().getSharedPreferences("battery_widget", 0)
                .getBoolean("chg_only_active", true);
        boolean booleanValue3 = context.getApplicationContext().getSharedPreferences("battery_widget", 0)
                .getBoolean("compact", false);
        // A period of 0 or less means the latest trip is used as the averaging window instead of a
        // fixed number of kilometres.
        int intValue = context.getApplicationContext().getSharedPreferences("battery_widget", 0)
                .getInt("widget_period", 0);
        return new WidgetConfig(arrayList2, set2, booleanValue, booleanValue2, booleanValue3, intValue);
    }

    /**
     * Reads the same "on" flag that setOverlayEnabled writes, and returns false when it has never
     * been stored.
     */
    public static boolean isWidgetEnabled(Context context) {
        return context.getApplicationContext().getSharedPreferences("battery_widget", 0).getBoolean("on", false);
    }

    /**
     * Reads every enabled block synchronously through the client and returns them bundled in one
     * WidgetInputs; blocks that are switched off leave their fields null, so render skips them.
     * Side effects: it always saves the last SOH value, and when live consumption is enabled it
     * may update the learned current sign in the "energy" preferences.
     */
    public static WidgetInputs buildState(Context context, WidgetConfig state, ShizukuVehicleClient vehicleClient) {
        DiagnosticBlock engineBlock = DiagnosticBlock.ENGINE;
        BatteryData snapshot;
        // The battery snapshot is needed not only by the battery block: render's charging section
        // reads gun state and power from it, and its engine section reads fuel percent and fuel
        // range from it.
        if (!state.blocks.contains(DiagnosticBlock.BATTERY)
                && !state.blocks.contains(DiagnosticBlock.CHARGING)
                && !state.blocks.contains(engineBlock)) {
            snapshot = null;
        } else {
            snapshot = new VehicleDataReader(vehicleClient, 0).readBatteryStatus();
        }
        EngineSnapshot snapshot2;
        if (state.blocks.contains(engineBlock)) {
            // Engine speed is accepted only between 0 and 7500 inclusive; anything outside that
            // range becomes null, not a clamped value.
            Double rpmValue = vehicleClient.readNumericFeature("Engine.ENGINE_SPEED", "int");
            if (rpmValue != null) {
                double value = rpmValue;
                if (!(0.0 <= value) || !(value <= 7500.0)) {
                    rpmValue = null;
                }
            }
            // The double is truncated to an int, so a reading of 812.7 becomes 812.
            Integer rpm = rpmValue != null ? Integer.valueOf((int) rpmValue.doubleValue()) : null;
            String[] coolantKeys = {"Energy.ENERGY_ENGINE_THERMOSTAT_WATER_TEMPERATURE",
                    "Statistic.STATISTIC_WATER_TEMPERATURE"};
            Double coolant = null;
            // The two coolant keys are tried in order; the first value in -40..200 that is not the
            // -1 marker wins, and a rejected value lets the next key be tried.
            for (String key : coolantKeys) {
                Double value = vehicleClient.readNumericFeature(key, "int");
                if (value != null) {
                    double temperature = value;
                    // -1 is reported when the sensor has no reading
                    if (!(-40.0 <= temperature) || !(temperature <= 200.0) || temperature == -1.0) {
                        value = null;
                    }
                }
                if (value != null) {
                    coolant = value;
                    break;
                }
            }
            // Intake temperature has a single source and is accepted only between -60 and 120.
            Double intake = vehicleClient.readNumericFeature("Energy.ENERGY_INTAKE_AIR_TEMPERATURE", "int");
            if (intake != null) {
                double value = intake;
                if (!(-60.0 <= value) || !(value <= 120.0)) {
                    intake = null;
                }
            }
            // The engine counts as running only above 50 rpm; a missing rpm counts as 0, so 50 rpm
            // or no reading gives false and 51 gives true. render uses this flag for its
            // engine-only-while-running filter.
            boolean running = (rpm != null ? rpm.intValue() : 0) > 50;
            snapshot2 = new EngineSnapshot(rpm, coolant, intake, running);
        } else {
            snapshot2 = null;
        }
        MotorTemperatures snapshot3;
        if (state.blocks.contains(DiagnosticBlock.MOTORS)) {
            snapshot3 = new VehicleDataReader(vehicleClient, 1).readMotorTemperatures();
        } else {
            snapshot3 = null;
        }
        TyreInfo snapshot4;
        if (state.blocks.contains(DiagnosticBlock.TYRE)) {
            // Each corner pairs a tyre key with an instrument key; readFirstInRange decides which
            // of the two is used.
            VehicleDataReader vehicleDataReader2 = new VehicleDataReader(vehicleClient, 2);
            Double frontLeft = VehicleDataReader.readFirstInRange(vehicleDataReader2,
                    "Tyre.TYRE_PRESSURE_VALUE_LEFT_FRONT", "Instrument.INSTRUMENT_2IN1_LF_TYRE_PRESSURE");
            Double frontRight = VehicleDataReader.readFirstInRange(vehicleDataReader2,
                    "Tyre.TYRE_PRESSURE_VALUE_RIGHT_FRONT", "Instrument.INSTRUMENT_2IN1_RF_TYRE_PRESSURE");
            Double rearLeft = VehicleDataReader.readFirstInRange(vehicleDataReader2,
                    "Tyre.TYRE_PRESSURE_VALUE_LEFT_REAR", "Instrument.INSTRUMENT_2IN1_LB_TYRE_PRESSURE");
            Double rearRight = VehicleDataReader.readFirstInRange(vehicleDataReader2,
                    "Tyre.TYRE_PRESSURE_VALUE_RIGHT_REAR", "Instrument.INSTRUMENT_2IN1_RB_TYRE_PRESSURE");
            snapshot4 = new TyreInfo(frontLeft, frontRight, rearLeft, rearRight);
        } else {
            snapshot4 = null;
        }
        ClimateInfo climateInfo;
        if (state.blocks.contains(DiagnosticBlock.CLIMATE)) {
            // Each temperature is read only when its toggle is on, so a climate block with neither
            // toggle still produces a ClimateInfo, with both values null.
            boolean z3 = state.metrics.contains(WidgetBoolSetting.CLI_INSIDE);
            boolean z4 = state.metrics.contains(WidgetBoolSetting.CLI_OUTSIDE);
            Double inside = null;
            if (z3) {
                String[] insideKeys = {"Ac.AC_TEMP_INSIDE", "Ac.AC_TEMP_INSIDE_FILTERING"};
                for (String key : insideKeys) {
                    Double value = vehicleClient.readNumericFeature(key, "int");
                    if (value != null) {
                        double temperature = value;
                        // Inside readings must fall in -40..80 and outside readings in -40..60; a
                        // value outside that range does not stop the loop, so the second key is
                        // then tried.
                        if (temperature >= -40.0 && temperature <= 80.0) {
                            inside = temperature;
                            break;
                        }
                    }
                }
            }
            Double outside = null;
            if (z4) {
                String[] outsideKeys = {"Ac.AC_TEMP_OUT", "Instrument.INSTRUMENT_DD_OUT_TEMP"};
                for (String key : outsideKeys) {
                    Double value = vehicleClient.readNumericFeature(key, "int");
                    if (value != null) {
                        double temperature = value;
                        if (temperature >= -40.0 && temperature <= 60.0) {
                            outside = temperature;
                            break;
                        }
                    }
                }
            }
            climateInfo = new ClimateInfo(inside, outside);
        } else {
            climateInfo = null;
        }
        DiagnosticBlock consumptionBlock = DiagnosticBlock.CONSUMPTION;
        boolean hasSamples;
        ConsumptionResult periodStats;
        ConsumptionResult tripStats;
        if (state.blocks.contains(consumptionBlock)) {
            // Every stored sample is loaded; at least two are needed before hasSamples is true,
            // and render uses that flag to choose between its two placeholder texts.
            ArrayList allSamples = SampleDatabase.lock.getEnergyDatabase(context).getAllSamples();
            hasSamples = allSamples.size() >= 2;
            float tankSetting = context.getSharedPreferences("energy", 0).getFloat("tank_liters", 0.0F);
            double tankLiters;
            // A positive tank size from the preferences wins; otherwise 75.0 or 48.0 litres is
            // chosen by CarModel.hasLargeTank.
            if (tankSetting > 0.0F) {
                tankLiters = tankSetting;
            } else {
                tankLiters = CarModel.hasLargeTank() ? 75.0 : 48.0;
            }
            Double capacity = SharedHelpers.estimatedCapacityKwh(context);
            // Trip figures come from the latest trip in the samples; the capacity passed in may be
            // null.
            tripStats = ProjectionManager.computeTripStats(ConsumptionStats.latestTrip(allSamples), tankLiters, capacity);
            int periodKm = state.consumptionPeriodKm;
            // With a period of 0 or less, periodStats is the same object as tripStats; otherwise
            // the stats cover the last periodKm kilometres of samples, e.g. the last 100 km when
            // the period is 100.
            periodStats = periodKm <= 0
                    ? tripStats
                    : ProjectionManager.computeTripStats(ConsumptionStats.lastDistance(allSamples, periodKm),
                    Double.valueOf(tankLiters), capacity);
        } else {
            tripStats = null;
            periodStats = null;
            hasSamples = false;
        }
        // Runs on every call whatever blocks are enabled, and passes null when no battery snapshot
        // was read.
        SharedHelpers.saveLastSoh(context, snapshot != null ? snapshot.soh : null);
        Double powerKw;
        Double speedKmh;
        // Live power and speed are worked out only when the consumption block and its CON_NOW
        // toggle are both on; in every other case both stay null.
        if (state.blocks.contains(consumptionBlock) && state.metrics.contains(WidgetBoolSetting.CON_NOW)) {
            Integer gunState;
            // The snapshot's gun state is used first, and the feature is read directly only when
            // there is no snapshot or the snapshot has no gun state.
            if (snapshot == null || (gunState = snapshot.gunState) == null) {
                Double rawGunState = vehicleClient.readNumericFeature("Charging.CHARGING_GUN_CONNECT_STATE", "int");
                gunState = rawGunState != null ? Integer.valueOf((int) rawGunState.doubleValue()) : null;
            }
            if (gunState != null && 2 <= gunState && gunState < 6) {
                // a charging cable is connected: no driving power
                speedKmh = null;
                powerKw = null;
            } else {
                Double voltage;
                // The 10..1200 range check applies only to this direct read; a voltage taken from
                // the snapshot is used as it is.
                if (snapshot == null || (voltage = snapshot.voltage) == null) {
                    voltage = vehicleClient.readNumericFeature("Charging.CHARGING_CHARGE_BATTERY_VOLT", "int");
                    if (voltage != null) {
                        double value = voltage;
                        if (!(10.0 <= value) || !(value <= 1200.0)) {
                            voltage = null;
                        }
                    }
                }
                Double current;
                // Current is read as a double and kept only within ±1500; as with voltage, a value
                // taken from the snapshot skips this check.
                if (snapshot == null || (current = snapshot.current) == null) {
                    current = vehicleClient.readNumericFeature("Charging.CHARGING_CHARGE_CURRENT", "double");
                    if (current != null) {
                        double value = current;
                        if (!(-1500.0 <= value) || !(value <= 1500.0)) {
                            current = null;
                        }
                    }
                }
                // Speed is kept only in 0..300; a missing speed counts as 0 below, so neither sign
                // learning nor the moving test happens.
                speedKmh = vehicleClient.readNumericFeature("Speed.SPEED_AUTO_SPEED", "double");
                if (speedKmh != null) {
                    double value = speedKmh;
                    if (!(0.0 <= value) || !(value <= 300.0)) {
                        speedKmh = null;
                    }
                }
                double speed = speedKmh != null ? speedKmh : 0.0;
                int sign = -1;
                // Sign learning is attempted only at 20 km/h or more and with a known current.
                if (speed >= 20.0 && current != null) {
                    Double brakeValue = vehicleClient.readNumericFeature("Bodywork.BODYWORK_BRAKE_PEDAL_STATE", "int");
                    Boolean brakePressed;
                    if (brakeValue != null) {
                        double value = brakeValue;
                        // Brake state is trusted only in 0..3; a value of 1 or more counts as
                        // pressed, 0 counts as released, and a missing or out-of-range value gives
                        // null.
                        if (!(0.0 <= value) || !(value <= 3.0)) {
                            brakeValue = null;
                        }
                        brakePressed = brakeValue != null ? Boolean.valueOf(brakeValue >= 1.0) : null;
                    } else {
                        brakePressed = null;
                    }
                    boolean signFixed = CarModel.hasFixedCurrentSign();
                    // uptimeMillis is monotonic, so changes to the wall clock cannot distort the
                    // 10-second freshness window used below.
                    long now = SystemClock.uptimeMillis();
                    // The previous speed and time are taken before they are overwritten, so the
                    // comparison below sets this sample against the one before it.
                    double previousSpeed = CurrentSignLearner.lastSpeed;
                    long previousAt = CurrentSignLearner.lastSpeedAt;
                    if (speedKmh != null) {
                        CurrentSignLearner.lastSpeed = speedKmh;
                        CurrentSignLearner.lastSpeedAt = now;
                    }
                    // while decelerating the battery receives energy, which reveals the sign of the reported current
                    Integer learnedSign;
                    // A vote counts only when the sign is not fixed, speed is at least 20, the
                    // current is at least 5 A in magnitude, the previous sample is no more than 10
                    // s old and at least 2 km/h faster, and the brake is not reported as released
                    // (pressed or unknown both pass). Example: 60 km/h three seconds ago, 57 now,
                    // +12 A gives an observed sign of +1.
                    if (!signFixed && speedKmh != null && !(speedKmh < 20.0) && !(Math.abs(current) < 5.0)
                            && previousSpeed >= 0.0 && now - previousAt <= 10000L && previousSpeed - speedKmh >= 2.0
                            && !ObjectChecks.areEqual(brakePressed, Boolean.FALSE)) {
                        // Votes must be consecutive: a different sign restarts the count at 1 for
                        // the new candidate.
                        int observed = current > 0.0 ? 1 : -1;
                        if (observed == CurrentSignLearner.candidateSign) {
                            CurrentSignLearner.candidateCount++;
                        } else {
                            CurrentSignLearner.candidateSign = observed;
                            CurrentSignLearner.candidateCount = 1;
                        }
                        boolean largeTank = CarModel.hasLargeTank();
                        boolean fixed = CarModel.hasFixedCurrentSign();
                        // The expected default is +1 for a large tank without a fixed sign and -1
                        // otherwise. A sign that agrees with this needs 3 consecutive votes, one
                        // that contradicts it needs 6; so on a large-tank car, -1 must win 6 times
                        // in a row.
                        int needed = observed == (largeTank && !fixed ? 1 : -1) ? 3 : 6;
                        if (CurrentSignLearner.candidateCount >= needed) {
                            // The count resets once the threshold is reached, so a further
                            // confirmation needs a fresh run of votes.
                            CurrentSignLearner.candidateCount = 0;
                            SharedPreferences sharedPreferences = context.getSharedPreferences("energy", 0);
                            // The preference is written only when the stored version is below 2 or
                            // the stored sign differs. learnedSign is therefore non-null only on a
                            // real change, which keeps the log line below from repeating on every
                            // confirmation.
                            if (sharedPreferences.getInt("charge_amp_sign_v", 0) < 2
                                    || sharedPreferences.getInt("charge_amp_sign", 0) != observed) {
                                sharedPreferences.edit().putInt("charge_amp_sign", observed)
                                        .putInt("charge_amp_sign_v", 2).apply();
                                learnedSign = observed;
                            } else {
                                learnedSign = null;
                            }
                        } else {
                            learnedSign = null;
                        }
                    } else {
                        learnedSign = null;
                    }
                    if (learnedSign != null) {
                        int value = learnedSign;
                        // The message ends with "+" for a positive learned sign and a different
                        // sign character otherwise.
                        DebugLog.log(context,
                                "BatteryPower: \u0437\u043d\u0430\u043a \u0442\u043e\u043a\u0430 \u0443\u0437\u043d\u0430\u043d \u043f\u0440\u0438 \u0442\u043e\u0440\u043c\u043e\u0436\u0435\u043d\u0438\u0438: \u043f\u0440\u0438\u0451\u043c "
                                .concat(value > 0 ? "+" : "\u2212"));
                    }
                }
                // With a fixed current sign nothing is read from the preferences, and the sign
                // stays -1.
                if (!CarModel.hasFixedCurrentSign()) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("energy", 0);
                    // When the stored version is below 2, any stored sign is removed and the
                    // version is raised to 2, so a sign saved before version 2 is never used.
                    if (sharedPreferences.getInt("charge_amp_sign_v", 0) < 2) {
                        sharedPreferences.edit().remove("charge_amp_sign").putInt("charge_amp_sign_v", 2).apply();
                    }
                    int stored = sharedPreferences.getInt("charge_amp_sign", 0);
                    // A stored learned sign wins; with none stored, large-tank cars default to +1
                    // and the rest keep -1, the same defaults the vote thresholds above assume.
                    if (stored != 0) {
                        sign = stored;
                    } else {
                        boolean largeTank = CarModel.hasLargeTank();
                        boolean fixed = CarModel.hasFixedCurrentSign();
                        if (largeTank && !fixed) {
                            sign = 1;
                        }
                    }
                }
                if (voltage != null && current != null) {
                    // Positive power means energy leaving the battery. Example: sign -1, 400 V, 25
                    // A gives 25 × 400 × 1 / 1000 = 10 kW; the same reading with sign +1 gives -10
                    // kW, which render shows as charging or regeneration.
                    double signedVoltage = voltage * -sign;
                    powerKw = current * signedVoltage / 1000.0;
                } else {
                    powerKw = null;
                }
            }
        } else {
            speedKmh = null;
            powerKw = null;
        }
        // Read for every call, separately from the read inside the consumption branch, because the
        // battery section also needs it to estimate remaining energy.
        Double capacityKwh = SharedHelpers.estimatedCapacityKwh(context);
        EngineHoursRecord hoursRecord;
        Long engineHoursMs;
        // Short-circuiting means the stored engine-hours record is loaded only when the engine
        // block and the ENG_HOURS toggle are both on.
        if (state.blocks.contains(engineBlock) && state.metrics.contains(WidgetBoolSetting.ENG_HOURS)
                && (hoursRecord = ConsumptionStats.engineHours.load(context)) != null) {
            engineHoursMs = hoursRecord.totalMs;
        } else {
            engineHoursMs = null;
        }
        // The arguments are positional: battery, engine, tyre, climate, capacity, period stats,
        // sample flag, trip stats, power, speed, motors, engine hours. They must stay in the order
        // of the WidgetInputs constructor.
        return new WidgetInputs(snapshot, snapshot2, snapshot4, climateInfo, capacityKwh, periodStats, hasSamples,
                tripStats, powerKw, speedKmh, snapshot3, engineHoursMs);
    }

    /**
     * Clears the content rows, then shows either an error state or a headline plus one section per
     * enabled block, taken in config order. Compact mode collapses everything into one summary
     * line; full mode adds header and line TextViews. Because it creates and changes Android
     * views, callers must run it on the main thread.
     */
    public static void render(WidgetConfig config, WidgetInputs inputs, String errorText) {
        // Returns before any change, lastState included, when the views are not attached yet.
        if (titleView == null || contentLayout == null || summaryView == null) {
            return;
        }
        // Cleared before every branch, so no rows from an earlier render remain after an error or
        // in compact mode.
        contentLayout.removeAllViews();
        // An explicit error text takes priority; with no error but null inputs, a fixed fallback
        // message is shown instead.
        if (errorText != null || inputs == null) {
            lastState = null;
            titleView.setText("—");
            summaryView.setText(errorText != null ? errorText : "Машина не отдала данные");
            summaryView.setVisibility(View.VISIBLE);
            return;
        }
        ClimateInfo climate = inputs.climate;
        EngineSnapshot engine = inputs.engine;
        boolean hasSamples = inputs.consumptionHasData;
        ConsumptionResult periodStats = inputs.consumption;
        lastState = inputs;
        Locale locale = TextFormats.locale;
        boolean compact = config.compact;
        boolean engineOnlyRunning = config.engineOnlyWhenRunning;
        int periodKm = config.consumptionPeriodKm;
        Set metrics = config.metrics;
        ConsumptionResult tripStats = inputs.trip;
        BatteryData battery = inputs.battery;
        ArrayList blocks = config.blocks;
        DiagnosticBlock batteryBlock = DiagnosticBlock.BATTERY;
        String headline;
        if (blocks.contains(batteryBlock) && battery != null && !battery.isEmpty()) {
            String levelText = BatteryFormat.headline(battery);
            Number rangeKm;
            String rangeText;
            if (metrics.contains(WidgetBoolSetting.BAT_RANGE) && (rangeKm = battery.rangeKm) != null) {
                rangeText = StringConcat.concat(TemperatureFormat.roundToString(rangeKm.doubleValue()), " \u043a\u043c");
            } else {
                rangeText = null;
            }
            headline = IterableHelpers.joinToString(NullFilters.listOfNotNull(new String[]{levelText, rangeText}),
                    "  \u00b7  ", null, null, 62);
            if (headline.length() == 0) {
                headline = "\u0410\u0432\u0442\u043e";
            }
        } else {
            headline = "\u0410\u0432\u0442\u043e";
        }
        ArrayList<WidgetSection> allSections = new ArrayList<>();
        WidgetBoolSetting outsideSetting = WidgetBoolSetting.CLI_OUTSIDE;
        WidgetBoolSetting insideSetting = WidgetBoolSetting.CLI_INSIDE;
        WidgetBoolSetting fuelSetting = WidgetBoolSetting.ENG_FUEL;
        int size = blocks.size();
        // The switch works on enum ordinals, so the case numbers (battery 0 through tyres 6)
        // depend on DiagnosticBlock's declaration order; reordering the enum would send blocks to
        // the wrong case.
        for (int index = 0; index < size; index++) {
            // Reset on every pass because the battery, engine and consumption cases each use it as
            // scratch text for a trailing part.
            String suffix = "";
            DiagnosticBlock block = (DiagnosticBlock) blocks.get(index);
            WidgetSection section;
            switch (block.ordinal()) {
                case 0: {
                    // battery
                    Double capacity = inputs.estimatedCapacityKwh;
                    if (battery != null && !battery.isEmpty()) {
                        Double maxTemp = battery.maxTemp;
                        Double minCell = battery.minCellMv;
                        Double maxCell = battery.maxCellMv;
                        ArrayList<String> lines = new ArrayList<>();
                        // The primary SoC value is used first, with socFallback only when it is
                        // missing.
                        Double soc = battery.socPercent;
                        if (soc == null) {
                            soc = battery.socFallback;
                        }
                        if (metrics.contains(WidgetBoolSetting.BAT_KWH)) {
                            Double remaining = battery.remainingKwh;
                            if (remaining != null) {
                                Number fullCapacity;
                                if (soc != null) {
                                    // Below 5% SoC (or NaN) no full capacity is derived, which
                                    // avoids dividing by a tiny fraction. Example: 30 kWh
                                    // remaining at 50% gives 30 / 0.5 = 60 kWh.
                                    if (!(soc >= 5.0)) {
                                        soc = null;
                                    }
                                    fullCapacity = soc != null ? Double.valueOf(remaining / (soc / 100.0)) : null;
                                } else {
                                    fullCapacity = null;
                                }
                                String remainingText = TemperatureFormat.formatOneDecimal(remaining);
                                if (fullCapacity != null) {
                                    suffix = StringConcat.concat(
                                            "  \u00b7  \u0451\u043c\u043a\u043e\u0441\u0442\u044c \u2248 ",
                                            TemperatureFormat.formatOneDecimal(fullCapacity.doubleValue()),
                                            " \u043a\u0412\u0442\u00b7\u0447");
                                }
                                lines.add("\u041e\u0441\u0442\u0430\u0442\u043e\u043a " + remainingText
                                        + " \u043a\u0412\u0442\u00b7\u0447" + suffix);
                            } else if (capacity != null && soc != null) {
                                double fraction = soc / 100.0;
                                lines.add(StringBuilding.concat("\u041e\u0441\u0442\u0430\u0442\u043e\u043a \u2248 ",
                                        TemperatureFormat.formatOneDecimal(capacity * fraction),
                                        " \u043a\u0412\u0442\u00b7\u0447  \u00b7  \u0451\u043c\u043a\u043e\u0441\u0442\u044c \u2248 ",
                                        TemperatureFormat.formatOneDecimal(capacity),
                                        " \u043a\u0412\u0442\u00b7\u0447"));
                            }
                        }
                        if (metrics.contains(WidgetBoolSetting.BAT_CELLS) && minCell != null && maxCell != null) {
                            // Cell millivolts become volts with three decimals in the app locale,
                            // so 3312 mV prints as 3.312 (or 3,312). The spread stays in mV: 3340
                            // - 3312 = 28.
                            String minText = String.format(locale, "%.3f", minCell / 1000.0);
                            String maxText = String.format(locale, "%.3f", maxCell / 1000.0);
                            String spread = TemperatureFormat.roundToString(maxCell - minCell);
                            lines.add(StringConcat.builderOf("\u042f\u0447\u0435\u0439\u043a\u0438 ", minText,
                                    "\u2026", maxText,
                                    " \u0412  \u00b7  \u0440\u0430\u0437\u0431\u0440\u043e\u0441 ")
                                    .append(spread).append(" \u043c\u0412").toString());
                        }
                        if (metrics.contains(WidgetBoolSetting.BAT_TEMP)) {
                            Double minTemp = battery.minTemp;
                            if (minTemp != null && maxTemp != null) {
                                double low = minTemp;
                                double high = maxTemp;
                                // One value is shown when the rounded minimum and maximum agree,
                                // e.g. 24.2 and 24.4 both round to 24; 24.4 and 24.6 round to 24
                                // and 25, so a range is shown.
                                lines.add("\u0411\u0430\u0442\u0430\u0440\u0435\u044f "
                                        + (Math.round(low) == Math.round(high)
                                        ? TemperatureFormat.roundToString(low)
                                        : StringJoining.concat(TemperatureFormat.roundToString(low), "\u2026",
                                        TemperatureFormat.roundToString(high))) + " \u00b0C");
                            }
                        }
                        // This line is added only when saveModeText returns non-null, whatever the
                        // metric toggles are.
                        String saveMode = BatteryFormat.saveModeText(battery);
                        if (saveMode != null) {
                            lines.add("\u0421\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u0435 \u0437\u0430\u0440\u044f\u0434\u0430 (SAVE): "
                                    .concat(saveMode));
                        }
                        // The section is left out when no toggle produced a line, even though
                        // battery data exists.
                        section = !lines.isEmpty() ? new WidgetSection("\u0411\u0430\u0442\u0430\u0440\u0435\u044f", lines) : null;
                    } else {
                        section = null;
                    }
                    break;
                }
                case 1: {
                    // climate
                    if (climate != null) {
                        // Both temperatures are joined into a single line, so the section always
                        // holds exactly one line.
                        ArrayList<String> lines = new ArrayList<>();
                        if (metrics.contains(insideSetting)) {
                            Number inside = climate.inside;
                            if (inside != null) {
                                lines.add("\u0412 \u0441\u0430\u043b\u043e\u043d\u0435 "
                                        .concat(TemperatureFormat.formatTemperature(inside.doubleValue())));
                            }
                        }
                        if (metrics.contains(outsideSetting)) {
                            Number outside = climate.outside;
                            if (outside != null) {
                                lines.add("\u041d\u0430 \u0443\u043b\u0438\u0446\u0435 "
                                        .concat(TemperatureFormat.formatTemperature(outside.doubleValue())));
                            }
                        }
                        section = !lines.isEmpty()
                                ? new WidgetSection("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430",
                                SharedHelpers.singletonList(IterableHelpers.joinToString(lines, "  \u00b7  ", null, null, 62)))
                                : null;
                    } else {
                        section = null;
                    }
                    break;
                }
                case 2: {
                    // engine
                    Number engineHours = inputs.engineHoursMs;
                    String engineLine;
                    if (engine != null) {
                        Number intake = engine.intakeTempC;
                        Number coolant = engine.coolantTempC;
                        Number rpm = engine.rpm;
                        // Engine readings are shown only when at least one exists and, if the
                        // only-while-running option is set, the engine counts as running.
                        if ((rpm != null || coolant != null || intake != null) && (!engineOnlyRunning || engine.running)) {
                            ArrayList<String> lines = new ArrayList<>();
                            if (metrics.contains(WidgetBoolSetting.ENG_RPM) && rpm != null) {
                                lines.add(rpm.intValue() + " \u043e\u0431/\u043c\u0438\u043d");
                            }
                            if (metrics.contains(WidgetBoolSetting.ENG_COOLANT) && coolant != null) {
                                lines.add("\u041e\u0416 " + TemperatureFormat.roundToString(coolant.doubleValue()) + " \u00b0C");
                            }
                            if (metrics.contains(WidgetBoolSetting.ENG_INTAKE) && intake != null) {
                                lines.add("\u0412\u043f\u0443\u0441\u043a "
                                        + TemperatureFormat.roundToString(intake.doubleValue()) + " \u00b0C");
                            }
                            // Turning an empty list into null keeps a blank engine line out of the
                            // section.
                            if (lines.isEmpty()) {
                                lines = null;
                            }
                            engineLine = lines != null ? IterableHelpers.joinToString(lines, "  \u00b7  ", null, null, 62) : null;
                        } else {
                            engineLine = null;
                        }
                    } else {
                        engineLine = null;
                    }
                    Number fuelPercent;
                    String fuelLine;
                    // The fuel line depends on the battery snapshot, not on engine readings, so it
                    // can appear even while the engine is stopped and filtered out.
                    if (metrics.contains(fuelSetting) && battery != null && (fuelPercent = battery.fuelPercent) != null) {
                        String percentText = TemperatureFormat.roundToString(fuelPercent.doubleValue());
                        Number fuelRange = battery.fuelRangeKm;
                        if (fuelRange != null) {
                            // A fuel range of 0 or less is dropped, so no range part is appended
                            // to the fuel line.
                            if (!(fuelRange.doubleValue() > 0.0)) {
                                fuelRange = null;
                            }
                            if (fuelRange != null) {
                                suffix = StringConcat.concat("  \u00b7  ",
                                        TemperatureFormat.roundToString(fuelRange.doubleValue()), " \u043a\u043c");
                            }
                        }
                        fuelLine = StringConcat.concat("\u0422\u043e\u043f\u043b\u0438\u0432\u043e ", percentText, " %", suffix);
                    } else {
                        fuelLine = null;
                    }
                    String hoursLine;
                    if (metrics.contains(WidgetBoolSetting.ENG_HOURS) && engineHours != null) {
                        // Milliseconds to hours: 5,400,000 / 3,600,000 = 1.5, shown with one
                        // decimal in the "ru" locale.
                        hoursLine = "\u041c\u043e\u0442\u043e\u0447\u0430\u0441\u044b "
                                .concat(String.format(new Locale("ru"), "%.1f \u0447", engineHours.longValue() / 3.6E06));
                    } else {
                        hoursLine = null;
                    }
                    ArrayList<String> lines = NullFilters.listOfNotNull(new String[]{engineLine, fuelLine, hoursLine});
                    if (lines.isEmpty()) {
                        section = null;
                    } else {
                        // With an engine line, the title is the engine label plus one of two state
                        // words chosen by engine.running. Without one, the title is one label when
                        // an hours line exists and another when only the fuel line is left.
                        String sectionTitle = engineLine != null
                                ? "\u0414\u0432\u0438\u0433\u0430\u0442\u0435\u043b\u044c \u00b7 "
                                .concat(engine != null && engine.running
                                ? "\u0440\u0430\u0431\u043e\u0442\u0430\u0435\u0442"
                                : "\u0437\u0430\u0433\u043b\u0443\u0448\u0435\u043d")
                                : hoursLine != null
                                ? "\u0414\u0432\u0438\u0433\u0430\u0442\u0435\u043b\u044c"
                                : "\u0422\u043e\u043f\u043b\u0438\u0432\u043e";
                        section = new WidgetSection(sectionTitle, lines);
                    }
                    break;
                }
                case 3: {
                    // electric motors
                    MotorTemperatures motors = inputs.motors;
                    if (motors != null) {
                        List cornerTemps = motors.cornerTemps;
                        Number transmission = motors.transmissionOilTemp;
                        Number inverter = motors.inverterTemp;
                        Number frontTemp = motors.frontTemp;
                        Integer frontRpm = motors.frontRpm;
                        Number rearTemp = motors.rearTemp;
                        Integer rearRpm = motors.rearRpm;
                        // The section needs at least one motor reading, an inverter or
                        // transmission value, or any corner temperature.
                        if (frontRpm != null || rearRpm != null || frontTemp != null || rearTemp != null
                                || inverter != null || !cornerTemps.isEmpty() || transmission != null) {
                            ArrayList<String> lines = new ArrayList<>();
                            if (metrics.contains(WidgetBoolSetting.MOT_RPM)) {
                                // With both rpm values, one line names front and rear; with only
                                // one, the same shorter format is used whichever motor it belongs
                                // to.
                                if (frontRpm != null && rearRpm != null) {
                                    lines.add("\u041e\u0431\u043e\u0440\u043e\u0442\u044b: \u043f\u0435\u0440\u0435\u0434. "
                                            + frontRpm + "  \u00b7  \u0437\u0430\u0434. " + rearRpm
                                            + " \u043e\u0431/\u043c\u0438\u043d");
                                } else if (frontRpm != null) {
                                    lines.add("\u041e\u0431\u043e\u0440\u043e\u0442\u044b " + frontRpm
                                            + " \u043e\u0431/\u043c\u0438\u043d");
                                } else if (rearRpm != null) {
                                    lines.add("\u041e\u0431\u043e\u0440\u043e\u0442\u044b " + rearRpm
                                            + " \u043e\u0431/\u043c\u0438\u043d");
                                }
                            }
                            if (metrics.contains(WidgetBoolSetting.MOT_TEMP)) {
                                ArrayList<String> parts = new ArrayList<>();
                                // Position adjectives are used only when both motor temperatures
                                // exist; a single motor, front or rear, gets the generic label.
                                boolean bothMotors = frontTemp != null && rearTemp != null;
                                String rearLabel = "\u041c\u043e\u0442\u043e\u0440 ";
                                if (frontTemp != null) {
                                    parts.add((bothMotors
                                            ? "\u043f\u0435\u0440\u0435\u0434\u043d\u0438\u0439 "
                                            : "\u041c\u043e\u0442\u043e\u0440 ")
                                            + TemperatureFormat.roundToString(frontTemp.doubleValue()) + " \u00b0C");
                                }
                                if (rearTemp != null) {
                                    double rearValue = rearTemp.doubleValue();
                                    if (bothMotors) {
                                        rearLabel = "\u0437\u0430\u0434\u043d\u0438\u0439 ";
                                    }
                                    parts.add(rearLabel + TemperatureFormat.roundToString(rearValue) + " \u00b0C");
                                }
                                if (inverter != null) {
                                    parts.add("\u0438\u043d\u0432\u0435\u0440\u0442\u043e\u0440 "
                                            + TemperatureFormat.roundToString(inverter.doubleValue()) + " \u00b0C");
                                }
                                if (!parts.isEmpty()) {
                                    String joined = IterableHelpers.joinToString(parts, "  \u00b7  ", null, null, 62);
                                    // The first part may begin with a lowercase word (a position
                                    // adjective, or the inverter label when it stands alone), so
                                    // only the first character is upper-cased.
                                    if (joined.length() > 0) {
                                        joined = String.valueOf(joined.charAt(0)).toUpperCase(Locale.ROOT)
                                                + joined.substring(1);
                                    }
                                    lines.add(joined);
                                }
                                if (!cornerTemps.isEmpty()) {
                                    // Maps the four full corner names to two-letter forms; the map
                                    // goes to the ActionDispatcher handed to joinToString for the
                                    // corner temperature list.
                                    Map labels = MapHelpers.mapOf(
                                            new ValuePair("\u041f\u0435\u0440\u0435\u0434\u043d\u0438\u0439 \u043b\u0435\u0432\u044b\u0439",
                                                    "\u041f\u041b"),
                                            new ValuePair("\u041f\u0435\u0440\u0435\u0434\u043d\u0438\u0439 \u043f\u0440\u0430\u0432\u044b\u0439",
                                                    "\u041f\u041f"),
                                            new ValuePair("\u0417\u0430\u0434\u043d\u0438\u0439 \u043b\u0435\u0432\u044b\u0439",
                                                    "\u0417\u041b"),
                                            new ValuePair("\u0417\u0430\u0434\u043d\u0438\u0439 \u043f\u0440\u0430\u0432\u044b\u0439",
                                                    "\u0417\u041f"));
                                    lines.add("\u041f\u043e \u0443\u0433\u043b\u0430\u043c "
                                            + IterableHelpers.joinToString(cornerTemps, "  \u00b7  ", null,
                                            new ActionDispatcher(15, labels), 30)
                                            + " \u00b0C");
                                }
                            }
                            if (metrics.contains(WidgetBoolSetting.MOT_TRANS) && transmission != null) {
                                lines.add("\u041c\u0430\u0441\u043b\u043e \u041a\u041f\u041f "
                                        + TemperatureFormat.roundToString(transmission.doubleValue()) + " \u00b0C");
                            }
                            section = !lines.isEmpty()
                                    ? new WidgetSection("\u042d\u043b\u0435\u043a\u0442\u0440\u043e\u043c\u043e\u0442\u043e\u0440\u044b", lines)
                                    : null;
                        } else {
                            section = null;
                        }
                    } else {
                        section = null;
                    }
                    break;
                }
                case 4: {
                    // consumption
                    String sectionTitle = "\u0420\u0430\u0441\u0445\u043e\u0434 \u00b7 "
                            .concat(periodKm <= 0 ? "\u043f\u043e\u0435\u0437\u0434\u043a\u0430" : periodKm + " \u043a\u043c");
                    String tripInfo;
                    if (metrics.contains(WidgetBoolSetting.CON_TRIP_INFO) && tripStats != null) {
                        // Duration is rounded to whole minutes and clamped at 0; 60 or more is
                        // split into hours and minutes, so 135 gives 2 h 15 min.
                        int minutes = (int) Math.round((tripStats.toMs - tripStats.fromMs) / 60000.0);
                        if (minutes < 0) {
                            minutes = 0;
                        }
                        String duration = minutes >= 60
                                ? minutes / 60 + " \u0447 " + minutes % 60 + " \u043c\u0438\u043d"
                                : minutes + " \u043c\u0438\u043d";
                        tripInfo = StringConcat.concat("\u041f\u043e\u0435\u0437\u0434\u043a\u0430 ",
                                ConsumptionFormat.formatDistance(tripStats.km), "  \u00b7  ", duration);
                    } else {
                        tripInfo = null;
                    }
                    WidgetBoolSetting tripSetting = WidgetBoolSetting.CON_TRIP;
                    String tripTotals;
                    if (metrics.contains(tripSetting) && tripStats != null) {
                        // The totals line carries the distance only when the trip-info line, which
                        // already shows it, is absent.
                        boolean withDistance = tripInfo == null;
                        ArrayList<String> parts = new ArrayList<>();
                        Number energy = tripStats.kwhSpent;
                        if (energy != null) {
                            double energyValue = energy.doubleValue();
                            // Energy and fuel below 0.005 are printed as a literal zero rather
                            // than passed to the formatter.
                            parts.add(energyValue < 0.005
                                    ? "0 \u043a\u0412\u0442\u00b7\u0447"
                                    : ConsumptionFormat.formatKwh(energyValue));
                        }
                        Number fuel = tripStats.liters;
                        if (fuel != null) {
                            double fuelValue = fuel.doubleValue();
                            parts.add(fuelValue < 0.005 ? "0 \u043b" : ConsumptionFormat.formatLiters(fuelValue));
                        }
                        if (!parts.isEmpty()) {
                            String joined = IterableHelpers.joinToString(parts, "  \u00b7  ", null, null, 62);
                            String distanceSuffix = withDistance
                                    ? StringConcat.concat("  (", ConsumptionFormat.formatDistance(tripStats.km), ")")
                                    : "";
                            tripTotals = StringConcat.concat("\u0417\u0430 \u043f\u043e\u0435\u0437\u0434\u043a\u0443 ",
                                    joined, distanceSuffix);
                        } else {
                            tripTotals = null;
                        }
                    } else {
                        tripTotals = null;
                    }
                    ArrayList<String> lines = new ArrayList<>();
                    if (tripInfo != null) {
                        lines.add(tripInfo);
                    }
                    if (metrics.contains(WidgetBoolSetting.CON_NOW)) {
                        Double power = inputs.batteryOutKw;
                        Double speed = inputs.speedKmh;
                        String nowLine;
                        if (power != null) {
                            double powerValue = power;
                            Locale ruLocale = new Locale("ru", "RU");
                            Number per100;
                            // Power is turned into kWh per 100 km only while moving at 5 km/h or
                            // more and drawing positive power: 15 kW at 60 km/h gives 15 / 60 ×
                            // 100 = 25.0.
                            if (speed != null && !(speed < 5.0) && !(power <= 0.0)) {
                                per100 = power / speed * 100.0;
                            } else {
                                per100 = null;
                            }
                            if (per100 != null) {
                                nowLine = String.format(ruLocale,
                                        "\u0421\u0435\u0439\u0447\u0430\u0441 %.1f \u043a\u0412\u0442\u00b7\u0447/100 \u043a\u043c",
                                        per100.doubleValue());
                            } else {
                                double speedValue = speed != null ? speed : 0.0;
                                boolean moving = speedValue >= 5.0;
                                // Otherwise, -0.5 kW or lower shows the magnitude with one of two
                                // texts chosen by whether speed is at least 5; 0.1 kW or more
                                // shows the draw as it is; anything in between shows nothing.
                                // Example: -3.2 kW prints as 3.2.
                                if (powerValue <= -0.5) {
                                    nowLine = String.format(ruLocale,
                                            moving
                                            ? "\u0421\u0435\u0439\u0447\u0430\u0441 \u0440\u0435\u043a\u0443\u043f\u0435\u0440\u0430\u0446\u0438\u044f %.1f \u043a\u0412\u0442"
                                            : "\u0421\u0435\u0439\u0447\u0430\u0441 \u0431\u0430\u0442\u0430\u0440\u0435\u044f \u0437\u0430\u0440\u044f\u0436\u0430\u0435\u0442\u0441\u044f %.1f \u043a\u0412\u0442",
                                            -powerValue);
                                } else if (powerValue >= 0.1) {
                                    nowLine = String.format(ruLocale,
                                            "\u0421\u0435\u0439\u0447\u0430\u0441 \u0431\u0430\u0442\u0430\u0440\u0435\u044f %.1f \u043a\u0412\u0442",
                                            power);
                                } else {
                                    nowLine = null;
                                }
                            }
                        } else {
                            nowLine = null;
                        }
                        if (nowLine != null) {
                            lines.add(nowLine);
                        }
                    }
                    WidgetBoolSetting averageSetting = WidgetBoolSetting.CON_AVG;
                    if (metrics.contains(averageSetting)) {
                        double distance;
                        // Averages need period stats covering at least 1 km; below that, the
                        // placeholder branch is used.
                        if (periodStats != null && !((distance = periodStats.km) < 1.0)) {
                            ArrayList<String> parts = new ArrayList<>();
                            Number kwhPer100 = periodStats.consumptionPer100Km();
                            if (kwhPer100 != null) {
                                parts.add(ConsumptionFormat.formatKwhPer100(kwhPer100.doubleValue()));
                            }
                            Double fuel = periodStats.liters;
                            Number litersPer100;
                            if (fuel != null && distance >= 1.0) {
                                // Fuel per 100 km: 3 litres over 50 km gives 6.0, and values under
                                // 0.05 are not shown.
                                litersPer100 = fuel / distance * 100.0;
                            } else {
                                litersPer100 = null;
                            }
                            if (litersPer100 != null) {
                                double litersValue = litersPer100.doubleValue();
                                if (litersValue >= 0.05) {
                                    parts.add(ConsumptionFormat.formatDecimal(litersValue, 1)
                                            .concat(" \u043b/100 \u043a\u043c"));
                                }
                            }
                            // The distance is appended when a fixed period is set, or when no trip
                            // line exists that already shows it.
                            if (periodKm > 0 || tripTotals == null && tripInfo == null) {
                                suffix = StringConcat.concat("  (", ConsumptionFormat.formatDistance(distance), ")");
                            }
                            lines.add(parts.isEmpty()
                                    ? "\u043d\u0435\u0442 \u0434\u0430\u043d\u043d\u044b\u0445"
                                    : IterableHelpers.joinToString(parts, "  \u00b7  ", null, null, 62).concat(suffix));
                        } else if (tripTotals == null) {
                            lines.add(hasSamples
                                    ? "\u043d\u0430\u043a\u0430\u043f\u043b\u0438\u0432\u0430\u0435\u0442\u0441\u044f\u2026"
                                    : "\u043d\u0435\u0442 \u0437\u0430\u043f\u0438\u0441\u0435\u0439");
                        }
                    }
                    if (tripTotals != null) {
                        lines.add(tripTotals);
                    }
                    // The section is dropped only when it has no lines and neither CON_AVG nor
                    // CON_TRIP is on; otherwise an empty section gets a placeholder line, so it
                    // still shows.
                    if (lines.isEmpty() && !metrics.contains(averageSetting) && !metrics.contains(tripSetting)) {
                        section = null;
                    } else {
                        if (lines.isEmpty()) {
                            lines.add(hasSamples
                                    ? "\u043d\u0430\u043a\u0430\u043f\u043b\u0438\u0432\u0430\u0435\u0442\u0441\u044f\u2026"
                                    : "\u043d\u0435\u0442 \u0437\u0430\u043f\u0438\u0441\u0435\u0439");
                        }
                        section = new WidgetSection(sectionTitle, lines);
                    }
                    break;
                }
                case 5: {
                    // charging
                    if (battery != null) {
                        Double current = battery.current;
                        Integer gunState = battery.gunState;
                        // Built with bounds 2 and 5, in parallel with the 2 <= state < 6 test that
                        // buildState uses to suppress driving power.
                        ValueRange chargingStates = new ValueRange(2, 5, 1);
                        boolean charging = gunState != null && chargingStates.contains(gunState);
                        // With the only-while-charging option set, the section is hidden unless
                        // the gun state is within the range above.
                        if (!config.chargeOnlyWhenCharging || charging) {
                            ArrayList<String> lines = new ArrayList<>();
                            String stateText = BatteryFormat.chargeStateText(gunState);
                            if (stateText != null) {
                                lines.add(stateText);
                            }
                            if (charging) {
                                Double voltage = battery.voltage;
                                if (voltage != null && current != null) {
                                    double voltageValue = voltage;
                                    // Shown as an absolute value, so sign conventions do not
                                    // matter here: 32 A × 230 V = 7.36, printed as 7.4 kW;
                                    // anything under 0.1 kW is skipped.
                                    double kw = Math.abs(current * voltageValue) / 1000.0;
                                    if (kw >= 0.1) {
                                        lines.add(String.format(new Locale("ru", "RU"), "%.1f \u043a\u0412\u0442", kw));
                                    }
                                }
                            }
                            Number secondsToFull = battery.secondsToFull;
                            if (secondsToFull != null) {
                                // Seconds are rounded to minutes; 5400 s gives 90 min, shown as 1
                                // h 30 min.
                                int minutes = (int) Math.round(secondsToFull.doubleValue() / 60.0);
                                lines.add("\u0434\u043e \u043f\u043e\u043b\u043d\u043e\u0439 "
                                        .concat(minutes >= 60
                                        ? minutes / 60 + " \u0447 " + minutes % 60 + " \u043c\u0438\u043d"
                                        : minutes + " \u043c\u0438\u043d"));
                            }
                            Number chargeLimit = battery.chargeLimit;
                            if (chargeLimit != null) {
                                lines.add("\u043b\u0438\u043c\u0438\u0442 " + TemperatureFormat.roundToString(chargeLimit.doubleValue())
                                        + " %");
                            }
                            section = !lines.isEmpty()
                                    ? new WidgetSection("\u0417\u0430\u0440\u044f\u0434\u043a\u0430",
                                    SharedHelpers.singletonList(IterableHelpers.joinToString(lines, "  \u00b7  ", null, null, 62)))
                                    : null;
                        } else {
                            section = null;
                        }
                    } else {
                        section = null;
                    }
                    break;
                }
                case 6: {
                    // tyres
                    TyreInfo tyres = inputs.tyre;
                    // Values always appear in the order front-left, front-right, rear-left,
                    // rear-right; formatOrDash fills in a missing corner, so positions never
                    // shift.
                    if (tyres != null) {
                        Double rearRight = tyres.rearRight;
                        Double rearLeft = tyres.rearLeft;
                        Double frontRight = tyres.frontRight;
                        Double frontLeft = tyres.frontLeft;
                        if (frontLeft != null || frontRight != null || rearLeft != null || rearRight != null) {
                            section = new WidgetSection("\u0428\u0438\u043d\u044b, \u043a\u041f\u0430",
                                    SharedHelpers.singletonList(TemperatureFormat.formatOrDash(frontLeft) + " \u00b7 "
                                    + TemperatureFormat.formatOrDash(frontRight) + " \u00b7 "
                                    + TemperatureFormat.formatOrDash(rearLeft) + " \u00b7 "
                                    + TemperatureFormat.formatOrDash(rearRight)));
                        } else {
                            section = null;
                        }
                    } else {
                        section = null;
                    }
                    break;
                }
                // Reached only for an ordinal that has no case; the return skips the rest of the
                // layout, leaving the content cleared and the title unchanged.
                default:
                    WhenErrors.noBranchMatched();
                    return;
            }
            // Blocks that yielded no section are skipped, so gaps never show up in the layout.
            if (section != null) {
                allSections.add(section);
            }
        }
        String compactLine;
        // The compact line collects short pieces: the headline unless it is the fallback label,
        // the temperatures, rpm (or coolant when rpm is missing), the fuel percent, the period kWh
        // per 100 km, and a charging marker.
        if (compact) {
            ArrayList<String> parts = new ArrayList<>();
            if (blocks.contains(batteryBlock) && !headline.equals("\u0410\u0432\u0442\u043e")) {
                parts.add(headline);
            }
            if (blocks.contains(DiagnosticBlock.CLIMATE) && climate != null) {
                if (metrics.contains(insideSetting)) {
                    Number inside = climate.inside;
                    if (inside != null) {
                        parts.add("\u0441\u0430\u043b\u043e\u043d ".concat(TemperatureFormat.formatTemperature(inside.doubleValue())));
                    }
                }
                if (metrics.contains(outsideSetting)) {
                    Number outside = climate.outside;
                    if (outside != null) {
                        parts.add("\u0443\u043b\u0438\u0446\u0430 ".concat(TemperatureFormat.formatTemperature(outside.doubleValue())));
                    }
                }
            }
            if (blocks.contains(DiagnosticBlock.ENGINE)) {
                if (engine != null && (!engineOnlyRunning || engine.running)) {
                    Number rpm = engine.rpm;
                    if (rpm != null) {
                        parts.add(rpm.intValue() + " \u043e\u0431");
                    } else {
                        Number coolant = engine.coolantTempC;
                        if (coolant != null) {
                            parts.add("\u041e\u0416 " + TemperatureFormat.roundToString(coolant.doubleValue()) + "\u00b0");
                        }
                    }
                }
                if (metrics.contains(fuelSetting) && battery != null) {
                    Number fuelPercent = battery.fuelPercent;
                    if (fuelPercent != null) {
                        parts.add("\u0431\u0435\u043d\u0437\u0438\u043d " + TemperatureFormat.roundToString(fuelPercent.doubleValue())
                                + " %");
                    }
                }
            }
            // Unlike the full consumption section, no minimum distance is required here; any
            // period stats with a kWh figure are shown.
            if (blocks.contains(DiagnosticBlock.CONSUMPTION) && periodStats != null) {
                Number kwhPer100 = periodStats.consumptionPer100Km();
                if (kwhPer100 != null) {
                    parts.add(String.format(locale, "%.1f", kwhPer100.doubleValue())
                            .concat(" \u043a\u0412\u0442\u00b7\u0447"));
                }
            }
            if (blocks.contains(DiagnosticBlock.CHARGING) && battery != null) {
                ValueRange chargingStates = new ValueRange(2, 5, 1);
                Integer gunState = battery.gunState;
                if (gunState != null && chargingStates.contains(gunState)) {
                    parts.add("\u0437\u0430\u0440\u044f\u0436\u0430\u0435\u0442\u0441\u044f");
                }
            }
            // An empty result falls back to the headline, so compact mode never shows a blank
            // summary while the headline is set.
            compactLine = IterableHelpers.joinToString(parts, "  \u00b7  ", null, null, 62);
            if (compactLine.length() == 0) {
                compactLine = headline;
            }
        } else {
            compactLine = null;
        }
        // The title is set in both modes; only the body differs.
        titleView.setText(headline);
        if (compact) {
            // In compact mode the content layout stays empty after the earlier clear, and the
            // summary is hidden only when its text ends up empty.
            summaryView.setText(compactLine == null ? "" : compactLine);
            CharSequence text = summaryView.getText();
            summaryView.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.GONE);
            return;
        }
        // Full mode hides the summary unless every enabled block produced no section, in which
        // case a fixed message is shown instead.
        summaryView.setVisibility(View.GONE);
        if (allSections.isEmpty()) {
            summaryView.setText("\u0412\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0435 \u0431\u043b\u043e\u043a\u0438 \u0441\u0435\u0439\u0447\u0430\u0441 \u0431\u0435\u0437 \u0434\u0430\u043d\u043d\u044b\u0445");
            summaryView.setVisibility(View.VISIBLE);
            return;
        }
        Context context = contentLayout.getContext();
        int position = 0;
        // Each section adds a 13sp header in the secondary color, followed by one 15sp TextView
        // per line in the primary color with 1.1 line spacing.
        for (WidgetSection section : allSections) {
            boolean notFirst = position > 0;
            TextView header = new TextView(context);
            header.setText(section.title);
            header.setTextColor(ColorHelpers.colorOf(context, R.color.byd_text_secondary));
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
            // Headers after the first get 7dp of top and 1dp of bottom padding, converted to
            // pixels and truncated: at density 2.0, 7dp becomes 14 px.
            if (notFirst) {
                header.setPadding(0,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.0F,
                        context.getResources().getDisplayMetrics()), 0,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F,
                        context.getResources().getDisplayMetrics()));
            }
            contentLayout.addView(header);
            for (String line : (List<String>) section.lines) {
                TextView lineView = new TextView(context);
                lineView.setText(line);
                lineView.setTextColor(ColorHelpers.colorOf(context, R.color.byd_text_primary));
                lineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                lineView.setLineSpacing(0.0F, 1.1F);
                contentLayout.addView(lineView);
            }
            position++;
        }
    }

    /**
     * Stores the requested "on" state and posts the matching task to the main handler. Enabling
     * without overlay permission stores false and posts a different task, so the stored flag never
     * claims an overlay that cannot be drawn.
     */
    public static void setOverlayEnabled(Context context, boolean enabled) {
        Context applicationContext = context.getApplicationContext();
        Handler handler = mainHandler;
        // Settings.canDrawOverlays reports whether the app may draw over other apps; without it
        // the overlay cannot be added.
        if (enabled && !Settings.canDrawOverlays(applicationContext)) {
            applicationContext.getApplicationContext().getSharedPreferences("battery_widget", 0).edit().putBoolean("on", false).apply();
            handler.post(new ContextTask(applicationContext, 1));
        } else {
            // apply() updates the in-memory preferences at once, so isWidgetEnabled sees the new
            // flag immediately even though the disk write happens later.
            applicationContext.getApplicationContext().getSharedPreferences("battery_widget", 0).edit().putBoolean("on", enabled).apply();
            if (enabled) {
                handler.post(new ContextTask(applicationContext, 2));
            } else {
                handler.post(new OverlayTask2(1));
            }
        }
    }

    static {
        // Created once at class load on the main looper, so later posts from any thread run on the
        // main thread; the shared task objects are also built here a single time.
        mainHandler = new Handler(Looper.getMainLooper());
        widgetRunnable = new OverlayTask2(0);
        prefListenerA = new PollingTask(2);
        prefListenerB = new PollingTask(0);
        prefListenerC = new PollingTask(1);
        prefListenerD = new PollingTask(3);
    }
}
