/*
 * Holds lookup tables that turn enum ordinals into case numbers starting at 1. Each entry is
 * filled in its own try block that swallows NoSuchFieldError, so a constant missing at run time
 * leaves just that entry at 0 instead of failing class initialization.
 */
package unnamed;

public abstract class SwitchMapHolder {
    /**
     * Lifecycle.Event ordinals map to 1 through 7 in the order ON_CREATE, ON_START, ON_RESUME,
     * ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY; for example ON_PAUSE gives 4.
     */
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        int[] iArr = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            iArr[androidx.lifecycle.Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[androidx.lifecycle.Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[androidx.lifecycle.Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$unnamed$LifecycleEvent = iArr;
    }

    /**
     * Index 2 maps to 1, 1 to 2 and 0 to 3, the reverse of index order; e.g. index 0 gives case 3.
     */
    public static final int[] modeSwitchMap;
    /**
     * Index 2 maps to 1, 3 to 2, 1 to 3 and 0 to 4; e.g. index 0 gives case 4.
     */
    public static final int[] stateSwitchMap;

    static {
        // The length comes from Format.ordinals and must be at least 3 for the writes below to
        // stay in bounds.
        modeSwitchMap = new int[Format.ordinals(3).length];
        try {
            modeSwitchMap[2] = 1;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            modeSwitchMap[1] = 2;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            modeSwitchMap[0] = 3;
        } catch (NoSuchFieldError _ignored) {
        }
        // Sized like the other maps here: enough ordinals for every index set below.
        int[] statusMap = new int[Format.ordinals(5).length];
        try {
            statusMap[1] = 1;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            statusMap[4] = 2;
        } catch (NoSuchFieldError _ignored) {
        }
        int[] itemMap = new int[Format.ordinals(4).length];
        try {
            itemMap[1] = 1;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            itemMap[3] = 2;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            itemMap[2] = 3;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            itemMap[0] = 4;
        } catch (NoSuchFieldError _ignored) {
        }
        // Needs length at least 4 for index 3; an out-of-range index would throw
        // ArrayIndexOutOfBoundsException, which these catches do not handle.
        int[] stateMap = new int[Format.ordinals(4).length];
        try {
            stateMap[2] = 1;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            stateMap[3] = 2;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            stateMap[1] = 3;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            stateMap[0] = 4;
        } catch (NoSuchFieldError _ignored) {
        }
        stateSwitchMap = stateMap;
    }
}
