package unnamed;

/**
 * Animates the changes of position and size of views between two scenes (AndroidX ChangeBounds).
 */
public class ChangeBoundsTransition extends androidx.transition.ChangeBounds {
    public ChangeBoundsTransition() {
        super();
    }
}
