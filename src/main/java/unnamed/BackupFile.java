package unnamed;

import java.util.Map;

/**
 * A parsed settings backup: the date it was made (as written in the file, possibly blank) and its
 * preference sections, each a map of key to value by preference file name.
 */
public final class BackupFile {
    public final String date;
    public final Map sections;
    /** Same as sections. */
    public final Map preferences;

    public BackupFile(String date, Map sections) {
        this.date = date;
        this.sections = sections;
        this.preferences = sections;
    }
}
