/*
 * Contract for a collection of SolverVariable items with float weights and scores. It offers
 * positional access through itemAt and getWeightAt, a threshold setter, clear, size and negate.
 */
package unnamed;

public interface ScoredSet {
   float getWeightAt(int position);

   float getWeight(SolverVariable solverVariable);

   boolean contains(SolverVariable solverVariable);

   void clear();

   int size();

   float scoreOf(SolverVariable solverVariable, boolean z);

   SolverVariable itemAt(int position);

   void setScore(SolverVariable solverVariable, float f, boolean z);

   float weightOf(Condition condition, boolean z);

   void setThreshold(float threshold);

   void setWeight(SolverVariable solverVariable, float f);

   void negate();
}
