package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved view state that holds only the state of the view's superclass.
 */
public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(4);

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
