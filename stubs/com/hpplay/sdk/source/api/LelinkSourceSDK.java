// Stand-in for the Lelink casting SDK (com.hpplay): a device stand-in. No network and no initialisation:
// a browse "finds" the receivers of its list, connect/disconnect keep the connected list and tell the
// connect listener, a receiver's PIN parses to that receiver, and a play request is recorded (see
// getLastPlayRequest) and heard by the player listener as onLoading/onStart. Callbacks come on the main
// thread, posted, and go to the listener set at that moment.
//
// The receiver list: the system property "lelink.receivers" or setReceivers(String), entries separated
// by ';', each "name|ip|uid|mac|pin"; by default DEFAULT_RECEIVERS (two receivers on loopback).
package com.hpplay.sdk.source.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.IServiceInfoParseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LelinkSourceSDK {

    public static final String RECEIVERS_PROPERTY = "lelink.receivers";

    public static final String DEFAULT_RECEIVERS = "客厅的电视|127.0.0.1|lelink-1001|02:00:00:00:10:01|102030;"
            + "卧室的盒子|127.0.0.1|lelink-1002|02:00:00:00:10:02|405060";

    private static final int BROWSE_SUCCESS = 1;
    private static final int PARSE_SUCCESS = 1;
    private static final int PARSE_FAILED = 0;
    private static final int PROTOCOL_LELINK = 1;
    private static final int WHAT_DISCONNECT = 212000;
    private static final int EXTRA_DISCONNECT_SUCCESS = 212001;
    private static final int WHAT_CONNECT_FAILED = 212010;
    private static final int EXTRA_DEVICE_OFFLINE = 212018;

    private static LelinkSourceSDK sInstance;

    /* Receiver -> PIN, in list order */
    private final Map<LelinkServiceInfo, String> mReceivers = new LinkedHashMap<>();

    private final List<LelinkServiceInfo> mConnectInfos = new ArrayList<>();

    private PlayRequest mLastPlayRequest;

    private LelinkServiceInfo mPlayingInfo;

    private boolean mBrowsing;

    private IBrowseListener mBrowseListener;

    private IConnectListener mConnectListener;

    private ILelinkPlayerListener mPlayListener;

    private LelinkSourceSDK() {
        loadReceivers(System.getProperty(RECEIVERS_PROPERTY, DEFAULT_RECEIVERS));
    }

    public static synchronized LelinkSourceSDK getInstance() {
        if (sInstance == null) {
            sInstance = new LelinkSourceSDK();
        }
        return sInstance;
    }

    /**
     * Replaces the receiver list ("name|ip|uid|mac|pin;..."; null = the property or the default) and
     * forgets the connections and the last play request.
     */
    public static void setReceivers(String receivers) {
        LelinkSourceSDK sdk = getInstance();
        sdk.loadReceivers(receivers != null ? receivers : System.getProperty(RECEIVERS_PROPERTY, DEFAULT_RECEIVERS));
        sdk.mConnectInfos.clear();
        sdk.mPlayingInfo = null;
        sdk.mLastPlayRequest = null;
    }

    /**
     * The last startPlayMediaImmed request, or null.
     */
    public static PlayRequest getLastPlayRequest() {
        return getInstance().mLastPlayRequest;
    }

    private void loadReceivers(String receivers) {
        mReceivers.clear();
        for (String entry : receivers.split(";")) {
            String[] fields = entry.trim().split("\\|");
            if (fields.length == 5) {
                mReceivers.put(new LelinkServiceInfo(fields[0], fields[1], fields[2], fields[3]), fields[4]);
            }
        }
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        mBrowseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        mConnectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        mPlayListener = listener;
    }

    public void startBrowse() {
        mBrowsing = true;
        final List<LelinkServiceInfo> found = new ArrayList<>(mReceivers.keySet());
        post(new Runnable() {
            @Override
            public void run() {
                if (mBrowsing && mBrowseListener != null) {
                    mBrowseListener.onBrowse(BROWSE_SUCCESS, found);
                }
            }
        });
    }

    public void stopBrowse() {
        mBrowsing = false;
    }

    public void addPinCodeToLelinkServiceInfo(String pinCode, final IServiceInfoParseListener listener) {
        LelinkServiceInfo parsed = null;
        for (Map.Entry<LelinkServiceInfo, String> entry : mReceivers.entrySet()) {
            if (TextUtils.equals(entry.getValue(), pinCode)) {
                parsed = entry.getKey();
                break;
            }
        }
        final LelinkServiceInfo info = parsed;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onParseResult(info != null ? PARSE_SUCCESS : PARSE_FAILED, info);
                }
            }
        });
    }

    /**
     * A listed receiver connects; any other is reported offline.
     */
    public void connect(final LelinkServiceInfo info) {
        final boolean listed = indexOf(new ArrayList<>(mReceivers.keySet()), info) >= 0;
        if (listed && indexOf(mConnectInfos, info) < 0) {
            mConnectInfos.add(info);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mConnectListener == null) {
                    return;
                }
                if (listed) {
                    mConnectListener.onConnect(info, PROTOCOL_LELINK);
                } else {
                    mConnectListener.onDisconnect(info, WHAT_CONNECT_FAILED, EXTRA_DEVICE_OFFLINE);
                }
            }
        });
    }

    /**
     * Returns false when the receiver was not connected.
     */
    public boolean disconnect(final LelinkServiceInfo info) {
        int index = indexOf(mConnectInfos, info);
        if (index < 0) {
            return false;
        }
        mConnectInfos.remove(index);
        final boolean wasPlaying = mPlayingInfo != null && TextUtils.equals(mPlayingInfo.getMac(), info.getMac());
        if (wasPlaying) {
            mPlayingInfo = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (wasPlaying && mPlayListener != null) {
                    mPlayListener.onStop();
                }
                if (mConnectListener != null) {
                    mConnectListener.onDisconnect(info, WHAT_DISCONNECT, EXTRA_DISCONNECT_SUCCESS);
                }
            }
        });
        return true;
    }

    /**
     * The connected receivers (a copy, never null).
     */
    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(mConnectInfos);
    }

    /**
     * Records the request; a connected receiver "plays" it (onLoading, onStart).
     */
    public void startPlayMediaImmed(LelinkServiceInfo info, String url, int mediaType, boolean isLocalFile) {
        mLastPlayRequest = new PlayRequest(info, url, mediaType, isLocalFile);
        if (info == null || indexOf(mConnectInfos, info) < 0) {
            return;
        }
        mPlayingInfo = info;
        post(new Runnable() {
            @Override
            public void run() {
                if (mPlayListener != null) {
                    mPlayListener.onLoading();
                    mPlayListener.onStart();
                }
            }
        });
    }

    private static int indexOf(List<LelinkServiceInfo> list, LelinkServiceInfo info) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getMac(), info.getMac())) {
                return i;
            }
        }
        return -1;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * What startPlayMediaImmed was asked to play.
     */
    public static class PlayRequest {

        private final LelinkServiceInfo serviceInfo;

        private final String url;

        private final int mediaType;

        private final boolean localFile;

        PlayRequest(LelinkServiceInfo serviceInfo, String url, int mediaType, boolean localFile) {
            this.serviceInfo = serviceInfo;
            this.url = url;
            this.mediaType = mediaType;
            this.localFile = localFile;
        }

        public LelinkServiceInfo getServiceInfo() {
            return serviceInfo;
        }

        public String getUrl() {
            return url;
        }

        /**
         * 101 audio, 102 video, 103 image.
         */
        public int getMediaType() {
            return mediaType;
        }

        public boolean isLocalFile() {
            return localFile;
        }
    }
}
