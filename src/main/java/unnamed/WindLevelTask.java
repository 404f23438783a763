package unnamed;

import com.fennerex.offline.vehicle.IVehicleTester;

/**
 * Sets the fan level through the vehicle property (area, property). Kind 1 writes the level given
 * as level; kind 0 moves the current level by delta. Levels stay within 1..7, and the level read
 * before the write is kept for undo. Nothing is written while the vehicle client is unbound.
 */
public final class WindLevelTask implements Producer {
    public final CommandDispatcher dispatcher;
    public final int kind;
    public final int area;
    public final int property;
    /** The level to set (kind 1) or the step, +1 or -1 (kind 0). */
    public final int amount;

    /**
     * Kind 1 takes (area, property, level); kind 0 takes (delta, area, property).
     */
    public WindLevelTask(CommandDispatcher dispatcher, int first, int second, int third, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        if (kind == 0) {
            this.amount = first;
            this.area = second;
            this.property = third;
        } else {
            this.area = first;
            this.property = second;
            this.amount = third;
        }
    }

    @Override
    public final Object invoke() {
        CommandDispatcher dispatcher = this.dispatcher;
        dispatcher.connectVehicle();
        ShizukuVehicleClient vehicleTester = dispatcher.vehicleTester;
        if (!vehicleTester.isBound()) {
            return Done.INSTANCE;
        }
        IVehicleTester service = vehicleTester.service;
        // -1000 stands for no service; it is outside 1..7.
        int current = service != null ? service.getWindLevel() : -1000;
        boolean known = 1 <= current && current < 8;
        int target;
        if (this.kind == 0) {
            // A relative step needs the current level.
            if (!known) {
                return Done.INSTANCE;
            }
            target = current + this.amount;
        } else {
            target = this.amount;
        }
        target = Math.max(1, Math.min(target, 7));
        if (known) {
            dispatcher.undoHistory.addSample(new WindSample(this.area, this.property, current, System.currentTimeMillis()));
        }
        if (service != null) {
            service.setInt(this.area, this.property, target);
        }
        return Done.INSTANCE;
    }
}
