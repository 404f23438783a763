/*
 * Bridges accessibility-service queries about a chip's virtual children to the ChipHostHelper
 * passed in. Node info is copied from the host's per-id virtual view, and focus lookups read the
 * host's focus fields. Actions either go to the host view itself (id -1) or change the host's
 * focus state and fire events. All focus state lives in the host, so this class keeps none of its
 * own.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

public final class ChipExploreHelper extends MessageTarget {
   public final ChipHostHelper host;

   public ChipExploreHelper(ChipHostHelper host) {
      super(0, (byte)0);
      this.host = host;
   }

   @Override
   public final NodeInfoCompat createNodeInfo(int virtualViewId) {
      // AccessibilityNodeInfo.obtain(info) returns a new copy, so the caller may change or recycle
      // the result without touching the node held by the host's virtual view.
      AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(this.host.getVirtualView(virtualViewId).nodeInfo);
      return new NodeInfoCompat(info);
   }

   @Override
   public final NodeInfoCompat createFocusedNodeInfo(int focusType) {
      ChipHostHelper helper = this.host;
      int focusedId;
      // focusType 2 is AccessibilityNodeInfo.FOCUS_ACCESSIBILITY and reads focusedVirtualId, the
      // field that action 64 below sets; any other type reads accessibilityFocusedId.
      // Integer.MIN_VALUE marks no focused child and yields null.
      if (focusType == 2) {
         focusedId = helper.focusedVirtualId;
      } else {
         focusedId = helper.accessibilityFocusedId;
      }

      return focusedId == Integer.MIN_VALUE ? null : this.createNodeInfo(focusedId);
   }

   @Override
   public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
      ChipHostHelper helper = this.host;
      View hostView = helper.hostView;
      Chip chip;
      // Id -1 stands for the host view itself, which handles the action through its own
      // performAccessibilityAction.
      if (virtualViewId != -1) {
         boolean handled = false;
         // Action codes follow AccessibilityNodeInfo: 1 focus, 2 clear focus, 64 accessibility
         // focus, 128 clear accessibility focus, 16 click; any other action returns false.
         if (action != 1) {
            if (action == 2) {
               return helper.clearVirtualFocus(virtualViewId);
            } else if (action != 64) {
               if (action != 128) {
                  chip = helper.chip;
                  if (action == 16) {
                     // Virtual view 0 performs the chip's click. View 1 plays a sound and calls
                     // the close icon listener (true when there is one), which the chip's public
                     // performCloseIconClick does, with the clicked event of its own touch helper.
                     // Any other id is reported as unhandled.
                     if (virtualViewId == 0) {
                        handled = chip.performClick();
                     } else if (virtualViewId == 1) {
                        handled = chip.performCloseIconClick();
                     }
                  }

                  return handled;
               } else {
                  // Clearing applies only to the child that currently holds accessibility focus.
                  // invalidate redraws the host, and event 65536
                  // (TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) informs services.
                  if (helper.focusedVirtualId == virtualViewId) {
                     helper.focusedVirtualId = Integer.MIN_VALUE;
                     hostView.invalidate();
                     helper.sendEvent(virtualViewId, 65536);
                     return true;
                  }

                  return false;
               }
            } else {
               AccessibilityManager accessibilityManager = helper.accessibilityManager;
               // Accessibility focus is granted only while accessibility and touch exploration are
               // both on; asking again for the id that already has focus returns false.
               if (accessibilityManager.isEnabled()) {
                  if (!accessibilityManager.isTouchExplorationEnabled()) {
                     return false;
                  }

                  int previousId = helper.focusedVirtualId;
                  if (previousId != virtualViewId) {
                     // The previous holder is cleared first, with its own 65536 event, so one
                     // field tracks a single focused child; the new one then gets event 32768
                     // (TYPE_VIEW_ACCESSIBILITY_FOCUSED).
                     if (previousId != Integer.MIN_VALUE) {
                        helper.focusedVirtualId = Integer.MIN_VALUE;
                        hostView.invalidate();
                        helper.sendEvent(previousId, 65536);
                     }

                     helper.focusedVirtualId = virtualViewId;
                     hostView.invalidate();
                     helper.sendEvent(virtualViewId, 32768);
                     return true;
                  }
               }

               return false;
            }
         } else {
            return helper.focusVirtualView(virtualViewId);
         }
      } else {
         WeakHashMap viewTags = StyleableUtils.viewTags;
         return hostView.performAccessibilityAction(action, arguments);
      }
   }
}
