/*
 * Asynchronous storage, each call taking a continuation, that maps a device key to its certificate
 * string, with save, lookup, listing and removal.
 */
package io.github.norromex.adb.pairing;

import unnamed.Continuation;

public interface PairedDeviceStore {
    Object save(String key, String cert, Continuation continuation);

    Object getCert(String key, Continuation continuation);

    Object listPaired(Continuation continuation);

    Object remove(String key, Continuation continuation);
}
