// Stand-in for the Lelink casting SDK (com.hpplay): the connect listener. onDisconnect's what/extra are
// the SDK's codes, e.g. 212000/212001 disconnected, 212010/212018 connect failed (receiver offline).
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {

    void onConnect(LelinkServiceInfo serviceInfo, int protocolType);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
