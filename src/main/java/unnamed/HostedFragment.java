package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that keeps its view, the container the view is placed in and its transition
 * animations.
 */
public class HostedFragment extends HostFragment {
    public ViewGroup container;
    public FragmentAnimInfo animationInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** Sets the four animations; all zero with no animation info yet leaves it absent. */
    public void setAnimations(int enter, int exit, int popEnter, int popExit) {
        FragmentAnimInfo info = this.animationInfo;
        if (info == null) {
            if (enter == 0 && exit == 0 && popEnter == 0 && popExit == 0) {
                return;
            }
            info = new FragmentAnimInfo();
            this.animationInfo = info;
        }
        info.enterAnim = enter;
        info.exitAnim = exit;
        info.popEnterAnim = popEnter;
        info.popExitAnim = popExit;
    }
}
