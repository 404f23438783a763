package com.ts.car.someip.service.manager;

// Stand-in for the car's SOME/IP gateway service (com.ts.car.someip.service), which only the car has.
// It takes the binder calls the app makes (register, start, stop, send) and keeps what was sent.

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SomeIpServerStandIn extends Binder {
    public static final String DESCRIPTOR = "ts.car.someip.sdk.ISomeIpServerInterface";
    public static final String PACKAGE = "com.ts.car.someip.service";
    public static final String CLASS = "com.ts.car.someip.service.manager.SomeIpServerService";

    /** One message handed to the gateway: the event path and its payload. */
    public static final class Message {
        public final long path;
        public final byte[] payload;

        Message(long path, byte[] payload) {
            this.path = path;
            this.payload = payload;
        }
    }

    public IBinder callback;
    public final Set<Long> startedServices = new HashSet<>();
    public final List<Message> messages = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        int result;
        switch (code) {
            case 1:
                callback = data.readStrongBinder();
                result = 0;
                break;
            case 4:
                startedServices.add(data.readLong());
                result = 0;
                break;
            case 5:
                result = startedServices.remove(data.readLong()) ? 0 : -1;
                break;
            case 6: {
                data.readInt();
                long path = data.readLong();
                data.readLong();
                int length = data.readInt();
                byte[] payload = data.createByteArray();
                // Only a started service may send, and the length must match the bytes.
                if (startedServices.isEmpty() || payload == null || payload.length != length) {
                    result = -1;
                } else {
                    synchronized (messages) {
                        messages.add(new Message(path, payload));
                    }
                    result = 0;
                }
                break;
            }
            default:
                return false;
        }
        reply.writeNoException();
        reply.writeInt(result);
        return true;
    }
}
