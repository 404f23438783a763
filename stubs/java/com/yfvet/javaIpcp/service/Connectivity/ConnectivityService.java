// Stand-in for the car's vendor API (com.yfvet.javaIpcp.service.Connectivity.ConnectivityService):
// the head unit's connectivity service, through which the app switches Wi-Fi (WLANMode: 3 on,
// 1 off). The requested mode is kept in memory; a run or test reads it back with lastWlanMode.
package com.yfvet.javaIpcp.service.Connectivity;

import com.yfvet.javaIpcp.base.IpcpServiceListener;

public class ConnectivityService {
    private static volatile Integer wlanMode;

    /** The listener receives the service's events; this stand-in sends none. */
    public ConnectivityService(IpcpServiceListener listener) {
    }

    public void WLANMode(int mode) {
        wlanMode = Integer.valueOf(mode);
    }

    /** For a run or test: the last mode requested, or null. */
    public static Integer lastWlanMode() {
        return wlanMode;
    }
}
