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
              " should not be set externally.").toString());
    }

    // The behavior's own public setter does the rest: an attached sheet settles into the state,
    // after the parent's pending layout if there is one; with no sheet view yet, only the target
    // state is recorded. The sheet view and setStateInternal are not reachable from here.
    sideSheetBehavior.setState(state);

    // Always true once the state has been accepted.
    return true;
  }
}
