package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Housekeeping of the snapshot archive queue.
 */
public final class SnapArchive {
    private SnapArchive() {
    }

    /** Removes a queued snapshot; a file that cannot be removed is noted in the log. */
    public static void deleteFile(Context context, File file) {
        if (!file.delete() && file.exists()) {
            LifecycleLog.appendLog(context, "Снимок в архив: не удалось удалить " + file.getName());
        }
    }
}
