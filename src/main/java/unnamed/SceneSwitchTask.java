/*
 * Asks a remote car settings service to switch scene, but only after a car sensor read through
 * reflection reports a known value of at most 3. The six call arguments are encoded as JSON
 * class-name/value pairs describing a switchScene method, then sent in a raw Binder transaction.
 * The binder comes from the shared SceneServiceClient.binder when it is alive. Otherwise the task
 * binds anew, keeps the connection in lastConnection under the class lock and waits up to 4
 * seconds. A failure during the transaction clears the shared binder so a later run rebinds.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.fennerex.offline.service.FloatingMicService;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/** Off-thread scene switch. */
public final class SceneSwitchTask implements Runnable {

    public final FloatingMicService service;
    public final int sceneId;
    /**
     * Sent to the remote call as the integer 1 when true and 0 when false.
     */
    public final boolean enabled;
    public final int level;

    /** The connection from the most recent bind, kept so it can be unbound before binding again. */
    private static SceneServiceConnection lastConnection;

    public SceneSwitchTask(FloatingMicService service, int sceneId, boolean enabled, int level) {
        this.service = service;
        this.sceneId = sceneId;
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public final void run() {
        try {
            int enabledFlag = enabled ? 1 : 0;
            Context applicationContext = service.getApplicationContext();
            Float sensorValue;
            if (CarApiBridge.INSTANCE.getCar(applicationContext.getApplicationContext()) != null) {
                try {
                    // Reflection calls getSensorManager on the static CarApiBridge.car, then
                    // getSensorLatestValue with the fixed sensor ID passed below.
                    Object sensorManager = Class.forName("com.ecarx.xui.adaptapi.car.ICar")
                            .getMethod("getSensorManager", (Class<?>[]) null)
                            .invoke(CarApiBridge.car, (Object[]) null);
                    Object value = Class.forName("com.ecarx.xui.adaptapi.car.sensor.ISensor")
                            .getMethod("getSensorLatestValue", int.class)
                            .invoke(sensorManager, 1048832);
                    // A value that is not a Float counts as unknown, which skips the switch just
                    // as a failed read does.
                    sensorValue = value instanceof Float ? (Float) value : null;
                } catch (Throwable e) {
                    e.getCause();
                    sensorValue = null;
                }
            } else {
                sensorValue = null;
            }
            // Switch only when the sensor reading is known and at most 3
            if (sensorValue != null && !(sensorValue > 3.0F)) {
                // The six pairs must stay in the order of the signature named in methodName:
                // callback, three ints, then two Booleans.
                ValuePair[] parameters = new ValuePair[6];
                // Each call serializes a fresh random requestToken with the function ID and
                // package name, and this JSON text becomes the first argument's value.
                String callbackJson = new JSONObject()
                        .put("functionId", 12311)
                        .put("packageName", "com.geely.pma.settings")
                        .put("requestToken", UUID.randomUUID().toString())
                        .toString();
                parameters[0] = new ValuePair("com.geely.pma.settings.remote.biz.interf.RequestCallback", callbackJson);
                parameters[1] = new ValuePair("java.lang.Integer", String.valueOf(sceneId));
                parameters[2] = new ValuePair("java.lang.Integer", String.valueOf(enabledFlag));
                parameters[3] = new ValuePair("java.lang.Integer", String.valueOf(level));
                parameters[4] = new ValuePair("java.lang.Boolean", "false");
                parameters[5] = new ValuePair("java.lang.Boolean", "false");
                Iterable parameterList = ArrayUtils.toList(parameters);

                // Reuse a live binder, otherwise bind and wait up to 4 seconds for it
                IBinder binder = SceneServiceClient.binder;
                // A binder whose remote process has died is dropped, forcing a new bind.
                if (binder != null && !binder.isBinderAlive()) {
                    binder = null;
                }
                if (binder == null) {
                    CountDownLatch latch = new CountDownLatch(1);
                    // The class lock makes concurrent tasks agree on which connection is the last
                    // one before it is replaced.
                    synchronized (SceneSwitchTask.class) {
                        if (lastConnection != null) {
                            unbindQuietly(applicationContext, lastConnection);
                            lastConnection = null;
                        }
                    }
                    SceneServiceConnection connection = new SceneServiceConnection(latch);
                    Intent intent = new Intent().setComponent(new ComponentName("com.geely.pma.bs.modes",
                            "com.geely.pma.settings.remote.service.CarSettingsRemoteService$CarSettingsRemoteService1"));
                    // On a false return the connection is still unbound, as Android expects after
                    // a failed bindService.
                    if (!applicationContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                        unbindQuietly(applicationContext, connection);
                        binder = null;
                    } else {
                        synchronized (SceneSwitchTask.class) {
                            lastConnection = connection;
                        }
                        // The await result is ignored: after a timeout the binder is read anyway,
                        // and if it is still null nothing is sent.
                        latch.await(4L, TimeUnit.SECONDS);
                        binder = SceneServiceClient.binder;
                    }
                }
                if (binder != null) {
                    JSONObject request = new JSONObject()
                            .put("className", "com.geely.pma.bs.mode.service.remote.SceneModeRemoteManager")
                            .put("resultClassName", "com.geely.pma.bs.mode.service.remote.SceneModeRemoteManager")
                            .put("methodName",
                                    "switchScene(com.geely.pma.settings.remote.biz.interf.RequestCallback,int,int,int,java.lang.Boolean,java.lang.Boolean)");
                    JSONArray array = new JSONArray();
                    for (ValuePair parameter : (Iterable<ValuePair>) parameterList) {
                        String className = (String) parameter.first;
                        String value = (String) parameter.second;
                        array.put(new JSONObject().put("parameterClassName", className).put("parameterValue", value));
                    }
                    // Request shape: className, resultClassName, methodName and a
                    // requestParameters array of parameterClassName/parameterValue objects.
                    JSONObject fullRequest = request.put("requestParameters", array);
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // Token, int 1, the JSON string, then int 1 is the layout sent as
                        // transaction code 1. Parcels are read by position, so this order matters.
                        data.writeInterfaceToken("com.geely.pma.settings.remote.service.SunService");
                        data.writeInt(1);
                        data.writeString(fullRequest.toString());
                        data.writeInt(1);
                        binder.transact(1, data, reply, 0);
                        // readException rethrows an exception reported by the remote side. A
                        // nonzero int means a result string follows, which is read and discarded.
                        reply.readException();
                        if (reply.readInt() != 0) {
                            reply.readString();
                        }
                    } catch (Throwable e) {
                        // Clearing the shared binder makes the next run bind again instead of
                        // reusing one that just failed.
                        SceneServiceClient.binder = null;
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                }
            }
        } catch (Throwable e) {
            // Checked exceptions such as JSONException or InterruptedException leave run unchanged
            // rather than wrapped.
            throw sneakyThrow(e);
        }
    }

    /** Unbinds the connection, ignoring one that is no longer registered. */
    private static void unbindQuietly(Context context, SceneServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /** Rethrows any throwable, checked ones included, unchanged. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so any throwable passes through. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
