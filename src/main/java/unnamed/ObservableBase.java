/*
 * Resolvable node whose type is 2 when built for a HorizontalRun context and 3 otherwise; resolve
 * stores the value once and then calls update on each dependent, passing that dependent itself.
 */
package unnamed;

import java.util.ArrayList;

public class ObservableBase extends AnimatorBase
{
    public int savedIndex;

    public ObservableBase(final AppContext appcontext)
    {
        super(appcontext);
        if (appcontext instanceof HorizontalRun)
        {
            type = 2;
            return;
        }
        type = 3;
        return;
    }

    @Override
    public final void resolve(final int resolvedValue)
    {
        // Resolution is one-shot: resolve(5) then resolve(7) leaves value 5, and the second call
        // notifies no one.
        if (!resolved)
        {
            resolved = true;
            value = resolvedValue;
            final ArrayList dependents = this.dependents;
            for (final Object entry : dependents)
            {
                final Dependent dependent = (Dependent) entry;
                dependent.update(dependent);
            }
        }
        return;
    }
}
