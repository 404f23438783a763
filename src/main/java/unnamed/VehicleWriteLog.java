/*
 * Appends timestamped lines to vehicle_writes.log in the app's files dir, and rotates it to
 * vehicle_writes.log.1 once it passes 256 KiB. Before writing, it runs a one-time migration of log
 * files found in external files storage. All file work runs under LOCK, and every failure is
 * swallowed. forReport masks device call details, constant names and long numbers in a line.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class VehicleWriteLog {

    /**
     * SimpleDateFormat is not thread-safe, and here it is used only inside the LOCK block.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM HH:mm:ss", Locale.US);
    /**
     * volatile, so the unlocked check in migrate sees a true written under LOCK by another thread.
     */
    public static volatile boolean migrated;
    public static final VehicleWriteLog INSTANCE = new VehicleWriteLog();
    public static final Object LOCK = new Object();
    public static final PatternHolder METHOD_CALL_PATTERN = new PatternHolder("device_method\\(.*\\)\\)");
    public static final PatternHolder CONSTANT_NAME_PATTERN = new PatternHolder("\\b[A-Z][A-Za-z0-9]*\\.[A-Z][A-Z0-9_]{2,}\\b");
    public static final PatternHolder LONG_NUMBER_PATTERN = new PatternHolder("(?<![\\d.])\\d{5,}(?![\\d.])");

    public static void log(Context context, String line) {
        // A null context throws NullPointerException here, before the try that swallows everything
        // else.
        context.getClass();
        try {
            migrate(context);
            synchronized (LOCK) {
                File file = new File(context.getFilesDir(), "vehicle_writes.log");
                // 262144 bytes is 256 KiB. The old backup is deleted first so the rename has a
                // free target, which keeps at most two log files.
                if (file.exists() && file.length() > 262144) {
                    File file2 = new File(file.getParentFile(), "vehicle_writes.log.1");
                    file2.delete();
                    file.renameTo(file2);
                }
                FileUtils.appendText(file, DATE_FORMAT.format(new Date()) + " " + line + "\n");
            }
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    public static void appendLog(Context context, String line) {
        log(context, line);
    }

    // Moves log files left in external storage into the app's files dir, once.
    public static void migrate(Context context) {
        context.getClass();
        // Double-checked: the volatile read skips the lock once migration is done, and the second
        // check stops a thread that waited on the lock from migrating again.
        if (migrated) {
            return;
        }
        synchronized (LOCK) {
            if (migrated) {
                return;
            }
            try {
                File externalFilesDir = context.getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    File filesDir = context.getFilesDir();
                    File file = new File(externalFilesDir, "vehicle_writes.log.1");
                    if (file.exists()) {
                        File file2 = new File(filesDir, "vehicle_writes.log.1");
                        if (!file2.exists()) {
                            // An existing internal backup is kept over the external one, and the
                            // external one is deleted either way.
                            FileUtils.copyTo(file, file2, 6);
                        }
                        file.delete();
                    }
                    File file3 = new File(externalFilesDir, "vehicle_writes.log");
                    if (file3.exists()) {
                        File file4 = new File(filesDir, "vehicle_writes.log");
                        byte[] existing = file4.exists() ? FileUtils.readBytes(file4) : new byte[0];
                        byte[] externalBytes = FileUtils.readBytes(file3);
                        // External lines are placed ahead of any lines already in the internal
                        // log.
                        FileUtils.writeBytes(file4, ArrayUtil.concat(externalBytes, existing));
                        file3.delete();
                    }
                }
                // Reached only without an exception, so a failed migration is retried on the next
                // call. A missing external dir also counts as done.
                migrated = true;
            } catch (Throwable e2) {
                e2.getMessage();
            }
        }
    }

    /**
     * A log line as it goes into a report: the raw device call, constant names and long numbers
     * (ids, serials) are replaced by an ellipsis.
     */
    public final String forReport(String line) {
        // The greedy pattern runs from device_method( to the last "))" on the line. For example,
        // "device_method(a(b)) ok" becomes "device_method(…) ok".
        String text = METHOD_CALL_PATTERN.pattern.matcher(line).replaceAll("device_method(…)");
        // Matches a capitalised word, a dot and a name of three or more uppercase characters,
        // digits or underscores, for example "Prop.HVAC_ON".
        text = CONSTANT_NAME_PATTERN.pattern.matcher(text).replaceAll("…");
        // Replaces runs of five or more digits that do not touch another digit or a dot, so
        // "123456" becomes "…" while "1234" and "12345.6" stay.
        return LONG_NUMBER_PATTERN.pattern.matcher(text).replaceAll("…");
    }
}
