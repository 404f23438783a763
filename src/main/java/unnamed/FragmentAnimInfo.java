package unnamed;

/**
 * The animations a fragment asked for: the transition, and the animation resources for entering,
 * exiting and the two pop directions (0 for none).
 */
public final class FragmentAnimInfo {
    public int transition;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
}
