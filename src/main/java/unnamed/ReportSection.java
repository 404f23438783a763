package unnamed;

import java.util.List;

/**
 * One titled section of the car status report: its rows as (label, value) pairs.
 */
public final class ReportSection {
    public final String title;
    public final List rows;

    public ReportSection(String title, List rows) {
        this.title = title;
        this.rows = rows;
    }
}
