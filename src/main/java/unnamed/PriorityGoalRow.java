/*
 * Goal row for the solver that keeps its variables in an array ordered by id, each with a
 * nine-entry coefficient vector in which index 8 weighs most. updateFromRow merges another row's
 * terms into the goal, adding variables or dropping them as their vectors become non-zero or all
 * zero. pickPivot then picks the variable with the most negative vector. addVariable and
 * removeVariable keep inBasis in step with membership, and tempRow is a reusable cursor that is
 * pointed at a variable before each use.
 */
package unnamed;

import java.util.Arrays;

public final class PriorityGoalRow extends Condition {

    public SortableCandidate tempRow;
    public SolverVariable[] sortBuffer;
    /**
     * Only the first size entries are live; sortBuffer is scratch space for re-sorting them.
     */
    public SolverVariable[] variables;
    public int size;

    public PriorityGoalRow(FontData data) {
        super(data);
    }

    @Override
    public final SolverVariable pickPivot(boolean[] blockedVariables) {
        int bestIdx = -1;
        for (int i = 0; i < this.size; i++) {
            SolverVariable sv = this.variables[i];
            if (!blockedVariables[sv.id]) {
                SortableCandidate it = this.tempRow;
                it.variable = sv;
                // The first candidate is taken only if its highest non-zero entry, scanning down
                // from index 8, is negative; a positive entry ends the scan without picking it.
                if (bestIdx == -1) {
                    for (int weights = 8; weights >= 0; weights--) {
                        float f = it.variable.coefficients[weights];
                        if (f > 0.0f) {
                            break;
                        } else if (f < 0.0f) {
                            bestIdx = i;
                        }
                    }
                } else {
                    // Later candidates are compared with the current best entry by entry from
                    // index 8 down and win at the first difference if smaller: with only index 8
                    // set, -3 beats -1.
                    SolverVariable solverVariable = this.variables[bestIdx];
                    for (int weights2 = 8; weights2 >= 0; weights2--) {
                        float compareWith = solverVariable.coefficients[weights2];
                        float current = it.variable.coefficients[weights2];
                        if (current != compareWith) {
                            if (current < compareWith) {
                                bestIdx = i;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // With no variable whose leading entry is negative there is no pivot, and null is
        // returned.
        if (bestIdx == -1) {
            return null;
        }
        return this.variables[bestIdx];
    }

    @Override
    public final void updateFromRow(Condition row, boolean removeFromDefListOnRemoval) {
        SolverVariable pivotCandidate = row.variable;
        if (pivotCandidate == null) {
            return;
        }
        float[] pivotCoeff = pivotCandidate.coefficients;
        ScoredSet variables = row.terms;
        int size = variables.size();
        for (int i = 0; i < size; i++) {
            SolverVariable v = variables.itemAt(i);
            float amount = variables.getWeightAt(i);
            SortableCandidate it = this.tempRow;
            it.variable = v;
            // A variable already in the goal has pivotCoeff times amount added to its vector;
            // entries under 0.0001 in magnitude snap to zero, and if all nine end at zero it
            // leaves the goal.
            if (v.inBasis) {
                boolean inGoal = true;
                for (int j = 0; j < 9; j++) {
                    float thisPivotValue = it.variable.coefficients[j] + (pivotCoeff[j] * amount);
                    it.variable.coefficients[j] = thisPivotValue;
                    if (Math.abs(thisPivotValue) < 0.0001f) {
                        it.variable.coefficients[j] = 0.0f;
                    } else {
                        inGoal = false;
                    }
                }
                if (inGoal) {
                    it.priorityGoalRow.removeVariable(it.variable);
                }
            } else {
                // A new variable's vector is overwritten with pivotCoeff scaled by amount, tiny
                // products zeroed, before it is added; addVariable does no duplicate check, which
                // this branch makes unnecessary.
                for (int j2 = 0; j2 < 9; j2++) {
                    if (pivotCoeff[j2] != 0.0f) {
                        float value = pivotCoeff[j2] * amount;
                        if (Math.abs(value) < 0.0001f) {
                            value = 0.0f;
                        }
                        it.variable.coefficients[j2] = value;
                    } else {
                        it.variable.coefficients[j2] = 0.0f;
                    }
                }
                addVariable(v);
            }
            // The constant grows by row.constant times each term's weight: weights 2 and 3 with a
            // row constant of 4 add 20.
            this.constant = (row.constant * amount) + this.constant;
        }
        removeVariable(pivotCandidate);
    }

    public final void addVariable(SolverVariable solverVariable) {
        int i = this.size + 1;
        SolverVariable[] sortArray = this.variables;
        // When the array is full it doubles, and sortBuffer is made twice the new length.
        if (i > sortArray.length) {
            this.variables = Arrays.copyOf(sortArray, sortArray.length * 2);
            SolverVariable[] solverVariableArr = this.variables;
            this.sortBuffer = (SolverVariable[]) Arrays.copyOf(solverVariableArr, solverVariableArr.length * 2);
        }
        SolverVariable[] solverVariableArr2 = this.variables;
        int i2 = this.size;
        solverVariableArr2[i2] = solverVariable;
        this.size = i2 + 1;
        // A re-sort is needed only when the appended id breaks ascending id order; otherwise the
        // append keeps the array ordered.
        if (this.size > 1 && solverVariableArr2[i2 - 1].id > solverVariable.id) {
            int i3 = 0;
            int i4;
            while (true) {
                i4 = this.size;
                if (i3 >= i4) {
                    break;
                }
                this.sortBuffer[i3] = this.variables[i3];
                i3++;
            }
            Arrays.sort(this.sortBuffer, 0, i4, new SortComparator(7));
            for (int i5 = 0; i5 < this.size; i5++) {
                this.variables[i5] = this.sortBuffer[i5];
            }
        }
        solverVariable.inBasis = true;
        solverVariable.addToRow(this);
    }

    public final void removeVariable(SolverVariable v) {
        for (int i = 0; i < this.size; i++) {
            if (this.variables[i] == v) {
                // Shifting the tail left keeps the remaining entries in order; an absent variable
                // leaves the row and its flag untouched.
                for (int j = i; j < this.size - 1; j++) {
                    SolverVariable[] solverVariableArr = this.variables;
                    solverVariableArr[j] = solverVariableArr[j + 1];
                }
                this.size--;
                v.inBasis = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        String result = " goal -> (" + this.constant + ") : ";
        SortableCandidate it = this.tempRow;
        for (int i = 0; i < this.size; i++) {
            it.variable = this.variables[i];
            result = result + it + " ";
        }
        return result;
    }
}
