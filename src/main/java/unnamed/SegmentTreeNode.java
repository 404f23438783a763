/*
 * Trie node keyed by codepoints. addRange walks or creates one child per codepoint of the entry
 * from index start to end inclusive, and stores the entry in the last node reached.
 */
package unnamed;

import android.util.SparseArray;

public final class SegmentTreeNode {
    public CodepointEntry value;
    public final SparseArray<SegmentTreeNode> children;

    public SegmentTreeNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    public final void addRange(CodepointEntry entry, int start, int end) {
        int codepointAt = entry.codepointAt(start);
        SparseArray<SegmentTreeNode> sparseArray = this.children;
        SegmentTreeNode segmentTreeNode = null;
        if (sparseArray != null) {
            segmentTreeNode = sparseArray.get(codepointAt);
        }
        if (segmentTreeNode == null) {
            segmentTreeNode = new SegmentTreeNode(1);
            sparseArray.put(entry.codepointAt(start), segmentTreeNode);
        }
        // For example, start 0 and end 2 descend three levels, for the codepoints at indexes 0, 1
        // and 2, and set value on the third.
        if (end > start) {
            segmentTreeNode.addRange(entry, start + 1, end);
        } else {
            segmentTreeNode.value = entry;
        }
    }
}
