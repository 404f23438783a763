/*
 * Four availability states: UNKNOWN, UNAVAILABLE, DENIED and AVAILABLE, with no behaviour.
 */
package unnamed;

public enum Availability {
    UNKNOWN,
    UNAVAILABLE,
    DENIED,
    AVAILABLE
}
