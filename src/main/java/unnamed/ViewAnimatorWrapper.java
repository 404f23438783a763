package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly so animation calls never keep it alive; once it is collected, every method
 * does nothing.
 */
public final class ViewAnimatorWrapper
{
  public final WeakReference viewRef;
  
  
  
  public ViewAnimatorWrapper(View v)
  {
    viewRef = new WeakReference(v);
  }
  
  public final void alpha(float value)
  {
    View view = (View)viewRef.get();
    if (view != null) {
      view.animate().alpha(value);
    }
  }
  
  public final void cancel()
  {
    View view = (View)viewRef.get();
    if (view != null) {
      view.animate().cancel();
    }
  }
  
  public final void duration(long dur)
  {
    View view = (View)viewRef.get();
    if (view != null) {
      view.animate().setDuration(dur);
    }
  }
  
  public final void listener(ViewAnimationListener callback)
  {
    View view = (View)viewRef.get();
    if (view != null) {
      if (callback != null) {
        // A null callback removes any listener set earlier.
        view.animate().setListener(new AnimatorListenerBridge(callback, view));
      } else {
        view.animate().setListener(null);
      }
    }
  }
  
  public final void translationY(float y)
  {
    View view = (View)viewRef.get();
    if (view != null) {
      view.animate().translationY(y);
    }
  }
}
