package unnamed;

/**
 * Joins three texts in order.
 */
public abstract class TextConcat {
    public static String of(String first, String second, String third) {
        return first + second + third;
    }
}
