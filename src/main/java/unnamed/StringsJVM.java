package unnamed;

/**
 * String prefix and replacement helpers; they are those of StringUtil.
 */
public final class StringsJVM extends StringUtil {
    private StringsJVM() {
    }
}
