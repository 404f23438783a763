package unnamed;

import kotlin.ranges.IntProgression;

/**
 * Closed int range first..last with the given step. With step 1 it prints as "first..last", the
 * way an IntRange does, so it can be appended to messages such as "radix 40 was not in valid range
 * 2..36".
 */
public final class NumberRange extends IntProgression {
    public NumberRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public String toString() {
        if (getStep() == 1) {
            return getFirst() + ".." + getLast();
        }
        return super.toString();
    }
}
