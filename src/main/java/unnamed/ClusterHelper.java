package unnamed;

import android.content.Context;

/**
 * State of the navigation map on the instrument cluster.
 */
public final class ClusterHelper {
    private ClusterHelper() {
    }

    /** True while the map is projected onto the cluster. */
    public static boolean isActive(Context context) {
        return ClusterProjection.isProjectionActive(context);
    }
}
