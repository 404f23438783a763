package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Action mode tied to one ActionBarController; title, subtitle and custom view are forwarded to
 * the controller's context view.
 */
public final class ActionModeWrapper
  extends ActionModeBase
  implements ActionModeCallback
{
  public final ActionBarController owner;
  public final Context context;
  public final ActionMode2 menu;
  public DeviceKey callback;

    /**
     * Held weakly so the mode does not keep the custom view alive. It may read back null after
     * collection.
     */
    public WeakReference customViewRef;
  
  
  public ActionModeWrapper(ActionBarController owner, Context context, DeviceKey callback)
  {
    this.owner = owner;
    this.context = context;
    this.callback = callback;
    ActionMode2 menu = new ActionMode2(context);
    menu.defaultShowAsAction = 1;
    this.menu = menu;
    // Menu events are reported back to this wrapper.
    this.menu.callback = this;
  }
  
  @Override
  public final CharSequence getTitle()
  {
    return owner.contextView.getTitle();
  }
  
  @Override
  public final void setTitle(CharSequence title)
  {
    owner.contextView.setTitle(title);
  }
  
  @Override
  public final void setTitleRes(int resId)
  {
    setTitle(owner.context.getResources().getString(resId));
  }
  
  @Override
  public final CharSequence getSubtitle()
  {
    return owner.contextView.getSubtitle();
  }
  
  @Override
  public final void setSubtitle(CharSequence subtitle)
  {
    owner.contextView.setSubtitle(subtitle);
  }
  
  @Override
  public final void setSubtitleRes(int resId)
  {
    setSubtitle(owner.context.getResources().getString(resId));
  }
  
  @Override
  public final View getCustomView()
  {
    Reference ref = customViewRef;
    if (ref != null) {
      return (View)ref.get();
    }
    return null;
  }
  
  @Override
  public final void setCustomView(View view)
  {
    owner.contextView.setCustomView(view);
    // Kept weakly, so getCustomView returns null once the view is collected or if none was ever
    // set.
    customViewRef = new WeakReference(view);
  }
  
  @Override
  public final void invalidate()
  {
    // Only the mode currently installed on the controller may refresh its menu; a finished wrapper
    // ignores the call.
    if (owner.actionMode != this) {
      return;
    }
    ActionMode2 menuBuilder = menu;
    // Item updates stay suspended while the callback prepares the menu and are resumed in finally
    // even if it throws.
    menuBuilder.suspendItemUpdates();
    try
    {
      ((SupportCallbackWrapper)callback.wrapped).onPrepareActionMode(this, menuBuilder);
    }
    finally
    {
      menuBuilder.resumeItemUpdates();
    }
  }
  
  @Override
  public final void finish()
  {
    ActionBarController actionBar = owner;
    if (actionBar.actionMode != this) {
      return;
    }
    // When destruction is deferred, the controller keeps this mode and its callback to destroy
    // later; otherwise it is destroyed now.
    if (actionBar.deferDestroyActionMode)
    {
      actionBar.deferredActionMode = this;
      actionBar.deferredModeCallback = callback;
    }
    else
    {
      callback.onDestroyActionMode(this);
    }
    // With the callback gone, later item clicks return false and onDestroyActionMode does nothing.
    callback = null;
    actionBar.animateToMode(false);
    ActionBarContextView contextView = actionBar.contextView;
    contextView.closeMode();
    actionBar.overlayLayout.setHideOnContentScrollEnabled(actionBar.hideOnContentScroll);
    // Cleared last, so a second finish returns early.
    actionBar.actionMode = null;
  }
  
  @Override
  public final boolean isTitleOptional()
  {
    return owner.contextView.isTitleOptional();
  }
  
  @Override
  public final void setTitleOptional(boolean optional)
  {
    // isTitleOptional reads the context view, not this field, so both must be set.
    titleOptional = optional;
    owner.contextView.setTitleOptional(optional);
  }
  
  @Override
  public final ActionMode2 getMenu()
  {
    return menu;
  }
  
  @Override
  public final MenuInflater getMenuInflater()
  {
    // A new inflater is built on every call.
    return new CompatMenuInflater(context);
  }
  
  
  @Override
  public final boolean onActionItemClicked(ActionMode2 mode, MenuItem menu)
  {
    DeviceKey currentCallback = callback;
    if (currentCallback != null) {
      // The callback's wrapped object must be a SupportCallbackWrapper, or this cast throws.
      return ((SupportCallbackWrapper)currentCallback.wrapped).onActionItemClicked(this, menu);
    }
    return false;
  }
  
  @Override
  public final void onDestroyActionMode(ActionMode2 mode)
  {
    if (callback != null)
    {
      invalidate();
      owner.contextView.showOverflowMenu();
    }
  }
}
