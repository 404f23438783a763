package unnamed;

/**
 * A solver variable as a candidate sees it: id is its id (the sort key) and strengths its nine
 * goal strengths, strongest last.
 */
public class SolverCandidate {
    public int id;
    public final float[] strengths = new float[9];
}
