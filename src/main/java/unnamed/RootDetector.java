package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device has root access: an su binary in one of the usual places, a build
 * signed with test keys, or an installed root manager app.
 */
public final class RootDetector {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/sbin/su",
            "/vendor/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/su", "/system/bin/.ext/su", "/system/usr/we-need-root/su", "/cache/su",
            "/data/adb/magisk", "/sbin/.magisk"};

    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser",
            "com.noshufou.android.su", "com.thirdparty.superuser", "me.phh.superuser",
            "com.kingroot.kinguser", "com.kingo.root"};

    private RootDetector() {
    }

    public static boolean isRooted(Context context) {
        for (String path : SU_PATHS) {
            try {
                if (new File(path).exists()) {
                    return true;
                }
            } catch (Throwable ignored) {
                // An unreadable path says nothing either way.
            }
        }
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        PackageManager packageManager = context.getPackageManager();
        for (String pkg : ROOT_PACKAGES) {
            try {
                packageManager.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // Not installed.
            } catch (Throwable ignored) {
                // Package visibility limits: treat as not found.
            }
        }
        return false;
    }
}
