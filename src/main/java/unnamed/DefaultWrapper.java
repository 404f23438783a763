/*
 * Subclass that only forwards its argument to the FinishableAnimator constructor.
 */
package unnamed;

public final class DefaultWrapper extends FinishableAnimator {
    public DefaultWrapper(AppContext appIcon) {
        super(appIcon);
    }
}
