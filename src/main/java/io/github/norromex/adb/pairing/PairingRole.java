/*
 * Names the two sides of a pairing exchange, client and server, with a fixed-size list of its
 * entries.
 */
package io.github.norromex.adb.pairing;

import unnamed.AppUtils;
import unnamed.SizedList;

public enum PairingRole {
    CLIENT,
    SERVER;

    private static final /* synthetic */ SizedList $ENTRIES = AppUtils.enumEntryListOf(new PairingRole[]{CLIENT, SERVER});

    PairingRole() {
    }

    public static SizedList getEntries() {
        return $ENTRIES;
    }
}
