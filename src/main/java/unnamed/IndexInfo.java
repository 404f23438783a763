/*
 * Describes a database index: name, uniqueness, columns and per-column sort orders. Equality and
 * hashing ignore the name when it carries the "index_" prefix, so two such indexes match on
 * uniqueness, columns and orders alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IndexInfo {
    public final List columns;
    public final String name;
    public List orders;
    public final boolean unique;

    public IndexInfo(String str, List list, List list2, boolean z) {
        list.getClass();
        list2.getClass();
        this.name = str;
        this.unique = z;
        this.columns = list;
        this.orders = list2;
        // An empty orders list becomes one "ASC" per column, e.g. columns [a, b] give orders [ASC,
        // ASC]; a non-empty list is kept as passed.
        if (list2.isEmpty()) {
            list2 = new ArrayList(list.size());
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((ArrayList) list2).add("ASC");
            }
        }
        this.orders = list2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexInfo)) {
            return false;
        }
        IndexInfo indexInfo = (IndexInfo) obj;
        if (this.unique != indexInfo.unique || !Checks.areEqual(this.columns, indexInfo.columns) || !Checks.areEqual(this.orders, indexInfo.orders)) {
            return false;
        }
        return StringUtil.startsWith(this.name, "index_", false) ? StringUtil.startsWith(indexInfo.name, "index_", false) : this.name.equals(indexInfo.name);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A fixed constant stands in for the name's hash when the prefix matches, keeping hashCode
        // consistent with equals.
        return this.orders.hashCode() + ((this.columns.hashCode() + ((((StringUtil.startsWith(this.name, "index_", false) ? -1184239155 : this.name.hashCode()) * 31) + (this.unique ? 1 : 0)) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Index{name='" + this.name + "', unique=" + this.unique + ", columns=" + this.columns + ", orders=" + this.orders + "'}";
    }
}
