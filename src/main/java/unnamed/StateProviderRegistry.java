package unnamed;

/**
 * The saved-state registry an owner creates for itself, to which components add their providers.
 */
public class StateProviderRegistry extends StateRegistry {
}
