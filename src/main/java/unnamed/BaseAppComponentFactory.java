/*
 * Abstract AppComponentFactory subclass with no members of its own, so every default behavior is
 * inherited.
 */
package unnamed;

import android.app.AppComponentFactory;

public abstract class BaseAppComponentFactory extends AppComponentFactory {
}
