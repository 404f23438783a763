package unnamed;

import java.util.ArrayList;

/**
 * Keeper of a back stack of fragment transactions. popState takes entries off the top of the stack
 * and reports each as a record to run as a pop; primaryNavigation is the fragment whose own child
 * stack is popped before this one when the back button is pressed.
 */
public class StackHost {
    public HostState primaryNavigation;
    public final ArrayList backStack = new ArrayList();
    /** Factory of the controllers that run fragment enter/exit effects; null for the default. */
    public Object effectsFactory;
    /** The host this one is nested in, whose factory is used when this one has none. */
    public StackHost parentHost;

    /**
     * Pops the back stack down to index: with a negative index only the top entry goes; otherwise
     * every entry above index goes, and the entry at index too when flags has bit 1 (inclusive).
     * The popped entries are appended to records, each with TRUE in pops. Returns whether
     * anything was popped.
     */
    public boolean popState(ArrayList records, ArrayList pops, int index, int flags) {
        int size = this.backStack.size();
        if (size == 0) {
            return false;
        }
        int last;
        if (index < 0) {
            last = size - 1;
        } else {
            if (index >= size) {
                return false;
            }
            last = (flags & 1) != 0 ? index : index + 1;
        }
        if (last >= size) {
            return false;
        }
        for (int i = size - 1; i >= last; i--) {
            records.add(this.backStack.remove(i));
            pops.add(Boolean.TRUE);
        }
        return true;
    }

    /** Pops at once, as popState does; returns whether anything was popped. */
    public boolean popImmediate(int index, int flags) {
        return popState(new ArrayList(), new ArrayList(), index, flags);
    }

    /** The effects controller factory: this host's own, else its parent's. */
    public final Object controllerFactory() {
        if (this.effectsFactory != null) {
            return this.effectsFactory;
        }
        return this.parentHost != null ? this.parentHost.controllerFactory() : null;
    }
}
