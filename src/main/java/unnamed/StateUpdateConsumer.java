/*
 * Event listener whose kind selects which StateHost flag to clear: configuration changes clear
 * configPending, a key value of 80 clears rotating, lock events clear locked and display events
 * clear displayed. Each branch acts only while state.isActive() is true, and each setter receives
 * false whatever the event carries. The event must be the type its kind expects, or the cast
 * fails.
 */
package unnamed;

import android.content.res.Configuration;

public final class StateUpdateConsumer implements ValueConsumer {
    public final int kind;
    public final StateHost state;

    public StateUpdateConsumer(StateHost state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        StateHost state = this.state;
        switch (kind) {
            case 0:
                Configuration config = (Configuration) obj;
                if (state.isActive()) state.setConfigPending(false);
                return;

            case 1:
                Integer keyCode = (Integer) obj;
                // Other key values, and any event that arrives while inactive, are ignored.
                if (state.isActive() && keyCode.intValue() == 80) state.setRotating(false);
                return;

            case 2:
                LockEvent lockEvent = (LockEvent) obj;
                if (state.isActive()) {
                    boolean value = lockEvent.locked;
                    state.setLocked(false);
                }
                return;

            default:
                DisplayEvent dispEvent = (DisplayEvent) obj;
                if (state.isActive()) {
                    boolean value = dispEvent.displayed;
                    state.setDisplayed(false);
                }
                return;
        }
    }
}
