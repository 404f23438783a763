package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility collection item info of one cell: selected, then row index and span, column
 * index and span (not a heading).
 */
public abstract class r0 {
    public static AccessibilityNodeInfoCompat.CollectionItemInfoCompat a(boolean selected, int rowIndex, int rowSpan,
                                                                         int columnIndex, int columnSpan) {
        return AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
    }
}
