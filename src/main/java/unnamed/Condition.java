package unnamed;

/**
 * A row of the constraint solver: variable = constant + sum of weight * term. terms holds the
 * weighted variables.
 */
public class Condition {
    public SolverVariable variable;
    public float constant;
    public ScoredSet terms;
    /** The same weighted variables as terms. */
    public ScoredSet values;

    public Condition() {
    }

    public Condition(FontData cache) {
        this.terms = new LinkedVariableValues(this, cache);
        this.values = this.terms;
    }

    /**
     * The variable to pivot on: the one with the most negative weight that is not blocked
     * (blockedVariables[id]); null when every weight is positive.
     */
    public SolverVariable pickPivot(boolean[] blockedVariables) {
        SolverVariable pivot = null;
        float lowest = 0.0f;
        int size = this.terms.size();
        for (int i = 0; i < size; i++) {
            float weight = this.terms.getWeightAt(i);
            if (weight < lowest) {
                SolverVariable candidate = this.terms.itemAt(i);
                if (blockedVariables == null || !blockedVariables[candidate.id]) {
                    lowest = weight;
                    pivot = candidate;
                }
            }
        }
        return pivot;
    }

    /**
     * Replaces row's variable in this row by row's definition, adding its constant times the
     * replaced weight.
     */
    public void updateFromRow(Condition row, boolean removeFromDefinition) {
        float weight = this.terms.weightOf(row, removeFromDefinition);
        this.constant += row.constant * weight;
        if (removeFromDefinition) {
            row.variable.removeFromRow(this);
        }
    }
}
