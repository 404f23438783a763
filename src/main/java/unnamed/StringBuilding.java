package unnamed;

/**
 * String building helpers; they are those of Strings.
 */
public final class StringBuilding extends Strings {
    private StringBuilding() {
    }
}
