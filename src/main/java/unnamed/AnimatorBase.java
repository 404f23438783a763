package unnamed;

import java.util.ArrayList;

/**
 * A node of the layout solver's dependency graph that gets a position: once resolved it keeps
 * its value and tells the nodes that depend on it. type says what the node stands for.
 */
public abstract class AnimatorBase extends LayoutNode {
    public int type;
    public boolean resolved;
    public int value;
    /** The nodes to update when this one resolves. */
    public final ArrayList dependents = new ArrayList();

    public AnimatorBase(AppContext run) {
        super(run);
    }

    /** Resolves the node to value and updates its dependents; later calls change nothing. */
    public void resolve(int value) {
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (Object entry : this.dependents) {
            Dependent dependent = (Dependent) entry;
            dependent.update(dependent);
        }
    }
}
