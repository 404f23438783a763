/*
 * Lists four outcomes: pressed, not yet, wrong number and failed.
 */
package unnamed;

public enum PressStatus {
    PRESSED,
    NOT_YET,
    WRONG_NUMBER,
    FAILED,
}
