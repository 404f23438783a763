package unnamed;

/**
 * String prefix and replacement helpers; they are those of StringUtil.
 */
public final class StringMatcher extends StringUtil {
    private StringMatcher() {
    }
}
