package unnamed;

/**
 * Gives the volume to set for an audio stream (the Integer argument), kept within 0 and the
 * stream's maximum. Kind 0 takes value as a raw volume index, kind 1 as a percentage of the
 * stream's maximum.
 */
public final class UnitFunction implements Invokable {
    public final int kind;
    public final int value;
    public final CommandDispatcher dispatcher;

    public UnitFunction(int value, CommandDispatcher dispatcher) {
        this.kind = 0;
        this.value = value;
        this.dispatcher = dispatcher;
    }

    public UnitFunction(CommandDispatcher dispatcher, int value, int kind) {
        this.kind = kind;
        this.value = value;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object stream) {
        int max = this.dispatcher.maxVolume((Integer) stream);
        int volume = this.kind == 0 ? this.value : (int) Math.round(this.value * max / 100.0);
        return Integer.valueOf(Math.max(0, Math.min(volume, max)));
    }
}
