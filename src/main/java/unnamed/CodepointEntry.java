/*
 * Reads one entry of a font's binary table from a ByteBuffer of offset-linked tables and vectors.
 * getTable places a per-thread cursor on the entry's table, which is element rootOffset of the
 * list at slot 6, and getId, codepointAt and toString read fields through that cursor. A zero slot
 * offset counts as an absent field, so readers return 0 or list nothing. Every getTable call moves
 * the shared cursor, including calls made inside another reader.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodepointEntry {
    /**
     * One cursor per thread, created on first use and repositioned by every later getTable call on
     * that thread.
     */
    public static final ThreadLocal cursorCache = new ThreadLocal();
    public volatile int cacheVersion = 0;
    public final FontData table;
    public final int rootOffset;
    
    public CodepointEntry(FontData table, int rootOffset) {
        this.table = table;
        this.rootOffset = rootOffset;
    }

    /** Reads the codepoint at the given index of this entry's codepoint vector (slot 16). */
    public final int codepointAt(int index) {
        FontTable table = getTable();
        int slot = table.slotOffset(16);
        if (slot != 0) {
            ByteBuffer buffer = (ByteBuffer)table.buffer;
            int vectorField = slot + table.base;
            // The field holds an offset relative to itself, and the extra four bytes skip the
            // length word. With base 100 and slot 8, vectorField is 108; if it holds 20, the
            // vector starts at 128 and index 2 is read at 128 + 4 + 8 = 140.
            return buffer.getInt(index * 4 + (buffer.getInt(vectorField) + vectorField + 4));
        }
        return 0;
    }

    /** Points the calling thread's cached cursor at this entry's table in the font's list (slot 6). */
    public final ViewDelegate getTable() {
        int tableAbs;
        ThreadLocal cacheObj = cursorCache;
        ViewDelegate view;
        ViewDelegate existing = (ViewDelegate)cacheObj.get();
        if (existing == null) {
            view = new ViewDelegate();
            cacheObj.set(view);
        } else {
            view = existing;
        }
        FontTable wrapper = (FontBuffer)table.buffer;
        int tableSlot = wrapper.slotOffset(6);
        // When slot 6 is absent, the cursor keeps whatever position its previous use left.
        if (tableSlot != 0) {
            int tsAbs = tableSlot + wrapper.base;
            int entryOff = (tsAbs + ((ByteBuffer)wrapper.buffer).getInt(tsAbs)) + 4;
            int resolved = rootOffset;
            int idx = entryOff + (resolved * 4);
            int cross = ((ByteBuffer)wrapper.buffer).getInt(idx);
            // Each list element stores an offset relative to its own position: rootOffset 3 reads
            // the word at entryOff + 12 and adds it to that address.
            tableAbs = idx + cross;
            view.buffer = (ByteBuffer)wrapper.buffer;
            if (view.buffer != null) {
                view.base = tableAbs;
                view.offset = (view.base - ((ByteBuffer)view.buffer).getInt(tableAbs));
                view.count = ((ByteBuffer)view.buffer).getShort(view.offset);
            } else {
                view.base = 0;
                view.offset = 0;
                view.count = 0;
            }
        }
        return view;
    }

    /** The id of this entry (slot 4): the codepoint the font draws it with; 0 when absent. */
    public final int getId() {
        FontTable table = getTable();
        int slot = table.slotOffset(4);
        return slot != 0 ? ((ByteBuffer) table.buffer).getInt(table.base + slot) : 0;
    }

    /** The id and codepoints of this entry in hex, for debugging. */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        FontTable table = getTable();
        int slot = table.slotOffset(4);
        int data = 0;
        if (slot != 0) {
            data = ((ByteBuffer)table.buffer).getInt(table.base + slot);
        }
        sb.append(Integer.toHexString(data));
        sb.append(", codepoints:");
        int count = 0;
        FontTable table2 = getTable();
        int slot2 = table2.slotOffset(16);
        if (slot2 != 0) {
            int absolute = table2.base + slot2;
            int index = ((ByteBuffer)table2.buffer).getInt(absolute) + absolute;
            count = ((ByteBuffer)table2.buffer).getInt(index);
        }
        int i = 0;
        while (i < count) {
            int cp = codepointAt(i);
            sb.append(Integer.toHexString(cp));
            sb.append(" ");
            i = i + 1;
        }
        return sb.toString();
    }
}
