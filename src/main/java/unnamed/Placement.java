/*
 * Immutable description of one item (tag, bounds, flags, layout info and label) plus a listener
 * that can be set later.
 */
package unnamed;

import android.graphics.Rect;

public final class Placement {
    public final boolean enabled;
    public final boolean visible;
    public final String tag;
    public final Rect bounds;
    public final ItemLayoutInfo layoutInfo;
    public final boolean selected;
    public final String label;
    public TextFit listener;

    /**
     * mask overrides two arguments: bit 32 forces selected to false and bit 64 forces label to
     * null. Mask 96 does both, and mask 0 keeps both arguments. tag and bounds must be non-null or
     * a NullPointerException is thrown.
     */
    public Placement(String tag, Rect bounds, boolean enabled, boolean visible, ItemLayoutInfo layoutInfo, boolean selected, String label, int mask) {
        tag.getClass();
        bounds.getClass();
        selected = (mask & 32) != 0 ? false : selected;
        label = (mask & 64) != 0 ? null : label;
        this.tag = tag;
        this.bounds = bounds;
        this.enabled = enabled;
        this.visible = visible;
        this.layoutInfo = layoutInfo;
        this.selected = selected;
        this.label = label;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setListener(TextFit listener) {
        this.listener = listener;
    }
}
