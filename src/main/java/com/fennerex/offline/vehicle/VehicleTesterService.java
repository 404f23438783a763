package com.fennerex.offline.vehicle;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;
import android.view.Display;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rikka.shizuku.ShizukuApiConstants;
import unnamed.ActionTask;
import unnamed.BackgroundTask2;
import unnamed.BitmapHolder;
import unnamed.DeviceInfoSupplier;
import unnamed.DispatchTask;
import unnamed.DispatchTask2;
import unnamed.Failure;
import unnamed.GbProbeListener;
import unnamed.GuardTask;
import unnamed.ListenerRegistrar;
import unnamed.ReflectiveVehicleValueTask;
import unnamed.StreamListenerProxy;
import unnamed.Supplier;
import unnamed.UdsResponseHandler;

/**
 * The vehicle tester: runs in its own process as a Shizuku user service (see
 * ShizukuVehicleClient, which binds it with Shizuku.bindUserService), so it has the shell's (or
 * root's) rights, and serves IVehicleTester. Car values are read and written through the car's
 * vendor classes, loaded by name at run time:
 * <ul>
 * <li>each device named in a feature key ("Setting.SET_HUD_SWITCH_STATUS_FEEDBACK": device
 * "Setting") is the class in deviceClasses, with a static getInstance(Context), getDevicetype()
 * and get(int[] featureIds, Class type), whose answer has a public intValue or doubleValue field;
 * the GB/T device ("Gb") also takes registerListener / unregisterListener(IBYDAutoListener), and
 * the OTA device ("Ota") answers UDS requests through sendDiagRequest(int address, byte[]);</li>
 * <li>feature ids are the static int fields of android.hardware.bydauto.BYDAutoFeatureIds (or of
 * the device class) named after the part of the key behind the dot;</li>
 * <li>writes go through the "auto" system service: setInt(int deviceType, int featureId, int
 * value), answering the car's result code;</li>
 * <li>the climate fan level comes from the "airconditioning" (or "electric_airconditioning")
 * system service: getWindLevel().</li>
 * </ul>
 * Where a vendor class is missing, each call answers its error value ("ERR:...", "ERROR: ...",
 * "UNAVAILABLE", Integer.MIN_VALUE, negative codes), never a made-up reading.
 */
public class VehicleTesterService extends IVehicleTester.Stub {
    private static final String TAG = "VehicleTester";

    private static final String FEATURE_IDS_CLASS = "android.hardware.bydauto.BYDAutoFeatureIds";
    private static final String LISTENER_CLASS = "android.hardware.IBYDAutoListener";

    /** Service codes of setInt / setFeature; -1000 (no binder) is the client's. */
    public static final int NO_VENDOR_API = -1001;
    public static final int WRITE_FAILED = -1002;
    public static final int NO_SUCH_FEATURE = -1003;

    /** How long one vendor call may take before the binder call gives up on it. */
    private static final long CALL_TIMEOUT_MS = 5000L;

    /** Resolved feature ids by key ("Setting.SET_PAD_ROTATION_SET"); Integer.MIN_VALUE if absent. */
    public static final Map deviceIds = new ConcurrentHashMap();

    /** The vendor class of each device name used in feature keys. */
    public static final Map deviceClasses;

    /** Listeners this process keeps registered, by purpose: {device, listener type, listener}. */
    public static final Map listeners = new ConcurrentHashMap();

    /** The Context Shizuku handed in, if any; see currentContext. */
    private static volatile Context serviceContext;

    static {
        LinkedHashMap classes = new LinkedHashMap();
        String[] names = {"Ac", "Adas", "Bodywork", "Charging", "Energy", "Engine", "Gb", "Gearbox",
                "Instrument", "Ota", "Power", "Sensor", "Setting", "Speed", "Statistic", "Tyre"};
        for (String name : names) {
            classes.put(name, "android.hardware.bydauto." + name.toLowerCase(Locale.ROOT) + ".BYDAuto" + name + "Device");
        }
        deviceClasses = Collections.unmodifiableMap(classes);
    }

    /** Calls logged by the logging listener proxy (StreamListenerProxy kind 0), newest first. */
    public final ArrayList capturedEvents = new ArrayList();

    /** The newest GB/T frame of each frame key: key to {received ms, bytes}. */
    private final TreeMap gbFrames = new TreeMap();

    /** Virtual displays made by createVirtualDisplay, by display id. */
    private final Map displays = new ConcurrentHashMap();

    /** Vendor calls run on this thread, which has a Looper for the vendor classes' handlers. */
    private final Handler callHandler;

    /** Shizuku calls this constructor when the service class has no Context one. */
    public VehicleTesterService() {
        this(null);
    }

    /** Shizuku (API 13+) passes a Context of the app's package. */
    public VehicleTesterService(Context context) {
        if (context != null) {
            serviceContext = context;
        }
        HandlerThread thread = new HandlerThread("vehicle-calls");
        thread.start();
        this.callHandler = new Handler(thread.getLooper());
        Log.i(TAG, "service started, uid " + Process.myUid());
    }

    /**
     * A Context for this process: the one Shizuku passed, else the application or system context
     * of the process's ActivityThread; null when none can be had.
     */
    public static Context currentContext() {
        Context context = serviceContext;
        if (context != null) {
            return context;
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object application = activityThread.getMethod("currentApplication").invoke(null);
            if (application instanceof Context) {
                context = (Context) application;
            } else {
                Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
                if (thread == null) {
                    if (Looper.getMainLooper() == null) {
                        Looper.prepareMainLooper();
                    }
                    thread = activityThread.getMethod("systemMain").invoke(null);
                }
                context = (Context) activityThread.getMethod("getSystemContext").invoke(thread);
            }
        } catch (Throwable th) {
            Log.w(TAG, "no context", th);
            return null;
        }
        serviceContext = context;
        return context;
    }

    /**
     * The int answer of get(int[]{featureId}, int.class) on instance: its intValue field. Null when
     * there is no answer (null, or the value -2147482648 the car gives for none) or the call fails;
     * a failure's message is kept in service.lastError.
     */
    public static Integer readInt(Method getter, Object instance, int featureId, VehicleTesterService service) {
        try {
            Object value = getter.invoke(instance, new int[]{featureId}, int.class);
            if (value == null) {
                return null;
            }
            int intValue = value.getClass().getField("intValue").getInt(value);
            return intValue == -2147482648 ? null : Integer.valueOf(intValue);
        } catch (Throwable th) {
            noteError(service, th);
            return null;
        }
    }

    /** The double answer of get(int[]{featureId}, double.class): its doubleValue field, as readInt. */
    public static Double readDouble(Method getter, Object instance, int featureId, VehicleTesterService service) {
        try {
            Object value = getter.invoke(instance, new int[]{featureId}, double.class);
            if (value == null) {
                return null;
            }
            double doubleValue = value.getClass().getField("doubleValue").getDouble(value);
            return Double.isNaN(doubleValue) ? null : Double.valueOf(doubleValue);
        } catch (Throwable th) {
            noteError(service, th);
            return null;
        }
    }

    /** Time since startedMs as one token, e.g. "+1.5с". */
    public static String formatElapsed(long startedMs) {
        return String.format(Locale.US, "+%.1fс", (System.currentTimeMillis() - startedMs) / 1000.0);
    }

    /** The message of the last failed vendor read, for the "ERR:" answer. */
    public volatile String lastError;

    private static void noteError(VehicleTesterService service, Throwable th) {
        if (service != null) {
            service.lastError = messageOf(th);
        }
    }

    /** The message of th, or of its cause for reflective wrappers. */
    private static String messageOf(Throwable th) {
        Throwable cause = th instanceof InvocationTargetException && th.getCause() != null ? th.getCause() : th;
        String message = cause.getMessage();
        return message != null ? message : cause.getClass().getSimpleName();
    }

    /** Stores one frame of the GB/T stream (StreamListenerProxy kind 1). */
    public final void recordGbFrame(byte[] frame) {
        String key = frameKey(frame);
        synchronized (this.gbFrames) {
            this.gbFrames.put(key, new Object[]{Long.valueOf(System.currentTimeMillis()), frame.clone()});
        }
    }

    /**
     * The key of a frame: its CAN id (little-endian in the first four bytes) in hex and the first
     * data byte (the 8 data bytes end the frame), e.g. "43d:05".
     */
    private static String frameKey(byte[] frame) {
        int id = 0;
        for (int i = 0; i < Math.min(4, frame.length); i++) {
            id |= (frame[i] & 0xFF) << (8 * i);
        }
        id &= 0x1FFFFFFF;
        String mux = frame.length >= 9 ? String.format(Locale.US, "%02x", frame[frame.length - 8] & 0xFF) : "-";
        return Integer.toHexString(id) + ":" + mux;
    }

    // Runs task on the call thread (vendor classes may need a Looper), waiting at most
    // timeoutMs; the Supplier's value, a Failure for a thrown error, or TIMEOUT.
    private static final Object TIMEOUT = new Object();

    private Object callOnMain(Supplier task, long timeoutMs) {
        BitmapHolder holder = new BitmapHolder();
        CountDownLatch latch = new CountDownLatch(1);
        Runnable runnable = new BackgroundTask2(holder, new Catching(task), latch, 21);
        if (Looper.myLooper() != this.callHandler.getLooper()) {
            this.callHandler.post(runnable);
        } else {
            runnable.run();
        }
        try {
            if (!latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                return TIMEOUT;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return TIMEOUT;
        }
        return holder.value;
    }

    /** Hands a thrown error back as a Failure value instead of losing it. */
    private static final class Catching implements Supplier {
        private final Supplier task;

        Catching(Supplier task) {
            this.task = task;
        }

        @Override
        public Object invoke() {
            try {
                return this.task.invoke();
            } catch (Throwable th) {
                return new Failure(th);
            }
        }
    }

    private static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    // ---- IVehicleTester ----

    @Override
    public String runShell(String command) {
        try {
            java.lang.Process process = Runtime.getRuntime().exec(new String[]{"sh", "-c", command});
            process.getOutputStream().close();
            final InputStream errorStream = process.getErrorStream();
            final ByteArrayOutputStream errors = new ByteArrayOutputStream();
            // stderr is drained on its own thread so a full pipe cannot stall the command.
            Thread errorReader = new Thread(new Runnable() {
                @Override
                public void run() {
                    copy(errorStream, errors);
                }
            });
            errorReader.start();
            final InputStream outputStream = process.getInputStream();
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            // stdout too, so a command that keeps it open still ends at the timeout.
            Thread outputReader = new Thread(new Runnable() {
                @Override
                public void run() {
                    copy(outputStream, output);
                }
            });
            outputReader.start();
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                process.destroy();
            }
            outputReader.join(2000L);
            errorReader.join(2000L);
            String text;
            synchronized (output) {
                text = output.toString("UTF-8");
            }
            String errorText;
            synchronized (errors) {
                errorText = errors.toString("UTF-8");
            }
            return errorText.length() == 0 ? text : text + errorText;
        } catch (Throwable th) {
            return "ERROR: " + messageOf(th);
        }
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) > 0) {
                synchronized (out) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Throwable ignored) {
            // The process ended or was destroyed; what was read stays.
        }
    }

    @Override
    public int resolveFeature(String key) {
        Integer cached = (Integer) deviceIds.get(key);
        if (cached != null) {
            return cached.intValue();
        }
        int dot = key.indexOf('.');
        String device = dot > 0 ? key.substring(0, dot) : null;
        String name = key.substring(dot + 1);
        Integer id = staticInt(FEATURE_IDS_CLASS, name);
        if (id == null && device != null && deviceClasses.containsKey(device)) {
            id = staticInt((String) deviceClasses.get(device), name);
        }
        int result = id != null ? id.intValue() : Integer.MIN_VALUE;
        deviceIds.put(key, Integer.valueOf(result));
        return result;
    }

    /** The static int field name of className; null when the class or field is missing. */
    private static Integer staticInt(String className, String name) {
        try {
            Field field = Class.forName(className).getField(name);
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                return Integer.valueOf(field.getInt(null));
            }
        } catch (Throwable ignored) {
            // Absent: the caller answers Integer.MIN_VALUE.
        }
        return null;
    }

    @Override
    public String readFeature(String key, String type) {
        int dot = key.indexOf('.');
        if (dot <= 0) {
            return "ERR:неверный ключ " + key;
        }
        String device = key.substring(0, dot);
        String className = (String) deviceClasses.get(device);
        if (className == null) {
            return "ERR:неизвестное устройство " + device;
        }
        if (!classExists(className)) {
            return "ERR:нет класса " + className;
        }
        int featureId = resolveFeature(key);
        if (featureId == Integer.MIN_VALUE) {
            return "ERR:нет функции " + key;
        }
        Context context = currentContext();
        if (context == null) {
            return "ERR:нет контекста";
        }
        this.lastError = null;
        Object value = callOnMain(new ReflectiveVehicleValueTask(className, context, type, key, featureId, this), CALL_TIMEOUT_MS);
        if (value == TIMEOUT) {
            return "ERR:нет ответа за " + (CALL_TIMEOUT_MS / 1000) + " с";
        }
        if (value instanceof Failure) {
            return "ERR:" + messageOf(((Failure) value).cause);
        }
        if (value == null) {
            String error = this.lastError;
            return "ERR:" + (error != null ? error : "нет значения");
        }
        return "OK:" + value;
    }

    @Override
    public int setFeature(int deviceType, String key, int value) {
        int featureId = resolveFeature(key);
        if (featureId == Integer.MIN_VALUE) {
            return NO_SUCH_FEATURE;
        }
        return setInt(deviceType, featureId, value);
    }

    @Override
    public int setInt(final int deviceType, final int featureId, final int value) {
        final Object manager = autoManager();
        if (manager == null) {
            return NO_VENDOR_API;
        }
        final Method setter;
        try {
            setter = manager.getClass().getMethod("setInt", int.class, int.class, int.class);
        } catch (Throwable th) {
            return NO_VENDOR_API;
        }
        Object result = callOnMain(new Supplier() {
            @Override
            public Object invoke() {
                try {
                    return setter.invoke(manager, Integer.valueOf(deviceType), Integer.valueOf(featureId), Integer.valueOf(value));
                } catch (Throwable th) {
                    return new Failure(th);
                }
            }
        }, CALL_TIMEOUT_MS);
        if (result == TIMEOUT || result instanceof Failure) {
            if (result instanceof Failure) {
                Log.w(TAG, "setInt " + deviceType + "/" + featureId + "=" + value, ((Failure) result).cause);
            }
            return WRITE_FAILED;
        }
        // A setter without a result code counts as accepted.
        return result instanceof Integer ? ((Integer) result).intValue() : 0;
    }

    /**
     * The "auto" system service: through the application context when this process has one
     * (DeviceInfoSupplier kind 15), else through currentContext(); null when absent.
     */
    private Object autoManager() {
        Object manager = callOnMain(new DeviceInfoSupplier(15), CALL_TIMEOUT_MS);
        if (manager == null || manager == TIMEOUT || manager instanceof Failure) {
            final Context context = currentContext();
            if (context == null) {
                return null;
            }
            manager = callOnMain(new Supplier() {
                @Override
                public Object invoke() {
                    return context.getSystemService("auto");
                }
            }, CALL_TIMEOUT_MS);
        }
        return manager == null || manager == TIMEOUT || manager instanceof Failure ? null : manager;
    }

    @Override
    public int getWindLevel() {
        Object climate = callOnMain(new DeviceInfoSupplier(14), CALL_TIMEOUT_MS);
        if (climate == null || climate == TIMEOUT || climate instanceof Failure) {
            return -1000;
        }
        Object level = callOnMain(new DispatchTask2(9, climate), CALL_TIMEOUT_MS);
        return level instanceof Integer ? ((Integer) level).intValue() : -1;
    }

    @Override
    public int backlightState() {
        // The panel's backlight in sysfs: dark when bl_power says powered down, else its level.
        File[] dirs = new File("/sys/class/backlight").listFiles();
        if (dirs != null && dirs.length > 0) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                Integer brightness = readIntFile(new File(dir, "brightness"));
                if (brightness == null) {
                    continue;
                }
                Integer power = readIntFile(new File(dir, "bl_power"));
                return power != null && power.intValue() != 0 ? 0 : brightness.intValue();
            }
        }
        // Else the state of the built-in display: 0 when off, 1 when on.
        Context context = currentContext();
        if (context != null) {
            try {
                DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                Display display = displayManager != null ? displayManager.getDisplay(Display.DEFAULT_DISPLAY) : null;
                if (display != null) {
                    int state = display.getState();
                    if (state == Display.STATE_OFF) {
                        return 0;
                    }
                    if (state == Display.STATE_ON) {
                        return 1;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return -1;
    }

    private static Integer readIntFile(File file) {
        try {
            InputStream in = new java.io.FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out);
                return Integer.valueOf(Integer.parseInt(out.toString("UTF-8").trim()));
            } finally {
                in.close();
            }
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public String setBacklight(boolean on) {
        // Power mode of the built-in display through SurfaceControl: 0 off, 2 normal. The
        // system keeps running with the panel dark.
        int mode = on ? 2 : 0;
        try {
            Class<?> surfaceControl = Class.forName("android.view.SurfaceControl");
            IBinder token = builtInDisplayToken(surfaceControl);
            if (token == null) {
                return "ERROR: нет дескриптора встроенного экрана";
            }
            surfaceControl.getMethod("setDisplayPowerMode", IBinder.class, int.class).invoke(null, token, Integer.valueOf(mode));
            return "OK:режим питания экрана " + mode;
        } catch (Throwable th) {
            return "ERROR: " + messageOf(th);
        }
    }

    private static IBinder builtInDisplayToken(Class<?> surfaceControl) throws Exception {
        try {
            return (IBinder) surfaceControl.getMethod("getInternalDisplayToken").invoke(null);
        } catch (NoSuchMethodException absent) {
            // Older and newer releases name it differently.
        }
        try {
            return (IBinder) surfaceControl.getMethod("getBuiltInDisplay", int.class).invoke(null, Integer.valueOf(0));
        } catch (NoSuchMethodException absent) {
        }
        long[] ids = (long[]) surfaceControl.getMethod("getPhysicalDisplayIds").invoke(null);
        if (ids == null || ids.length == 0) {
            return null;
        }
        return (IBinder) surfaceControl.getMethod("getPhysicalDisplayToken", long.class).invoke(null, Long.valueOf(ids[0]));
    }

    @Override
    public int createVirtualDisplay(String name, Surface surface, int width, int height, int densityDpi) {
        Context context = ownerContext();
        if (context == null) {
            return -2;
        }
        try {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager == null) {
                return -2;
            }
            int flags = DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY;
            VirtualDisplay display = displayManager.createVirtualDisplay(name, width, height, densityDpi, surface, flags);
            if (display == null) {
                return -1;
            }
            int id = display.getDisplay().getDisplayId();
            this.displays.put(Integer.valueOf(id), display);
            return id;
        } catch (Throwable th) {
            Log.w(TAG, "createVirtualDisplay", th);
            return -1;
        }
    }

    /**
     * A Context whose package belongs to this process's uid, as the display service requires of
     * a display's owner: the shell package when running as shell.
     */
    private static Context ownerContext() {
        Context context = currentContext();
        if (context != null && Process.myUid() == 2000) {
            try {
                return context.createPackageContext("com.android.shell", 0);
            } catch (Throwable ignored) {
            }
        }
        return context;
    }

    @Override
    public String releaseVirtualDisplay(int displayId) {
        VirtualDisplay display = (VirtualDisplay) this.displays.remove(Integer.valueOf(displayId));
        if (display == null) {
            return "ERROR: нет экрана " + displayId;
        }
        try {
            display.release();
            return "OK:экран " + displayId + " закрыт";
        } catch (Throwable th) {
            return "ERROR: " + messageOf(th);
        }
    }

    @Override
    public String setSystemLocales(String languageTags) {
        LocaleList locales = LocaleList.forLanguageTags(languageTags);
        if (locales.isEmpty()) {
            return "ERROR: пустой список языков";
        }
        try {
            try {
                Class.forName("com.android.internal.app.LocalePicker").getMethod("updateLocales", LocaleList.class).invoke(null, locales);
            } catch (ClassNotFoundException | NoSuchMethodException absent) {
                // Without the helper, the persistent configuration is updated directly.
                Object activityManager = Class.forName("android.app.ActivityManager").getMethod("getService").invoke(null);
                android.content.res.Configuration configuration = (android.content.res.Configuration) activityManager.getClass().getMethod("getConfiguration").invoke(activityManager);
                configuration.setLocales(locales);
                activityManager.getClass().getMethod("updatePersistentConfiguration", android.content.res.Configuration.class).invoke(activityManager, configuration);
            }
            return "OK:" + locales.toLanguageTags();
        } catch (Throwable th) {
            return "ERROR: " + messageOf(th);
        }
    }

    @Override
    public String invokeDeviceMethod(String className, String methodName, int[] args) {
        Context context = currentContext();
        if (context == null) {
            return "ERROR: нет контекста";
        }
        Object result = callOnMain(new ActionTask(className, context, methodName, args, 2), CALL_TIMEOUT_MS);
        if (result == TIMEOUT) {
            return "ERROR: нет ответа за " + (CALL_TIMEOUT_MS / 1000) + " с";
        }
        if (result instanceof Failure) {
            return "ERROR: " + messageOf(((Failure) result).cause);
        }
        return String.valueOf(result);
    }

    @Override
    public void gbStream(boolean on) {
        synchronized (listeners) {
            if (on) {
                if (listeners.containsKey("gb")) {
                    return;
                }
                Context context = currentContext();
                if (context == null) {
                    return;
                }
                try {
                    Class<?> listenerType = Class.forName(LISTENER_CLASS);
                    Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class[]{listenerType}, new StreamListenerProxy(this, 1));
                    Object device = callOnMain(new ListenerRegistrar(context, listenerType, listener, 0), CALL_TIMEOUT_MS);
                    if (device != null && device != TIMEOUT && !(device instanceof Failure)) {
                        listeners.put("gb", new Object[]{device, listenerType, listener});
                    } else if (device instanceof Failure) {
                        Log.w(TAG, "gb stream", ((Failure) device).cause);
                    }
                } catch (Throwable th) {
                    // No GB/T device here: nothing is recorded.
                    Log.w(TAG, "gb stream", th);
                }
            } else {
                Object[] entry = (Object[]) listeners.remove("gb");
                if (entry != null) {
                    callOnMain(new DispatchTask(entry[0], entry[1], entry[2], 2), CALL_TIMEOUT_MS);
                }
            }
        }
    }

    @Override
    public String captureGbFrames(int maxAgeSeconds) {
        boolean startedHere = false;
        if (!listeners.containsKey("gb")) {
            // Not streaming: record for a moment, up to 3 s, until frames arrive.
            long started = System.currentTimeMillis();
            gbStream(true);
            startedHere = listeners.containsKey("gb");
            long deadline = started + 3000L;
            while (startedHere && System.currentTimeMillis() < deadline && frameCount(started) == 0) {
                sleep(100L);
            }
        }
        StringBuilder sb = new StringBuilder();
        long now = System.currentTimeMillis();
        long maxAge = maxAgeSeconds * 1000L;
        synchronized (this.gbFrames) {
            for (Object item : this.gbFrames.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                Object[] frame = (Object[]) entry.getValue();
                long age = now - ((Long) frame[0]).longValue();
                if (age > maxAge) {
                    continue;
                }
                sb.append(entry.getKey()).append(' ').append(age).append(' ').append(toHex((byte[]) frame[1])).append('\n');
            }
        }
        if (startedHere) {
            gbStream(false);
        }
        if (sb.length() == 0) {
            // No frames: a short probe shows what the GB/T device does send.
            sb.append("# кадров нет\n");
            sb.append(probeGb(3000L));
        }
        return sb.toString();
    }

    /** The number of stored frames received at or after since (ms). */
    private int frameCount(long since) {
        synchronized (this.gbFrames) {
            int count = 0;
            for (Object frame : this.gbFrames.values()) {
                if (((Long) ((Object[]) frame)[0]).longValue() >= since) {
                    count++;
                }
            }
            return count;
        }
    }

    /** Listens to the GB/T device for durationMs and reports every call it made. */
    private String probeGb(long durationMs) {
        Context context = currentContext();
        if (context == null) {
            return "# проба: нет контекста\n";
        }
        AtomicInteger calls = new AtomicInteger();
        AtomicInteger withBuffer = new AtomicInteger();
        List log = Collections.synchronizedList(new ArrayList());
        long started = System.currentTimeMillis();
        Object listener;
        Object device;
        try {
            Class<?> listenerType = Class.forName(LISTENER_CLASS);
            listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class[]{listenerType},
                    new GbProbeListener(calls, this, withBuffer, log, started));
            device = callOnMain(new ListenerRegistrar(context, listenerType, listener, 1), CALL_TIMEOUT_MS);
        } catch (Throwable th) {
            return "# проба: " + messageOf(th) + "\n";
        }
        if (device == TIMEOUT) {
            return "# проба: устройство не ответило\n";
        }
        if (device instanceof Failure) {
            return "# проба: " + messageOf(((Failure) device).cause) + "\n";
        }
        if (device == null) {
            return "# проба: устройство GB/T недоступно\n";
        }
        sleep(durationMs);
        Object removed = callOnMain(new GuardTask(device, 25, listener), CALL_TIMEOUT_MS);
        StringBuilder sb = new StringBuilder();
        sb.append("# проба ").append(durationMs).append(" мс: вызовов ").append(calls.get())
                .append(", с данными ").append(withBuffer.get()).append('\n');
        synchronized (log) {
            for (Object line : log) {
                sb.append(line).append('\n');
            }
        }
        if (removed instanceof Failure) {
            sb.append("# слушатель не снят: ").append(messageOf(((Failure) removed).cause)).append('\n');
        }
        return sb.toString();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b & 0xFF));
        }
        return sb.toString();
    }

    @Override
    public String udsRequest(final int address, String requestHex) {
        final byte[] request;
        try {
            request = UdsResponseHandler.fromHex(requestHex);
        } catch (IllegalArgumentException e) {
            return "ERR:неверный запрос";
        }
        final Context context = currentContext();
        if (context == null) {
            return "ERR:нет контекста";
        }
        final Method send;
        final Class<?> ota;
        try {
            ota = Class.forName((String) deviceClasses.get("Ota"));
            send = ota.getMethod("sendDiagRequest", int.class, byte[].class);
        } catch (Throwable absent) {
            return "UNAVAILABLE";
        }
        Object answer = callOnMain(new Supplier() {
            @Override
            public Object invoke() {
                try {
                    Object device = ota.getMethod("getInstance", Context.class).invoke(null, context);
                    if (device == null) {
                        return null;
                    }
                    return send.invoke(device, Integer.valueOf(address), request);
                } catch (Throwable th) {
                    return new Failure(th);
                }
            }
        }, 10000L);
        if (answer == TIMEOUT) {
            return "ERR:блок не ответил за 10 с";
        }
        if (answer instanceof Failure) {
            Throwable th = ((Failure) answer).cause;
            Throwable cause = th instanceof InvocationTargetException && th.getCause() != null ? th.getCause() : th;
            String message = messageOf(th);
            if (cause instanceof SecurityException || message.contains("PMS_DENIED")) {
                return "DENIED";
            }
            return "ERR:" + message;
        }
        if (!(answer instanceof byte[]) || ((byte[]) answer).length == 0) {
            return "ERR:блок не ответил";
        }
        return "OK:" + toHex((byte[]) answer);
    }

    /** Shizuku's destroy call ends the process, after the listeners are removed. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == ShizukuApiConstants.USER_SERVICE_TRANSACTION_destroy) {
            try {
                gbStream(false);
                for (Object display : this.displays.values()) {
                    ((VirtualDisplay) display).release();
                }
            } catch (Throwable ignored) {
            }
            if (reply != null) {
                reply.writeNoException();
            }
            System.exit(0);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
