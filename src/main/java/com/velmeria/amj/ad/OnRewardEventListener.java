/*
 * Callbacks a reward video sends to its owner: close, reward and error.
 */
package com.velmeria.amj.ad;

/**
 * 激励视频的回调
 */
public interface OnRewardEventListener {

    void onAdClose_amj();

    //得到奖励
    void onVideoReward_amj();

    void onVideoError_amj(int errorCode, String errorMsg, boolean isIncentiveValid);
}
