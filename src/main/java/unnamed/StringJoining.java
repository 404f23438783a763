package unnamed;

/**
 * String building helpers: those of Strings. newBuilder with two numbers after the first text
 * gives first + number1 + text1 + number2 + text2.
 */
public final class StringJoining extends Strings {
    private StringJoining() {
    }

    public static StringBuilder newBuilder(String first, int number1, int number2, String text1, String text2) {
        return startBuilder(first, number1, number2, text1, text2);
    }
}
