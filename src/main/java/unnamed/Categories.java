package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Sections of the voice commands, in the order they are offered when an automation action is
 * picked, and the conversion of loaded commands into those sections.
 */
public final class Categories {
    /** Section for commands whose help path names no known section. */
    public static final String OTHER = "Прочее";

    public static final List NAMES = Collections.unmodifiableList(Arrays.asList(
            "Климат", "Сиденья и руль", "Подогрев (доп. места)", "Громкость и медиа", "Приложения",
            "Батарея и зарядка", "Приборка и HUD", "Связь", "Звонки", "Предупреждения",
            "Свои команды", OTHER));

    private Categories() {
    }

    /**
     * One CategoryItem per command that can run as an action: its first phrase, under the first
     * element of its help path (or OTHER). Unimplemented commands, commands without phrases and
     * repeated phrases are left out.
     */
    public static List loadCommands(List entries) {
        ArrayList items = new ArrayList();
        Set seen = new LinkedHashSet();
        for (Object item : entries) {
            CommandEntry entry = (CommandEntry) item;
            if (entry.phrases.isEmpty() || Checks.areEqual(entry.action.type, "unimplemented")) {
                continue;
            }
            String phrase = (String) entry.phrases.get(0);
            if (!seen.add(phrase)) {
                continue;
            }
            Object section = entry.categories == null || entry.categories.isEmpty() ? null : entry.categories.get(0);
            String category = NAMES.contains(section) ? (String) section : OTHER;
            items.add(new CategoryItem(category, phrase));
        }
        return items;
    }
}
