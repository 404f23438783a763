package unnamed;

import java.util.ArrayList;

/**
 * A position node of a run (its start or end) in the constraint solver: the run it belongs to,
 * its margin from the node it hangs on, and the dependencies that follow it.
 */
public class LayoutNode implements LayoutDependency {
    public AppContext run;
    public int margin;
    public final ArrayList dependencies = new ArrayList();

    public LayoutNode(AppContext run) {
        this.run = run;
    }
}
