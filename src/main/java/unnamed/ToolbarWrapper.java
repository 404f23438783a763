package unnamed;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar used as an action bar: the toolbar, its title, the window callback that receives its
 * menu clicks, and whether the menu has been prepared.
 */
public final class ToolbarWrapper {
    public Toolbar toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;
}
