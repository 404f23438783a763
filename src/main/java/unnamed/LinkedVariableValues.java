/*
 * Sparse mapping from solver variable ids to float weights for one row, kept as a singly linked
 * list threaded through three parallel arrays. variables holds ids, weights holds coefficients and
 * nextIndex holds the following slot, or -1. head starts the chain, and every walk also stops
 * after size steps. Removal marks a slot with id -1. Insertion takes the slot after tail until the
 * arrays fill, then reuses freed slots, and doubles all three arrays when none is free. Adding or
 * removing a node also updates the variable's count and calls addToRow or removeFromRow, and
 * cache.values maps stored ids back to SolverVariable objects.
 */
package unnamed;

import java.util.Arrays;

public final class LinkedVariableValues implements ScoredSet {
    /**
     * Length the arrays grow to. It starts at 8 from the constructor and doubles on each grow.
     */
    public int capacity;
    public final FontData cache;
    public final Condition row;
    /**
     * Number of linked nodes. It can be smaller than the number of used array slots.
     */
    public int size = 0;
    /**
     * -1 means the list is empty.
     */
    public int head = -1;
    /**
     * Last slot handed out by sequential filling, -1 before the first insert. Once full is set,
     * tail instead holds the most recently freed slot, so that slot is reused first.
     */
    public int tail = -1;
    public int[] variables = new int[8];
    public float[] weights = new float[8];
    public int[] nextIndex = new int[8];
    /**
     * Becomes true when sequential filling reaches the end of the arrays. While it is true, a new
     * slot comes from tail (if freed) or from a scan.
     */
    public boolean full = false;

    public LinkedVariableValues(Condition row, FontData cache) {
        this.row = row;
        this.cache = cache;
        this.capacity = this.variables.length;
    }

    @Override
    public float getWeight(SolverVariable v) {
        // Linear walk by id. A variable not in the list reads as weight 0.
        int index = this.head;
        int nodeCounter = 0;
        while (index != -1 && nodeCounter < this.size) {
            if (this.variables[index] == v.id) {
                return this.weights[index];
            }
            index = this.nextIndex[index];
            nodeCounter++;
        }
        return 0.0f;
    }

    @Override
    public float getWeightAt(int index) {
        // index is a position in list order, not an array slot. A position beyond size gives 0.
        int index2 = this.head;
        for (int nodeCounter = 0; index2 != -1 && nodeCounter < this.size; nodeCounter++) {
            if (nodeCounter == index) {
                return this.weights[index2];
            }
            index2 = this.nextIndex[index2];
        }
        return 0.0f;
    }

    @Override
    public boolean contains(SolverVariable v) {
        int index = this.head;
        if (index != -1) {
            int nodeCounter = 0;
            while (index != -1 && nodeCounter < this.size) {
                if (this.variables[index] == v.id) {
                    return true;
                }
                index = this.nextIndex[index];
                nodeCounter++;
            }
        }
        return false;
    }

    @Override
    public void clear() {
        // Each listed variable is detached from this row through a cache lookup by id. The arrays
        // are left as they are; resetting tail to -1 and full to false makes later inserts fill
        // slots again from 0.
        int nodeCounter = 0;
        int index = this.head;
        while (index != -1 && nodeCounter < this.size) {
            SolverVariable element = (SolverVariable) ((SolverVariable[]) this.cache.values)[this.variables[index]];
            if (element != null) {
                element.removeFromRow(this.row);
            }
            index = this.nextIndex[index];
            nodeCounter++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public float scoreOf(SolverVariable v, boolean removeFromDefinition) {
        int previous;
        int index = this.head;
        if (index == -1) {
            return 0.0f;
        }
        int nodeCounter = 0;
        int bestIndex = index;
        int previous2 = -1;
        while (bestIndex != -1 && nodeCounter < this.size) {
            if (this.variables[bestIndex] == v.id) {
                int[] iArr = this.nextIndex;
                if (bestIndex == this.head) {
                    this.head = iArr[bestIndex];
                } else {
                    iArr[previous2] = iArr[bestIndex];
                }
                if (removeFromDefinition) {
                    v.removeFromRow(this.row);
                }
                v.count--;
                this.size--;
                this.variables[bestIndex] = -1;
                if (this.full) {
                    this.tail = bestIndex;
                }
                return this.weights[bestIndex];
            }
            previous = this.nextIndex[bestIndex];
            nodeCounter++;
            previous2 = bestIndex;
            bestIndex = previous;
        }
        return 0.0f;
    }

    @Override
    public SolverVariable itemAt(int index) {
        int index2 = this.head;
        for (int nodeCounter = 0; index2 != -1 && nodeCounter < this.size; nodeCounter++) {
            if (nodeCounter == index) {
                return ((SolverVariable[]) this.cache.values)[this.variables[index2]];
            }
            index2 = this.nextIndex[index2];
        }
        return null;
    }

    @Override
    public void setScore(SolverVariable variable, float value, boolean removeFromDefinition) {
        float f;
        // Increments within ±0.001 are dropped entirely; for example, 0.0005 changes nothing.
        if (-0.001f < value && value < 0.001f) {
            return;
        }
        // Empty list: slot 0 becomes the only node, and tail advances from -1 to 0.
        if (this.head == -1) {
            this.head = 0;
            this.weights[0] = value;
            this.variables[0] = variable.id;
            this.nextIndex[0] = -1;
            variable.count++;
            variable.addToRow(this.row);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variables.length) {
                    this.full = true;
                    this.tail = this.variables.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int nodeCounter = 0;
        int index = this.head;
        int bestIndex = -1;
        int previous = -1;
        while (true) {
            if (index == -1 || nodeCounter >= this.size) {
                break;
            } else if (this.variables[index] == variable.id) {
                float[] fArr = this.weights;
                float f2 = fArr[index] + value;
                // Sums within ±0.001 snap to zero. For example, 0.5 + (-0.4995) = 0.0005 becomes
                // 0, so the node is unlinked below and count and size drop.
                if (-0.001f < f2 && f2 < 0.001f) {
                    f = 0.0f;
                } else {
                    f = f2;
                }
                fArr[index] = f;
                if (f == 0.0f) {
                    if (index == this.head) {
                        this.head = this.nextIndex[index];
                    } else {
                        this.nextIndex[previous] = this.nextIndex[index];
                    }
                    if (removeFromDefinition) {
                        variable.removeFromRow(this.row);
                    }
                    if (this.full) {
                        this.tail = index;
                    }
                    variable.count--;
                    this.size--;
                    return;
                }
                return;
            } else {
                int current = nodeCounter;
                // previous ends as the last visited node whose id is below the new id, and the new
                // node is linked right after it. With ascending ids this keeps the list sorted; -1
                // makes the new node the head.
                if (this.variables[index] < variable.id) {
                    previous = index;
                }
                index = this.nextIndex[index];
                nodeCounter = current + 1;
            }
        }
        // Next free slot: after the tail, the tail itself once freed, or the first free slot found by scanning
        bestIndex = !this.full ? this.tail + 1 : this.variables[this.tail] == -1 ? this.tail : this.variables.length;
        // When the chosen slot lies past the end but fewer nodes than slots are in use, a linear
        // scan takes the first slot marked -1.
        if (bestIndex >= this.variables.length && this.size < this.variables.length) {
            int i = 0;
            while (true) {
                if (i >= this.variables.length) {
                    break;
                } else if (this.variables[i] == -1) {
                    bestIndex = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        // No slot is free. All three arrays double and the node goes in the old length. With 8
        // slots full, it lands in slot 8, and tail is set to 7 so the increment below moves it to
        // 8.
        if (bestIndex >= this.variables.length) {
            bestIndex = this.variables.length;
            int old = this.capacity;
            this.capacity = old * 2;
            this.full = false;
            this.tail = bestIndex - 1;
            this.weights = Arrays.copyOf(this.weights, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.nextIndex = Arrays.copyOf(this.nextIndex, this.capacity);
        }
        this.variables[bestIndex] = variable.id;
        this.weights[bestIndex] = value;
        if (previous != -1) {
            this.nextIndex[bestIndex] = this.nextIndex[previous];
            this.nextIndex[previous] = bestIndex;
        } else {
            this.nextIndex[bestIndex] = this.head;
            this.head = bestIndex;
        }
        variable.count++;
        variable.addToRow(this.row);
        this.size++;
        // tail advances only during sequential filling. Reaching the array length sets full and
        // pins tail to the last slot.
        if (!this.full) {
            this.tail++;
        }
        if (this.tail >= this.variables.length) {
            this.full = true;
            this.tail = this.variables.length - 1;
        }
    }

    @Override
    public void setWeight(SolverVariable v, float value) {
        // Only an exact 0 removes here. There is no ±0.001 snap as in setScore.
        if (value == 0.0f) {
            scoreOf(v, true);
            return;
        }
        int index = this.head;
        if (index == -1) {
            this.head = 0;
            this.weights[0] = value;
            this.variables[0] = v.id;
            this.nextIndex[0] = -1;
            v.count++;
            v.addToRow(this.row);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variables.length) {
                    this.full = true;
                    this.tail = this.variables.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int nodeCounter = 0;
        int bestIndex = index;
        int previous = -1;
        while (bestIndex != -1 && nodeCounter < this.size) {
            if (this.variables[bestIndex] == v.id) {
                this.weights[bestIndex] = value;
                return;
            }
            if (this.variables[bestIndex] < v.id) {
                previous = bestIndex;
            }
            bestIndex = this.nextIndex[bestIndex];
            nodeCounter++;
        }
        // Same free-slot choice as in setScore, with the ternary branches in the other order.
        int index2 = this.full ? this.variables[this.tail] == -1 ? this.tail : this.variables.length : this.tail + 1;
        int bestIndex2 = index2;
        if (index2 >= this.variables.length && this.size < this.variables.length) {
            int i = 0;
            while (true) {
                if (i >= this.variables.length) {
                    break;
                } else if (this.variables[i] == -1) {
                    bestIndex2 = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        if (bestIndex2 >= this.variables.length) {
            bestIndex2 = this.variables.length;
            int old = this.capacity;
            this.capacity = old * 2;
            this.full = false;
            this.tail = bestIndex2 - 1;
            this.weights = Arrays.copyOf(this.weights, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.nextIndex = Arrays.copyOf(this.nextIndex, this.capacity);
        }
        this.variables[bestIndex2] = v.id;
        this.weights[bestIndex2] = value;
        if (previous != -1) {
            this.nextIndex[bestIndex2] = this.nextIndex[previous];
            this.nextIndex[previous] = bestIndex2;
        } else {
            this.nextIndex[bestIndex2] = this.head;
            this.head = bestIndex2;
        }
        v.count++;
        v.addToRow(this.row);
        int value2 = this.size + 1;
        this.size = value2;
        if (!this.full) {
            this.tail++;
        }
        // Unlike setScore, full is also set once size reaches the array length, even if tail has
        // not.
        if (value2 >= this.variables.length) {
            this.full = true;
        }
        if (this.tail >= this.variables.length) {
            this.full = true;
            this.tail = this.variables.length - 1;
        }
    }

    @Override
    public void negate() {
        // Flips the sign of every weight in list order. Links and membership stay unchanged.
        int nodeIndex = this.head;
        int count = 0;
        while (nodeIndex != -1 && count < this.size) {
            float[] fArr = this.weights;
            fArr[nodeIndex] = fArr[nodeIndex] * -1.0f;
            nodeIndex = this.nextIndex[nodeIndex];
            count++;
        }
    }

    @Override
    public float weightOf(Condition variable, boolean removeFromDefinition) {
        float weight = getWeight(variable.variable);
        scoreOf(variable.variable, removeFromDefinition);
        ScoredSet scoredSet = variable.values;
        int length = scoredSet.size();
        // Substitute the row's variable by the other row's values, scaled by its former weight
        for (int k = 0; k < length; k++) {
            SolverVariable currentVariable = scoredSet.itemAt(k);
            setScore(currentVariable, scoredSet.getWeight(currentVariable) * weight, removeFromDefinition);
        }
        return weight;
    }

    @Override
    public void setThreshold(float threshold) {
        int index = this.head;
        int nodeCounter = 0;
        while (index != -1 && nodeCounter < this.size) {
            float[] fArr = this.weights;
            fArr[index] = fArr[index] / threshold;
            index = this.nextIndex[index];
            nodeCounter++;
        }
    }

    public String toString() {
        // Builds " -> weight : variable" segments in list order. An empty list gives an empty
        // string.
        String result = "";
        int nodeIndex = this.head;
        int j = 0;
        while (nodeIndex != -1 && j < this.size) {
            String result2 = Format.wrap(Format.wrap(result.concat(" -> ")).append(this.weights[nodeIndex]).append(" : ").toString()).append(((SolverVariable[]) this.cache.values)[this.variables[nodeIndex]]).toString();
            nodeIndex = this.nextIndex[nodeIndex];
            j++;
            result = result2;
        }
        return result;
    }
}
