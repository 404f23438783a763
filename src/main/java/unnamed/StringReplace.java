package unnamed;

/**
 * String prefix and replacement helpers; they are those of StringUtil.
 */
public final class StringReplace extends StringUtil {
    private StringReplace() {
    }
}
