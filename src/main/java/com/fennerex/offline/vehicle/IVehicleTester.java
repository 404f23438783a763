package com.fennerex.offline.vehicle;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

/**
 * The binder interface of VehicleTesterService, which the app runs in a Shizuku user service
 * (ShizukuVehicleClient). Written by hand in the shape aidl generates: Stub is the service side,
 * Stub.Proxy marshals each call over Parcel. The methods declare no RemoteException; a failed
 * transaction reaches the caller unchanged, unchecked.
 */
public interface IVehicleTester extends IInterface {
    /** Runs command through sh -c in the service's process; its output (stdout, then stderr). */
    String runShell(String command);

    /** Reads the feature key ("Device.FEATURE") as type "int" or "double": "OK:" + value, or "ERR:" + reason. */
    String readFeature(String key, String type);

    /** Writes value to the feature key of device type deviceType; the car's result code, or a negative service code (-1003: no such feature). */
    int setFeature(int deviceType, String key, int value);

    /** Writes value to featureId of device type deviceType; the car's result code, or a negative service code. */
    int setInt(int deviceType, int featureId, int value);

    /** The feature id of key, or Integer.MIN_VALUE when the firmware has no such feature. */
    int resolveFeature(String key);

    /** The climate fan level (1..7 when known); -1000 without a climate service, -1 when it gave no level. */
    int getWindLevel();

    /** The screen backlight state: 0 when dark, a positive level when lit, -1 when unreadable. */
    int backlightState();

    /** Switches the screen on or off: "OK:..." or "ERROR: ...". */
    String setBacklight(boolean on);

    /** Creates a public virtual display drawing into surface; its display id, or a value <= 0 on failure. */
    int createVirtualDisplay(String name, Surface surface, int width, int height, int densityDpi);

    /** Releases a display made by createVirtualDisplay: "OK:..." or "ERROR: ...". */
    String releaseVirtualDisplay(int displayId);

    /** Sets the system locales to the comma-separated language tags: "OK:..." or "ERROR: ...". */
    String setSystemLocales(String languageTags);

    /** Calls methodName(int...) on the getInstance(Context) object of className: "OK: ..." or "ERROR: ...". */
    String invokeDeviceMethod(String className, String methodName, int[] args);

    /** Starts (true) or stops (false) recording the frames of the GB/T device. */
    void gbStream(boolean on);

    /** The newest recorded GB/T frame of each frame key no older than maxAgeSeconds, one "<key> <age ms> <hex>" line each. */
    String captureGbFrames(int maxAgeSeconds);

    /** Sends a UDS request to the unit at address: "OK:" + response hex, "DENIED", "UNAVAILABLE" or "ERR:" + reason. */
    String udsRequest(int address, String requestHex);

    abstract class Stub extends Binder implements IVehicleTester {
        public static final String DESCRIPTOR = "com.fennerex.offline.vehicle.IVehicleTester";

        static final int TRANSACTION_runShell = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_readFeature = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setFeature = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setInt = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_resolveFeature = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getWindLevel = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_backlightState = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setBacklight = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_createVirtualDisplay = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_releaseVirtualDisplay = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setSystemLocales = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_invokeDeviceMethod = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_gbStream = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_captureGbFrames = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_udsRequest = IBinder.FIRST_CALL_TRANSACTION + 14;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when binder lives in this process, otherwise a Proxy; null for null. */
        public static IVehicleTester asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IVehicleTester) {
                return (IVehicleTester) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_runShell: {
                    data.enforceInterface(DESCRIPTOR);
                    String command = data.readString();
                    String result = runShell(command);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_readFeature: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    String type = data.readString();
                    String result = readFeature(key, type);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_setFeature: {
                    data.enforceInterface(DESCRIPTOR);
                    int deviceType = data.readInt();
                    String key = data.readString();
                    int value = data.readInt();
                    int result = setFeature(deviceType, key, value);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setInt: {
                    data.enforceInterface(DESCRIPTOR);
                    int deviceType = data.readInt();
                    int featureId = data.readInt();
                    int value = data.readInt();
                    int result = setInt(deviceType, featureId, value);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_resolveFeature: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    int result = resolveFeature(key);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getWindLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getWindLevel();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_backlightState: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = backlightState();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setBacklight: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean on = data.readInt() != 0;
                    String result = setBacklight(on);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_createVirtualDisplay: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    Surface surface = data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null;
                    int width = data.readInt();
                    int height = data.readInt();
                    int densityDpi = data.readInt();
                    int result = createVirtualDisplay(name, surface, width, height, densityDpi);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_releaseVirtualDisplay: {
                    data.enforceInterface(DESCRIPTOR);
                    int displayId = data.readInt();
                    String result = releaseVirtualDisplay(displayId);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_setSystemLocales: {
                    data.enforceInterface(DESCRIPTOR);
                    String languageTags = data.readString();
                    String result = setSystemLocales(languageTags);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_invokeDeviceMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String className = data.readString();
                    String methodName = data.readString();
                    int[] args = data.createIntArray();
                    String result = invokeDeviceMethod(className, methodName, args);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_gbStream: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean on = data.readInt() != 0;
                    gbStream(on);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_captureGbFrames: {
                    data.enforceInterface(DESCRIPTOR);
                    int maxAgeSeconds = data.readInt();
                    String result = captureGbFrames(maxAgeSeconds);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_udsRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    int address = data.readInt();
                    String requestHex = data.readString();
                    String result = udsRequest(address, requestHex);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** The client side: each call is one synchronous transaction on remote. */
        private static final class Proxy implements IVehicleTester {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String runShell(String command) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(command);
                    this.remote.transact(TRANSACTION_runShell, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String readFeature(String key, String type) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(type);
                    this.remote.transact(TRANSACTION_readFeature, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int setFeature(int deviceType, String key, int value) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(deviceType);
                    data.writeString(key);
                    data.writeInt(value);
                    this.remote.transact(TRANSACTION_setFeature, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int setInt(int deviceType, int featureId, int value) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(deviceType);
                    data.writeInt(featureId);
                    data.writeInt(value);
                    this.remote.transact(TRANSACTION_setInt, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int resolveFeature(String key) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    this.remote.transact(TRANSACTION_resolveFeature, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getWindLevel() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getWindLevel, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int backlightState() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_backlightState, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String setBacklight(boolean on) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(on ? 1 : 0);
                    this.remote.transact(TRANSACTION_setBacklight, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int createVirtualDisplay(String name, Surface surface, int width, int height, int densityDpi) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    if (surface != null) {
                        data.writeInt(1);
                        surface.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(width);
                    data.writeInt(height);
                    data.writeInt(densityDpi);
                    this.remote.transact(TRANSACTION_createVirtualDisplay, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String releaseVirtualDisplay(int displayId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(displayId);
                    this.remote.transact(TRANSACTION_releaseVirtualDisplay, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String setSystemLocales(String languageTags) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(languageTags);
                    this.remote.transact(TRANSACTION_setSystemLocales, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String invokeDeviceMethod(String className, String methodName, int[] args) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(className);
                    data.writeString(methodName);
                    data.writeIntArray(args);
                    this.remote.transact(TRANSACTION_invokeDeviceMethod, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void gbStream(boolean on) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(on ? 1 : 0);
                    this.remote.transact(TRANSACTION_gbStream, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String captureGbFrames(int maxAgeSeconds) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(maxAgeSeconds);
                    this.remote.transact(TRANSACTION_captureGbFrames, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String udsRequest(int address, String requestHex) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(address);
                    data.writeString(requestHex);
                    this.remote.transact(TRANSACTION_udsRequest, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    throw Stub.<RuntimeException>rethrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /** Throws t unchanged, checked or not, without declaring it. */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
