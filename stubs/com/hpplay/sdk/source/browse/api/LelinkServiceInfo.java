// Stand-in for the Lelink casting SDK (com.hpplay): a cast receiver as the browse reports it. The app
// reads the name and the MAC (its key for a device); the stand-in's receiver list builds them.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private final String name;

    private final String ip;

    private final String uid;

    private final String mac;

    public LelinkServiceInfo(String name, String ip, String uid, String mac) {
        this.name = name;
        this.ip = ip;
        this.uid = uid;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getUid() {
        return uid;
    }

    public String getMac() {
        return mac;
    }
}
