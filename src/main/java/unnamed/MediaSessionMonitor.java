/*
 * Keeps one playback callback per active media session, keyed by session token, and remembers
 * which app was last seen playing. start wires the system active-sessions listener, stores the
 * manager and application context, posts a TaskRunner and registers a broadcast receiver, all on
 * the main-thread handler. updateControllers syncs the callbacks map to a new controller list. It
 * does nothing until start has stored the context.
 */
package unnamed;

import kotlin.Unit;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;

import com.fennerex.offline.nav.YandexNaviListener;
import com.fennerex.offline.service.FloatingMicService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MediaSessionMonitor {
	public static final MediaSessionMonitor INSTANCE = new MediaSessionMonitor();
	public static final Set ignoredPackages = SetOperations.setOf(new String[]{"com.android.server.telecom", "com.fennerex.offline", "com.byd.mediacenter"});
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Maps a session token to an AppEntry holding that session's controller and the callback
	 * registered on it.
	 */
	public static final HashMap callbacks = new HashMap();
	public static final ActiveSessionsListener sessionsListener = new ActiveSessionsListener();
	public static Context appContext;
	public static MediaSessionManager sessionManager;
	public static boolean receiverRegistered;
	public static final PlaybackStateReceiver trackEventReceiver = new PlaybackStateReceiver();


	/**
	 * Example: the map holds tokens ta and tc, and controllers A (ta) and B (tb) arrive; tc is
	 * removed and unregistered, ta is kept, and a callback is registered for B.
	 */
	public static void updateControllers(List controllers) {
		Context ctx = appContext;
		if (ctx == null) return;
		// The set built from this list holds both the controllers and their session tokens; only
		// token keys are checked against it.
		List tokens = new ArrayList(CollectionUtils2.copyOf(controllers));
		Iterator controllerTokens = controllers.iterator();

		while(controllerTokens.hasNext()) {
			MediaController it = (MediaController)controllerTokens.next();
			tokens.add(it.getSessionToken());
		}

		Set newTokens = CollectionConversions.toSet(tokens);
		HashMap map = callbacks;
		Iterable keys = map.keySet();
		List staleTokens = new ArrayList();

		// collect first so the map is not modified while its keys are iterated
		for (Object key : keys) {
			if(!newTokens.contains(key))
            {
				staleTokens.add(key);
			}
		}

		int size = staleTokens.size();
		int i = 0;
		while(i < size) {
			Object staleToken = staleTokens.get(i);
			i++;
			AppEntry existing = (AppEntry) map.remove(staleToken);
			if(existing != null)
            {
				MediaController oldCtrl = (MediaController) existing.controller;
				MediaController.Callback oldCb = (MediaController.Callback) existing.callback;

                try {
                    // Unregister failures are swallowed, so an entry is dropped even if its
                    // controller can no longer be reached.
                    oldCtrl.unregisterCallback(oldCb);
                } catch (Throwable throwable)
                {
                }
            }
		}

		Iterator controllerIterator = controllers.iterator();

		while(controllerIterator.hasNext()) {
			MediaController controller = (MediaController)controllerIterator.next();
			String pkg = controller.getPackageName();
			if(pkg != null)
            {
				// Packages in ignoredPackages never get a callback or a last_media_player write.
				if(ignoredPackages.contains(pkg))
                {
					continue;
				}
					MediaSession.Token toke = controller.getSessionToken();
				if(!map.containsKey(toke))
                {
					PlaybackStateCallback cb = new PlaybackStateCallback(ctx, pkg);
					Object outcome;

                    try {
                        controller.registerCallback(cb, mainHandler);
                        outcome = Unit.INSTANCE;
                    } catch (Throwable registerError) {
                        outcome = new Failure(registerError);
                    }
                    // An entry is stored only when registration succeeded, so a failed session is
                    // retried on the next update.
                    if(!(outcome instanceof Failure))
                    {
						map.put(toke, new AppEntry(controller, cb));
					}

					// This playing check runs whether or not registration succeeded.
					PlaybackState st = controller.getPlaybackState();
					// 3 == PlaybackState.STATE_PLAYING
					if(st != null && st.getState() == 3)
                    {
						// Mode 0 is Context.MODE_PRIVATE; apply() writes asynchronously.
						ctx.getSharedPreferences("voice_prefs", 0).edit().putString("last_media_player", pkg).apply();
					}
				}
			}
		}
	}




	/**
	 * Synchronized and guarded by sessionManager, so later calls do nothing once setup has
	 * succeeded. sessionManager is set only after the listener is added, so a failure there leaves
	 * start retryable.
	 */
	public final synchronized void start(FloatingMicService service) {
		if (sessionManager != null) return;
		Context ctx = service.getApplicationContext();

        try {
            // "media_session" is Context.MEDIA_SESSION_SERVICE.
            Object systemService = ctx.getSystemService("media_session");
            MediaSessionManager msm = (MediaSessionManager) systemService;
            ComponentName cn = new ComponentName(ctx, YandexNaviListener.class);
            msm.addOnActiveSessionsChangedListener(sessionsListener, cn, mainHandler);
            sessionManager = msm;
            appContext = ctx;
            mainHandler.post(new TaskRunner(msm, 26, cn));


            Object result;
            try {
                // The receiver runs on mainHandler, the same thread as the session callbacks;
                // receiverRegistered stays false if this throws.
                ctx.registerReceiver(trackEventReceiver, new IntentFilter("android.bluetooth.avrcp-controller.profile.action.TRACK_EVENT"), null, mainHandler);
                receiverRegistered = true;
                result = Unit.INSTANCE;
            } catch (Throwable registerError) {
                result = new Failure(registerError);
            }
            Throwable e = Result.exceptionOrNull(result);
            if (e != null) {
                String msg = e.getMessage();
            }

        } catch(Throwable startError) {
        }
    }

}
