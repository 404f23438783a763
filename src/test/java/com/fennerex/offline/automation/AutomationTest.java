package com.fennerex.offline.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.service.FloatingMicService;
import android.hardware.bydauto.BYDAutoDevice;
import android.hardware.bydauto.BYDAutoFeatureIds;
import com.fennerex.offline.CarHost;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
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

@RunWith(RobolectricTestRunner.class)
public class AutomationTest {

    /** The automation row of MainActivity opens AutomationActivity; behind the licence check it refuses. */
    @Test
    public void automationRowOpensScreenBehindLicenceCheck() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.automationRow).performClick());
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AutomationActivity.class.getName(), intent.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(LicenseManager.isLicensed(app));
        // Android skips onStart/onResume after finish() in onCreate, so only create() is run.
        assertTrue(Robolectric.buildActivity(AutomationActivity.class, intent).create().get().isFinishing());
        // With a stored rule r1 the edit screen would open; the licence check refuses it first.
        NavEngine.saveRules(app, twoSpeedRules());
        Intent edit = new Intent(app, AutomationRuleActivity.class).putExtra("rule_id", "r1");
        assertTrue(Robolectric.buildActivity(AutomationRuleActivity.class, edit).create().get().isFinishing());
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
