package unnamed;

public final class SortableCandidate implements Comparable {
    public final PriorityGoalRow priorityGoalRow;

    public ki0 variable;

    public SortableCandidate(PriorityGoalRow row) {
        priorityGoalRow = row;
    }

    @Override
    public final int compareTo(Object obj) {
        // Orders by the b field of the variable. The variable must be set first, and the argument
        // must be a ki0, not another SortableCandidate.
        return variable.b - ((ki0) obj).b;
    }

    public final String toString() {
        String str = "[ ";
        if (variable != null) {
            // Prints the first nine entries of h, which must hold at least nine values.
            for (int i = 0; i < 9; i++) {
                str = Format.builderOf(str).append(variable.h[i]).append(" ").toString();
            }
        }
        return ViewUtil.newBuilderWith(str, "] ").append(variable).toString();
    }
}
