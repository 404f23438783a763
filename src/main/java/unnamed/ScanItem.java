/*
 * Value object for one diagnostic scan entry, holding its value (which may be null) and its device
 * state. Equality and hashing use all three fields.
 */
package unnamed;

public final class ScanItem {

    public final DiagEntry entry;
    public final DeviceState status;
    public final Integer value;

    public ScanItem(DiagEntry template, Integer num, DeviceState status) {
        this.entry = template;
        this.value = num;
        this.status = status;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ScanItem(entry=" + this.entry + ", value=" + this.value + ", status=" + this.status + ")";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int iHashCode = this.entry.hashCode() * 31;
        Integer num = this.value;
        // The hash is (entry hash × 31 + value hash, or 0 when null) × 31 + status hash. In
        // equals, status is compared by reference rather than with equals.
        return this.status.hashCode() + ((iHashCode + (num == null ? 0 : num.hashCode())) * 31);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ScanItem) {
            ScanItem scanItem = (ScanItem) obj;
            if (this.entry.equals(scanItem.entry) && Checks.objectsEqual(this.value, scanItem.value) && this.status == scanItem.status) {
                return true;
            }
        }
        return false;
    }
}
