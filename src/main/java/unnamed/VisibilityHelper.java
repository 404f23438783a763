/*
 * A constraint helper whose own visibility and elevation can be mirrored onto the views it
 * references. parseAttributes records which of the two attributes the layout declares. When the
 * helper is attached to a ConstraintLayout parent, it copies its visibility to each referenced
 * view and adds its elevation to each view's translationZ. Later changes to visibility or
 * elevation go through applyLayoutFeatures.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VisibilityHelper extends ConstraintHelperBase {
    public boolean applyVisibility;
    public boolean applyElevation;

    public VisibilityHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // unnamed.ConstraintHelperBase
    public void parseAttributes(AttributeSet attrs) {
        super.parseAttributes(attrs);
        if (attrs != null) {
            // Only the attribute indices present in attrs are iterated, so a flag is set whenever
            // the layout declares that attribute, whatever its value.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_android_visibility) {
                    this.applyVisibility = true;
                } else if (index == androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_android_elevation) {
                    this.applyElevation = true;
                }
            }
            // The TypedArray is recycled once all indices have been read.
            obtainStyledAttributes.recycle();
        }
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = getParent();
            if (parent != null && (parent instanceof ConstraintLayout)) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // The first mCount entries of mIds are the referenced ids; ids that resolve to no
                // view in the parent are skipped.
                for (int i = 0; i < this.mCount; i++) {
                    int i2 = this.mIds[i];
                    View view = constraintLayout.getViewById(i2);
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to the existing translationZ rather than assigned: a
                        // view at 2 with helper elevation 4 ends at 6. A zero or negative
                        // elevation leaves the view unchanged.
                        if (this.applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override // android.view.View
    public void setElevation(float elevation) {
        // super runs first, so applyLayoutFeatures sees the new elevation.
        super.setElevation(elevation);
        applyLayoutFeatures();
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        // super runs first, so applyLayoutFeatures sees the new visibility.
        super.setVisibility(visibility);
        applyLayoutFeatures();
    }

    public abstract void updateLayout(ConstraintLayout2 layout, int widthSpec, int heightSpec);
}
