/*
 * Orders BoundsProvider items by their bounds rectangles: first by top ascending, then by left,
 * then by bottom ascending, then by right, and returns 0 only when all four edges match. Left and
 * right run ascending normally and descending when reverseOrder is set, so reversal flips only the
 * horizontal tie-breaks, never top or bottom.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class BoundsComparator implements Comparator {
    public final boolean reverseOrder;
    public final TextEditHelper host;
    /**
     * Scratch rectangles are reused by every compare call, so no Rect is allocated per comparison
     * and each call overwrites their contents.
     */
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();

    public BoundsComparator(boolean reverseOrder, TextEditHelper host) {
        this.reverseOrder = reverseOrder;
        this.host = host;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Throws NullPointerException when host is null; host is not read otherwise.
        this.host.getClass();
        BoundsProvider boundsProvider1 = (BoundsProvider) first;
        Rect rect1 = this.firstRect;
        boundsProvider1.getBounds(rect1);
        BoundsProvider boundsProvider2 = (BoundsProvider) second;
        Rect rect2 = this.secondRect;
        boundsProvider2.getBounds(rect2);

        int top1 = rect1.top;
        int top2 = rect2.top;
        if(top1 < top2) {
            return -1;

        } else if(top1 > top2) {
            return 1;

        } else {
            int left1 = rect1.left;
            int left2 = rect2.left;
            boolean reverseOrder = this.reverseOrder;

            // When left1 < left2 the result is 1 under reverseOrder and otherwise falls through to
            // the final -1; for example, lefts 10 and 20 give -1 normally and 1 reversed.
            if(left1 < left2) {
                if(reverseOrder) {
                    return 1;
                }

            } else if(left1 > left2) {
                if(!reverseOrder) {
                    return 1;
                }

            } else {
                int bottom1 = rect1.bottom;
                int bottom2 = rect2.bottom;
                if(bottom1 < bottom2) {
                    return -1;

                } else if(bottom1 <= bottom2) {
                    int right1 = rect1.right;
                    int right2 = rect2.right;
                    if(right1 < right2) {
                        if(reverseOrder) {
                            return 1;
                        }

                    } else if(right1 > right2) {
                        if(!reverseOrder) {
                            return 1;
                        }

                    } else {
                        return 0;
                    }

                } else {
                    return 1;
                }
            }

            return -1;
        }
    }
}
