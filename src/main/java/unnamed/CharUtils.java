package unnamed;

/**
 * Checks of number radixes.
 */
public final class CharUtils {
    private CharUtils() {
    }

    /** radix unchanged when it is within 2..36, else IllegalArgumentException. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new NumberRange(Character.MIN_RADIX, Character.MAX_RADIX, 1));
        }
        return radix;
    }
}
