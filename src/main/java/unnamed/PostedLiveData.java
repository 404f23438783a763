package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data whose values may be posted from any thread. Posts made before the main thread has
 * delivered the last one replace its value, so only the newest is delivered; DispatchRunnable
 * kind 12 is the delivery.
 */
public class PostedLiveData extends MutableLiveData<Object> {
    /** Marks that no value is waiting. */
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    private final DispatchRunnable postValueRunnable = new DispatchRunnable(12, this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void postValue(Object value) {
        boolean postTask;
        synchronized (dataLock) {
            postTask = pendingData == NOT_SET;
            pendingData = value;
        }
        if (postTask) {
            mainHandler.post(postValueRunnable);
        }
    }
}
