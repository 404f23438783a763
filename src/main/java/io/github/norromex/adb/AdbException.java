/*
 * Defines the checked exceptions for the ADB client: an abstract base and one final subclass per
 * failure kind, from transport and protocol errors to timeouts and closed streams. Constructors
 * that take an int mask and a marker fill in defaults, where bit 1 selects a fixed message and bit
 * 2 forces a null cause. Every constructor path ends in the private base constructor, which passes
 * the message and cause to Exception.
 */
package io.github.norromex.adb;

import java.util.Objects;
import unnamed.DefaultArgsMarker;

public abstract class AdbException extends Exception {
    /**
     * Only bit 2 of the mask is read: when set, the cause is replaced by null and the marker is
     * ignored. For example, Protocol passes mask 2, so its exception never carries a cause.
     */
    public AdbException(String message, Throwable cause, int $mask, DefaultArgsMarker $marker) {
        this(message, ((($mask & 2) != 0) ? null : cause), (DefaultArgsMarker) null);
    }

    private AdbException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The marker only keeps this signature apart from the private two-argument constructor; its
     * value is never read.
     */
    public AdbException(String message, Throwable cause, DefaultArgsMarker $marker) {
        this(message, cause);
    }

    // Transport-level error
    public static final class Transport extends AdbException {
        public Transport(String message, Throwable cause) {
            // A null message throws NullPointerException here, while a null cause is accepted.
            super(Objects.requireNonNull(message), cause, (DefaultArgsMarker) null);
        }

        public Transport(String message, Throwable cause, int $mask, DefaultArgsMarker $marker) {
            this(message, ((($mask & 2) != 0) ? null : cause));
        }
    }

    // Protocol violation
    public static final class Protocol extends AdbException {
        public Protocol(String message) {
            // Mask 2 makes the base drop the cause, so Protocol has a message and no cause.
            super(Objects.requireNonNull(message), null, 2, null);
        }
    }

    // Device rejected this key; pairing required
    public static final class NotPaired extends AdbException {
        public NotPaired(String message, Throwable cause) {
            super(Objects.requireNonNull(message), cause, (DefaultArgsMarker) null);
        }

        public NotPaired(String message, Throwable cause, int $mask, DefaultArgsMarker $marker) {
            // Bit 1 swaps in the default message and bit 2 nulls the cause. Mask 3, which the
            // no-argument constructor passes, sets both, so the caller's nulls are never used.
            this(((($mask & 1) != 0) ? "Device rejected this key - pair it first." : message), ((($mask & 2) != 0) ? null : cause));
        }

        public NotPaired() {
            this((String) null, (Throwable) null, 3, (DefaultArgsMarker) null);
        }
    }

    // Authentication error
    public static final class Authentication extends AdbException {
        public Authentication(String message) {
            super(Objects.requireNonNull(message), null, 2, null);
        }
    }

    // I/O error
    public static final class Io extends AdbException {
        public Io(String message, Throwable cause) {
            super(Objects.requireNonNull(message), cause, (DefaultArgsMarker) null);
        }

        public Io(String message, Throwable cause, int $mask, DefaultArgsMarker $marker) {
            this(message, ((($mask & 2) != 0) ? null : cause));
        }
    }

    // ADB server failure
    public static final class ServerFail extends AdbException {
        public ServerFail(String message) {
            super(Objects.requireNonNull(message), null, 2, null);
        }
    }

    // Remote failure
    public static final class RemoteFailure extends AdbException {
        public RemoteFailure(String message) {
            super(Objects.requireNonNull(message), null, 2, null);
        }
    }

    // Operation timed out
    public static final class Timeout extends AdbException {
        public Timeout(String message) {
            super(Objects.requireNonNull(message), null, 2, null);
        }

        public Timeout(String message, int $mask, DefaultArgsMarker $marker) {
            // With bit 1 set, the fixed message replaces the argument; without it, the given
            // message must be non-null or the delegated constructor throws.
            this(((($mask & 1) != 0) ? "ADB operation timed out" : message));
        }

        public Timeout() {
            this((String) null, 1, (DefaultArgsMarker) null);
        }
    }

    // Stream is closed
    public static final class StreamClosed extends AdbException {
        public StreamClosed(String message) {
            super(Objects.requireNonNull(message), null, 2, null);
        }

        public StreamClosed(String message, int $mask, DefaultArgsMarker $marker) {
            this(((($mask & 1) != 0) ? "ADB stream is closed" : message));
        }

        public StreamClosed() {
            this((String) null, 1, (DefaultArgsMarker) null);
        }
    }
}
