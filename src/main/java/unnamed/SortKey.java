/*
 * Orders keys by major number, then by minor number. Name and description play no part, so keys
 * that differ only in those compare as equal.
 */
package unnamed;

public final class SortKey implements Comparable {
    public final String description;
    public final int major;
    public final String name;
    public final int minor;

    public SortKey(String name, int major, int minor, String description) {
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.description = description;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object o) {
        SortKey other = (SortKey) o;
        int i = this.major;
        int i2 = other.major;
        // For example, majors 3 and 5 give -2, and equal majors with minors 7 and 2 give 5.
        return i == i2 ? this.minor - other.minor : i - i2;
    }
}
