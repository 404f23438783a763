/*
 * Handles activity results for a ConnectionHost. Each result is paired with the oldest pending
 * request by polling the head of its queue, and that request's registry entry is removed. Results
 * are matched to requests purely by order. Kind 0 takes a permission map and turns each Boolean
 * into a grant code: 0 for granted, -1 for denied. The other kinds take a LaunchResult and format
 * the entry and intent only when ConnectionHost.isLoggable allows.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class PendingCallback implements ResultCallback {
    public final int kind;
    public final ConnectionHost host;

    public PendingCallback(ConnectionHost connectionHost, int i) {
        this.kind = i;
        this.host = connectionHost;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.kind;
        ConnectionHost connectionHost = this.host;
        switch (i) {
            case 0:
                Map map = (Map) obj;
                // Keys and values come from the same map in iteration order, so keys[j] and
                // grantResults[j] line up.
                String[] keys = (String[]) map.keySet().toArray(new String[0]);
                ArrayList values = new ArrayList<>(map.values());
                int[] grantResults = new int[values.size()];
                for (int j = 0; j < values.size(); j++) {
                    grantResults[j] = ((Boolean) values.get(j)).booleanValue() ? 0 : -1;
                }
                // An empty queue gives null, and then no registry entry is removed.
                PendingRequest pendingRequest = (PendingRequest) connectionHost.pendingRequests.pollFirst();
                if (pendingRequest != null) {
                    connectionHost.registry.removeEntry(pendingRequest.key);
                }
                return;
            case 1:
                LaunchResult launchResult = (LaunchResult) obj;
                PendingRequest pendingRequest2 = (PendingRequest) connectionHost.pendingRequests.pollFirst();
                if (pendingRequest2 != null) {
                    ConnectionEntry connectionEntryRemoveEntry2 = connectionHost.registry.removeEntry(pendingRequest2.key);
                    if (connectionEntryRemoveEntry2 != null) {
                        int resultCode = launchResult.resultCode;
                        Intent intent = launchResult.data;
                        if (ConnectionHost.isLoggable(2)) {
                            connectionEntryRemoveEntry2.toString();
                            Objects.toString(intent);
                        }
                    }
                }
                return;
            default:
                // Handled exactly like kind 1.
                LaunchResult launchResult2 = (LaunchResult) obj;
                PendingRequest pendingRequest3 = (PendingRequest) connectionHost.pendingRequests.pollFirst();
                if (pendingRequest3 != null) {
                    ConnectionEntry connectionEntryRemoveEntry3 = connectionHost.registry.removeEntry(pendingRequest3.key);
                    if (connectionEntryRemoveEntry3 != null) {
                        int resultCode2 = launchResult2.resultCode;
                        Intent intent2 = launchResult2.data;
                        if (ConnectionHost.isLoggable(2)) {
                            connectionEntryRemoveEntry3.toString();
                            Objects.toString(intent2);
                        }
                    }
                }
                return;
        }
    }
}
