// Stand-in for the Mintegral ad SDK class of this name: no network; answers from a local placeholder ad.
package com.mbridge.msdk.interstitialvideo.out;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public interface InterstitialVideoListener {
    void onLoadSuccess(MBridgeIds ids);

    void onVideoLoadSuccess(MBridgeIds ids);

    void onVideoLoadFail(MBridgeIds ids, String error);

    void onAdShow(MBridgeIds ids);

    void onShowFail(MBridgeIds ids, String error);

    void onVideoAdClicked(MBridgeIds ids);

    void onVideoComplete(MBridgeIds ids);

    void onEndcardShow(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, RewardInfo info);

    void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo info);
}
