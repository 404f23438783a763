/*
 * Names the two ends of a connection, client and server, and exposes them as a fixed-size entries
 * list.
 */
package io.github.norromex.adb.pairing;

import unnamed.AppUtils;
import unnamed.SizedList;

public enum ConnectionRole {
    CLIENT,
    SERVER;

    private static final /* synthetic */ SizedList $ENTRIES = AppUtils.enumEntryListOf(new ConnectionRole[]{CLIENT, SERVER});

    ConnectionRole() {
    }

    public static SizedList getEntries() {
        return $ENTRIES;
    }
}
