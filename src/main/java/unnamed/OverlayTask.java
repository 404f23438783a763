/*
 * Runnable that performs one of six steps on a TranslationOverlayService, chosen by action: 0
 * schedules an update, 1 requests a screenshot for refresh candidates, 2 scans visible texts and
 * posts them to the main handler, 3 attaches the overlay then schedules an update, 4 hides the
 * overlay in fast-refresh mode, and any other value clears fadeScheduled and redraws the current
 * items. Steps 1 to 4 and the final redraw act only while service.running is true, and every step
 * reads and writes shared service fields directly.
 */
package unnamed;

import android.os.SystemClock;

import com.fennerex.offline.service.TranslationOverlayService;
import com.fennerex.offline.service.VoiceAccessibilityService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class OverlayTask
        implements Runnable {
    public final int action;

    public final TranslationOverlayService service;

    public OverlayTask(final TranslationOverlayService service, final int i) {
        super();
        action = i;
        this.service = service;
        return;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                final TranslationOverlayService service = this.service;
                service.scheduleUpdate();
                return;
            }
            case 1: {
                final TranslationOverlayService service = this.service;
                // pageLoaded is cleared on every run of this step, even when no screenshot is
                // taken.
                service.pageLoaded = false;
                // A screenshot is taken only when the overlay is shown or fast refresh is on;
                // hidden with fastRefresh false skips the request.
                if (service.running && (!service.overlayHidden || service.fastRefresh)) {
                    // The static instance is read once into a local, so the null check and the
                    // call below see the same service.
                    final VoiceAccessibilityService accessibility = VoiceAccessibilityService.instance;
                    if (accessibility != null) {
                        service.lastChangeMs = SystemClock.uptimeMillis();
                        // pendingCommand counts each screenshot request made here.
                        ++service.pendingCommand;
                        // layoutVersion and layoutCacheEntries are captured now and given to
                        // ResultHandler with the filtered hits, so the handler gets the state as
                        // of this request.
                        final int layoutVersion = service.layoutVersion;
                        final Iterable hits = service.currentItems;
                        final List translated = service.layoutCacheEntries;
                        final ArrayList list = new ArrayList();
                        for (final Object next : hits) {
                            final TranslationHit hit = (TranslationHit) next;
                            // Only hits from REFRESH_PACKAGES with no width override under their
                            // buildItemKey are kept for the request.
                            if (TranslationOverlayService.REFRESH_PACKAGES.contains(hit.pkg)
                                    && !service.widthOverrides.containsKey(TranslationOverlayService.buildItemKey(hit))) {
                                list.add(next);
                            }
                        }
                        final ExecutorService executor = service.executor;
                        final ResultHandler handler = new ResultHandler(service, list, translated, layoutVersion);
                        executor.getClass();
                        accessibility.takeScreenshotCompat(0, executor, handler);
                    }
                }
                return;
            }
            case 2: {
                final TranslationOverlayService service = this.service;
                // texts starts as the empty list, so without an accessibility service the step
                // still posts an empty result.
                List texts = EmptySessionList.INSTANCE;
                // initialized is reset even when the service is not running.
                service.initialized.set(false);
                if (service.running) {
                    final long startedAt = service.lastDrawMs = SystemClock.uptimeMillis();
                    final VoiceAccessibilityService accessibility = VoiceAccessibilityService.instance;
                    if (accessibility != null) {
                        try {
                            // Only strings accepted by the service's isTranslatableForScan are
                            // collected.
                            texts = accessibility.collectVisibleTexts(new BoundMethodRef(1, service, TranslationOverlayService.class, "isTranslatableForScan", "isTranslatableForScan(Ljava/lang/String;)Z", 0, 2));
                        } catch (Throwable t) {
                            // a failed scan leaves the empty list
                        }
                    }
                    // enabled records whether an accessibility service existed, and currentScreen
                    // the number of texts found.
                    service.enabled = accessibility != null;
                    service.currentScreen = texts.size();
                    service.lastRequestTime = SystemClock.uptimeMillis();
                    // The scan time is lastRequestTime minus startedAt, e.g. 1040 minus 1000 gives
                    // 40, passed to recordTiming.
                    TranslationOverlayService.recordTiming(service, service.lastRequestTime - startedAt, 0L, 2);
                    // Results go through the main handler, so OverlayListTask mode 1 runs on that
                    // handler's thread, not on this one.
                    service.mainHandler.post(new OverlayListTask(service, texts, 1));
                }
                return;
            }
            case 3: {
                final TranslationOverlayService service = this.service;
                if (service.running) {
                    try {
                        service.attachOverlay();
                    } catch (Throwable t) {
                        // the update is scheduled even when attaching fails
                    }
                    service.scheduleUpdate();
                }
                return;
            }
            case 4: {
                final TranslationOverlayService service = this.service;
                if (service.running) {
                    // Resets the extras and brightness and forces fast refresh before hiding, so
                    // the next update runs with fast refresh set.
                    service.extraParams = EmptyMaps.INSTANCE;
                    service.brightness = 0;
                    service.fastRefresh = true;
                    service.setOverlayHidden(true);
                    service.scheduleUpdate();
                }
                return;
            }
            default: {
                final TranslationOverlayService service = this.service;
                // fadeScheduled is cleared on every run, whether or not the service is running.
                service.fadeScheduled = false;
                if (service.running) {
                    service.updateOverlays(service.currentItems);
                }
                return;
            }
        }
    }
}
