/*
 * Shows and hides a clear-text end icon beside a text field with an animation. setUp builds two
 * animators: a show set that runs two value animators together, and a fade-out animator.
 * animateIcon picks between them, and shouldShowClear decides visibility from focus and non-empty
 * text. Text changes and suffix visibility changes both lead to animateIcon. setUp must run before
 * either, because animatorSet and fadeAnimator stay null until then.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.fennerex.offline.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    /**
     * Null until onEditTextAttached; while it is null, shouldShowClear returns false and tearDown
     * posts nothing.
     */
    public EditText editText;
    public AnimatorSet animatorSet;
    public ValueAnimator fadeAnimator;
    /**
     * Durations in milliseconds, resolved from the theme with 100 and 150 as fallbacks.
     */
    public final int shortDuration;
    public final int mediumDuration;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;
    public final ClickAction clickListener = new ClickAction(5, this);
    /**
     * One instance serves as the focus listener for both the edit text and the icon view.
     */
    public final FocusChangeHandler focusListener = new FocusChangeHandler(this, 0);

    public ClearTextEndIconDelegate(EndIconLayout textInputDelegate) {
        super(textInputDelegate);
        this.shortDuration = SharedHelpers.resolveIntegerAttribute(textInputDelegate.getContext(), R.attr.motionDurationShort3, 100);
        this.mediumDuration = SharedHelpers.resolveIntegerAttribute(textInputDelegate.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator = SharedHelpers.resolveThemeInterpolator(textInputDelegate.getContext(), R.attr.motionEasingLinearInterpolator, MotionCurves.LINEAR);
        this.emphasizedInterpolator = SharedHelpers.resolveThemeInterpolator(textInputDelegate.getContext(), R.attr.motionEasingEmphasizedInterpolator, MotionCurves.EMPHASIZED_FALLBACK);
    }

    @Override
    public final void afterEditTextChanged() {
        // While suffix text is set, text edits do not animate the icon; onSuffixVisibilityChanged
        // drives it instead.
        if (endLayout.suffixText != null) {
            return;
        }
        animateIcon(shouldShowClear());
    }

    @Override
    public final int getIconContentDescriptionResId() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconDrawableResId() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnIconViewFocusChangeListener() {

        return this.focusListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        // At attach time visibility is set directly, without animating.
        this.textInputLayout.setEndIconVisible(shouldShowClear());
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean z) {
        if (this.endLayout.suffixText != null) {
            animateIcon(z);
        }
    }

    @Override
    public final void setUp() {
        ValueAnimator valueAnimator = new ValueAnimator();
        // The first show animator runs 0.8 to 1 on the emphasized curve over mediumDuration. The
        // second runs 0 to 1 linearly over shortDuration, and the set plays both together.
        valueAnimator.setFloatValues(0.8f, 1.0f);
        valueAnimator.setInterpolator(this.emphasizedInterpolator);
        valueAnimator.setDuration(this.mediumDuration);
        AlphaScaleUpdater surface = new AlphaScaleUpdater(this, 1);

        valueAnimator.addUpdateListener(surface);
        ValueAnimator valueAnimator2 = new ValueAnimator();
        valueAnimator2.setFloatValues(0.0f, 1.0f);
        valueAnimator2.setInterpolator(this.linearInterpolator);
        valueAnimator2.setDuration(this.shortDuration);

        valueAnimator2.addUpdateListener(new AlphaScaleUpdater(this, 0));
        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;

        animatorSet.playTogether(valueAnimator, valueAnimator2);
        this.animatorSet.addListener(new ToggleAnimatorListener(this, 0));
        ValueAnimator mSurface = new ValueAnimator();
        // Runs 1 to 0 and feeds a kind-0 updater like the show set's 0-to-1 animator, so it drives
        // the same value in reverse.
        mSurface.setFloatValues(1.0f, 0.0f);
        mSurface.setInterpolator(this.linearInterpolator);
        mSurface.setDuration(this.shortDuration);

        mSurface.addUpdateListener(new AlphaScaleUpdater(this, 0));
        this.fadeAnimator = mSurface;
        // The show set and the fade animator each get a ToggleAnimatorListener, of kinds 0 and 1
        // respectively.
        mSurface.addListener(new ToggleAnimatorListener(this, 1));
    }

    @Override
    public final void tearDown() {
        View view = this.editText;
        if (view != null) {
            // Posted to the edit text's message queue, so the work runs on a later loop pass
            // rather than during tearDown.
            view.post(new DispatchRunnable2(6, this));
        }
    }

    public final void animateIcon(boolean z) {
        // True when the icon is already in the requested state. In that case the started animator
        // is ended at once, jumping to its final values instead of animating. Example: asking to
        // show an already visible icon starts and immediately ends the set.
        boolean alphaScaleUpdater = this.endLayout.isEndIconVisible() == z;
        // If the show set is already running, a repeat show request neither restarts it nor
        // touches the fade, and returns at the next check.
        if (z && !this.animatorSet.isRunning()) {
            this.fadeAnimator.cancel();
            this.animatorSet.start();
            if (alphaScaleUpdater) {
                this.animatorSet.end();
                return;
            }
            return;
        }
        if (z) {
            return;
        }
        // Hiding cancels any running show set first, so the two never run at once.
        this.animatorSet.cancel();
        this.fadeAnimator.start();
        if (alphaScaleUpdater) {
            this.fadeAnimator.end();
        }
    }

    public final boolean shouldShowClear() {
        View textInputLayout = this.editText;
        // Needs focus on the edit text or the icon view and at least one character. An empty field
        // never shows the icon, even when focused.
        return textInputLayout != null && (textInputLayout.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }
}
