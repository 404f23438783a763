package unnamed;

import android.graphics.Rect;

/**
 * A text item found on screen: the app it belongs to (pkg, also packageName), its view id name,
 * text and bounds, the bounds of its selection indicator if any, and whether it is selected.
 */
public final class ItemInfo {
    public final String pkg;
    public final String packageName;
    public final String idName;
    public final String text;
    public final Rect bounds;
    public final Rect indicatorBounds;
    public final boolean selected;

    public ItemInfo(String pkg, String idName, String text, Rect bounds, Rect indicatorBounds, boolean selected) {
        this.pkg = pkg;
        this.packageName = pkg;
        this.idName = idName;
        this.text = text;
        this.bounds = bounds;
        this.indicatorBounds = indicatorBounds;
        this.selected = selected;
    }

    public final String packageName() {
        return packageName;
    }

    /** The bounds as seen on screen: the item's bounds joined with its indicator's. */
    public final Rect visibleBounds() {
        if (indicatorBounds == null) {
            return bounds;
        }
        Rect union = new Rect(bounds);
        union.union(indicatorBounds);
        return union;
    }

    /**
     * A copy under another package name (an alias); the two nulls and the mask stand for the
     * fields kept from the source.
     */
    public static ItemInfo copy(ItemInfo source, String idName, String text, String pkg, int keepMask) {
        return new ItemInfo(pkg != null ? pkg : source.pkg, idName != null ? idName : source.idName, text != null ? text : source.text, source.bounds, source.indicatorBounds, source.selected);
    }
}
