/*
 * Local Binder object that receives listener callbacks from a remote service and passes them to a
 * waiting thread through the caller's AtomicReference and CountDownLatch. Transaction 1 stores an
 * AppEntry built from its payload in the reference. Transactions 1, 2, 4 and 6 each count the
 * latch down once. Transactions 3 and 5 are only acknowledged. Unknown codes go to Binder's
 * default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class DiagMgrListenerStub extends Binder implements IInterface {
  public final CountDownLatch latch;

  public final AtomicReference result;

  public DiagMgrListenerStub(final AtomicReference result, final CountDownLatch latch) {
    this.result = result;
    this.latch = latch;
    ((Binder) this).attachInterface((IInterface) this, "android.diagmgrsrv.IDiagMgrListener");
  }

  public IBinder asBinder() {
    return (IBinder) this;
  }

  public boolean onTransact(int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
    // Codes 1 to 16777215 are Binder's user call range, FIRST_CALL_TRANSACTION to
    // LAST_CALL_TRANSACTION, so only these must start with the interface token.
    if (code >= 1 && code <= 16777215) {
      data.enforceInterface("android.diagmgrsrv.IDiagMgrListener");
    }
    // INTERFACE_TRANSACTION
    if (code == 1598968902) {
      reply.writeString("android.diagmgrsrv.IDiagMgrListener");
      return true;
    }
    switch (code) {
      default: {
        return super.onTransact(code, data, reply, flags);
      }
      case 6: {
        this.latch.countDown();
        reply.writeNoException();
        return true;
      }
      case 5: {
        reply.writeNoException();
        return true;
      }
      case 4: {
        this.latch.countDown();
        reply.writeNoException();
        return true;
      }
      case 3: {
        reply.writeNoException();
        return true;
      }
      case 2: {
        this.latch.countDown();
        reply.writeNoException();
        return true;
      }
      case 1: {
        // The reads must follow the sender's write order exactly: the leading and trailing ints
        // are read only to advance the parcel, and only the second int and the byte array are
        // kept.
        data.readInt();
        final int value = data.readInt();
        final byte[] byteArray = data.createByteArray();
        data.readInt();
        final Integer boxedValue = value;
        code = 0;
        // A null byte array becomes an empty one, so the stored AppEntry never holds a null
        // payload.
        if (byteArray != null) {
          code = 1;
        }
        Object payload;
        if (code != 0) {
          payload = byteArray;
        }
        else {
          payload = new byte[0];
        }
        this.result.set(new AppEntry(boxedValue, (byte[]) payload));
        this.latch.countDown();
        reply.writeNoException();
        return true;
      }
    }
  }
}
