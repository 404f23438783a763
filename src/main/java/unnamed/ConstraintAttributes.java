/*
 * Reads five attributes from the current element of an XML resource parser into fields, using the
 * ThemeAttrs2.attrsExtra styleable. Index 0 is a resource id; when it names a layout, that layout
 * is inflated and cloned into a new ConstraintSet. Indexes 1 to 4 are read as dimensions.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintAttributes {
    /**
     * NaN marks a dimension whose attribute was absent, and -1 for layoutId means no resource was
     * given.
     */
    public float value4 = Float.NaN;
    public float value2 = Float.NaN;
    public float value3 = Float.NaN;
    public float value1 = Float.NaN;
    public int layoutId = -1;

    public ConstraintAttributes(Context context, XmlResourceParser xmlResourceParser) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), ThemeAttrs2.attrsExtra);
        int indexCount = typedArrayObtainStyledAttributes.getIndexCount();
        // getIndex walks only the attributes actually present on the element, so absent ones keep
        // their defaults.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArrayObtainStyledAttributes.getIndex(i);
            if (index == 0) {
                int resourceId = typedArrayObtainStyledAttributes.getResourceId(index, this.layoutId);
                this.layoutId = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                if ("layout".equals(resourceTypeName)) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    // The cast requires the layout's root view to be a ConstraintLayout; the view
                    // is inflated without a parent.
                    constraintSet.clone((ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, (ViewGroup) null));
                }
            } else if (index == 1) {
                this.value1 = typedArrayObtainStyledAttributes.getDimension(index, this.value1);
            } else if (index == 2) {
                this.value2 = typedArrayObtainStyledAttributes.getDimension(index, this.value2);
            } else if (index == 3) {
                this.value3 = typedArrayObtainStyledAttributes.getDimension(index, this.value3);
            } else if (index == 4) {
                this.value4 = typedArrayObtainStyledAttributes.getDimension(index, this.value4);
            }
        }
        // Hands the TypedArray back to the framework; no reads from it may follow.
        typedArrayObtainStyledAttributes.recycle();
    }
}
