/*
 * Supplier whose selector picks what invoke builds or reads from the CommandDispatcher: the
 * connected vehicle client, a stats sampler, the battery percentage, the outside temperature, or a
 * battery logger. The two readings try a primary feature first, fall back to a second, accept only
 * values inside a fixed range and return null otherwise.
 */
package unnamed;

public final class ValueProvider implements Supplier {
    public final int selector;
    public final CommandDispatcher holder;

    public ValueProvider(int i, CommandDispatcher avtoExecutor) {
        this.selector = i;
        this.holder = avtoExecutor;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        Double valueOf = null;
        CommandDispatcher avtoExecutor = this.holder;
        switch (i) {
            case 0:
                // Selectors 0 and 4 behave the same: connect, then return the shared client.
                avtoExecutor.connectVehicle();
                return avtoExecutor.vehicleTester;
            case 1:
                return new VehicleStatsSampler(avtoExecutor.service);
            case 2:
                Double valueOf2 = null;
                // The battery reading is skipped entirely while AdbPermissions reports denial, and
                // it also needs a bound client.
                if (!AdbPermissions.isDenied()) {
                    avtoExecutor.connectVehicle();
                    ShizukuVehicleClient carTesterClient = avtoExecutor.vehicleTester;
                    if (carTesterClient.isBound()) {
                        Double elecPercent = carTesterClient.readNumericFeature("Statistic.STATISTIC_ELEC_PERCENTAGE", "double");
                        if (elecPercent != null) {
                            double percent = elecPercent.doubleValue();
                            // Accepts only 0 to 100; NaN fails both comparisons and is rejected
                            // too. Example: a primary reading of 105 is dropped, and a fallback
                            // reading of 80 is returned as 80.0.
                            if (!(0.0d <= percent) || !(percent <= 100.0d)) {
                                elecPercent = null;
                            }
                            if (elecPercent != null) {
                                return elecPercent;
                            }
                        }
                        Double socPercent = carTesterClient.readNumericFeature("Statistic.STATISTIC_SOC_BATTERY_PERCENTAGE", "int");
                        if (socPercent != null) {
                            double percent = socPercent.doubleValue();
                            if (0.0d <= percent && percent <= 100.0d) {
                                valueOf2 = socPercent;
                            }
                        }
                    }
                }
                return valueOf2;
            case 3:
                // Unlike selectors 0, 2 and 4, this branch does not call connectVehicle first, so
                // it returns null unless the client is already bound.
                ShizukuVehicleClient carTesterClient2 = avtoExecutor.vehicleTester;
                if (carTesterClient2.isBound()) {
                    Double outsideTemp = carTesterClient2.readNumericFeature("Ac.AC_TEMP_OUT", "int");
                    if (outsideTemp != null) {
                        double temp = outsideTemp.doubleValue();
                        // Readings outside -40 to 60 count as missing, which sends control to the
                        // instrument feature.
                        if (!(-40.0d <= temp) || !(temp <= 60.0d)) {
                            outsideTemp = null;
                        }
                    } else {
                        outsideTemp = null;
                    }
                    if (outsideTemp == null) {
                        Double instrumentTemp = carTesterClient2.readNumericFeature("Instrument.INSTRUMENT_DD_OUT_TEMP", "int");
                        if (instrumentTemp != null) {
                            double temp = instrumentTemp.doubleValue();
                            if (-40.0d <= temp && temp <= 60.0d) {
                                valueOf = instrumentTemp;
                            }
                        }
                    } else {
                        valueOf = outsideTemp;
                    }
                }
                return valueOf;
            case 4:
                avtoExecutor.connectVehicle();
                return avtoExecutor.vehicleTester;
            default:
                return new BatteryLogger(avtoExecutor.service);
        }
    }
}
