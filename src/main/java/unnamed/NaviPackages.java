package unnamed;

import java.util.Set;

/**
 * Navigator packages whose guidance notifications are read for maneuvers, in order of preference.
 * packageNames is the same set under a second name.
 */
public abstract class NaviPackages {
    public static final Set packages = NavApps.PACKAGES;
    public static final Set packageNames = packages;
}
