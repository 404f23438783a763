package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Every callback here updates the static connection state in SomeIpClient; on connect it runs two
 * transactions against the new binder.
 */
public final class SomeIpConnection
  implements ServiceConnection
{
  public final Context context;
  
  
  public SomeIpConnection(Context context)
  {
    this.context = context;
  }
  
  
  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    name.getClass();
    binder.getClass();
    IBinder previousBinder = SomeIpClient.serviceBinder;
    SomeIpClient.serviceBinder = binder;
    // The pending-bind flag is cleared as soon as a binder arrives.
    SomeIpClient.binding = false;
    try
    {
      Parcel data = Parcel.obtain();
      data.getClass();
      Parcel reply = Parcel.obtain();
      reply.getClass();
      try
      {
        data.writeInterfaceToken("ts.car.someip.sdk.ISomeIpServerInterface");
        // Transaction 1 hands SomeIpClient.lock to the service; the returned int is read and
        // discarded.
        data.writeStrongBinder(SomeIpClient.lock);
        binder.transact(1, data, reply, 0);
        reply.readException();
        reply.readInt();
      }
      catch (Throwable throwable)
      {
        // Only DeadObjectException drops the stored binder and marks the client disconnected;
        // other errors are swallowed.
        if ((throwable instanceof DeadObjectException))
        {
          SomeIpClient.serviceBinder = null;
          SomeIpClient.connected = false;
        }
        throwable.getMessage();
      }
      finally
      {
        data.recycle();
        reply.recycle();
      }
    }
    catch (Throwable ignored) {}
    IBinder currentBinder = SomeIpClient.serviceBinder;
    Parcel data = Parcel.obtain();
    data.getClass();
    Parcel reply = Parcel.obtain();
    reply.getClass();
    int rc;
    try
    {
      data.writeInterfaceToken("ts.car.someip.sdk.ISomeIpServerInterface");
      data.writeLong(3097367205183488L);
      // Uses the binder argument, not the stored field, so this call runs even if the first
      // transaction cleared the field.
      binder.transact(4, data, reply, 0);
      reply.readException();
      rc = reply.readInt();
    }
    catch (Throwable throwable)
    {
      if ((throwable instanceof DeadObjectException))
      {
        SomeIpClient.serviceBinder = null;
        SomeIpClient.connected = false;
      }
      throwable.getMessage();
      // -2 marks a failed call, which leaves connected false below.
      rc = -2;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
    IBinder latestBinder = SomeIpClient.serviceBinder;
    // Connected only when the service returned a non-negative code.
    SomeIpClient.connected = rc >= 0;
    Object logLock = EventLog.lock;
    Context context = this.context;
    context.getClass();
    EventLog.appendLog(context, "HudSink: шлюз подключён, startService rc=" + rc);
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    name.getClass();
    IBinder previousBinder = SomeIpClient.serviceBinder;
    SomeIpClient.serviceBinder = null;
    // The pending-bind flag is left unchanged here.
    SomeIpClient.connected = false;
  }
  
  @Override
  public final void onNullBinding(ComponentName name)
  {
    name.getClass();
    IBinder previousBinder = SomeIpClient.serviceBinder;
    // No binder will arrive, so only the pending-bind flag is cleared and the connected state is
    // left as is.
    SomeIpClient.binding = false;
  }
  
  
  
  @Override
  public final void onBindingDied(ComponentName name)
  {
    name.getClass();
    IBinder previousBinder = SomeIpClient.serviceBinder;
    SomeIpClient.serviceBinder = null;
    SomeIpClient.connected = false;
    SomeIpClient.binding = false;
  }
}
