/*
 * Three severities, each with a numeric level from 0 to 2 and a Russian display label.
 */
package unnamed;

public enum Severity {
    INFO(0, "Сведения"),
    WARNING(1, "Внимание"),
    CRITICAL(2, "Важно");

    public final String label;
    public final int level;

    Severity(int level, String label) {
        this.label = label;
        this.level = level;
    }
}
