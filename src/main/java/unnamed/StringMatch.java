package unnamed;

/**
 * String prefix and replacement helpers; they are those of StringUtil.
 */
public final class StringMatch extends StringUtil {
    private StringMatch() {
    }
}
