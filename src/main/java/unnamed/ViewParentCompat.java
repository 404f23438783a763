/*
 * Static shims that forward each nested scrolling and fling call straight to the matching
 * on-prefixed ViewParent method, passing results back unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public abstract class ViewParentCompat {
   public static boolean dispatchNestedFling(
      ViewParent parent, View target, float velocityX, float velocityY, boolean consumed
   ) {
      return parent.onNestedFling(target, velocityX, velocityY, consumed);
   }

   public static boolean dispatchNestedPreFling(ViewParent parent, View target, float velocityX, float velocityY) {
      return parent.onNestedPreFling(target, velocityX, velocityY);
   }

   public static void dispatchNestedPreScroll(ViewParent parent, View target, int dx, int dy, int[] consumed) {
      // Under the ViewParent contract the parent writes the distances it consumed into consumed[0]
      // and consumed[1], so the array must hold at least two entries.
      parent.onNestedPreScroll(target, dx, dy, consumed);
   }

   public static void dispatchNestedScroll(
      ViewParent parent, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed
   ) {
      parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
   }

   public static void dispatchNestedScrollAccepted(
      ViewParent parent, View child, View target, int axes
   ) {
      parent.onNestedScrollAccepted(child, target, axes);
   }

   public static boolean dispatchStartNestedScroll(ViewParent parent, View child, View target, int axes) {
      // True means the parent accepts the scroll. The contract then expects
      // dispatchNestedScrollAccepted, and later dispatchStopNestedScroll, for the same parent.
      return parent.onStartNestedScroll(child, target, axes);
   }

   public static void dispatchStopNestedScroll(ViewParent parent, View target) {
      parent.onStopNestedScroll(target);
   }
}
