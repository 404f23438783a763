package unnamed;

/**
 * Text followed by a number: ("Lanes ", 3) gives "Lanes 3".
 */
public abstract class TextCompat {
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }
}
