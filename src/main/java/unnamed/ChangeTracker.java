/*
 * Turns an array of per-slot counts into transition codes. takeChanges compares whether each count
 * is positive with the flag kept from the previous call, writes 1 where a slot became positive, 2
 * where it stopped being positive and 0 otherwise, then stores the new flags; it does nothing
 * while the public dirty flag is false.
 */
package unnamed;

import java.util.List;

public final class ChangeTracker {
    public final Object changes;
    public boolean dirty;
    public final Object previous;
    public final Object values;

    public ChangeTracker(int size) {
        this.values = new long[size];
        this.previous = new boolean[size];
        this.changes = new int[size];
    }

    public ChangeTracker(ScanResult2 values, ScanResult previous, List changes, boolean dirty) {
        changes.getClass();
        this.values = values;
        this.previous = previous;
        this.changes = changes;
        this.dirty = dirty;
    }

    /**
     * Returns null while dirty is false; otherwise a clone of the codes, so the caller's array is
     * not overwritten by the next call. Example: count 3 with stored flag false gives code 1; a
     * later count 0 gives 2.
     */
    public int[] takeChanges() {
        synchronized (this) {
            if (!this.dirty) {
                return null;
            }
            long[] values = (long[]) this.values;
            int index = 0;
            for (long value : values) {
                int index1 = index + 1;
                boolean now = value > 0;
                boolean last = ((boolean[]) this.previous)[index];
                if (now != last) {
                    ((int[]) this.changes)[index] = now ? 1 : 2;
                } else {
                    ((int[]) this.changes)[index] = 0;
                }
                ((boolean[]) this.previous)[index] = now;
                index = index1;
            }
            this.dirty = false;
            return (int[]) ((int[]) this.changes).clone();
        }
    }
}
