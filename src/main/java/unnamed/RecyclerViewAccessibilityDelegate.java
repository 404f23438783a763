/*
 * Routes accessibility calls for RecyclerView item views. Each method looks up a per-view
 * AccessibilityDelegateBase in delegates, using the host view as the key, and forwards to it. When
 * no delegate is found, it falls back to the platform delegate or the superclass. Node info and
 * actions get extra handling only while the RecyclerView has no pending adapter updates and has a
 * layout manager. Otherwise the item's own delegate is bypassed for them. The map holds its keys
 * weakly, so an entry goes away once its view is garbage collected.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * The RecyclerHost whose recyclerView is checked for pending adapter updates and a layout
     * manager before node info and actions are handled.
     */
    public final RecyclerHost adapter;

    /**
     * Maps a host view to its item delegate. A missing entry means the default behavior applies to
     * that view.
     */
    public final WeakHashMap delegates = new WeakHashMap();

    public RecyclerViewAccessibilityDelegate(RecyclerHost recyclerHost) {
        this.adapter = recyclerHost;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(host);
        if (delegate != null) {
            return delegate.dispatchPopulateAccessibilityEvent(host, event);
        }
        // Without an item delegate, this method calls the platform delegate directly rather than
        // the superclass.
        return this.platformDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public final MessageTarget getAccessibilityNodeProvider(View host) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(host);
        if (delegate != null) {
            return delegate.getAccessibilityNodeProvider(host);
        }
        // The superclass result is returned when the view has no item delegate of its own.
        return super.getAccessibilityNodeProvider(host);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(host);
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(host, event);
        } else {
            super.onInitializeAccessibilityEvent(host, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, BoundsProvider info) {
        AccessibilityNodeInfo nodeInfo = info.info;
        RecyclerHost recyclerHost = this.adapter;
        RecyclerView recyclerView = recyclerHost.recyclerView;
        // Both locals read the same field, so they refer to the same RecyclerView.
        RecyclerView hostRecyclerView = recyclerHost.recyclerView;
        // While adapter updates are pending or there is no layout manager, only the platform
        // delegate fills the node info.
        if (!recyclerView.hasPendingAdapterUpdates() && hostRecyclerView.getLayoutManager() != null) {
            // The layout manager fills the info before the per-view delegate runs, so the delegate
            // sees and can adjust its values.
            // Outside a pre-layout pass the layout managers read neither recycler nor state here.
            hostRecyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(hostRecyclerView.new Recycler(), new RecyclerView.State(), host, info);
            AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(host);
            if (delegate != null) {
                delegate.onInitializeAccessibilityNodeInfo(host, info);
                return;
            }
            // When no item delegate exists, the platform delegate adds its info on top of what the
            // layout manager has already written.
            this.platformDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
            return;
        }
        // With pending adapter updates or no layout manager, both the layout manager and any item
        // delegate are skipped.
        this.platformDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(host);
        if (delegate != null) {
            delegate.onPopulateAccessibilityEvent(host, event);
        } else {
            super.onPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // The lookup is keyed by the ViewGroup host, not by the child that sent the event.
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(host);
        if (delegate != null) {
            return delegate.onRequestSendAccessibilityEvent(host, child, event);
        }
        return this.platformDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        RecyclerHost holder = this.adapter;
        RecyclerView recyclerView = holder.recyclerView;
        RecyclerView rvView = holder.recyclerView;
        // This is the same gate as for node info: item delegates handle actions only when the
        // adapter is settled and a layout manager exists.
        if (!recyclerView.hasPendingAdapterUpdates() && rvView.getLayoutManager() != null) {
            AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(host);
            if (delegate != null) {
                // If the delegate returns false, the method returns false; the superclass is not
                // tried as a second chance.
                if (delegate.performAccessibilityAction(host, action, args)) {
                    return true;
                }
            } else if (super.performAccessibilityAction(host, action, args)) {
                return true;
            }
            return false;
        } else {
            // While the gate fails, the action goes to the superclass even if an item delegate is
            // registered.
            return super.performAccessibilityAction(host, action, args);
        }
    }

    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(host);
        if (delegate != null) {
            delegate.sendAccessibilityEvent(host, eventType);
        } else {
            super.sendAccessibilityEvent(host, eventType);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(host);
        if (delegate != null) {
            delegate.sendAccessibilityEventUnchecked(host, event);
        } else {
            super.sendAccessibilityEventUnchecked(host, event);
        }
    }
}
