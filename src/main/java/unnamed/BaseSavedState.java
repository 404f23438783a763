package unnamed;

import androidx.customview.view.AbsSavedState;

/**
 * Saved view state on top of androidx AbsSavedState. The no-argument form has no super state.
 */
public abstract class BaseSavedState extends AbsSavedState {
    protected BaseSavedState() {
        super(AbsSavedState.EMPTY_STATE);
    }
}
