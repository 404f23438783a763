/*
 * Presents one of two backing objects as a read-only list, chosen by a kind number. Kind 0 exposes
 * the groups of a regex match: group 0, the whole match, through groupCount. Kind 1 exposes a list
 * in reverse order, and each get reads the backing list again. size2 and get supply the elements;
 * contains, indexOf and lastIndexOf filter by type and then defer to the base class. For kind 1
 * only, iteration uses IndexIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

// Kind 0: the groups of a regex match; kind 1: a reversed view of a list.
public final class MatchOrReversedList extends AbstractListBase {
    /**
     * 0 selects match groups. Every other value takes the default (reversed list) branches, but
     * only exactly 1 gets the IndexIterator iterators.
     */
    public final int elementIndexRepresentation;
    /**
     * Holds a MatcherWrapper for kind 0 and a List otherwise. It is cast on each call, so a wrong
     * type fails with ClassCastException at first use, not in the constructor.
     */
    public final Object list;

    public MatchOrReversedList(int i, Object obj) {
        super(0);
        this.elementIndexRepresentation = i;
        this.list = obj;
    }

    @Override
    public final int size2() {
        switch (this.elementIndexRepresentation) {
            case 0: {
                // Adds one for group 0, the whole match. A pattern with two capture groups gives a
                // size of 3.
                return ((MatcherWrapper) this.list).matcher.groupCount() + 1;
            }
            
            default: {
                return ((List) this.list).size();
            }
        }
    }

    @Override
    public boolean contains(Object element) {
        switch (this.elementIndexRepresentation) {
            case 0: {
                // Every element of a match list is a String, so any other type answers false
                // without a search.
                return !(element instanceof String) ? false : super.contains((String) element);
            }
            
            default: {
                return super.contains(element);
            }
        }
    }

    @Override
    public final Object get(int index) {
        switch (this.elementIndexRepresentation) {
            case 0: {
                // Matcher.group returns null for a group that took no part in the match. That is
                // turned into "", so the list holds no nulls.
                String group = ((MatcherWrapper) this.list).matcher.group(index);
                return group == null ? "" : group;
            }
            
            default: {
                List list = (List) this.list;
                // Checks against this list's own range, so an error names the index the caller
                // gave and not the mirrored one.
                if (index < 0 || index > size() - 1) {
                    throw new IndexOutOfBoundsException(ViewUtil.appendIntAndStrings(index, "Element index ", " must be in range [")
                            .append(new IndexRange(0, size() - 1, 1)).append("].").toString());
                }
                // Mirrors the index. With size 3, index 0 reads backing element 2 and index 2
                // reads element 0.
                return list.get(size() - 1 - index);
            }
        }
    }

    @Override
    public int indexOf(Object element) {
        switch (this.elementIndexRepresentation) {
            case 0: {
                // A non-String can never be found, so the result is -1 at once. lastIndexOf below
                // uses the same rule.
                return !(element instanceof String) ? -1 : super.indexOf((String) element);
            }
            
            default: {
                return super.indexOf(element);
            }
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.elementIndexRepresentation) {
            case 1: {
                // Kind 1 iterators start at position 0, or at the given index in
                // listIterator(int). Other kinds use the base class iterators.
                return new IndexIterator(this, 0);
            }
            
            default: {
                return super.iterator();
            }
        }
    }

    @Override
    public int lastIndexOf(Object element) {
        switch (this.elementIndexRepresentation) {
            case 0: {
                return !(element instanceof String) ? -1 : super.lastIndexOf((String) element);
            }
            
            default: {
                return super.lastIndexOf(element);
            }
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (this.elementIndexRepresentation) {
            case 1: {
                return new IndexIterator(this, 0);
            }
            
            default: {
                return super.listIterator();
            }
        }
    }

    @Override
    public ListIterator listIterator(int index) {
        switch (this.elementIndexRepresentation) {
            case 1: {
                return new IndexIterator(this, index);
            }
            
            default: {
                return super.listIterator(index);
            }
        }
    }
}
