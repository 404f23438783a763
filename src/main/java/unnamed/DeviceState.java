/*
 * Declares five device states, whose ordinals 0 to 4 follow the declaration order starting with
 * ACTIVE.
 */
package unnamed;

public enum DeviceState {
    ACTIVE,
    CALM,
    UNAVAILABLE,
    RAW,
    SUSPECT,
}
