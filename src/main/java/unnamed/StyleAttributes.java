/*
 * Reads MotionLayout Motion attributes from XML into four fields. A static table maps each
 * styleable index to a local code, and the reader switches on that code. Attributes absent from
 * the AttributeSet leave the fields at their current values.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class StyleAttributes {
    /**
     * Filled once in the static block. Lookups of unknown indexes return 0 and reach the default
     * branch.
     */
    public static final SparseIntArray attrIndexMap = new SparseIntArray();

    public int mode;

    public int count;

    public float rotation;

    public float scale;

    static {
        attrIndexMap.append(androidx.constraintlayout.widget.R.styleable.Motion_motionPathRotate, 1);
        attrIndexMap.append(androidx.constraintlayout.widget.R.styleable.Motion_pathMotionArc, 2);
        attrIndexMap.append(androidx.constraintlayout.widget.R.styleable.Motion_transitionEasing, 3);
        attrIndexMap.append(androidx.constraintlayout.widget.R.styleable.Motion_drawPath, 4);
        attrIndexMap.append(androidx.constraintlayout.widget.R.styleable.Motion_animateRelativeTo, 5);
        attrIndexMap.append(androidx.constraintlayout.widget.R.styleable.Motion_motionStagger, 6);
    }

    /**
     * Only attributes actually set appear in the index list, and each read passes the field's
     * current value as its default.
     */
    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, androidx.constraintlayout.widget.R.styleable.Motion);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // The codes pair attributes with fields: code 1 goes to scale, 2 to count, 5 to mode
            // and 6 to rotation.
            switch (attrIndexMap.get(index)) {
                case 1:
                    this.scale = obtainStyledAttributes.getFloat(index, this.scale);
                    break;
                case 2:
                    this.count = obtainStyledAttributes.getInt(index, this.count);
                    break;
                case 3:
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        obtainStyledAttributes.getString(index);
                        break;
                    } else {
                        String name = CompatUtils.INTERPOLATOR_NAMES[obtainStyledAttributes.getInteger(index, 0)];
                        break;
                    }
                case 5:
                    // Resolved through ResourceIds.lookupId, with the current mode as the
                    // fallback.
                    this.mode = ResourceIds.lookupId(obtainStyledAttributes, index, this.mode);
                    break;
                case 6:
                    this.rotation = obtainStyledAttributes.getFloat(index, this.rotation);
                    break;
                case 4:
                    obtainStyledAttributes.getInt(index, 0);
                    break;
                default:
                    break;
            }
        }
        // Releases the pooled TypedArray; it must not be read after this call.
        obtainStyledAttributes.recycle();
    }
}
