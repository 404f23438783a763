package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class LocaleDelegate {
    public static final Object activityLock = new Object();
    public static Boolean autoStoreLocales = null;
    public static final SerialExecutor delegateFactory = new SerialExecutor(new DefaultDelegateFactory());
    public static final Object delegateLock = new Object();
    public static boolean applyingLocales = false;
    public static int localNightMode = -100;
    public static AppLocaleList requestedLocales = null;
    public static AppLocaleList pendingLocales = null;
    /**
     * Holds WeakReferences to delegates, so membership alone does not keep a delegate alive;
     * removeDelegate walks it under delegateLock.
     */
    public static final ArraySet activeDelegates = new ArraySet();

    public abstract void onStart();

    public abstract void onStop();

    public abstract boolean hasWindowFeature(int i);

    public abstract void requestWindowFeature(int i);

    public abstract void setContentView(View view);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setTitle(CharSequence charSequence);

    /**
     * Reads the autoStoreLocales meta-data of LocaleService once; a found value, or false for a
     * missing service, is cached in autoStoreLocales for later calls.
     */
    public static boolean isAutoStoreLocalesEnabled(Context context) {
        if (autoStoreLocales == null) {
            try {
                int i = LocaleService.state;
                // 0x80 requests the service's meta-data.
                int flags = ServiceInfoFlags.baseFlags() | 0x80;
                BaseBundle bundle = context.getPackageManager().getServiceInfo(new ComponentName(context, androidx.appcompat.app.AppLocalesMetadataHolderService.class), flags).metaData;
                if (bundle != null) {
                    autoStoreLocales = Boolean.valueOf(bundle.getBoolean("autoStoreLocales"));
                }
            } catch (PackageManager.NameNotFoundException unused) {
                autoStoreLocales = Boolean.FALSE;
            }
        }
        return autoStoreLocales.booleanValue();
    }

    // Drops the given delegate and any references that were already cleared.
    public static void removeDelegate(BackAction backAction) {
        synchronized (delegateLock) {
            Iterator it = activeDelegates.iterator();
            while (true) {
                IndexedStoreIterator indexedStoreIterator = (IndexedStoreIterator) it;
                if (!indexedStoreIterator.hasNext()) {
                    return;
                }
                LocaleDelegate delegate = (LocaleDelegate) ((WeakReference) indexedStoreIterator.next()).get();
                // Identity comparison; cleared references are pruned in the same pass, removed
                // through the iterator so the loop can continue.
                if (delegate == backAction || delegate == null) {
                    indexedStoreIterator.remove();
                }
            }
        }
    }
}
