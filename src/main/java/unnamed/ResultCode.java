/*
 * Five outcome codes in the order OK, MISSING, ERROR, NO_ID, NO_SERVER, so ordinal() runs from 0
 * to 4.
 */
package unnamed;

public enum ResultCode {
    OK,
    MISSING,
    ERROR,
    NO_ID,
    NO_SERVER;

    ResultCode() {
    }
}
