package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Saved state of a view that keeps nothing of its own beyond its parent's state.
 */
public final class UiState extends AbsSavedState {
    public static final Parcelable.Creator<UiState> CREATOR = new ParcelCreator(6);

    public UiState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
