package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows one activity instance through recreation. The instance is identified by reference, by
 * its hash code captured at construction, and by its record token.
 */
public final class ActivityHookCallbacks implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public final int activityHash;
    public Object token;
    public boolean started = false;
    public boolean destroyed = false;
    public boolean reinjected = false;

    public ActivityHookCallbacks(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override public final void onActivityCreated(Activity activity, Bundle bundle) {}
    @Override public final void onActivityResumed(Activity activity) {}
    @Override public final void onActivityPaused(Activity activity) {
        // This acts only after the tracked instance was destroyed without starting again, and only
        // once.
        if (this.destroyed && !this.reinjected && !this.started) {
            Object savedToken = this.token;

            try {
                Object currentRecordToken = RecreateHelper.tokenField.get(activity);
                // The token must be the same object and the hash must match, so a different
                // instance with a new token is never touched.
                if (currentRecordToken == savedToken && activity.hashCode() == this.activityHash) {
                    Object currentRecord = RecreateHelper.recordField.get(activity);
                    // Posting at the front of the queue makes this run before messages that are
                    // already queued.
                    RecreateHelper.mainHandler.postAtFrontOfQueue(new DispatchRunnable5(currentRecord, currentRecordToken, 3, false));
                    this.reinjected = true;
                    this.token = null;
                }
            } catch (Throwable e) {
                // reflection failures are ignored
            }
        }
    }

    @Override public final void onActivityStopped(Activity activity) {}
    @Override public final void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public final void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            // The reference is dropped on destroy so the callbacks no longer hold the dead
            // activity.
            this.activity = null;
            this.destroyed = true;
        }
    }
}
