package unnamed;

/**
 * Fades views in or out as they appear or disappear (AndroidX Fade): mode 1 fades in, 2 fades
 * out.
 */
public class VisibilityTransition extends androidx.transition.Fade {
    public VisibilityTransition(int fadingMode) {
        super(fadingMode);
    }
}
