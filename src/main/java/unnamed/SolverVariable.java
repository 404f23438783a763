package unnamed;

import java.util.Arrays;

/**
 * A variable of the layout constraint solver: its id, the nine goal weights used when it is in a
 * goal row (coefficients), whether it is in the goal (inBasis), how many rows use it (count), and
 * the rows it takes part in.
 */
public class SolverVariable {
    public int id = -1;
    public final float[] coefficients = new float[9];
    public boolean inBasis;
    public int count;
    public Condition[] rows = new Condition[16];
    public int rowCount;

    /** Records that row uses this variable; a row already recorded is not added twice. */
    public final void addToRow(Condition row) {
        for (int i = 0; i < this.rowCount; i++) {
            if (this.rows[i] == row) {
                return;
            }
        }
        if (this.rowCount >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.rowCount] = row;
        this.rowCount++;
    }

    /** Forgets row, keeping the order of the other rows. */
    public final void removeFromRow(Condition row) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            if (this.rows[i] == row) {
                for (int j = i; j < count - 1; j++) {
                    this.rows[j] = this.rows[j + 1];
                }
                this.rows[count - 1] = null;
                this.rowCount--;
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "" + this.id;
    }
}
