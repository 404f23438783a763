package unnamed;

/**
 * perform() throws NullPointerException when built with a null target.
 */
public final class TargetNotifier implements Action {
  public final ActionTarget target;

  public TargetNotifier(final ActionTarget target) {
    this.target = target;
  }

  @Override
  public final void perform() {
    // Only verifies that the target is set
    this.target.getClass();
  }
}
