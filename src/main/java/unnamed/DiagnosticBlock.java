/*
 * Enumerates the diagnostic blocks, each with a storage key, a display label and two flags. The
 * two-argument constructor defaults hasTrend to true and alertable to false, so BATTERY,
 * CONSUMPTION and CHARGING show trends but never raise alerts.
 */
package unnamed;

public enum DiagnosticBlock {
    BATTERY("blk_battery", "Батарея"),
    CLIMATE("blk_climate", "Температура в салоне и на улице", true, true),
    ENGINE("blk_engine", "Двигатель", false, true),
    MOTORS("blk_motors", "Электромоторы", true, true),
    CONSUMPTION("blk_consumption", "Расход"),
    CHARGING("blk_charging", "Зарядка"),
    TYRE("blk_tyre", "Давление в шинах", false, true);
    
    public final String key;
    public final String label;
    public final boolean hasTrend;
    public final boolean alertable;

    DiagnosticBlock(String key, String label, boolean hasTrend, boolean alertable) {
        this.key = key;
        this.label = label;
        this.hasTrend = hasTrend;
        this.alertable = alertable;
    }

    DiagnosticBlock(String key, String label) {
        this(key, label, true, false);
    }
}
