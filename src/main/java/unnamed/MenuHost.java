package unnamed;

/**
 * A popup that shows cascading menus. inMenuCall is set while it closes a menu on behalf of a
 * deferred item action, so the close happens at once instead of animating.
 */
public final class MenuHost {
    public boolean inMenuCall;
}
