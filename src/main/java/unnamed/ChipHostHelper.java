package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.google.android.material.chip.Chip;

/**
 * Explore-by-touch state of a chip's virtual views (0 the chip, 1 its close icon; -1 is the chip
 * itself): which id holds accessibility focus (focusedVirtualId) and which holds input focus
 * (accessibilityFocusedId), Integer.MIN_VALUE for none. Node info comes from the chip's own node
 * provider when the chip has one.
 */
public final class ChipHostHelper {
    public final Chip chip;
    public final View hostView;
    public final AccessibilityManager accessibilityManager;
    public int focusedVirtualId = Integer.MIN_VALUE;
    public int accessibilityFocusedId = Integer.MIN_VALUE;

    public ChipHostHelper(Chip chip) {
        this.chip = chip;
        this.hostView = chip;
        this.accessibilityManager = (AccessibilityManager) chip.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Node info of the virtual view with this id, with this helper's focus state on it. */
    public BoundsProvider getVirtualView(int virtualViewId) {
        AccessibilityNodeProvider provider = this.hostView.getAccessibilityNodeProvider();
        AccessibilityNodeInfo info = provider != null ? provider.createAccessibilityNodeInfo(virtualViewId) : null;
        if (info == null) {
            if (virtualViewId == -1) {
                info = AccessibilityNodeInfo.obtain(this.hostView);
                this.hostView.onInitializeAccessibilityNodeInfo(info);
            } else {
                info = AccessibilityNodeInfo.obtain(this.hostView, virtualViewId);
                info.setParent(this.hostView);
                info.setPackageName(this.hostView.getContext().getPackageName());
                info.setEnabled(this.chip.isEnabled());
            }
        }
        if (virtualViewId != -1) {
            info.setAccessibilityFocused(this.focusedVirtualId == virtualViewId);
            info.setFocused(this.accessibilityFocusedId == virtualViewId);
        }
        return new BoundsProvider(info);
    }

    /** Gives input focus to the virtual view, taking it from the one that held it; true when it moved. */
    public boolean focusVirtualView(int virtualViewId) {
        if (!this.hostView.isFocused() && !this.hostView.requestFocus()) {
            return false;
        }
        if (this.accessibilityFocusedId == virtualViewId) {
            return false;
        }
        if (this.accessibilityFocusedId != Integer.MIN_VALUE) {
            clearVirtualFocus(this.accessibilityFocusedId);
        }
        if (virtualViewId == Integer.MIN_VALUE) {
            return false;
        }
        this.accessibilityFocusedId = virtualViewId;
        sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** Takes input focus from the virtual view; false when it did not hold it. */
    public boolean clearVirtualFocus(int virtualViewId) {
        if (this.accessibilityFocusedId != virtualViewId) {
            return false;
        }
        this.accessibilityFocusedId = Integer.MIN_VALUE;
        sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** Sends an accessibility event of the given type for the virtual view; true when it was sent. */
    public boolean sendEvent(int virtualViewId, int eventType) {
        if (virtualViewId == Integer.MIN_VALUE || !this.accessibilityManager.isEnabled()) {
            return false;
        }
        ViewParent parent = this.hostView.getParent();
        if (parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        if (virtualViewId == -1) {
            this.hostView.onInitializeAccessibilityEvent(event);
        } else {
            AccessibilityNodeInfo node = getVirtualView(virtualViewId).nodeInfo;
            event.getText().add(node.getText());
            event.setContentDescription(node.getContentDescription());
            event.setScrollable(node.isScrollable());
            event.setPassword(node.isPassword());
            event.setEnabled(node.isEnabled());
            event.setChecked(node.isChecked());
            event.setClassName(node.getClassName());
            event.setSource(this.hostView, virtualViewId);
            event.setPackageName(this.hostView.getContext().getPackageName());
        }
        return parent.requestSendAccessibilityEvent(this.hostView, event);
    }
}
