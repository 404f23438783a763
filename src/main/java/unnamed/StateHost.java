package unnamed;

/**
 * A component told about host events while it is active: each event clears the matching pending
 * flag (configuration change, memory trim, lock, display).
 */
public interface StateHost {
    boolean isActive();

    void setConfigPending(boolean pending);

    void setRotating(boolean rotating);

    void setLocked(boolean locked);

    void setDisplayed(boolean displayed);
}
