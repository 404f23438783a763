package unnamed;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

/**
 * Watches one media session: when its player starts playing, that package becomes the last media
 * player, which voice media commands (next, pause, ...) are sent to.
 */
public final class PlaybackStateCallback extends MediaController.Callback {
    public final Context context;
    public final String packageName;

    public PlaybackStateCallback(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState state) {
        // 3 == PlaybackState.STATE_PLAYING
        if (state != null && state.getState() == 3) {
            this.context.getSharedPreferences("voice_prefs", 0).edit().putString("last_media_player", this.packageName).apply();
        }
    }
}
