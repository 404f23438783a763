package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import com.fennerex.offline.service.VoiceAccessibilityService;

/**
 * Whether a navigator app (NavApps.PACKAGES) is in front, as the accessibility service sees the
 * screen. Without the service running the answer is false.
 */
public final class ForegroundCheck {
    private ForegroundCheck() {
    }

    public static boolean isNavInForeground(Context context) {
        VoiceAccessibilityService service = VoiceAccessibilityService.instance;
        if (service == null) {
            return false;
        }
        try {
            for (AccessibilityWindowInfo window : service.getWindows()) {
                if (window.getType() != AccessibilityWindowInfo.TYPE_APPLICATION || !(window.isActive() || window.isFocused())) {
                    continue;
                }
                AccessibilityNodeInfo root = window.getRoot();
                if (root != null && root.getPackageName() != null && NavApps.PACKAGES.contains(root.getPackageName().toString())) {
                    return true;
                }
            }
            AccessibilityNodeInfo active = service.getRootInActiveWindow();
            return active != null && active.getPackageName() != null && NavApps.PACKAGES.contains(active.getPackageName().toString());
        } catch (Throwable e) {
            return false;
        }
    }
}
