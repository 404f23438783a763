package unnamed;

import java.util.Set;

/**
 * What kind of head unit the app runs on, found once per process and then kept: an ecarx unit
 * (the ecarx car API is present), a BYD DiLink 5 unit, and among those a DiLink 5.1 unit. Call
 * sites ask under many names, each saying what the answer means to them; every name below reads
 * one of these three answers.
 */
public final class AdbPermissions {
    private static volatile Boolean ecarx;
    private static volatile Boolean diLink5;
    private static volatile Boolean diLink51;

    /** The platform tags of this unit: {"ecarx"}, {"byd", "byd5"} or {"byd", "byd3"}. */
    public static final Platforms platforms = new Platforms();

    private AdbPermissions() {
    }

    // ── ecarx unit ──────────────────────────────────────────────────────────

    public static boolean isEcarx() {
        Boolean value = ecarx;
        if (value == null) {
            value = (Boolean) new DeviceInfoSupplier(8).invoke();
            ecarx = value;
        }
        return value;
    }

    /** Runs through the ecarx car API instead of the BYD vehicle service. */
    public static boolean isSystemMode() {
        return isEcarx();
    }

    /** No accessibility service or Shizuku is needed here. */
    public static boolean isAdbMode() {
        return isEcarx();
    }

    public static boolean isGranted() {
        return isEcarx();
    }

    /** The BYD vehicle service is not used here. */
    public static boolean isAdbDenied() {
        return isEcarx();
    }

    public static boolean isDenied() {
        return isEcarx();
    }

    /** BYD-only screens and settings are hidden. */
    public static boolean isLimitedMode() {
        return isEcarx();
    }

    public static boolean isRestricted() {
        return isEcarx();
    }

    public static boolean isUnsupported() {
        return isEcarx();
    }

    /** No root or Shizuku shell is used here. */
    public static boolean isShellDisabled() {
        return isEcarx();
    }

    public static boolean isShellAvailable() {
        return isEcarx();
    }

    /** ADB restore after reboot cannot be switched on here. */
    public static boolean needsReauthorization() {
        return isEcarx();
    }

    // ── DiLink 5 unit ───────────────────────────────────────────────────────

    /** A BYD DiLink 5 unit: product "DiLink5…" or the CANFD bus protocol; never an ecarx unit. */
    public static boolean isByd5() {
        Boolean value = diLink5;
        if (value == null) {
            value = (Boolean) new DeviceInfoSupplier(9).invoke();
            diLink5 = value;
        }
        return value;
    }

    public static boolean hasByd5() {
        return isByd5();
    }

    public static boolean isDilink5Device() {
        return isByd5();
    }

    /** Split screen goes through the DiLink 5 status bar call or toggle broadcast. */
    public static boolean hasAdbPermission() {
        return isByd5();
    }

    /** DiLink 5 cars take the 75 l default tank, others 48 l. */
    public static boolean hasLargeTank() {
        return isByd5();
    }

    public static boolean isLargeTank() {
        return isByd5();
    }

    // ── DiLink 5.1 unit ─────────────────────────────────────────────────────

    /** Model name contains "DiLink5.1"; never an ecarx unit. */
    public static boolean isDiLink51() {
        Boolean value = diLink51;
        if (value == null) {
            value = (Boolean) new DeviceInfoSupplier(10).invoke();
            diLink51 = value;
        }
        return value;
    }

    /** The map projection on the cluster uses the DiLink 5.1 layers and areas. */
    public static boolean isProjectionSupported() {
        return isDiLink51();
    }

    public static boolean isAdbOk() {
        return isDiLink51();
    }

    public static boolean hasPermission() {
        return isDiLink51();
    }

    public static boolean current() {
        return isDiLink51();
    }

    /** The cluster's projection signals can be read. */
    public static boolean hasProjectionSignals() {
        return isDiLink51();
    }

    public static boolean isAdbConnected() {
        return isDiLink51();
    }

    /** The sign of the charging current is known, so it is not learned from readings. */
    public static boolean isChargeSignFixed() {
        return isDiLink51();
    }

    /**
     * The platform tag set, worked out on first use. Read through getValue() or get().
     */
    public static final class Platforms implements kotlin.Lazy {
        private volatile Set value;

        @Override
        public final Object getValue() {
            Set current = this.value;
            if (current == null) {
                current = (Set) new DeviceInfoSupplier(11).invoke();
                this.value = current;
            }
            return current;
        }

        public final Object get() {
            return getValue();
        }

        @Override
        public final boolean isInitialized() {
            return this.value != null;
        }
    }
}
