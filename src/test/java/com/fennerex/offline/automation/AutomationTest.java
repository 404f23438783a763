package com.fennerex.offline.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.SellerSigned;
import com.fennerex.offline.diag.DiagTest;
import com.fennerex.offline.service.FloatingMicService;
import android.hardware.bydauto.BYDAutoDevice;
import android.hardware.bydauto.BYDAutoFeatureIds;
import com.fennerex.offline.CarHost;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.AutomationEngine;
import unnamed.CommandDispatcher;
import unnamed.ValueProvider;
import unnamed.AutomationLogEntry;
import unnamed.AutomationRule;
import unnamed.Direction;
import unnamed.EnergySample;
import unnamed.LicenseManager;
import unnamed.LoaderCallback;
import unnamed.NavEngine;
import unnamed.ResultListener;
import unnamed.RuleResult;
import unnamed.VoiceCommandLoader;

/**
 * Behind the licence check (SellerSigned) a rule is made from the automation row, with an action
 * from the licence's command list, and fires through the engine that FloatingMicService builds;
 * the engine's triggers, conditions and cooldown.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomationTest {

    @After
    public void unsign() {
        SellerSigned.reset();
    }

    /**
     * From the automation row: a new rule takes "speed above 100" after 500 is refused, and the
     * licence's command "на главный экран" as its action; the service's engine fires it once when
     * the speed crosses 100, logs it and runs the command.
     */
    @Test
    public void ruleMadeFromAutomationRowFiresOnceThroughTheServiceEngine() {
        SellerSigned.install("{\"commands\": [{\"phrases\": [\"на главный экран\"], \"action\": {\"type\": \"go_home\"}}]}");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.automationRow).performClick());
        AutomationActivity screen = Robolectric.buildActivity(AutomationActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        DiagTest.tap(screen.body, "Добавить правило");
        AutomationRuleActivity editor = Robolectric.buildActivity(AutomationRuleActivity.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        for (String speed : new String[] {"500", "100"}) {
            DiagTest.tap(editor.body, "Событие");
            DiagTest.tap(DiagTest.dialog(), "Скорость выше");
            ((EditText) DiagTest.find(DiagTest.dialog(), v -> v instanceof EditText)).setText(speed);
            DiagTest.tap(DiagTest.dialog(), "Сохранить");
        }
        assertEquals("Число от 5 до 200", ShadowToast.getTextOfLatestToast());
        DiagTest.tap(editor.body, "Добавить действие");
        DiagTest.tap(DiagTest.dialog(), "Прочее");
        DiagTest.tap(DiagTest.dialog(), "На главный экран");
        assertNotNull(DiagTest.shown(editor.body, "1. На главный экран"));
        AutomationRule rule = (AutomationRule) LicenseManager.parseRules(
                app.getSharedPreferences("automation", 0).getString("rules", null)).get(0);
        assertEquals(Direction.SPEED_ABOVE, rule.trigger.direction);
        assertEquals(100.0, rule.trigger.value, 0);

        CarHost.startProviders(app);
        ServiceController<FloatingMicService> started = Robolectric.buildService(FloatingMicService.class).create();
        AutomationEngine engine = started.get().commandExecutor.listener;
        long t = System.currentTimeMillis();
        engine.evaluateRules(sample(t, 60.0, 30.0), null);
        engine.evaluateRules(sample(t + 5000, 120.0, 30.0), null);
        engine.evaluateRules(sample(t + 10000, 130.0, 30.0), null);
        List<AutomationLogEntry> log = NavEngine.loadAutomationLog(app);
        assertEquals(1, log.size());
        assertEquals(rule.name, log.get(0).rule);
        assertEquals("на главный экран", log.get(0).text);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent home = Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        started.destroy();
    }

    /** A saved speed rule with a charge condition fires once when the speed crosses, and is logged. */
    @Test
    public void savedRuleFiresOnItsTriggerWhenConditionHolds() {
        FloatingMicService service = Robolectric.buildService(FloatingMicService.class).get();
        NavEngine.saveRules(service, twoSpeedRules());

        AutomationEngine engine = new AutomationEngine(service,
                new LoaderCallback(new VoiceCommandLoader(service), 0), new ResultListener(service, 1));
        long t = 1_700_000_000_000L;
        engine.evaluateRules(sample(t, 60.0, 30.0), null);
        assertTrue(NavEngine.loadAutomationLog(service).isEmpty());
        engine.evaluateRules(sample(t + 5000, 95.0, 30.0), null);
        engine.evaluateRules(sample(t + 10000, 100.0, 30.0), null);

        List<AutomationLogEntry> log = NavEngine.loadAutomationLog(service);
        assertEquals(1, log.size());
        assertEquals("Быстро", log.get(0).rule);
    }

    /**
     * Event, time and outside-temperature triggers: the temperature comes from the car through the
     * dispatcher's vehicle link; each rule fires once, and its cooldown holds across a restart.
     */
    @Test
    public void eventTimeAndCarTriggersFireOnceAndCooldownSurvivesRestart() {
        Application app = RuntimeEnvironment.getApplication();
        CarHost.install(app);
        BYDAutoDevice.setValue(BYDAutoFeatureIds.AC_TEMP_OUT, -5);
        FloatingMicService service = Robolectric.buildService(FloatingMicService.class).get();
        CommandDispatcher dispatcher = new CommandDispatcher(service);
        ShadowLooper.idleMainLooper();
        ArrayList<AutomationRule> rules = new ArrayList<>();
        rules.add(new AutomationRule("cold", "Холодно", true, new RuleResult(Direction.OUT_BELOW, 0), null,
                Collections.singletonList("включи обогрев"), 60));
        rules.add(new AutomationRule("plug", "Зарядка", true, new RuleResult(Direction.PLUGGED, 0), null,
                Collections.singletonList("включи обогрев"), 60));
        rules.add(new AutomationRule("morning", "Утро", true, new RuleResult(Direction.TIME, 8 * 60), null,
                Collections.singletonList("включи обогрев"), 60));
        NavEngine.saveRules(service, rules);
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 16, 7, 58, 0);
        long t = day.getTimeInMillis();

        AutomationEngine engine = new AutomationEngine(service,
                new LoaderCallback(new VoiceCommandLoader(service), 0), new ResultListener(service, 1));
        engine.evaluateRules(gunSample(t, 1), new ValueProvider(3, dispatcher));
        assertEquals(Collections.singletonList("Холодно"), firedRules(service));
        // 08:01, the charging gun is in: the plug and the 08:00 rules fire; the cold one is disarmed.
        engine.evaluateRules(gunSample(t + 180_000, 3), new ValueProvider(3, dispatcher));
        assertEquals(Arrays.asList("Утро", "Зарядка", "Холодно"), firedRules(service));
        engine.evaluateRules(gunSample(t + 240_000, 3), new ValueProvider(3, dispatcher));
        assertEquals(3, firedRules(service).size());

        // A restarted engine arms every rule anew; the stored last firing holds them for their cooldown.
        AutomationEngine restarted = new AutomationEngine(service,
                new LoaderCallback(new VoiceCommandLoader(service), 0), new ResultListener(service, 1));
        restarted.evaluateRules(gunSample(t + 300_000, 3), new ValueProvider(3, dispatcher));
        assertEquals(3, firedRules(service).size());
    }

    private static List<String> firedRules(FloatingMicService service) {
        List<String> names = new ArrayList<>();
        for (Object entry : NavEngine.loadAutomationLog(service)) {
            names.add(((AutomationLogEntry) entry).rule);
        }
        return names;
    }

    private static EnergySample gunSample(long timeMs, int gunState) {
        return new EnergySample(timeMs, null, null, null, null, null, false, 0.0, gunState, 50.0, null,
                null, null, null, null, null, null, null, null, null);
    }

    private static ArrayList<AutomationRule> twoSpeedRules() {
        ArrayList<AutomationRule> rules = new ArrayList<>();
        rules.add(new AutomationRule("r1", "Быстро", true, new RuleResult(Direction.SPEED_ABOVE, 90),
                new RuleResult(Direction.SOC_BELOW, 50), Collections.singletonList("включи обогрев"), 0));
        rules.add(new AutomationRule("r2", "Полный", true, new RuleResult(Direction.SPEED_ABOVE, 90),
                new RuleResult(Direction.SOC_ABOVE, 50), Collections.singletonList("включи обогрев"), 0));
        return rules;
    }

    private static EnergySample sample(long timeMs, Double speed, Double soc) {
        return new EnergySample(timeMs, null, null, null, null, null, false, speed, null, soc, null,
                null, null, null, null, null, null, null, null, null);
    }
}
