package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed lists of the app's vocabulary, made from arrays.
 */
public abstract class Vocabulary {
    public static List listOf(Object[] elements) {
        return Arrays.asList(elements);
    }
}
