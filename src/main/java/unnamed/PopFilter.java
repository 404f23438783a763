/*
 * A pop request bound to a StackHost and an index: with a negative index, the primary navigation's
 * child host gets the first chance to pop, and only when it does not is the host's own state
 * popped.
 */
package unnamed;

import java.util.ArrayList;

public final class PopFilter implements PopPredicate {

    public final int index;
    public final StackHost host;

    public PopFilter(StackHost host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final boolean generateOps(ArrayList records, ArrayList pops) {
        StackHost host = this.host;
        HostState primaryNavigation = host.primaryNavigation;
        int index = this.index;
        if (primaryNavigation != null && index < 0 && primaryNavigation.getChildHost().popImmediate(-1, 0)) {
            return false;
        }
        return host.popState(records, pops, index, 1);
    }
}
