/*
 * Holds per-kWh prices for AC and DC charging, a fuel price per litre and a charging-loss percent,
 * and turns energy or fuel amounts into costs. Electric costs divide the energy by the share left
 * after the loss before multiplying by the rate, and a missing or non-positive price yields null
 * instead of a cost. copy, equals, hashCode and toString treat the four fields as one value.
 */
package unnamed;

public final class Prices {
   public final double acPerKwh;
   public final double dcPerKwh;
   public final double fuelPerLiter;
   public final double chargeLossPercent;

   public Prices(double acPerKwh, double dcPerKwh, double fuelPerLiter, double chargeLossPercent) {
      this.acPerKwh = acPerKwh;
      this.dcPerKwh = dcPerKwh;
      this.fuelPerLiter = fuelPerLiter;
      this.chargeLossPercent = chargeLossPercent;
   }

   /**
    * Each set bit in mask keeps that field from prices instead of the passed value: 1 acPerKwh, 2
    * dcPerKwh, 4 fuelPerLiter, 8 chargeLossPercent; mask 5 keeps the AC and fuel prices and takes
    * the other two as given.
    */
   public static Prices copy(Prices prices, double acPerKwh, double dcPerKwh, double fuelPerLiter, double chargeLossPercent, int mask) {
      if ((mask & 1) != 0) {
         acPerKwh = prices.acPerKwh;
      }

      if ((mask & 2) != 0) {
         dcPerKwh = prices.dcPerKwh;
      }

      if ((mask & 4) != 0) {
         fuelPerLiter = prices.fuelPerLiter;
      }

      if ((mask & 8) != 0) {
         chargeLossPercent = prices.chargeLossPercent;
      }

      return new Prices(acPerKwh, dcPerKwh, fuelPerLiter, chargeLossPercent);
   }

   public final Double costFor(double kwh, String powerKey) {
      // The AC rate is used when positive, otherwise the DC rate; NaN fails the > 0 test just like
      // zero.
      Double acRate = this.acPerKwh;
      if (!(acRate > 0.0)) {
         acRate = null;
      }

      double rate;
      if (acRate != null) {
         rate = acRate;
      } else {
         rate = this.dcPerKwh;
      }

      // For powerKey "DC" a positive DC rate overrides that choice; a null powerKey makes equals
      // throw NullPointerException.
      if (powerKey.equals("DC")) {
         Double dcRate = this.dcPerKwh;
         if (!(dcRate > 0.0)) {
            dcRate = null;
         }

         if (dcRate != null) {
            rate = dcRate;
         }
      }

      if (!(rate > 0.0)) {
         return null;
      } else {
         // The loss percent goes through Checks.clampPercent with 50.0; if that gives 10, s is 0.9
         // and 20 kWh at 0.3 per kWh costs 20 / 0.9 * 0.3 ≈ 6.67. kwh itself is not checked here.
         double s = 1.0 - Checks.clampPercent(this.chargeLossPercent, 50.0) / 100.0;
         return kwh / s * rate;
      }
   }

   public final Double acCost(Double kwh) {
      Double acRate = this.acPerKwh;
      double fallbackRate;
      if (!(acRate > 0.0)) {
         acRate = null;
      }

      if (acRate != null) {
         fallbackRate = acRate;
      } else {
         fallbackRate = this.dcPerKwh;
      }

      double rate = fallbackRate;
      // Unlike costFor, a null, non-positive or NaN amount returns null.
      if (kwh == null || !(kwh > 0.0) || !(rate > 0.0)) {
         return null;
      }

      double s = 1.0 - Checks.clampPercent(this.chargeLossPercent, 50.0) / 100.0;
      return kwh / s * rate;
   }

   /** Cost of a charge of kwh of the given power type; the same as costFor. */
   public final Double chargeCost(double kwh, String powerKey) {
      return costFor(kwh, powerKey);
   }

   /** Cost of kwh taken from the battery, priced as home charging; the same as acCost. */
   public final Double electricityCost(Double kwh) {
      return acCost(kwh);
   }

   public final Double fuelCost(Double liters) {
      if (liters != null && liters > 0.0 && this.fuelPerLiter > 0.0) {
         double cost = liters * this.fuelPerLiter;
         return cost;
      } else {
         return null;
      }
   }

   @Override
   public final String toString() {
      return "Prices(acPerKwh=" + this.acPerKwh + ", dcPerKwh=" + this.dcPerKwh + ", fuelPerLiter=" + this.fuelPerLiter + ", chargeLossPercent=" + this.chargeLossPercent + ")";
   }

   @Override
   public final int hashCode() {
      int result = Double.hashCode(this.acPerKwh);
      result = result * 31 + Double.hashCode(this.dcPerKwh);
      result = result * 31 + Double.hashCode(this.fuelPerLiter);
      result = result * 31 + Double.hashCode(this.chargeLossPercent);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Prices)) {
         return false;
      } else {
         Prices prices = (Prices)other;
         // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
         // matches Double.hashCode.
         if (Double.compare(this.acPerKwh, prices.acPerKwh) != 0) {
            return false;
         } else if (Double.compare(this.dcPerKwh, prices.dcPerKwh) != 0) {
            return false;
         } else if (Double.compare(this.fuelPerLiter, prices.fuelPerLiter) != 0) {
            return false;
         } else {
            return Double.compare(this.chargeLossPercent, prices.chargeLossPercent) == 0;
         }
      }
   }
}
