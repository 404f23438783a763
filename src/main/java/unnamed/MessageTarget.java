package unnamed;

import android.os.Bundle;

/**
 * Small holder shared by several owners; kind says which one an instance serves.
 * <ul>
 * <li>As an accessibility node provider for virtual views, a subclass overrides createNodeInfo,
 * createFocusedNodeInfo and performAction. The defaults describe no virtual views.</li>
 * <li>As a plain holder it keeps what its owner stores: the context of a background loader, the
 * wrapper of the open database, the menu host that a deferred menu action runs against, and the
 * lock that its owner synchronizes on.</li>
 * </ul>
 */
public class MessageTarget {
    public final int kind;
    public Object context;
    /**
     * The current DatabaseWrapper, or null until a database is opened (and again after close).
     */
    public Object wrapper;
    public Object target;
    public final Object lock = new Object();

    /**
     * The byte only tells this constructor apart from the subclasses' own.
     */
    public MessageTarget(int kind, byte unused) {
        this.kind = kind;
    }

    /**
     * Node info for the virtual view with this id; null when there is no such view.
     */
    public NodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    /**
     * Node info for the view holding the given focus type (input or accessibility focus); null
     * when no virtual view holds it.
     */
    public NodeInfoCompat createFocusedNodeInfo(int focusType) {
        return null;
    }

    /**
     * Performs an accessibility action on a virtual view; false when it is not handled.
     */
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
