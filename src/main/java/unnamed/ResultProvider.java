package unnamed;

/**
 * Supplies its default CreationExtras through getSource.
 */
public interface ResultProvider {
	CreationExtras getSource();
}
