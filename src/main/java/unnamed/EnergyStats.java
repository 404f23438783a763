package unnamed;

/**
 * Figures derived from one energy sample.
 */
public final class EnergyStats {
    private EnergyStats() {
    }

    /**
     * Charging power of the sample in kW, from the high-voltage pack's voltage and current. The
     * sign of the current depends on the car, so the magnitude is taken. Null when either reading
     * is missing.
     */
    public static Double averageSpeed(EnergySample sample) {
        Double volt = sample.hvVolt;
        Double amp = sample.hvAmp;
        if (volt == null || amp == null) {
            return null;
        }
        return Double.valueOf(Math.abs(volt.doubleValue() * amp.doubleValue()) / 1000.0d);
    }
}
