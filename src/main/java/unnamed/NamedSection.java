/*
 * A named container that pairs an insertion-ordered map with a list. Both start empty and untyped,
 * for callers to fill.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class NamedSection {
    public final String name;
    public final LinkedHashMap index;
    public final ArrayList items;

    public NamedSection(String name) {
        this.name = name;
        this.index = new LinkedHashMap();
        this.items = new ArrayList();
    }
}
