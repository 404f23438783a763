package unnamed;

import java.util.List;

/**
 * List helpers used by the cluster projection.
 */
public abstract class Misc {
    /**
     * Joins the elements, each passed through transform when one is given. The mask marks
     * defaulted arguments: bit 0 the separator (", "), bit 1 the prefix (none), bit 5 the
     * transform (none); 30 therefore uses the given separator and transform.
     */
    public static String joinToString(Iterable elements, CharSequence separator, CharSequence prefix, Invokable transform,
            int mask) {
        CharSequence sep = (mask & 1) != 0 || separator == null ? ", " : separator;
        Invokable fn = (mask & 32) != 0 ? null : transform;
        StringBuilder sb = new StringBuilder();
        if ((mask & 2) == 0 && prefix != null) {
            sb.append(prefix);
        }
        int count = 0;
        for (Object element : elements) {
            if (++count > 1) {
                sb.append(sep);
            }
            Object value = fn != null ? fn.invoke(element) : element;
            sb.append(value instanceof CharSequence ? (CharSequence) value : String.valueOf(value));
        }
        return sb.toString();
    }

    /**
     * The element at index, or null when the index is outside the list.
     */
    public static Object getOrNull(List list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
