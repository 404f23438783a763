/*
 * Forwards configuration changes (kind 0) and intents (any other kind) to the owner's reporter,
 * ignoring the value itself.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

public final class ConfigListener implements ResultConsumer {
   public final int kind;
   public final FullyDrawnHost owner;

   public ConfigListener(FullyDrawnHost owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object t) {
      int listenerKind = this.kind;
      FullyDrawnHost host = this.owner;
      switch (listenerKind) {
         case 0:
            // The cast makes an argument of the wrong type throw ClassCastException before report
            // runs.
            Configuration configuration = (Configuration)t;
            host.reporter.report();
            return;
         default:
            Intent intent = (Intent)t;
            host.reporter.report();
      }
   }
}
