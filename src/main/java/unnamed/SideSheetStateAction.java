package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * A {@link ClickCallback} bound to a particular {@link SideSheetBehavior} and {@code state} that
 * moves the side sheet to that state.
 */
public final class SideSheetStateAction implements ClickCallback {

  public final SideSheetBehavior sideSheetBehavior;
  public final int state;

  public SideSheetStateAction(SideSheetBehavior sideSheetBehavior, int state) {

    this.sideSheetBehavior = sideSheetBehavior;
    this.state = state;
  }

  @Override
  public boolean perform(View v) {
    // Dragging and settling are transient states that the behavior drives itself, so they are
    // rejected here. The message names the rejected state.
    if (state == 1 || state == 2) {
      throw new IllegalArgumentException(
          Strings.appendAll(
              new StringBuilder("STATE_"),
              (state == 1) ? "DRAGGING" : "SETTLING",
              " should not be set externally."));
    }

    Reference viewRef = sideSheetBehavior.viewRef;
    if (viewRef != null && viewRef.get() != null) {
      View sheet = (View) sideSheetBehavior.viewRef.get();
      PendingTask PendingTask =
          new PendingTask(
              sideSheetBehavior, state, 1);

      ViewParent parent = sheet.getParent();
      // While the parent has a layout pending and the sheet is attached, the change is posted to
      // run after that layout. Otherwise it runs at once.
      if (parent != null && parent.isLayoutRequested()) {
        WeakHashMap animatorMap = WeakHashMapHolder.MAP;
        if (sheet.isAttachedToWindow()) {
          sheet.post(PendingTask);
          return true;
        }
      }
      PendingTask.run();
    } else {
      // With no sheet view yet, only the target state is recorded.
      sideSheetBehavior.setStateInternal(state);
    }

    // Always true once the state has been accepted.
    return true;
  }
}
