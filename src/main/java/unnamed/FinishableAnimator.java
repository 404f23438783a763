package unnamed;

/**
 * A dependency node of the constraint solver's run graph for the given widget run; the same node
 * as AnimatorBase, under the name its plain subclasses extend.
 */
public abstract class FinishableAnimator extends AnimatorBase {
    public FinishableAnimator(AppContext run) {
        super(run);
    }
}
