package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * AccessibilityNodeInfoCompat that also exposes the wrapped platform node as a field, under the
 * two names the call sites use.
 */
public final class BoundsProvider extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;
    public final AccessibilityNodeInfo nodeInfo;

    public BoundsProvider(AccessibilityNodeInfo info) {
        super(info);
        this.info = info;
        this.nodeInfo = info;
    }

    /** The node's bounds in its parent's coordinates. */
    public final void getBounds(Rect outBounds) {
        getBoundsInParent(outBounds);
    }
}
