package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Array helpers over the Kotlin standard library. The other array helper names (ArrayUtils,
 * ArrayHelpers, ArraysHelper, ArrayConversions, ArrayConvert, ByteArrays) extend this class and
 * add nothing, so all of them share these methods.
 */
public class ArrayUtil {
    protected ArrayUtil() {
    }

    /** A fixed-size list view over the array; writes go through to it. */
    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        return ArraysKt.asList(array);
    }

    /** A read-only list of the given elements. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** A new list holding a copy of the array's elements. */
    public static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }

    /** The non-null elements, in order. */
    @SafeVarargs
    public static <T> ArrayList<T> listOfNotNull(T... elements) {
        ArrayList<T> result = new ArrayList<>();
        for (T element : elements) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

    public static <T> List<T> filterNotNull(T[] array) {
        return ArraysKt.filterNotNull(array);
    }

    /** Element at index; an index outside the array throws ArrayIndexOutOfBoundsException. */
    public static <T> T elementAt(int index, T[] array) {
        return array[index];
    }

    /** Element at index, or null when the index is outside the array. */
    public static <T> T getOrNull(int index, T[] array) {
        return index >= 0 && index < array.length ? array[index] : null;
    }

    /** Index of the first element equal to element, or -1. */
    public static <T> int indexOf(T[] array, T element) {
        return ArraysKt.indexOf(array, element);
    }

    /** A new array holding first's bytes followed by second's. */
    public static byte[] concat(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }

    /** A new array with the bytes in reverse order. */
    public static byte[] reversed(byte[] array) {
        return ArraysKt.reversedArray(array);
    }

    /** The elements sorted by comparator, as a new list; the array is left as it is. */
    public static <T> List<T> sortedWith(T[] array, Comparator<? super T> comparator) {
        return ArraysKt.sortedWith(array, comparator);
    }

    public static <T> List<T> sortedAsList(T[] array, Comparator<? super T> comparator) {
        return ArraysKt.sortedWith(array, comparator);
    }

    /**
     * Copies source[start, end) to the start of destination. mask is the default-argument mask of
     * the call site and leaves the destination offset at 0.
     */
    public static byte[] copyRange(byte[] source, byte[] destination, int start, int end, int mask) {
        return ArraysKt.copyInto(source, destination, 0, start, end);
    }

    /** Copies source[start, end) into destination at destinationOffset. */
    public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int start, int end) {
        return ArraysKt.copyInto(source, destination, destinationOffset, start, end);
    }

    /** The ints joined with ", ". */
    public static String joinToString(int[] array) {
        return ArraysKt.joinToString(array, ", ", "", "", -1, "...", null);
    }

    /** The bytes joined with separator, each one turned into text by transform. */
    public static String joinToString(byte[] bytes, CharSequence separator, Invokable transform) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", toText(transform));
    }

    /**
     * The elements joined with separator, each one turned into text by transform. Bit 0 of mask
     * set means the separator was left out (", "); bit 2 set means no transform.
     */
    public static <T> String joinToString(T[] array, CharSequence separator, Invokable transform, int mask) {
        CharSequence sep = (mask & 1) != 0 || separator == null ? ", " : separator;
        Function1 toText = (mask & 4) != 0 || transform == null ? null : toText(transform);
        return ArraysKt.joinToString(array, sep, "", "", -1, "...", toText);
    }

    private static Function1 toText(Invokable transform) {
        return value -> (CharSequence) transform.invoke(value);
    }

    /** For a loop whose int index ran past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void checkIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void throwOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** For a counting loop whose int count ran past Integer.MAX_VALUE. */
    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }
}
