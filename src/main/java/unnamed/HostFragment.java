package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A fragment that keeps its created view in view.
 */
public class HostFragment extends Fragment {
    public View view;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
    }
}
