/*
 * Layout params that add position and flags fields to OverlayLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtraLayoutParams extends OverlayLayoutParams {

    public  int position;
    public  int flags;

    public ExtraLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    /**
     * Only this constructor sets position to -1. The other constructors leave both added fields at
     * their default of 0.
     */
    public ExtraLayoutParams(int width, int height) {
        super(width, height);
        position = -1;
        flags = 0;
    }

    public ExtraLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ExtraLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }


}
