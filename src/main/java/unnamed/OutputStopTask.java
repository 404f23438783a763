package unnamed;

import android.content.Context;

/**
 * Runs on the navigation output thread as its last message. Kind 5 stops every output that is
 * still showing and clears their flags, so a later start begins from a clean state.
 */
public final class OutputStopTask implements Runnable {
    public final Context context;
    public final int kind;

    public OutputStopTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = this.context;
        if (NavEngine.amapActive) {
            MapBroadcastHelper.killAutoNavi(context);
        }
        if (NavEngine.clusterActive) {
            SomeIpClient.disconnect(context);
        }
        NavEngine.amapActive = false;
        NavEngine.clusterBinderActive = false;
        NavEngine.clusterActive = false;
    }
}
