/*
 * Pairs a HashMap with an ArrayList so both can be passed together. The constructor stores the
 * given references without copying them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListPair {
    public final HashMap map;
    public final ArrayList list;

    public MapListPair(HashMap map, ArrayList arrayList) {
        this.map = map;
        this.list = arrayList;
    }
}
