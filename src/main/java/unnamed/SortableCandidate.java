package unnamed;

public final class SortableCandidate implements Comparable {
    public final PriorityGoalRow priorityGoalRow;

    public SolverVariable variable;

    public SortableCandidate(PriorityGoalRow row) {
        priorityGoalRow = row;
    }

    @Override
    public final int compareTo(Object obj) {
        // Orders by the variable's id. The variable must be set first, and the argument must be a
        // SolverVariable, not another SortableCandidate.
        return variable.id - ((SolverVariable) obj).id;
    }

    public final String toString() {
        String str = "[ ";
        if (variable != null) {
            // Prints the nine goal coefficients of the variable.
            for (int i = 0; i < 9; i++) {
                str = Format.builderOf(str).append(variable.coefficients[i]).append(" ").toString();
            }
        }
        return ViewUtil.newBuilderWith(str, "] ").append(variable).toString();
    }
}
