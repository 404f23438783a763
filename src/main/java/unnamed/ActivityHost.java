package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

/**
 * Adapts one FullyDrawnHost to several owner interfaces; the lifecycle owner and the view-model
 * owner are that same host.
 */
public final class ActivityHost
  extends Checks
  implements SessionStateOwner, EventOwner, ActionSource, AttachListener
{
  public final FullyDrawnHost host;
  
  
  public final StateHolder stateHolder;
  
  
  public final FullyDrawnHost lifecycleOwner;
  
  
  public final FullyDrawnHost viewModelOwner;
  
  
  public final Handler handler;
  
  
  public ActivityHost(FullyDrawnHost host)
  {
    this.host = host;
    // A Handler made without a looper binds to the constructing thread's looper, so this must run
    // on a thread that has one.
    Handler handler = new Handler();
    stateHolder = new StateHolder();
    lifecycleOwner = host;
    viewModelOwner = host;
    this.handler = handler;
  }
  
  @Override
  public final View findView(int id)
  {
    return host.findViewById(id);
  }
  
  @Override
  public final ResultRegistry getActionDescriptor()
  {
    return (ResultRegistry)host.registryHolder.registry;
  }
  
  
  @Override
  public final HostLifecycle getLifecycle()
  {
    return host.lifecycle;
  }
  
  @Override
  public final SessionState getSessionState()
  {
    return host.getSessionState();
  }
  
  @Override
  public final boolean hasView()
  {
    Window window = host.getWindow();
    // peekDecorView does not create the decor view, so this stays false until the window has built
    // it.
    return (window != null) && (window.peekDecorView() != null);
  }
  
  @Override
  public final void onAttached() {}
}
