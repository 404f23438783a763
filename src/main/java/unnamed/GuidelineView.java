/*
 * Draws nothing, measures to zero size, and stays GONE. Its only role is to set guide offsets in
 * its `ConstraintLayout.LayoutParams`.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class GuidelineView extends View {
    @Override
    public final void draw(Canvas canvas) {
    }

    public GuidelineView(Context context) {
        super(context);
        // Goes through `super` because the override below ignores every visibility change, keeping
        // the view GONE.
        super.setVisibility(8);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        this.setMeasuredDimension(0, 0);
    }

    @Override
    public void setVisibility(int visibility) {
    }

    public void setGuidelineBegin(int begin) {
        // The view must already have ConstraintLayout params; other params fail the cast. Setting
        // them back triggers a new layout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        params.guideBegin = begin;
        this.setLayoutParams(params);
    }

    public void setGuidelineEnd(int end) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        params.guideEnd = end;
        this.setLayoutParams(params);
    }

    public void setGuidelinePercent(float percent) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        params.guidePercent = percent;
        this.setLayoutParams(params);
    }
}
