package unnamed;

/**
 * String prefix and replacement helpers; they are those of StringUtil.
 */
public final class StringReplacer extends StringUtil {
    private StringReplacer() {
    }
}
