package unnamed;

/**
 * Supplies an ActionResult through getSource.
 */
public interface ResultProvider {
	ActionResult getSource();
}
