package unnamed;

import android.view.View;

import com.fennerex.offline.custom.CustomCommandActivity;

/**
 * Click listener whose action is chosen by kind. Kind 6 is the title-bar back button of the custom
 * command screen, which closes the screen.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 6:
                ((CustomCommandActivity) this.target).finish();
                break;
        }
    }
}
