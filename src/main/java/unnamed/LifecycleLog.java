/*
 * Appends timestamped lines to log files in the app's external files directory and keeps each file
 * bounded. appendLog picks the file by message content and writes under a shared lock. When a file
 * grows past 200,000 bytes it is trimmed to its last line-aligned tail of at most 100,000 bytes.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class LifecycleLog {
    public static final SimpleDateFormat TIMESTAMP_FORMAT =
            new SimpleDateFormat("dd.MM HH:mm:ss.SSS", Locale.US);

    public static final Object LOCK = new Object();

    public static void appendLog(Context context, String msg) {
        try {
            File dir = context.getExternalFilesDir(null);
            // With no external files directory available, the message is dropped silently.
            if (dir == null) return;

            String line;
            synchronized (LOCK) {
                // SimpleDateFormat keeps internal state and is not thread-safe, so formatting
                // happens under LOCK.
                line = TIMESTAMP_FORMAT.format(new Date())
                        + " p" + android.os.Process.myPid()
                        + " up=" + SystemClock.elapsedRealtime() / 1000 + "s"
                        + " " + msg + "\n";
            }

            synchronized (LOCK) {
                // Messages that contain the fixed keyword go to lifecycle_translation.log and all
                // others to lifecycle.log. The append, size check and trim run under one lock, so
                // appendLog calls cannot interleave an append with a trim.
                String file = StringMatching.textMatches(msg, "Перевод", false) ? "lifecycle_translation.log" : "lifecycle.log";
                File logFile = new File(dir, file);
                FileUtils.appendText(logFile, line);
                if (logFile.length() > 200 * 1000) trimLogFile(logFile);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void trimLogFile(File file) throws IOException{
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        // keep only the tail of the file, starting after the first line break
        try {
            // Example: a 250,000-byte file gives size 100,000, so reading starts at offset 150,000
            // and the last 100,000 bytes are kept.
            int size = (int) Math.min(100_000, raf.length());
            byte[] buf = new byte[size];
            raf.seek(raf.length() - size);
            raf.readFully(buf);

            String content = new String(buf, Charsets.UTF_8);
            int nl = StringUtils.indexOf(content, '\n', 0, 6);
            // Cutting up to the first line break also removes the partial line left by the seek,
            // including any UTF-8 character that the seek split.
            if (nl >= 0) content = content.substring(nl + 1);

            FileUtils.writeText(file, content);
        } finally {
            raf.close();
        }
    }


}
