package unnamed;

/**
 * Text of a vehicle write result: prefix, the result code, suffix.
 */
public abstract class TypeEntity {
    public static String describeResult(int result, String prefix, String suffix) {
        return prefix + result + suffix;
    }
}
