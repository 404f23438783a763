package com.fennerex.offline.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.Button;
import android.widget.TextView;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import dadb.AdbKeyPair;
import io.github.norromex.adb.stub.AdbdStandIn;
import java.io.File;
import java.security.PublicKey;
import java.util.Collections;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.Callback2;
import unnamed.LicenseManager;
import unnamed.ResourceReader;
import unnamed.ResultListener;
import unnamed.VoiceCommandLoader;
import unnamed.VoiceWakeController;
import unnamed.VoiceWakeTask;

/** The floating mic service as Android creates it, and the Vosk model unpack without a model in the assets. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    private static String lifecycleLog(Application app) throws Exception {
        File log = new File(app.getExternalFilesDir(null), "lifecycle.log");
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void autoSetupRunsAccessibilityScriptThroughLoopbackAdb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's ADB key, as wireless-debugging pairing leaves it.
        File keys = new File(app.getFilesDir(), "adbkey");
        keys.mkdirs();
        AdbKeyPair.Companion.generate(new File(keys, "adbkey"), new File(keys, "adbkey.pub"));
        try (AdbdStandIn adbd = new AdbdStandIn(0, Collections.<PublicKey>emptyList(), true)) {
            ResourceReader.port = adbd.getPort();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Button button = main.findViewById(R.id.autoSetupButton);
            TextView progress = main.findViewById(R.id.autoSetupProgressText);
            assertTrue(button.performClick());
            assertFalse(button.isEnabled());
            for (int i = 0; i < 500 && !button.isEnabled(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals("Настройка завершена.", progress.getText().toString());
            assertEquals(1, adbd.getPublicKeysReceived());
        }
    }

    @Test
    public void micServiceGoesForegroundThenStopsAtLicenceGate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FloatingMicService service = Robolectric.buildService(FloatingMicService.class).create().get();
        ShadowLooper.idleMainLooper();
        // Foreground first, with the mic notification.
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(android.R.drawable.ic_btn_speak_now, foreground.getSmallIcon().getResId());
        // The test build is not signed by the seller: the licence gate stops the service before the mic.
        String status = LicenseManager.getLicenseStatus(app);
        String log = lifecycleLog(app);
        assertTrue(log, log.contains("FloatingMicService: лицензия не действует - останавливаемся (" + status + ")"));
        assertEquals(status, ShadowToast.getTextOfLatestToast());
        Notification notice = shadowOf((NotificationManager) app.getSystemService("notification")).getNotification(3);
        assertEquals("BYD_MV Voice Offline: голос остановлен", notice.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(FloatingMicService.isRunning);
        assertNull(service.micView);
    }

    /** Vosk's result JSON with the wake word and a phrase: without the licence's command list the phrase is not understood. */
    @Test
    public void wakeWordWithPhraseIsMatchedAgainstCommands() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FloatingMicService service = Robolectric.buildService(FloatingMicService.class).get();
        VoiceWakeController recognizer = new VoiceWakeController(service, new VoiceCommandLoader(service),
                new ResultListener(service, 2), new ResultListener(service, 3), new ResultListener(service, 4),
                new Callback2(service, 1), new ResultListener(service, 5));
        new VoiceWakeTask(recognizer, "{\"text\":\"привет\"}", 1).run();
        assertEquals(0, recognizer.unrecognizedCount);
        new VoiceWakeTask(recognizer, "{\"result\":[{\"start\":1.2,\"end\":1.65}],\"text\":\"алёша включи обогрев\"}", 1).run();
        ShadowLooper.idleMainLooper();
        String log = lifecycleLog(app);
        assertTrue(log, log.contains("слово активации услышано вместе с командой (слово длилось 0.45 с)"));
        assertTrue(log, log.contains("PhraseMatcher: «включи обогрев» не понял: целой фразы команды нет"));
        assertEquals(1, recognizer.unrecognizedCount);
    }

    @Test
    public void missingModelReachesCallbackAndSchedulesRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FloatingMicService service = Robolectric.buildService(FloatingMicService.class).get();
        // Wired as FloatingMicService.onCreate wires it behind the licence gate.
        VoiceWakeController recognizer = new VoiceWakeController(service, new VoiceCommandLoader(service),
                new ResultListener(service, 2), new ResultListener(service, 3), new ResultListener(service, 4),
                new Callback2(service, 1), new ResultListener(service, 5));
        recognizer.unpackModel();
        for (int i = 0; i < 200 && recognizer.modelLoading; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(recognizer.modelLoading);
        assertNull(recognizer.voskModel);
        String log = lifecycleLog(app);
        assertTrue(log, log.contains("Голос: Vosk: модель не распаковалась: model-small-ru/uuid"));
        assertTrue(log, log.contains("Голос: слушатель остановился сам - перезапуск через 2 с (попытка 1)"));
        recognizer.stopListening();
    }
}
