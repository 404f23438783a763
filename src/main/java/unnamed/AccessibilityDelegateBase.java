package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Base accessibility delegate: each call does what the platform's default View.AccessibilityDelegate
 * does. Subclasses override the calls they change. Node info arrives wrapped in a BoundsProvider.
 */
public class AccessibilityDelegateBase {
    /** The platform's default behaviour, shared by every instance. */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();

    /**
     * The delegate that gives the default behaviour. The three names are the same object; call
     * sites use whichever name they were written with.
     */
    public final View.AccessibilityDelegate platformDelegate;
    public final View.AccessibilityDelegate originalDelegate;
    public final View.AccessibilityDelegate delegate;

    public AccessibilityDelegateBase() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateBase(View.AccessibilityDelegate original) {
        this.platformDelegate = original;
        this.originalDelegate = original;
        this.delegate = original;
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return this.platformDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    /**
     * Views answered by this delegate have no virtual view tree of their own, so there is no node
     * provider; subclasses that host virtual views return theirs.
     */
    public MessageTarget getAccessibilityNodeProvider(View host) {
        return null;
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.platformDelegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, BoundsProvider info) {
        this.platformDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.platformDelegate.onPopulateAccessibilityEvent(host, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.platformDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return this.platformDelegate.performAccessibilityAction(host, action, args);
    }

    public void sendAccessibilityEvent(View host, int eventType) {
        this.platformDelegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.platformDelegate.sendAccessibilityEventUnchecked(host, event);
    }
}
