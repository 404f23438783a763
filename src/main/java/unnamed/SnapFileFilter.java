package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Filters the snapshot queue folder. Kind 0 takes every file (used to empty the queue); kind 3
 * takes the files that can be sent, that is non-empty ones.
 */
public final class SnapFileFilter implements FileFilter {
    public final int kind;

    public SnapFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        if (!file.isFile()) {
            return false;
        }
        return this.kind == 0 || file.length() > 0;
    }
}
