package unnamed;

import android.view.View;

/**
 * View helpers on API 29 and above, where the platform methods are public: they are called
 * directly instead of through the fallbacks of ViewCompatImpl.
 */
public final class ViewCompatImpl29 extends ViewCompatImpl {
    @Override
    public float getViewAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setViewAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
