/*
 * Callback bound to a SpeedGuardsActivity and a RelaxSettings snapshot. It copies the snapshot
 * with the Integer argument placed in one of two integer slots and passes the copy to
 * saveSettings. Mode 0 fills the earlier slot and any other mode the later one, each copy with its
 * own last argument. It always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import com.fennerex.offline.vehicle.SpeedGuardsActivity;

public final class SpeedGuardCallback implements ColorMode {
   public final int mode;
   public final SpeedGuardsActivity activity;
   public final RelaxSettings settings;


   public SpeedGuardCallback(SpeedGuardsActivity activity, RelaxSettings settings, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.settings = settings;
   }

   @Override
   public final Object invoke(Object arg) {
      int mode = this.mode;
      Unit unit = Unit.INSTANCE;
      SpeedGuardsActivity activity = this.activity;
      Integer integer = (Integer)arg;
      if(mode != 0) {
         int value = integer;
         int stabilityFlags = SpeedGuardsActivity.NONE;
         // Builds the copy from this.settings, not from the last saved copy, so each call starts
         // again from the snapshot.
         activity.saveSettings(RelaxSettings.copy(this.settings, false, false, 0, false, value, false, 47));
      } else {
         int value = integer;
         int stabilityFlags = SpeedGuardsActivity.NONE;
         activity.saveSettings(RelaxSettings.copy(this.settings, false, false, value, false, 0, false, 59));
      }

      return unit;
   }
}
