package moe.shizuku.privileged.api;

// Stand-in for the Shizuku server (a privileged host process that these machines lack). It hands its
// binder to the app through the app's ShizukuProvider, as the server does, and runs user services in-process.
// A user service runs in a process of the shell's uid, whose shell has the device's `am`; this machine's
// /bin/sh has none, so the one form the app sends, `am start --display N [--windowingMode M] -n
// package/class`, is answered here as `am` answers it: the activity starts on the Robolectric device.
// `dumpsys display` is answered likewise with the DisplayInfo of each of the device's displays.

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Display;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moe.shizuku.api.BinderContainer;
import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuApplication;
import moe.shizuku.server.IShizukuService;
import moe.shizuku.server.IShizukuServiceConnection;
import rikka.shizuku.ShizukuApiConstants;

public final class ShizukuServerStandIn extends IShizukuService.Stub {
    /** The shell's uid, which the server runs as when started through adb. */
    public static final int SHELL_UID = 2000;
    public static final int SERVER_VERSION = 13;
    /** The `am start` form that the app's user service runs. */
    private static final Pattern AM_START = Pattern.compile("am start --display (\\d+)(?: --windowingMode (\\d+))? -n (\\S+)");

    private final Context context;
    /** What the user answers in the server's permission dialog. */
    public boolean permissionGranted;
    private IShizukuApplication application;
    /** Running user services by tag (or class name when no tag is given). */
    public final Map<String, IBinder> userServices = new HashMap<>();

    public ShizukuServerStandIn(Context context, boolean permissionGranted) {
        this.context = context;
        this.permissionGranted = permissionGranted;
    }

    /** Sends this binder to the app's provider, as the server does once it runs. */
    public void sendBinderToApp() {
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(this));
        context.getContentResolver().call(Uri.parse("content://" + context.getPackageName() + ".shizuku"), "sendBinder", null, extras);
    }

    @Override
    public int getVersion() {
        return SERVER_VERSION;
    }

    @Override
    public int getUid() {
        return SHELL_UID;
    }

    @Override
    public int checkPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    @Override
    public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) {
        throw new UnsupportedOperationException("newProcess");
    }

    @Override
    public String getSELinuxContext() {
        return "u:r:shell:s0";
    }

    @Override
    public String getSystemProperty(String name, String defaultValue) {
        throw new UnsupportedOperationException("getSystemProperty");
    }

    @Override
    public void setSystemProperty(String name, String value) {
        throw new UnsupportedOperationException("setSystemProperty");
    }

    private static String serviceKey(Bundle options) {
        String tag = options.getString(ShizukuApiConstants.USER_SERVICE_ARG_TAG);
        ComponentName component = options.getParcelable(ShizukuApiConstants.USER_SERVICE_ARG_COMPONENT);
        return tag != null ? tag : component.getClassName();
    }

    /** Starts the user service class named in the options (once per tag) and hands its binder to the connection. */
    @Override
    public int addUserService(IShizukuServiceConnection connection, Bundle options) throws RemoteException {
        String key = serviceKey(options);
        IBinder service = userServices.get(key);
        if (service == null) {
            if (options.getBoolean(ShizukuApiConstants.USER_SERVICE_ARG_NO_CREATE, false)) {
                return 0;
            }
            ComponentName component = options.getParcelable(ShizukuApiConstants.USER_SERVICE_ARG_COMPONENT);
            try {
                Class<?> type = Class.forName(component.getClassName(), true, context.getClassLoader());
                Object instance;
                try {
                    Constructor<?> withContext = type.getConstructor(Context.class);
                    instance = withContext.newInstance(context);
                } catch (NoSuchMethodException e) {
                    instance = type.getConstructor().newInstance();
                }
                service = new UserServiceProcess(instance instanceof IBinder ? (IBinder) instance : ((IInterface) instance).asBinder());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("can't start user service " + component, e);
            }
            userServices.put(key, service);
        }
        connection.connected(service);
        return 0;
    }

    @Override
    public int removeUserService(IShizukuServiceConnection connection, Bundle options) throws RemoteException {
        if (userServices.remove(serviceKey(options)) != null) {
            connection.died();
        }
        return 0;
    }

    @Override
    public void requestPermission(int requestCode) throws RemoteException {
        Bundle reply = new Bundle();
        reply.putBoolean(ShizukuApiConstants.REQUEST_PERMISSION_REPLY_ALLOWED, permissionGranted);
        if (application != null) {
            application.dispatchRequestPermissionResult(requestCode, reply);
        }
    }

    @Override
    public boolean checkSelfPermission() {
        return permissionGranted;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale() {
        return !permissionGranted;
    }

    /** The app attaches after it has the binder; the reply tells it the server's uid, version and its permission. */
    @Override
    public void attachApplication(IShizukuApplication app, Bundle args) throws RemoteException {
        this.application = app;
        Bundle reply = new Bundle();
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_UID, SHELL_UID);
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_VERSION, SERVER_VERSION);
        reply.putString(ShizukuApiConstants.BIND_APPLICATION_SERVER_SECONTEXT, getSELinuxContext());
        reply.putBoolean(ShizukuApiConstants.BIND_APPLICATION_PERMISSION_GRANTED, permissionGranted);
        reply.putBoolean(ShizukuApiConstants.BIND_APPLICATION_SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE, !permissionGranted);
        app.bindApplication(reply);
    }

    @Override
    public void exit() {
        userServices.clear();
    }

    @Override
    public void attachUserService(IBinder binder, Bundle options) {
        userServices.put(serviceKey(options), binder);
    }

    // Called by the manager app only, not by the client library that the app uses.
    @Override
    public void dispatchPackageChanged(Intent intent) {
        throw new UnsupportedOperationException("dispatchPackageChanged");
    }

    @Override
    public boolean isHidden(int uid) {
        throw new UnsupportedOperationException("isHidden");
    }

    @Override
    public void dispatchPermissionConfirmationResult(int requestUid, int requestPid, int requestCode, Bundle data) {
        throw new UnsupportedOperationException("dispatchPermissionConfirmationResult");
    }

    @Override
    public int getFlagsForUid(int uid, int mask) {
        throw new UnsupportedOperationException("getFlagsForUid");
    }

    @Override
    public void updateFlagsForUid(int uid, int mask, int value) {
        throw new UnsupportedOperationException("updateFlagsForUid");
    }

    /** What the device's `am start` does with the form above: starts the activity on that display; its output. */
    String amStart(Matcher command) {
        ComponentName component = ComponentName.unflattenFromString(command.group(3));
        Intent intent = new Intent().setComponent(component);
        String output = "Starting: " + intent + "\n";
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return output + "Error type 3\nError: Activity class " + component.toShortString() + " does not exist.\n";
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions options = ActivityOptions.makeBasic().setLaunchDisplayId(Integer.parseInt(command.group(1)));
        if (command.group(2) != null) {
            options.setLaunchWindowingMode(Integer.parseInt(command.group(2)));
        }
        context.startActivity(intent, options.toBundle());
        return output;
    }

    /** The displays part of `dumpsys display`: one DisplayInfo line per display. */
    String dumpsysDisplay() {
        StringBuilder out = new StringBuilder("DISPLAY MANAGER (dumpsys display)\n");
        for (Display display : context.getSystemService(DisplayManager.class).getDisplays()) {
            out.append("  ").append(display).append('\n');
        }
        return out.toString();
    }

    /**
     * The user service's process as the app reaches it: each call crosses to the service by transact, as
     * between processes. The first call of the app's service interface runs a shell command; an `am start`
     * of the form above gets am's answer, `dumpsys display` the displays.
     */
    private final class UserServiceProcess extends Binder {
        private final IBinder service;

        UserServiceProcess(IBinder service) {
            this.service = service;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION) {
                int start = data.dataPosition();
                data.enforceInterface(service.getInterfaceDescriptor());
                String line = String.valueOf(data.readString());
                Matcher command = AM_START.matcher(line);
                boolean am = command.matches();
                if (am || line.equals("dumpsys display")) {
                    reply.writeNoException();
                    reply.writeString(am ? amStart(command) : dumpsysDisplay());
                    return true;
                }
                data.setDataPosition(start);
            }
            return service.transact(code, data, reply, flags);
        }
    }
}
