package unnamed;

/**
 * String prefix and replacement helpers; they are those of StringUtil.
 */
public final class StringChecks extends StringUtil {
    private StringChecks() {
    }
}
