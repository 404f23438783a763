package unnamed;

/**
 * Label text helpers.
 */
public abstract class LabelText {
    /** The prefix followed by the number, for example "Правило 3". */
    public static String concatWithInt(int value, String prefix) {
        return prefix + value;
    }
}
