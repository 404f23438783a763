/*
 * Hosts a single view in a FrameLayout and keeps it typed as CollapsibleActionView; the cast
 * throws if the view lacks that interface.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

// Обёртка FrameLayout над view, реализующим CollapsibleActionView.
public final class CollapsibleActionFrame extends FrameLayout implements ActionViewContainer {

    public final CollapsibleActionView actionView;

    public CollapsibleActionFrame(View view) {
        super(view.getContext());
        actionView = (CollapsibleActionView) view;
        addView(view);
    }
}
