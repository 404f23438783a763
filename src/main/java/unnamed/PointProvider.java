/*
 * Returns a PointF for an integer index; no index range is fixed.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {
    PointF pointAt(int i);
}
