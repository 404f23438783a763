package unnamed;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * Saved view state restored through ParcelCreator; it carries only the parent view's state.
 */
public final class HeaderState extends AbsSavedState {
    public HeaderState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
