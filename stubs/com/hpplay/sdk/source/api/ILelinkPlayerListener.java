// Stand-in for the Lelink casting SDK (com.hpplay): the listener for what the receiver plays. The
// stand-in calls onLoading/onStart for a play request and onStop when the playing receiver disconnects.
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {

    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int what, int extra);

    void onInfo(int what, String data);

    void onError(int what, int extra);

    void onVolumeChanged(float percent);

    void onPositionUpdate(long duration, long position);
}
