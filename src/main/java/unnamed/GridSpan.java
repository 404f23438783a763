/*
 * Holds one column of a StaggeredGridLayoutManager: its child views in list order, plus start and
 * end lines that are measured only when first needed. getStartLine reads the first view and
 * getEndLine the last, each through an OrientationHelper built for the manager's orientation, and
 * each stores the result. clearSpan resets both stores to the Integer.MIN_VALUE sentinel, which
 * means not yet computed. The visibility searches walk the same list in a direction set by the
 * manager's reverse-layout flag, and they return layout positions or views as the manager reports
 * them.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * Колонка StaggeredGridLayoutManager: хранит свои элементы и лениво
 * кэширует начальную и конечную линии.
 */
public final class GridSpan {
    public final StaggeredGridLayoutManager layoutManager;
    public final int spanIndex;
    /**
     * Index 0 gives the start line and the last index gives the end line, so the order of this
     * list sets both cached values.
     */
    public final ArrayList views;
    /**
     * Integer.MIN_VALUE means not computed, so a real line equal to that value would be measured
     * again on every call.
     */
    public int cachedStart;
    public int cachedEnd;
    public int deletedSize;

    public GridSpan(StaggeredGridLayoutManager layoutManager, int spanIndex) {
        this.layoutManager = layoutManager;
        this.views = new ArrayList();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSize = 0;
        this.spanIndex = spanIndex;
    }

    /**
     * The layout manager's own primary orientation helper is not public; a helper built for the
     * same orientation measures the same lines.
     */
    private static androidx.recyclerview.widget.OrientationHelper primaryOrientation(StaggeredGridLayoutManager manager) {
        return androidx.recyclerview.widget.OrientationHelper.createOrientationHelper(manager, manager.getOrientation());
    }

    public final void cacheEndFromLastView() {
        ArrayList arrayList = this.views;
        // The span must not be empty here, or get(-1) throws IndexOutOfBoundsException; getEndLine
        // checks the size before it calls this method.
        int lastIndex = arrayList.size() - 1;
        View view = (View) arrayList.get(lastIndex);
        AnchoredLayoutParams anchoredLayoutParams = (AnchoredLayoutParams) view.getLayoutParams();
        this.cachedEnd = primaryOrientation(this.layoutManager).getDecoratedEnd(view);
        // getClass() serves only as a null check on the layout params; the cast above already
        // demands AnchoredLayoutParams.
        anchoredLayoutParams.getClass();
    }

    public final void clearSpan() {
        this.views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSize = 0;
    }

    public final int findFirstVisiblePosition() {
        // Example with five views: without reverse layout the search visits 0 to 4, and with
        // reverse layout it visits 4 down to 0.
        boolean w = this.layoutManager.getReverseLayout();
        ArrayList arrayList = this.views;
        // The walking direction depends on the layout manager's reverse-layout flag.
        if (w) {
            return findVisiblePosition(arrayList.size() - 1, -1);
        }
        return findVisiblePosition(0, arrayList.size());
    }

    public final int findLastVisiblePosition() {
        boolean w = this.layoutManager.getReverseLayout();
        ArrayList arrayList = this.views;
        if (w) {
            return findVisiblePosition(0, arrayList.size());
        }
        return findVisiblePosition(arrayList.size() - 1, -1);
    }

    /**
     * Walks from i towards i2 (exclusive), one step at a time in either direction. It returns the
     * layout position of the first view that overlaps the padded area without lying wholly inside it,
     * or -1.
     */
    public final int findVisiblePosition(int i, int i2) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        int startAfterPadding = primaryOrientation(staggeredGridLayoutManager).getStartAfterPadding();
        int endAfterPadding = primaryOrientation(staggeredGridLayoutManager).getEndAfterPadding();
        // Example: i=4 and i2=-1 give a step of -1, so j takes the values 4, 3, 2, 1, 0 and stops
        // at -1.
        int step = i2 > i ? 1 : -1;
        for (int j = i; j != i2; j += step) {
            View view = (View) this.views.get(j);
            int decoratedStart = primaryOrientation(staggeredGridLayoutManager).getDecoratedStart(view);
            int decoratedEnd = primaryOrientation(staggeredGridLayoutManager).getDecoratedEnd(view);
            // Both bounds are inclusive. With a padded area of 0..1000, a view at 900..1100
            // overlaps without fitting and is returned, while a view at 100..300 fits wholly and
            // is skipped.
            boolean childStartVisible = decoratedStart <= endAfterPadding;
            boolean childEndVisible = decoratedEnd >= startAfterPadding;
            if (childStartVisible && childEndVisible) {
                boolean completelyVisible = decoratedStart >= startAfterPadding && decoratedEnd <= endAfterPadding;
                if (!completelyVisible) {
                    return staggeredGridLayoutManager.getPosition(view);
                }
            }
        }
        return -1;
    }

    public final int getEndLine(int i) {
        int i2 = this.cachedEnd;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        }
        ArrayList arrayList = this.views;
        // The fallback i is returned without being stored, so an empty span with i=100 gives 100
        // and leaves cachedEnd unset for the next call.
        if (arrayList.size() == 0) {
            return i;
        }
        cacheEndFromLastView();
        return this.cachedEnd;
    }

    public final View findPartiallyVisibleView(int i, int i2) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        View candidate = null;
        // An i2 of -1 walks from the front, otherwise from the back. The walk stops at the first
        // view that is not focusable or whose layout position crosses i, and returns the last view
        // before it, or null.
        if (i2 == -1) {
            int size = this.views.size();
            for (int j = 0; j < size; j++) {
                View view = (View) this.views.get(j);
                boolean isReverseLayout = staggeredGridLayoutManager.getReverseLayout();
                // In reverse layout the front walk stops at the first position at or below i;
                // otherwise it stops at the first position at or above i.
                if ((isReverseLayout && staggeredGridLayoutManager.getPosition(view) <= i) || (!staggeredGridLayoutManager.getReverseLayout() && staggeredGridLayoutManager.getPosition(view) >= i) || !view.hasFocusable()) {
                    break;
                }
                candidate = view;
            }
            return candidate;
        } else {
            for (int j2 = this.views.size() - 1; j2 >= 0; j2--) {
                View view2 = (View) this.views.get(j2);
                boolean isReverseLayout2 = staggeredGridLayoutManager.getReverseLayout();
                if ((isReverseLayout2 && staggeredGridLayoutManager.getPosition(view2) >= i) || (!staggeredGridLayoutManager.getReverseLayout() && staggeredGridLayoutManager.getPosition(view2) <= i) || !view2.hasFocusable()) {
                    break;
                }
                candidate = view2;
            }
            return candidate;
        }
    }

    public final int getStartLine(int i) {
        int i2 = this.cachedStart;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        }
        ArrayList arrayList = this.views;
        if (arrayList.size() == 0) {
            return i;
        }
        View view = (View) arrayList.get(0);
        // Unlike the end line, the start line is measured inline, and its layout params get the
        // same cast and null check.
        AnchoredLayoutParams anchoredLayoutParams = (AnchoredLayoutParams) view.getLayoutParams();
        this.cachedStart = primaryOrientation(this.layoutManager).getDecoratedStart(view);
        anchoredLayoutParams.getClass();
        return this.cachedStart;
    }
}
