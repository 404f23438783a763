/*
 * Runs one of four background jobs chosen by action: arranging or disabling split screen through a
 * Shizuku-bound client, fetching a license and handing the outcome to the UI thread, toggling
 * navigation for a package, or sending an on/off flag over a binder and then unbinding. Each
 * constructor fills the same five fields with different types, and the matching execute method
 * casts them back, so a field's meaning depends on action. The first constructor takes action from
 * its caller, while the other two fix it at 2 and 3. The split screen job can block for up to 10
 * seconds while it waits for the binding.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.widget.Button;
import android.widget.TextView;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.nav.NavSettingsActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rikka.shizuku.Shizuku;

public final class BackgroundTask implements Runnable {
    
    /**
     * Any value other than 0, 1 or 2 falls to the default case in run, which is the binder call.
     */
    public final int action;
    public final Object target;
    public final boolean flag;
    public final Object argument1;
    public final Object argument2;
    
    /**
     * variant becomes action: with 0, argument1 and argument2 are the two app names; with 1, they
     * are a Button and a TextView.
     */
    public BackgroundTask(MainActivity activity, boolean flag, Object argument1,
                          Object argument2, int variant) {
        this.action = variant;
        this.target = activity;
        this.flag = flag;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }
    
    public BackgroundTask(NavSettingsActivity activity, String packageName, 
                          boolean enable, ShizukuVehicleClient client) {
        this.action = 2;
        this.target = activity;
        this.argument1 = packageName;
        this.flag = enable;
        this.argument2 = client;
    }
    
    public BackgroundTask(boolean enable, IBinder binder, Context context, 
                          ServiceConnector connector) {
        this.action = 3;
        this.flag = enable;
        this.target = binder;
        this.argument1 = context;
        this.argument2 = connector;
    }
    
    @Override
    public final void run() {
        switch (action) {
            case 0:
                try {
                    executeSplitScreen();
                } catch (InterruptedException interrupted) {
                    // rethrowUnchecked throws the InterruptedException itself out of run, which
                    // cannot declare it; the throw keyword only satisfies the compiler.
                    throw rethrowUnchecked(interrupted);
                }
                break;
            case 1:
                executeLicenseFetch();
                break;
            case 2:
                executeNavigationToggle();
                break;
            default:
                executeBroadcast();
                break;
        }
    }
    
    private void executeSplitScreen() throws InterruptedException {
        MainActivity activity = (MainActivity) target;
        String firstApp = (String) argument1;
        String secondApp = (String) argument2;
        boolean disable = flag;
        
        ShizukuVehicleClient shizukuClient = new ShizukuVehicleClient(activity, 
                                                                      "vehicle_tester");
        
        boolean pingResult = false;
        try {
            // Any Throwable from the ping counts as Shizuku being unreachable, so the job goes on
            // without a bound client.
            pingResult = Shizuku.pingBinder();
        } catch (Throwable ignored) {
        }
        
        final ShizukuVehicleClient boundClient;
        if (pingResult && ShizukuVehicleClient.isShizukuReady()) {
            final CountDownLatch latch = new CountDownLatch(1);
            final GuardState bindResult = new GuardState();
            BinderCallback callback = new BinderCallback(bindResult, latch, 2);
            shizukuClient.bindService(callback);
            // The wait is capped at 10 seconds. The client is used only if the callback marked it
            // ready by then; otherwise its binding is released and null is passed on.
            boolean ready = false;
            try {
                latch.await(10, TimeUnit.SECONDS);
                ready = bindResult.ready;
            } finally {
                if (!ready) {
                    shizukuClient.unbindService();
                }
            }
            // A null boundClient still reaches SplitScreenUtil, which then works without the
            // privileged client.
            boundClient = ready ? shizukuClient : null;
        } else {
            boundClient = null;
        }
        
        String message;
        try {
            message = disable 
                    ? SplitScreenUtil.disableSplitScreen(boundClient, activity)
                    : SplitScreenUtil.arrangeSplitScreen(activity, boundClient, firstApp, secondApp);
        } finally {
            // Unbinding in finally releases the binding even if SplitScreenUtil throws; in that
            // case no toast is shown.
            if (boundClient != null) {
                boundClient.unbindService();
            }
        }
        
        Context appContext = activity.getApplicationContext();
        OverlayToast.show(appContext, "Разделение экрана", message, 6000L);
    }
    
    private void executeLicenseFetch() {
        MainActivity activity = (MainActivity) target;
        boolean isMaxLicense = flag;
        Button button = (Button) argument1;
        TextView statusView = (TextView) argument2;
        
        OperationResult licenseResult;
        try {
            Context appContext = activity.getApplicationContext();
            licenseResult = LicenseManager.fetchLicenseFromSite(appContext, isMaxLicense);
        } catch (Throwable error) {
            String errorMessage = error.getMessage();
            if (errorMessage == null) {
                errorMessage = error.getClass().getSimpleName();
            }
            licenseResult = new OperationResult(false, "Ошибка: " + errorMessage);
        }
        
        // The views are touched only inside ButtonUpdateTask on the UI thread, whether or not the
        // fetch succeeded.
        activity.runOnUiThread(new ButtonUpdateTask(
                activity, button, licenseResult, isMaxLicense, statusView));
    }
    
    private void executeNavigationToggle() {
        NavSettingsActivity navActivity = (NavSettingsActivity) target;
        String packageOrComponent = (String) argument1;
        boolean enable = flag;
        ShizukuVehicleClient shizukuClient = (ShizukuVehicleClient) argument2;
        
        // Nothing is changed once the settings screen is finishing.
        if (!navActivity.isFinishing()) {
            AppUtils.setNavigationEnabled(navActivity, packageOrComponent, enable, shizukuClient);
        }
    }
    
    private void executeBroadcast() {
        android.os.IBinder binder = (android.os.IBinder) target;
        Context context = (Context) argument1;
        ServiceConnector connector = (ServiceConnector) argument2;
        boolean enable = flag;
        
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        
        try {
            // The request holds the interface token followed by 1 or 0 for enable and goes out as
            // transaction code 1; readException turns a remote failure into a local exception,
            // which is swallowed.
            data.writeInterfaceToken("com.zeekr.sentry.ISwitchSevice");
            data.writeInt(enable ? 1 : 0);
            binder.transact(1, data, reply, 0);
            reply.readException();
        } catch (Throwable ignored) {
        }
        
        // The parcels are recycled on every path, because the catch above lets control reach this
        // point.
        data.recycle();
        reply.recycle();
        
        try {
            // The connection is released even when the transaction failed, and a failed unbind is
            // ignored.
            context.unbindService(connector);
        } catch (Throwable ignored) {
        }
    }

    // Propagates a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
