package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class MainHandlerFactory
{
  private static volatile Choreographer choreographer;
  
  static
  {
    Object obj;
    try
    {
      // Any failure is captured as a Failure and the dispatcher becomes null, so class
      // initialization itself does not throw.
      obj = new HandlerDispatcher(createMainHandler(Looper.getMainLooper()), false);
    }
    catch (Throwable throwable)
    {
      obj = new Failure(throwable);
    }
    HandlerDispatcher dispatcher = (HandlerDispatcher)(obj instanceof Failure ? null : obj);
  }
  
  public static final Handler createMainHandler(Looper looper)
  {
    try
    {
      // From API 28, createAsync is looked up reflectively to get an asynchronous handler.
      if (Build.VERSION.SDK_INT >= 28)
      {
        Object obj = Handler.class.getDeclaredMethod("createAsync", new Class[] { Looper.class }).invoke(null, new Object[] { looper });
        obj.getClass();
        return (Handler)obj;
      }
      Constructor<Handler> constructor;
      try
      {
        // Older releases try the hidden constructor with the async flag set to true; if it is
        // absent, a plain synchronous handler is returned.
        constructor = Handler.class.getDeclaredConstructor(new Class[] { Looper.class, Handler.Callback.class, Boolean.TYPE });
      }
      catch (NoSuchMethodException noSuchMethod)
      {
        return new Handler(looper);
      }
      return constructor.newInstance(new Object[] { looper, null, Boolean.valueOf(true) });
    }
    catch (Throwable throwable)
    {
      // Other reflection failures are rethrown unchanged without being declared.
      throw sneakyThrow(throwable);
    }
  }
  
  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
