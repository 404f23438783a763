/*
 * Function object whose kind picks its behaviour. Kind 0 asks a ShizukuVehicleClient's service to
 * set system locales to key and returns the resulting String. Any other kind returns a boxed color
 * int chosen by key, which must be non-null.
 */
package unnamed;

import android.graphics.Color;

import com.fennerex.offline.vehicle.IVehicleTester;

public final class ThemeFunction implements Invokable {
   public final int kind;
   public final String key;

   /**
    * The argument order is key first, then kind.
    */
   public ThemeFunction(String key, int kind) {
      this.kind = kind;
      this.key = key;
   }

   @Override
   public final Object invoke(Object input) {
      String result;
      switch(this.kind) {
         case 0:
            ShizukuVehicleClient client = (ShizukuVehicleClient)input;
            IVehicleTester service = client.service;
            if (service != null) {
               result = service.setSystemLocales(this.key);
               if (result != null) {
                  return result;
               }
            }

            // Returned both when no service is connected and when setSystemLocales returns null.
            return "Shizuku service not connected";
         default:
            String color;
            if (this.key.equals("tv_theme_num_type")) {
               color = "#6CBFF3";
            } else {
               color = "#96D0CA";
            }

            return Color.parseColor(color);
      }
   }
}
