/*
 * Saved-state parcel that carries a SparseArray of Parcelables after the base state: writeToParcel
 * writes the count, an int key array and a Parcelable array, and the Parcel constructor reads them
 * back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelable extends SavedStateBase {
    public static final Parcelable.Creator<SparseParcelable> CREATOR = new ParcelCreator(3);
    public SparseArray entries;

    public SparseParcelable(Parcelable parcelable) {
        super(parcelable);
    }

    public SparseParcelable(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        int[] keys = new int[readInt];
        parcel.readIntArray(keys);
        Parcelable[] values = parcel.readParcelableArray(classLoader);
        // Keys come back in the ascending order that keyAt wrote them, which suits
        // SparseArray.append.
        this.entries = new SparseArray(readInt);
        for (int i = 0; i < readInt; i++) {
            this.entries.append(keys[i], values[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SparseArray sparseArray = this.entries;
        // A null entries is written as size 0, so it reads back as an empty SparseArray rather
        // than null.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int index = 0; index < size; index++) {
            keys[index] = this.entries.keyAt(index);
            values[index] = (Parcelable) this.entries.valueAt(index);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, flags);
    }
}
