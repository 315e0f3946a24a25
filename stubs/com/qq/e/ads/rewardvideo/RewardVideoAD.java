// Stand-in for the GDT ad SDK class of this name: no network; answers from a local placeholder ad.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import adstub.StubAds;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private boolean valid;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        StubAds.post(() -> {
            if (StubAds.hasId(posId)) {
                valid = true;
                listener.onADLoad();
                listener.onVideoCached();
            } else {
                listener.onError(new AdError(StubAds.NO_ID_CODE, StubAds.NO_ID_MSG));
            }
        });
    }

    public boolean isValid() {
        return valid;
    }

    public String getECPMLevel() {
        return "";
    }

    /** Shows over the activity; a tap completes the video (rewarded) and closes it. */
    public void showAd(Activity activity) {
        if (!valid) return;
        valid = false;
        StubAds.showOn(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }
}
