/*
 * Static lookup tables for voice command matching (keyword stems, verb lists, command type names
 * and section labels) are built once at class load, plus one instance slot holding a
 * VocabularyListener. setListener, add and addSample all write that slot, so whichever call runs
 * last decides what it holds.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Command type sets, section labels and keyword stems used for matching voice commands.
 */
public final class CommandVocabulary {

    public final HashMap registry = new HashMap();
    /**
     * Volatile so that a thread reading it without the lock still sees the latest write made
     * through the synchronized setter.
     */
    public volatile VocabularyListener listener;
    /**
     * Entries are truncated stems, such as двер, rather than full words.
     */
    public static final List<String> keywordSetA = ArrayConversions.toList(new String[]{"замк", "зеркал", "багажн", "люк", "шторк", "окн", "двер"});

    public static final List keywordSetB = ArrayConversions.toList(new String[]{"включи", "запусти", "включай"});

    public static final List keywordSetC = ArrayConversions.toList(new String[]{"выключи", "отключи", "убери", "останови", "выключай"});


    public static final Set simpleCommands = SetOperations.setOf(new String[]{"battery_report", "warning_report", "diag_scan", "help", "open_screen", "unimplemented", "undo", "engine_hours", "timer", "custom_macro"});

    /**
     * Contains every name in widgetCommands, so a widget type is found in both sets; none of these
     * names is in simpleCommands.
     */
    public static final Set vehicleCommands = SetOperations.setOf(new String[]{"vehicle_property", "vehicle_property_group", "vehicle_writes", "device_method", "adapt_set", "adapt_step", "wind_level", "wind_level_relative", "volume", "volume_set", "volume_set_raw", "pad_rotation", "screen_power", "split_screen", "nav_cluster", "nav_hud", "nav_projection", "battery_widget", "warning_watch", "translation_overlay", "radio_set", "scene_switch"});

    public static final Set widgetCommands = SetOperations.setOf(new String[]{"nav_cluster", "nav_hud", "nav_projection", "battery_widget", "warning_watch", "translation_overlay", "radio_set", "scene_switch"});

    public static final Set labelSet = SetOperations.setOf(new String[]{"Окна, люк и багажник", "Зеркала", "Подвеска", "Двери", "Режим охраны", "Безопасность и помощь водителю"});

    public final synchronized void setListener(VocabularyListener listener) {
        this.listener = listener;
    }

    // Records a volume change for undo; it replaces the previous record.
    public final void add(VocabularyListener record) {
        // Shares the single listener slot with addSample, so a record from either method
        // overwrites the one left by the other.
        setListener(record);
    }

    // Records a fan level change for undo; it replaces the previous record.
    public final void addSample(VocabularyListener record) {
        setListener(record);
    }

}
