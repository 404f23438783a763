package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

/**
 * Predictive back callback (API 34): the start and progress of the gesture go to the two
 * Invokables as a BackEventCompat; completion and cancellation run the two BackActions.
 */
public final class BackCallback implements OnBackAnimationCallback {
    public final Invokable onStarted;
    public final Invokable onProgressed;
    public final BackAction onInvoked;
    public final BackAction onCancelled;

    public BackCallback(Invokable onStarted, Invokable onProgressed, BackAction onInvoked, BackAction onCancelled) {
        this.onStarted = onStarted;
        this.onProgressed = onProgressed;
        this.onInvoked = onInvoked;
        this.onCancelled = onCancelled;
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        this.onStarted.invoke(new BackEventCompat(backEvent));
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        this.onProgressed.invoke(new BackEventCompat(backEvent));
    }

    @Override
    public final void onBackInvoked() {
        this.onInvoked.invoke();
    }

    @Override
    public final void onBackCancelled() {
        this.onCancelled.invoke();
    }
}
