// Stand-in for the car's vendor API (com.yfvet.javaIpcp.base.IpcpServiceListener): the listener the
// app hands to ConnectivityService, implemented by the app with a Proxy.
package com.yfvet.javaIpcp.base;

public interface IpcpServiceListener {
    void onEventReceiveFromClient(int serviceId, Object message);
}
