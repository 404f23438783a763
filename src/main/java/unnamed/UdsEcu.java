/*
 * Identifies a diagnostic ECU by numeric address and name, with value equality on both fields and
 * a hex form of the address for display and logs.
 */
package unnamed;

import java.util.Arrays;

public final class UdsEcu {
    public final int address;
    public final String name;

    public UdsEcu(int address, String name) {
        this.address = address;
        this.name = name;
    }

    public final String formatAddress() {
        String str;
        // Uppercase hex padded to four digits after 0x: address 2016 gives 0x07E0, and values
        // above 0xFFFF print more digits.
        str = String.format("0x%04X", Arrays.copyOf(new Object[]{Integer.valueOf(this.address)}, 1));
        return str;
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof UdsEcu) && this.address == ((UdsEcu) obj).address && this.name.equals(((UdsEcu) obj).name));
    }

    public final int hashCode() {
        int iH = ViewUtil.combineHashString(Integer.hashCode(this.address) * 31, 31, this.name);
        // Adds the hash of a constant false, so the result is always the combined hash plus 1237.
        return Boolean.hashCode(false) + iH;
    }

    public final String toString() {
        int i = this.address;
        return "UdsEcu(address=" + i + ", name=" + this.name + ", confirmedName=false)";
    }
}
