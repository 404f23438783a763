package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Saved state of a view that keeps one on/off flag, after its parent's state.
 */
public final class FlagState extends AbsSavedState {
    public static final Parcelable.Creator<FlagState> CREATOR = new ParcelCreator(7);
    public boolean flag;

    public FlagState(Parcelable superState) {
        super(superState);
    }

    public FlagState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.flag = parcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.flag ? 1 : 0);
    }
}
