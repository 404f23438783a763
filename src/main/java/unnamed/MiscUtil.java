package unnamed;

import android.content.Context;

import androidx.core.util.Preconditions;

import java.util.regex.Matcher;

/**
 * Small helpers used by NavEngine, each handing over to the shared implementation.
 */
public abstract class MiscUtil {
    /**
     * The battery capacity in kWh the user entered in the journal, or null when none is set.
     */
    public static Double batteryCapacity(Context context) {
        return SharedHelpers.readBatteryCapacityKwh(context);
    }

    /**
     * The first match of matcher in input at or after from, or null when there is none.
     */
    public static RegexMatch find(Matcher matcher, int from, CharSequence input) {
        return SharedHelpers.findMatch(matcher, from, input);
    }

    /**
     * Throws IllegalArgumentException with message when condition is false.
     */
    public static void checkArgument(String message, boolean condition) {
        Preconditions.checkArgument(condition, message);
    }

    /**
     * Returns value; a negative offset throws IllegalArgumentException.
     */
    public static int useOffset(int value) {
        return Preconditions.checkArgumentNonnegative(value);
    }

    /**
     * A job state with its boxed value taken out.
     */
    public static Object unboxState(Object state) {
        return SharedHelpers.unboxState(state);
    }
}
