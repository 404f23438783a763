/*
 * Abstract contract for an action mode's title, subtitle, custom view, menu and lifecycle (finish,
 * invalidate), with every behavior left to subclasses.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

public abstract class ActionModeBase {
    /**
     * Plain public fields with no logic here; isTitleOptional and setTitleOptional are abstract,
     * and this class does not tie them to titleOptional.
     */
    public Object tag;
    public boolean titleOptional;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract ActionMode2 getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setSubtitleRes(int resId);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitleOptional(boolean optional);

    public abstract void setTitleRes(int resId);
}
