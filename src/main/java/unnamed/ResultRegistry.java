package unnamed;

/**
 * The registry an activity host keeps for saved state and pending results, as handed out through
 * ActionSource.getActionDescriptor().
 */
public interface ResultRegistry extends ActionDescriptor {
}
