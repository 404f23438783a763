/*
 * Holds fixed data for voice shortcuts: allowed category names, command type ids to leave out, and
 * ready-made automation scenarios that pair trigger rules with voice commands. collectShortcuts
 * filters CommandEntry items against the first two sets. It turns the survivors into NamedItem
 * rows, drops repeated names and returns them sorted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Быстрые клавиши из записей выбранных категорий и готовые сценарии автоматизации */
public abstract class VoiceShortcuts {
    /** только эти категории (по первому примеру) попадают в быстрые клавиши */
    public static final List categories = ListFactory.listOf(
            "Климат", "Сиденья и руль", "Подогрев (доп. места)", "Громкость и медиа", "Приложения",
            "Батарея и зарядка", "Приборка и HUD", "Связь", "Предупреждения");
    /**
     * An entry whose request type is one of these ids never becomes a shortcut, even when its
     * category is allowed.
     */
    public static final Set skippedIds = SetUtils.setOf("unimplemented", "help", "go_home", "translation_overlay", "snapshot_archive");
    /** готовые сценарии: условие запуска и голосовые команды */
    public static final List scenarios = ListFactory.listOf(
            new AutomationDraft("Холодное утро", "При включении, если на улице ниже +5 °C: подогрев сиденья водителя и руля",
                    new RuleResult(Direction.CAR_ON, 0.0), new RuleResult(Direction.OUT_BELOW, 5.0),
                    ListFactory.listOf("включи подогрев сидений", "включи подогрев руля")),
            new AutomationDraft("Жаркий день", "При включении, если на улице выше +25 °C: кондиционер и вентиляция сиденья водителя",
                    new RuleResult(Direction.CAR_ON, 0.0), new RuleResult(Direction.OUT_ABOVE, 25.0),
                    ListFactory.listOf("включи кондиционер", "включи вентиляцию сидений")),
            new AutomationDraft("Зарядка подключена", "Подключили зарядку - показать виджет батареи",
                    new RuleResult(Direction.PLUGGED, 0.0), null,
                    CollectionCopy.singletonList("включи виджет батареи")),
            new AutomationDraft("Зарядка отключена", "Отключили зарядку - убрать виджет батареи",
                    new RuleResult(Direction.UNPLUGGED, 0.0), null,
                    CollectionCopy.singletonList("выключи виджет батареи")),
            new AutomationDraft("Мало заряда", "Заряд упал ниже 20 % - сообщить запас хода",
                    new RuleResult(Direction.SOC_BELOW, 20.0), null,
                    CollectionCopy.singletonList("какой запас хода")),
            new AutomationDraft("Навигатор на приборке", "При включении - подсказки навигатора на панели приборов",
                    new RuleResult(Direction.CAR_ON, 0.0), null,
                    CollectionCopy.singletonList("включи навигацию на панели приборов")));
    
    /**
     * An entry is kept only if its first example is an allowed category, its type is not skipped,
     * its request has no guard and it has a first name. An empty input gives an empty list.
     */
    public static List collectShortcuts(List all) {
        Set seen = new HashSet();
        ArrayList out = new ArrayList();
        for (CommandEntry ex : (List<CommandEntry>) all) {
            List cats = ex.examples;
            CommandAction spec = ex.request;
            // The examples list carries the category and a hint: element 0 is the category and
            // element 1 is the optional hint.
            if (cats == null || cats.isEmpty()) continue;
            if (!categories.contains(cats.get(0))) continue;
            if (skippedIds.contains(spec.type)) continue;
            if (spec.guard != null) continue;
            String name = (String) ListJoiner.firstOrNull(ex.names);
            if (name == null) continue;
            String key = name.toLowerCase(Locale.ROOT);
            // Names are compared lower-cased with Locale.ROOT, so "Climate" and "climate" collapse
            // to whichever comes first. A later duplicate is dropped even if its category differs.
            if (!seen.add(key)) continue;
            String cat = (String) cats.get(0);
            String hint = (String) ListJoiner.getOrNull(cats, 1);
            // A missing second element becomes an empty hint rather than null.
            if (hint == null) hint = "";
            out.add(new NamedItem(name, cat, hint));
        }
        // Sorting happens only after filtering, so input order decides just which duplicate
        // survives.
        return ListJoiner.sortedWith(out, new SortComparator(1));
    }
}
