/*
 * Deferred voice action that writes one vehicle property and logs the outcome. invoke first asks
 * the dispatcher's isSpeedAllowed check whether this action and name may run; if not, it returns
 * Unit without writing. Otherwise it passes area, property name, payload and pause to
 * writeVehicleValue, then appends a line with the action name, the property name (or the payload
 * when the name is null), the pause and the write result to the vehicle write log.
 */
package unnamed;

import kotlin.Unit;
import java.util.Objects;

public final class VehiclePropertyLogAction implements NoArgFunction {
    public final CommandDispatcher voiceDispatcher;
    public final CommandAction action;
    public final String name;
    public final Integer area;
    /**
     * May be null; the log line then shows the payload in its place.
     */
    public final String propertyName;
    public final Integer payload;
    public final Integer pause;

    public VehiclePropertyLogAction(CommandDispatcher voiceDispatcher, CommandAction action, String name, Integer area, String propertyName, Integer payload, Integer pause) {
        this.voiceDispatcher = voiceDispatcher;
        this.action = action;
        this.name = name;
        this.area = area;
        this.propertyName = propertyName;
        this.payload = payload;
        this.pause = pause;
    }

    @Override
    public final Object invoke() {
        CommandDispatcher voiceDispatcher = this.voiceDispatcher;
        CommandAction action = this.action;
        String name = this.name;
        boolean allowed = voiceDispatcher.isSpeedAllowed(action, name);
        Unit unit = Unit.INSTANCE;
        // A refused action still returns Unit, so callers cannot tell it apart from a completed
        // write.
        if (!allowed) {
            return unit;
        }
        // Unboxing area and pause throws NullPointerException if either was null.
        int areaValue = area;
        Integer pause = this.pause;
        int pauseValue = pause;
        String propertyName = this.propertyName;
        Object property = propertyName;
        Integer payload = this.payload;
        int result = voiceDispatcher.writeVehicleValue(areaValue, propertyName, payload, pauseValue);
        Objects.toString(property == null ? payload : property);
        VehicleWriteLog log = VehicleWriteLog.INSTANCE;
        // Example: name Lights, property HVAC, pause 2 and result 0 produce the line "Lights"
        // vehicle_property HVAC=2 -> 0.
        VehicleWriteLog.appendLog(voiceDispatcher.service, "\"" + name + "\" vehicle_property " + String.valueOf(property == null ? payload : property) + "=" + pause + " -> " + result);
        return unit;
    }
}
