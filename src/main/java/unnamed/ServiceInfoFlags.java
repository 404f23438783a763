package unnamed;

import android.os.Build;

/**
 * Flags for PackageManager.getServiceInfo: from API 24 disabled components are matched too
 * (MATCH_DISABLED_COMPONENTS, 512), so a service that is turned off is still found.
 */
public final class ServiceInfoFlags {
    private ServiceInfoFlags() {
    }

    public static int baseFlags() {
        return Build.VERSION.SDK_INT >= 24 ? 512 : 0;
    }
}
