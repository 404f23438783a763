/*
 * Forwards a pull's distance and touch position to the given EdgeEffect's onPull.
 */
package unnamed;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
  public static void pullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
    edgeEffect.onPull(deltaDistance, displacement);
  }
}
