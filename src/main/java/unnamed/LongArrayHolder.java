/*
 * Holds one five-element long array. Both constructor branches allocate the same length, so
 * variant does not change the size.
 */
package unnamed;

public final class LongArrayHolder {
    public final long[] values;

    public LongArrayHolder(int variant) {
        switch (variant) {
            case 1: {
                values = new long[5];
                return;
            }
            default: {
                values = new long[5];
                return;
            }
        }
    }
}
