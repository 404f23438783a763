package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved view state that keeps the state of the view's superclass (the library's AbsSavedState).
 */
public abstract class SavedStateBase extends androidx.customview.view.AbsSavedState {
    protected SavedStateBase(Parcelable superState) {
        super(superState);
    }

    protected SavedStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
