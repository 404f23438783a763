package unnamed;

import java.util.NoSuchElementException;

/**
 * Walks first, first + step, ... up to the progression's last element, which the range has already
 * aligned to the step.
 */
public class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int finalElement;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = this.hasNext ? first : last;
    }

    @Override
    public int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }
}
