/*
 * Captures five settings of a BottomSheetBehavior so they can pass through a Parcel and be
 * rebuilt: peek height, state, hideable, fit-to-contents and skip-collapsed. One constructor
 * copies them from a live behavior. writeToParcel and the Parcel constructor are a matched pair
 * that must keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new ParcelCreator(1);
    public final boolean fitToContents;
    public final boolean hideable;
    public final int peekHeight;
    public final boolean skipCollapsed;
    public final int state;

    public BottomSheetSavedState(BottomSheetBehavior bottomSheetBehavior) {
        // No parent view state is wrapped here, so the base is given AbsSavedState.EMPTY_STATE.
        super(AbsSavedState.EMPTY_STATE);
        this.peekHeight = bottomSheetBehavior.getPeekHeight();
        this.state = bottomSheetBehavior.getState();
        this.hideable = bottomSheetBehavior.isHideable();
        this.fitToContents = bottomSheetBehavior.isFitToContents();
        this.skipCollapsed = bottomSheetBehavior.getSkipCollapsed();
    }

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.peekHeight = parcel.readInt();
        this.state = parcel.readInt();
        // Booleans travel as ints, and only exactly 1 reads back as true, matching writeToParcel's
        // 1/0 encoding; any other value reads as false.
        this.hideable = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The base state is written first, so the Parcel constructor must call super before it
        // reads these five ints in this exact order.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.state);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }
}
