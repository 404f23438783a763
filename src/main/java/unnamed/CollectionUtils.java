package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Static collection helpers (joining, first/last, copying, map building). The other Collection*
 * names extend this class and reach the same methods.
 *
 * The join methods take a defaults mask: bit 0 set means the separator is defaulted to ", ",
 * bit 1 the prefix to "", and bit 5 the transform to none. So 62 uses only the given separator
 * and 30 uses the separator and the transform.
 */
public class CollectionUtils extends CollectionUtils2 {
    protected CollectionUtils() {
    }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        StringBuilder sb = new StringBuilder();
        CharSequence sep = (mask & 1) != 0 || separator == null ? ", " : separator;
        if ((mask & 2) == 0 && prefix != null) {
            sb.append(prefix);
        }
        Invokable fn = (mask & 32) != 0 ? null : transform;
        int count = 0;
        for (Object element : iterable) {
            if (++count > 1) {
                sb.append(sep);
            }
            appendElement(sb, element, fn);
        }
        return sb.toString();
    }

    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        return joinToString(iterable, separator, prefix, transform, mask);
    }

    public static String joinElements(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        return joinToString(iterable, separator, prefix, transform, mask);
    }

    /** Array form: separator, transform and the same defaults mask. */
    public static String joinToString(Object[] array, CharSequence separator, Invokable transform, int mask) {
        return joinToString(Arrays.asList(array), separator, null, transform, mask);
    }

    /** Joins the bytes, each passed through transform (for example a hex formatter). */
    public static String joinBytes(byte[] bytes, CharSequence separator, Invokable transform) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            appendElement(sb, Byte.valueOf(bytes[i]), transform);
        }
        return sb.toString();
    }

    private static void appendElement(StringBuilder sb, Object element, Invokable transform) {
        if (transform != null) {
            sb.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            sb.append((CharSequence) element);
        } else if (element instanceof Character) {
            sb.append(((Character) element).charValue());
        } else {
            sb.append(String.valueOf(element));
        }
    }

    public static Object first(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(0);
        }
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return it.next();
    }

    public static Object firstOrNull(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            return list.isEmpty() ? null : list.get(0);
        }
        Iterator it = iterable.iterator();
        return it.hasNext() ? it.next() : null;
    }

    public static Object firstItem(Iterable iterable) {
        return firstOrNull(iterable);
    }

    public static Object elementOrNull(Iterable iterable) {
        return firstOrNull(iterable);
    }

    public static Object last(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(list.size() - 1);
        }
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        Object last = it.next();
        while (it.hasNext()) {
            last = it.next();
        }
        return last;
    }

    public static Object lastOrNull(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
        Object last = null;
        for (Object element : iterable) {
            last = element;
        }
        return last;
    }

    public static Object getOrNull(int index, Object[] array) {
        return index >= 0 && index < array.length ? array[index] : null;
    }

    /** The elements that are not null, in order. */
    public static ArrayList nonNullCopy(Iterable iterable) {
        ArrayList result = new ArrayList();
        for (Object element : iterable) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

    public static List listOf(Object[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }

    /** An insertion-ordered set of the elements. */
    public static Set setOf(Object[] elements) {
        LinkedHashSet set = new LinkedHashSet(mapCapacity(elements.length));
        Collections.addAll(set, elements);
        return set;
    }

    public static Set toSet(Iterable iterable) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object element : iterable) {
            set.add(element);
        }
        return set;
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        List list = toList(iterable);
        Collections.sort(list, comparator);
        return list;
    }

    public static List sorted(Iterable iterable) {
        List list = toList(iterable);
        Collections.sort(list);
        return list;
    }

    public static List plus(Iterable first, Iterable second) {
        List list = toList(first);
        for (Object element : second) {
            list.add(element);
        }
        return list;
    }

    public static List take(Iterable iterable, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList list = new ArrayList();
        if (n == 0) {
            return list;
        }
        for (Object element : iterable) {
            list.add(element);
            if (list.size() == n) {
                break;
            }
        }
        return list;
    }

    public static List takeLast(List list, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        int size = list.size();
        return new ArrayList(list.subList(Math.max(0, size - n), size));
    }

    public static List drop(Iterable iterable, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList list = new ArrayList();
        int index = 0;
        for (Object element : iterable) {
            if (index++ >= n) {
                list.add(element);
            }
        }
        return list;
    }

    public static boolean contains(Iterable iterable, Object element) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(element);
        }
        for (Object item : iterable) {
            if (Checks.areEqual(item, element)) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(Object[] array, Object element) {
        for (Object item : array) {
            if (Checks.areEqual(item, element)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsItem(Iterable iterable, Object element) {
        return contains(iterable, element);
    }

    public static boolean containsItem(Object[] array, Object element) {
        return contains(array, element);
    }

    /** Adds every element of source to destination. */
    public static boolean addAll(Iterable source, Collection destination) {
        if (source instanceof Collection) {
            return destination.addAll((Collection) source);
        }
        boolean changed = false;
        for (Object element : source) {
            changed |= destination.add(element);
        }
        return changed;
    }

    public static boolean addAllTo(Iterable source, Collection destination) {
        return addAll(source, destination);
    }

    public static Collection appendTo(Iterable source, Collection destination) {
        addAll(source, destination);
        return destination;
    }

    public static Collection copyInto(Iterable source, Collection destination) {
        addAll(source, destination);
        return destination;
    }

    public static double sum(Iterable numbers) {
        double total = 0.0d;
        for (Object number : numbers) {
            total += ((Number) number).doubleValue();
        }
        return total;
    }

    /** Arithmetic mean, NaN for no elements. */
    public static double averageOf(Iterable numbers) {
        double total = 0.0d;
        int count = 0;
        for (Object number : numbers) {
            total += ((Number) number).doubleValue();
            count++;
        }
        return count == 0 ? Double.NaN : total / count;
    }

    public static Double maxOrNull(Iterable numbers) {
        Double max = null;
        for (Object number : numbers) {
            double value = ((Number) number).doubleValue();
            if (max == null || value > max) {
                max = value;
            }
        }
        return max;
    }

    public static Double minOrNull(Iterable numbers) {
        Double min = null;
        for (Object number : numbers) {
            double value = ((Number) number).doubleValue();
            if (min == null || value < min) {
                min = value;
            }
        }
        return min;
    }

    /** The timestamps of history less than an hour older than now. */
    public static List filterRecent(Iterable history, long now) {
        ArrayList recent = new ArrayList();
        for (Object time : history) {
            if (now - ((Number) time).longValue() < 3600000L) {
                recent.add(time);
            }
        }
        return recent;
    }

    /** HashMap capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static int capacityFor(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    /** The value for key; a missing key throws NoSuchElementException. */
    public static Object getValue(Map map, Object key) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    public static Object lookup(Map map, Object key) {
        return getValue(map, key);
    }

    /** Pairs up the two sequences by position; the longer one's extra elements are dropped. */
    public static List zip(Iterable first, Iterable second) {
        Iterator a = first.iterator();
        Iterator b = second.iterator();
        ArrayList pairs = new ArrayList();
        while (a.hasNext() && b.hasNext()) {
            pairs.add(new kotlin.Pair(a.next(), b.next()));
        }
        return pairs;
    }

    /** An insertion-ordered map from pairs; a later pair with the same key wins. */
    public static Map toMap(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(collectionSizeOrDefault(pairs)));
        for (Object pair : pairs) {
            putPair(map, pair);
        }
        return map;
    }

    public static Map toMap(Object[] pairs) {
        return toMap(Arrays.asList(pairs));
    }

    public static Map mapOf(Object... pairs) {
        return toMap(Arrays.asList(pairs));
    }

    public static Map indexByName(Object[] pairs) {
        return toMap(Arrays.asList(pairs));
    }

    private static void putPair(Map map, Object pair) {
        if (pair instanceof kotlin.Pair) {
            map.put(((kotlin.Pair) pair).getFirst(), ((kotlin.Pair) pair).getSecond());
        } else if (pair instanceof Map.Entry) {
            map.put(((Map.Entry) pair).getKey(), ((Map.Entry) pair).getValue());
        } else {
            AppEntry entry = (AppEntry) pair;
            map.put(entry.first, entry.second);
        }
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }
}
