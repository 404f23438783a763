/*
 * Byte string whose content is spread over several arrays. In segmentEnds, index s holds the
 * running end of segment s in the logical string, and index segments.length + s holds where that
 * segment's bytes start inside segments[s]. Lookups map a logical position to a segment with
 * Checks.segment and then to an array index. Comparisons walk segment by segment, and flatten
 * copies everything into one array for encodedString, toByteArray and toString.
 */
package unnamed;

public final class SegmentedByteString extends ByteString {
    public final transient byte[][] segments;
    public final transient int[] segmentEnds;

    public SegmentedByteString(byte[][] bArr, int[] iArr) {
        // The superclass gets an empty array, so its data field does not hold this content; every
        // access goes through the overrides here.
        super(ByteString.EMPTY.data);
        this.segments = bArr;
        this.segmentEnds = iArr;
    }

    @Override
    public final int size() {
        int[] iArr = this.segmentEnds;
        // The last running end is the total length, so ends [3, 7] give 7.
        return iArr[this.segments.length - 1];
    }

    @Override
    public final String encodedString() {
        return new ByteString(flatten()).encodedString();
    }

    @Override
    public final byte[] toByteArray() {
        return flatten();
    }

    @Override
    public final byte internalGet(int i) {
        byte[][] bArr = this.segments;
        int[] iArr = this.segmentEnds;
        // With segments A and B and segmentEnds [3, 7, 2, 0], index 5 falls in segment 1 with
        // start 3 and offset 0, so it reads B[2]. Index 1 reads A[1 - 0 + 2] = A[3].
        SharedHelpers.checkOffsetAndCount(iArr[bArr.length - 1], i, 1L);
        int segmentIndex = Checks.segment(this, i);
        int start = segmentIndex == 0 ? 0 : iArr[segmentIndex - 1];
        int segmentOffset = iArr[bArr.length + segmentIndex];
        return bArr[segmentIndex][i - start + segmentOffset];
    }

    @Override
    public final boolean rangeEquals(int i, byte[] bArr, int i2, int i3) {
        // Out-of-range arguments give false rather than an exception. Each pass compares up to the
        // end of the current segment or of the range, whichever comes first, and a zero count
        // inside bounds gives true.
        if (i >= 0 && i <= size() - i3 && i2 >= 0) {
            if (i2 <= bArr.length - i3) {
                int i4 = i3 + i;
                int segmentIndex = Checks.segment(this, i);
                while (i < i4) {
                    int[] iArr = this.segmentEnds;
                    int start = segmentIndex == 0 ? 0 : iArr[segmentIndex - 1];
                    int segmentSize = iArr[segmentIndex] - start;
                    byte[][] bArr2 = this.segments;
                    int segmentOffset = iArr[bArr2.length + segmentIndex];
                    int byteCount = Math.min(i4, segmentSize + start) - i;
                    int offset = i - start + segmentOffset;
                    byte[] data = bArr2[segmentIndex];
                    for (int k = 0; k < byteCount; k++) {
                        if (data[k + offset] != bArr[k + i2]) {
                            return false;
                        }
                    }
                    i2 += byteCount;
                    i += byteCount;
                    segmentIndex++;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = 0;
        if (obj == this) {
            return true;
        }
        if (obj instanceof ByteString) {
            ByteString other = (ByteString) obj;
            if (other.size() == size()) {
                int size = size();
                if (size() - size < 0) {
                    return false;
                }
                int segmentIndex = Checks.segment(this, 0);
                int i2 = 0;
                while (i < size) {
                    int[] iArr = this.segmentEnds;
                    int start = segmentIndex == 0 ? 0 : iArr[segmentIndex - 1];
                    int segmentSize = iArr[segmentIndex] - start;
                    byte[][] bArr = this.segments;
                    int segmentOffset = iArr[bArr.length + segmentIndex];
                    int byteCount = Math.min(size, segmentSize + start) - i;
                    // Chunks are handed to other.rangeEquals, with i2 tracking the same position
                    // in other, so other may itself be segmented.
                    if (!other.rangeEquals(i2, bArr[segmentIndex], i - start + segmentOffset, byteCount)) {
                        return false;
                    }
                    i2 += byteCount;
                    i += byteCount;
                    segmentIndex++;
                }
                return true;
            }
        }
        return false;
    }

    public final byte[] flatten() {
        byte[] bArr = new byte[size()];
        byte[][] bArr2 = this.segments;
        int length = bArr2.length;
        int i = 0;
        int previousEnd = 0;
        int i2 = 0;
        while (i < length) {
            int[] iArr = this.segmentEnds;
            int segmentOffset = iArr[length + i];
            int segmentEnd = iArr[i];
            byte[] bArr3 = bArr2[i];
            int byteCount = segmentEnd - previousEnd;
            // Copies bytes [offset, offset + length) of each segment to the running output
            // position; ends [3, 7] copy 3 bytes and then 4.
            ArrayHelpers.copyInto(bArr3, bArr, i2, segmentOffset, segmentOffset + byteCount);
            i2 += byteCount;
            i++;
            previousEnd = segmentEnd;
        }
        return bArr;
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed, so a content hash of exactly 0 is recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        byte[][] bArr = this.segments;
        int length = bArr.length;
        int i2 = 0;
        int i3 = 1;
        int previousEnd = 0;
        while (i2 < length) {
            int[] iArr = this.segmentEnds;
            int i4 = iArr[length + i2];
            int segmentEnd = iArr[i2];
            byte[] bArr2 = bArr[i2];
            int i5 = (segmentEnd - previousEnd) + i4;
            for (; i4 < i5; i4++) {
                // Starting from 1 and adding each signed byte after multiplying by 31 gives the
                // same value as Arrays.hashCode on the flattened bytes.
                i3 = (i3 * 31) + bArr2[i4];
            }
            i2++;
            previousEnd = segmentEnd;
        }
        this.hashCode = i3;
        return i3;
    }

    @Override
    public final String toString() {
        return new ByteString(flatten()).toString();
    }
}
