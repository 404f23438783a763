package unnamed;

/**
 * The saved-state registry an owner hands out through ActionSource.getActionDescriptor().
 */
public interface ActionDescriptor {
}
