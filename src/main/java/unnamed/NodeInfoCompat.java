package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform AccessibilityNodeInfo that a node provider hands out for one virtual view.
 */
public final class NodeInfoCompat {
    public final AccessibilityNodeInfo info;

    public NodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
