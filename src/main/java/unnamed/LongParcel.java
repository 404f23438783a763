/*
 * Wraps a single long so it can travel through a Parcel: writeToParcel writes the value, and the
 * two-argument constructor reads it back in the same order. Equality and hashing depend only on
 * that value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LongParcel implements Parcelable {
    public static final Parcelable.Creator<LongParcel> CREATOR = new ParcelCreator(5);
    public final long value;

    public LongParcel(long value) {
        this.value = value;
    }

    /** Reads back the one long that writeToParcel wrote; the class loader is not needed. */
    public LongParcel(Parcel parcel, ClassLoader classLoader) {
        this(parcel.readLong());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongParcel)) {
            return false;
        }
        return this.value == ((LongParcel) obj).value;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, which gives 31 + Long.hashCode(value); for example, value 1
        // yields 32.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.value);
    }
}
