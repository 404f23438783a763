/*
 * Pairs an abstract base for typeface creation and request callbacks with static helpers that
 * share no state with one another. The helpers bind an argument array by type, check whether app
 * tracing is on through a cached reflective lookup, test ints against fixed values, and derive
 * power and trip totals from energy samples. Instance methods post a request failure to the main
 * thread. They also read or write view alpha, switching to View's own alpha methods after the
 * first NoSuchMethodError.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceCompatBase {
    public static Field traceTagField = null;
    /**
     * Cached Trace.isTagEnabled(long); it stays null until the reflective lookup succeeds, and
     * once set, isTracingEnabled skips Trace.isEnabled.
     */
    public static Method isTagEnabledMethod = null;
    public static long traceTag = 0; // Equal to Trace.TRACE_TAG_APP

    public static boolean tracingChecked = false;
    public static boolean traceTagWarned = false;

    // Cleared once the View alpha helpers turn out to be missing.
    public static boolean useViewAlpha = true;

    public TypefaceCompatBase() {
        new ConcurrentHashMap<>();
    }

    /**
     * Does nothing when args is null. Example: {null, "a", true} gives bindNull(1), bindString(2,
     * "a"), bindLong(3, 1).
     */
    public static void bindArgs(ProgramBinding binder, Object[] args) {
        if (args != null) {
            int length = args.length;
            int index = 0;
            while (index < length) {
                Object arg = args[index];
                // Bind indexes are 1-based.
                index++;
                if (arg == null) {
                    binder.bindNull(index);
                    continue;
                }
                if (arg instanceof byte[]) {
                    binder.bindBlob(index, (byte[]) arg);
                    continue;
                }
                if (arg instanceof Float) {
                    // Floats are widened to double; bindDouble takes the value first and the index
                    // second, unlike the other bind calls.
                    binder.bindDouble(((Number) arg).floatValue(), index);
                    continue;
                }
                if (arg instanceof Double) {
                    binder.bindDouble(((Number) arg).doubleValue(), index);
                    continue;
                }
                if (arg instanceof Long) {
                    binder.bindLong(index, ((Number) arg).longValue());
                    continue;
                }
                if (arg instanceof Integer) {
                    binder.bindLong(index, ((Number) arg).intValue());
                    continue;
                }
                if (arg instanceof Short) {
                    binder.bindLong(index, ((Number) arg).shortValue());
                    continue;
                }
                if (arg instanceof Byte) {
                    binder.bindLong(index, ((Number) arg).byteValue());
                    continue;
                }
                if (arg instanceof String) {
                    binder.bindString(index, (String) arg);
                    continue;
                }
                // Any other type throws IllegalArgumentException naming the 1-based index;
                // booleans are stored as 1 or 0.
                if (!(arg instanceof Boolean)) {
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                            + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                }
                binder.bindLong(index, ((Boolean) arg).booleanValue() ? 1L : 0L);
            }
        }
    }

    public static boolean isTracingEnabled() {
        try {
            // Trace.isEnabled answers directly when available; where that method or class is
            // absent, the error is caught and the reflective path runs.
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError error) {
            // Falls back to the reflective lookup below.
        }
        boolean enabled;
        try {
            // The lookup runs only while the method is uncached; if it throws, nothing is cached
            // and every later call repeats both attempts.
            if (isTagEnabledMethod == null) {
                traceTag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                Class[] paramTypes = {long.class};
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", paramTypes);
            }
            enabled = (Boolean) isTagEnabledMethod.invoke(null, traceTag);
        } catch (Exception exception) {
            // A RuntimeException thrown inside isTagEnabled is rethrown as is; any other cause
            // goes to ErrorUtil.report and gives false. Lookup failures also give false.
            if (exception instanceof InvocationTargetException) {
                Throwable cause = exception.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                ErrorUtil.report(cause);
                return false;
            }
            enabled = false;
        }
        return enabled;
    }

    /**
     * True only for the five listed values; any other int, including 0, gives false.
     */
    public static boolean isReservedValue(int value) {
        return value == -2147482648 || value == -10011 || value == -10013 || value == 65535 || value == Integer.MIN_VALUE;
    }

    /**
     * A null sample throws NullPointerException. Example: voltage 400.0 and current -50.0 give
     * abs(-20000.0) / 1000.0 = 20.0; the result is null when either reading is null.
     */
    public static Double powerKilowatts(Sample sample) {
        sample.getClass();
        Double voltage = sample.voltage;
        if (voltage != null) {
            double voltageValue = voltage;
            Double current = sample.current;
            if (current != null) {
                return Math.abs(current.doubleValue() * voltageValue) / 1000.0;
            }
        }
        return null;
    }

    /**
     * Returns null for fewer than two samples. Neighbouring samples in sorted order are measured
     * by the gap between their timeMs values, and each counted gap goes to exactly one of moving
     * or idle time.
     */
    public static TripDetails summarize(ArrayList list) {
        List sorted = CollectionHelpers.sortedWith(list, new IndexedComparator(9));
        if (sorted.size() < 2) {
            return null;
        }
        int size = sorted.size();
        int hasPrimary = 0;
        int hasSecondary = 0;
        long movingMillis = 0L;
        long idleMillis = 0L;
        long primaryMillis = 0L;
        long secondaryMillis = 0L;
        for (int i = 1; i < size; i++) {
            EnergySample previous = (EnergySample) sorted.get(i - 1);
            EnergySample current = (EnergySample) sorted.get(i);
            long currentTime = current.timeMs;
            long previousTime = previous.timeMs;
            Double previousDistance = previous.odoKm;
            long gap = currentTime - previousTime;
            // Gaps longer than 11 minutes are not counted.
            if (gap > 0L && gap <= 660000L) {
                Double previousSpeed = previous.speedKmh;
                double distanceDelta = 0.0;
                double speedBefore;
                if (previousSpeed != null) {
                    speedBefore = previousSpeed;
                } else {
                    speedBefore = 0.0;
                }
                Double currentSpeed = current.speedKmh;
                double speedAfter;
                if (currentSpeed != null) {
                    speedAfter = currentSpeed;
                } else {
                    speedAfter = 0.0;
                }
                // Missing speeds count as 0. A pair is moving when either speed is at least 2.0 or
                // the odometer rose by more than 0.05. For example, speeds 0 and 1.5 with odoKm
                // 100.00 then 100.10 give a delta of 0.10, so the pair counts as moving.
                double maxSpeed = Math.max(speedBefore, speedAfter);
                // The distance delta stays 0.0 unless both odoKm values are present.
                if (previousDistance != null) {
                    Double currentDistance = current.odoKm;
                    if (currentDistance != null) {
                        distanceDelta = currentDistance - previousDistance;
                    }
                }
                if (!(maxSpeed >= 2.0) && !(distanceDelta > 0.05)) {
                    idleMillis += gap;
                } else {
                    movingMillis += gap;
                }
                // The earlier sample's engineOn and acOn decide whether the gap counts toward
                // those totals.
                Boolean primaryFlag = previous.engineOn;
                if (primaryFlag != null) {
                    if (primaryFlag) {
                        primaryMillis += gap;
                    }
                    hasPrimary = 1;
                }
                Boolean secondaryFlag = previous.acOn;
                if (secondaryFlag != null) {
                    if (secondaryFlag) {
                        secondaryMillis += gap;
                    }
                    hasSecondary = 1;
                }
            }
        }
        Iterable iterable = sorted;
        // A total is null, not 0, when no counted pair had a value for that flag; a flag that is
        // always false still gives 0.
        Long primaryTotal = hasPrimary != 0 ? Long.valueOf(primaryMillis) : null;
        Long secondaryTotal = hasSecondary != 0 ? Long.valueOf(secondaryMillis) : null;
        ArrayList lowReadings = new ArrayList<>();
        // Temperature extremes use every sorted sample, including those in skipped gaps, and
        // ignore null readings.
        for (EnergySample sample : (Iterable<EnergySample>) iterable) {
            Double lowReading = sample.tempMinC;
            if (lowReading != null) {
                lowReadings.add(lowReading);
            }
        }
        Double lowest = CollectionHelpers.minOrNull(lowReadings);
        ArrayList highReadings = new ArrayList<>();
        for (EnergySample sample : (Iterable<EnergySample>) iterable) {
            Double highReading = sample.tempMaxC;
            if (highReading != null) {
                highReadings.add(highReading);
            }
        }
        Double highest = CollectionHelpers.maxOrNull(highReadings);
        return new TripDetails(movingMillis, idleMillis, primaryTotal, secondaryTotal, lowest, highest);
    }

    /**
     * The runnable always runs later on the main looper, never inline, whatever the calling
     * thread.
     */
    public void postRequestFailed(int reason) {
        new Handler(Looper.getMainLooper()).post(new FontCallbackRunnable(this, reason, 0));
    }

    /**
     * useViewAlpha is static, so one NoSuchMethodError in either getter or setter switches every
     * instance to View.getAlpha and View.setAlpha, since nothing here sets it back.
     */
    public float getViewAlpha(View view) {
        if (useViewAlpha) {
            try {
                return ViewAlphaApi.read(view);
            } catch (NoSuchMethodError error) {
                useViewAlpha = false;
            }
        }
        return view.getAlpha();
    }

    public void setViewAlpha(View view, float alpha) {
        if (useViewAlpha) {
            try {
                ViewAlphaApi.write(view, alpha);
                return;
            } catch (NoSuchMethodError error) {
                useViewAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }

    /**
     * Subclasses build a Typeface from a font family entry, a FontInfo array, or a resource id and
     * path.
     */
    public abstract Typeface createFromFontFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style);

    public abstract Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style);

    public abstract Typeface createFromResourceFile(Context context, Resources resources, int id, String path);

    public abstract long getLongValue();

    public abstract void onRequestFailed(int reason);

    public abstract void onTypefaceReady(Typeface typeface);

    public abstract void setPrimaryFlag(boolean value);

    public abstract void setSecondaryFlag(boolean value);

    /**
     * Unlike the no-argument constructor, this one creates no map, and its argument is ignored.
     */
    public TypefaceCompatBase(int i) {
    }
}
