package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Kotlin's toMap: a map from the pairs (first to second), later pairs replacing earlier keys.
 */
public abstract class PairMaps {
    public static Map toMap(Iterable pairs) {
        LinkedHashMap result = new LinkedHashMap();
        for (Object item : pairs) {
            ValuePair pair = (ValuePair) item;
            result.put(pair.first, pair.second);
        }
        return result;
    }
}
