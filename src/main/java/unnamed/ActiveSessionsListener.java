package unnamed;

import android.media.session.MediaSessionManager;

import java.util.List;

public final class ActiveSessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    @Override // android.media.session.MediaSessionManager.OnActiveSessionsChangedListener
    public final void onActiveSessionsChanged(List list) {
        MediaSessionMonitor mediaSessionMonitor = MediaSessionMonitor.INSTANCE;
        // A null list is treated as no active sessions, so updateControllers always receives a
        // list.
        if (list == null) {
            list = EmptyList.a;
        }
        MediaSessionMonitor.updateControllers(list);
    }
}
