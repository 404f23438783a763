package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/**
 * Action mode that shows its title, subtitle and custom view on an ActionBarContextView. Lifecycle
 * and clicks are forwarded to the presenter.
 */
public final class ActionModeWrapper extends ActionModeBase implements ActionModeCallback
{
    public ActionBarContextView actionBarView;

    public Context context;

    /**
     * Held weakly so the mode does not keep the custom view alive. It may read back null after
     * collection.
     */
    public WeakReference customViewRef;

    public boolean finished;

    public MenuModel menu;

    public ActionModeDelegate presenter;

    @Override
    public final void finish()
    {
        // Guards against a repeated finish, so onDestroyActionMode reaches the presenter at most
        // once.
        if (finished) {
            return;
        }
        finished = true;
        presenter.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView()
    {
        return customViewRef != null ? (View) customViewRef.get() : null;
    }

    @Override
    public final MenuModel getMenu()
    {
        return menu;
    }

    @Override
    public final MenuInflater getMenuInflater()
    {
        // A new inflater is created on every call, from the bar view's context rather than
        // this.context.
        return new CompatMenuInflater(actionBarView.getContext());
    }

    @Override
    public final boolean onActionItemClicked(MenuModel menuModel, MenuItem menuItem)
    {
        // Assumes presenter.handler is an ActionItemHandler. Any other type throws
        // ClassCastException.
        return ((ActionItemHandler) presenter.handler).onActionItemClicked(this, menuItem);
    }

    @Override
    public final CharSequence getSubtitle()
    {
        return actionBarView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle()
    {
        return actionBarView.getTitle();
    }

    @Override
    public final void invalidate()
    {
        presenter.onPrepareActionMode(this, menu);
    }

    @Override
    public final boolean isTitleOptional()
    {
        return actionBarView.t;
    }

    @Override
    public final void setCustomView(View view)
    {
        actionBarView.setCustomView(view);
        // Passing null clears the weak reference as well as the view.
        customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitle(int resId)
    {
        // Resource ids are resolved through this.context, not the bar's context.
        setSubtitle(context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle)
    {
        actionBarView.setSubtitle(subtitle);
    }

    @Override
    public final void onMenuModeChange(MenuModel menuModel)
    {
        // Prepare runs before the overflow menu is shown, so the overflow reflects the updated
        // menu. Nothing is shown when the bar's d is null.
        invalidate();
        OverflowMenuPresenter menuPresenter = actionBarView.d;
        if (menuPresenter != null) {
            menuPresenter.showOverflowMenu();
        }
    }

    @Override
    public final void setTitle(int resId)
    {
        setTitle(context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title)
    {
        actionBarView.setTitle(title);
    }

    @Override
    public final void setTitleOptional(boolean optional)
    {
        // The flag is stored here and pushed to the bar, but isTitleOptional() reads the bar, not
        // this field.
        titleOptional = optional;
        actionBarView.setTitleOptional(optional);
    }
}
