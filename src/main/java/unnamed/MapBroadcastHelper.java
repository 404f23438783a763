/*
 * Sends intents that tell the car's stock map apps to stop. killAutoNavi sends two kill
 * broadcasts, but only when pendingKill has been set. broadcastToPackages delivers each intent to
 * each listed package and then once without a package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class MapBroadcastHelper {
    /** The stock map adapters of the car (broadcast targets; the cluster output needs one of them). */
    public static final List<String> targetPackages = CollectionHelpers.listOf(new String[]{"com.example.amapservice", "com.byd.amapservice"});
    /**
     * killAutoNavi clears this before sending, so repeated calls send nothing until something sets
     * it again.
     */
    public static volatile boolean pendingKill = false;

    /**
     * Each send uses a fresh copy of the base intent, so the base intent itself is never given a
     * package. Any throwable is swallowed, and the remaining sends in the loop are then skipped.
     */
    public static void broadcastToPackages(Context context, Intent baseIntent) {
        try {
            for (String pkg : (List<String>) targetPackages) {
                context.sendBroadcast(new Intent(baseIntent).setPackage(pkg));
            }
            context.sendBroadcast(new Intent(baseIntent));
        } catch (Throwable th) {
        }
    }

    public static void killAutoNavi(Context context) {
        if (!pendingKill) {
            return;
        }
        pendingKill = false;
        // The key type and state extras are sent to the standard map broadcast action as plain
        // numbers.
        Intent intent = new Intent("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 10019);
        intent.putExtra("EXTRA_STATE", 9);
        intent.addFlags(285212672);
        broadcastToPackages(context, intent);

        Intent bydIntent = new Intent("byd.intent.action.KILL_BydAutoMap");
        bydIntent.addFlags(285212672);
        broadcastToPackages(context, bydIntent);
    }
}
