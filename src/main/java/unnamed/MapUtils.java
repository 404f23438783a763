package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Building maps from key-value pairs.
 */
public abstract class MapUtils {
    /**
     * An insertion-ordered map of the pairs; a later pair with the same key wins. Each pair may be
     * a kotlin.Pair, a Map.Entry, a ValuePair or an AppEntry.
     */
    public static Map mapOf(Object... pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (Object pair : pairs) {
            if (pair instanceof kotlin.Pair) {
                map.put(((kotlin.Pair) pair).getFirst(), ((kotlin.Pair) pair).getSecond());
            } else if (pair instanceof Map.Entry) {
                map.put(((Map.Entry) pair).getKey(), ((Map.Entry) pair).getValue());
            } else if (pair instanceof ValuePair) {
                map.put(((ValuePair) pair).first, ((ValuePair) pair).second);
            } else {
                AppEntry entry = (AppEntry) pair;
                map.put(entry.first, entry.second);
            }
        }
        return map;
    }

    /**
     * A hash map capacity that holds expectedSize entries without rehashing.
     */
    public static int mapCapacity(int expectedSize) {
        return MapSizing.capacity(expectedSize);
    }

    public static int capacityFor(int expectedSize) {
        return MapSizing.capacity(expectedSize);
    }
}
