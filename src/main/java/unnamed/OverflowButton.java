package unnamed;

import android.content.Context;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.TooltipCompat;

/**
 * The "more" button at the end of the action bar; a tap opens the overflow menu of presenter.
 */
public final class OverflowButton extends AppCompatImageView implements ActionMenuView.ActionMenuChildView {
    public final OverflowMenuPresenter presenter;

    public OverflowButton(OverflowMenuPresenter presenter, Context context) {
        super(context, null, androidx.appcompat.R.attr.actionOverflowButtonStyle);
        this.presenter = presenter;
        setClickable(true);
        setFocusable(true);
        setVisibility(VISIBLE);
        setEnabled(true);
        TooltipCompat.setTooltipText(this, getContentDescription());
    }

    @Override
    public final boolean performClick() {
        if (super.performClick()) {
            return true;
        }
        playSoundEffect(android.view.SoundEffectConstants.CLICK);
        this.presenter.showOverflowMenu();
        return true;
    }

    @Override
    public final boolean needsDividerBefore() {
        return false;
    }

    @Override
    public final boolean needsDividerAfter() {
        return false;
    }
}
