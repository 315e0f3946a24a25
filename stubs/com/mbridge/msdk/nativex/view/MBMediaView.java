// Stand-in for the Mintegral ad SDK class of this name: no network; answers from a local placeholder ad.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;

import adstub.StubAds;

public class MBMediaView extends FrameLayout {
    public MBMediaView(Context context) {
        super(context);
    }

    public MBMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the placeholder media for campaign. */
    public void setNativeAd(Campaign campaign) {
        removeAllViews();
        if (campaign != null) addView(StubAds.placeholder(getContext()));
    }
}
