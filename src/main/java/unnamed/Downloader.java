package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Process-wide switches and settings read from several screens and services:
 * <ul>
 * <li>screen translation: whether its overlay runs, and the user's wish to have it ("wanted" in
 * the "translation" preferences, which brings the overlay back after a restart);</li>
 * <li>the speed guards ("speed_guards" preferences) as a RelaxSettings;</li>
 * <li>numeric tuning values read from system properties;</li>
 * <li>downloading a file over https with progress reports.</li>
 * </ul>
 */
public final class Downloader {
    /** True while download runs. */
    public static volatile boolean downloading;
    /** Name of the component that last attached, for the log. */
    public static volatile String attachedBy;

    private Downloader() {
    }

    /**
     * Downloads url into target, replacing it. Throws when the server does not answer with
     * success, when the file grows past maxBytes (if positive), or when isCancelled returns true;
     * the partial file is then deleted. progress gets the number of bytes written so far (a Long),
     * at least every 256 KB and at the end. downloading is true meanwhile.
     */
    public static void download(String url, File target, long maxBytes, Supplier isCancelled, Invokable progress) throws IOException {
        downloading = true;
        boolean complete = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                connection.setInstanceFollowRedirects(true);
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                InputStream in = connection.getInputStream();
                try {
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[65536];
                        long total = 0L;
                        long reported = 0L;
                        int n;
                        while ((n = in.read(buffer)) >= 0) {
                            if (Boolean.TRUE.equals(isCancelled.invoke())) {
                                throw new IOException("загрузка отменена");
                            }
                            out.write(buffer, 0, n);
                            total += n;
                            if (maxBytes > 0L && total > maxBytes) {
                                throw new IOException("файл больше ожидаемого");
                            }
                            if (total - reported >= 262144L) {
                                reported = total;
                                progress.invoke(Long.valueOf(total));
                            }
                        }
                        progress.invoke(Long.valueOf(total));
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                complete = true;
            } finally {
                connection.disconnect();
            }
        } finally {
            if (!complete) {
                target.delete();
            }
            downloading = false;
        }
    }

    public static boolean isDownloading() {
        return downloading;
    }

    /** Whether the screen translation overlay is running now. */
    public static boolean isTranslationEnabled() {
        return com.fennerex.offline.service.TranslationOverlayService.instance != null;
    }

    public static boolean isEnabled() {
        return isTranslationEnabled();
    }

    /** Stores whether the user wants screen translation on. */
    public static void setTranslationEnabled(Context context, boolean enabled) {
        context.getApplicationContext().getSharedPreferences("translation", 0).edit().putBoolean("wanted", enabled).apply();
    }

    public static void setEnabled(Context context, boolean enabled) {
        setTranslationEnabled(context, enabled);
    }

    /** Called by a service that other parts reach through it once it is connected. */
    public static void attach(Context service, String name) {
        attachedBy = name;
        LifecycleLog.appendLog(service, "Downloader: подключена " + name);
    }

    /**
     * The speed guards as stored by SpeedGuardsActivity. A missing limit reads as 80 km/h and a
     * missing switch as off.
     */
    public static RelaxSettings loadSpeedGuards(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("speed_guards", 0);
        return new RelaxSettings(
                prefs.getBoolean("close_any_speed", false),
                prefs.getBoolean("windows_any_speed", false),
                prefs.getInt("windows_limit_kmh", 80),
                prefs.getBoolean("parked_any_speed", false),
                prefs.getInt("sunroof_limit_kmh", 80),
                prefs.getBoolean("sunroof_any_speed", false));
    }

    public static RelaxSettings loadRelaxSettings(Context context) {
        return loadSpeedGuards(context);
    }

    /**
     * An int system property. defaultsMask 12 means the allowed range is 1 to Integer.MAX_VALUE; a
     * value that is not a number or lies outside the range is an error.
     */
    public static int intProperty(int defaultValue, int defaultsMask, String name) {
        return (int) readLongProperty(name, defaultValue, 1L, Integer.MAX_VALUE);
    }

    /** A long system property within [min, max]; defaultValue when the property is not set. */
    public static long readLongProperty(String name, long defaultValue, long min, long max) {
        String text;
        try {
            text = System.getProperty(name);
        } catch (SecurityException e) {
            text = null;
        }
        if (text == null) {
            return defaultValue;
        }
        long value;
        try {
            value = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + '\'');
        }
        if (value < min || value > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + value + '\'');
        }
        return value;
    }
}
