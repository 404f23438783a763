/*
 * One Parcelable creator serves several saved-state types, and kind selects which type each method
 * builds or makes arrays of. The three switches use the same mapping: kinds 0 through 7 by value,
 * and any other value as ImageState. The kind given at construction must therefore match the type
 * this creator is used for. The single-argument createFromParcel behaves like the class-loader
 * variant with a null loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // Stays null unless the parcel holds no nested state.
        BaseSavedState baseSavedState = null;
        switch (this.kind) {
            case 0:
                // Kind 0 expects a null nested Parcelable and then returns the shared
                // EmptySavedState.b instance. A non-null value is reported through Diagnostics,
                // and null is returned.
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable == null) {
                    baseSavedState = EmptySavedState.b;
                } else {
                    Diagnostics.report("superState must be null");
                }
                return baseSavedState;
            case 1:
                return new BottomSheetSavedState(parcel, classLoader);
            case 2:
                return new HeaderState(parcel, classLoader);
            case 3:
                return new SparseParcelable(parcel, classLoader);
            case 4:
                return new SavedState(parcel, classLoader);
            case 5:
                return new LongParcel(parcel, classLoader);
            case 6:
                return new UiState(parcel, classLoader);
            case 7:
                return new FlagState(parcel, classLoader);
            default:
                return new ImageState(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Arrays use the same type that createFromParcel builds for this kind; for example, kind 3
        // allocates SparseParcelable[i].
        switch (this.kind) {
            case 0:
                return new EmptySavedState[i];
            case 1:
                return new BottomSheetSavedState[i];
            case 2:
                return new HeaderState[i];
            case 3:
                return new SparseParcelable[i];
            case 4:
                return new SavedState[i];
            case 5:
                return new LongParcel[i];
            case 6:
                return new UiState[i];
            case 7:
                return new FlagState[i];
            default:
                return new ImageState[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // A null loader makes Parcel use its default class loader for the nested value.
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable == null) {
                    return EmptySavedState.b;
                }
                Diagnostics.report("superState must be null");
                return null;
            case 1:
                return new BottomSheetSavedState(parcel, null);
            case 2:
                return new HeaderState(parcel, null);
            case 3:
                return new SparseParcelable(parcel, null);
            case 4:
                return new SavedState(parcel, null);
            case 5:
                return new LongParcel(parcel, null);
            case 6:
                return new UiState(parcel, null);
            case 7:
                return new FlagState(parcel, null);
            default:
                return new ImageState(parcel, null);
        }
    }
}
