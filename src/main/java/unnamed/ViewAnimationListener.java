package unnamed;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Start, end and cancel events of a view property animation: the library's
 * ViewPropertyAnimatorListener under this name.
 */
public interface ViewAnimationListener extends ViewPropertyAnimatorListener {
}
