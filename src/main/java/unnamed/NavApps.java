package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Navigator apps whose screens are read for maneuvers (both show the same route views).
 */
public abstract class NavApps {
    public static final Set PACKAGES = Collections.unmodifiableSet(
            new LinkedHashSet(Arrays.asList("ru.yandex.yandexnavi", "ru.yandex.yandexmaps")));
}
