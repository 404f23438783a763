package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.session.PlaybackState;

/**
 * Receives the Bluetooth (AVRCP controller) track events: when music from a connected phone starts
 * playing, the app chosen for Bluetooth music becomes the last media player, so voice media
 * commands go to it.
 */
public final class PlaybackStateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        PlaybackState state = intent.getParcelableExtra("android.bluetooth.avrcp-controller.profile.extra.PLAYBACK");
        // 3 == PlaybackState.STATE_PLAYING
        if (state == null || state.getState() != 3) {
            return;
        }
        String btMusic = context.getSharedPreferences("voice_prefs", 0).getString("app_choice_btmusic", null);
        if (btMusic != null) {
            context.getSharedPreferences("voice_prefs", 0).edit().putString("last_media_player", btMusic).apply();
        }
    }
}
