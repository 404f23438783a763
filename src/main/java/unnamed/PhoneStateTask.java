package unnamed;

import android.content.Context;

/**
 * Background task that asks for a permission the app lacks through the loopback ADB shell
 * ("pm grant"). Kind 4: READ_PHONE_STATE, needed to tell whether a call is in progress. Callers
 * start it at most once (AppUtils.enabledFlag).
 */
public final class PhoneStateTask implements Runnable {
    public final Context context;
    public final int kind;

    public PhoneStateTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = this.context;
        // A failed grant (no shell) is left alone; the caller then keeps treating the call state
        // as unknown.
        ResourceReader.execute(context, "pm grant " + context.getPackageName()
                + " android.permission.READ_PHONE_STATE 2>&1; echo ok");
    }
}
