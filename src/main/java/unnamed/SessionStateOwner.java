package unnamed;

/**
 * Owner of a SessionState; every such owner can also serve where a SavedStateOwner is wanted.
 */
public interface SessionStateOwner extends SavedStateOwner {
}
