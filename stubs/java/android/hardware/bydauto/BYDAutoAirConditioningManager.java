// Stand-in for the car's vendor API: the "airconditioning" system service, of which the app reads
// the fan level (getWindLevel). A run or test sets the level with setWindLevel and registers an
// instance under "airconditioning" (Robolectric: ShadowContextImpl.setSystemService).
package android.hardware.bydauto;

public class BYDAutoAirConditioningManager {
    private static volatile Integer windLevel;

    public BYDAutoAirConditioningManager() {
    }

    /** The fan level set by the run; -1 when none was set. */
    public int getWindLevel() {
        Integer level = windLevel;
        return level != null ? level.intValue() : -1;
    }

    /** Sets the fan level for a run or test; null clears it. */
    public static void setWindLevel(Integer level) {
        windLevel = level;
    }
}
