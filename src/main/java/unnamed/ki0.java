package unnamed;

/**
 * A solver variable as a candidate sees it: b is its id (the sort key) and h its nine goal
 * strengths, strongest last.
 */
public class ki0 {
    public int b;
    public final float[] h = new float[9];
}
