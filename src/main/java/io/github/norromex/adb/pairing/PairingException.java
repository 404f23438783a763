/*
 * Checked exception for pairing failures, such as a packet stream ending early.
 */
package io.github.norromex.adb.pairing;

public final class PairingException extends Exception {
    public PairingException(String message) {
        super(message);
    }
}
