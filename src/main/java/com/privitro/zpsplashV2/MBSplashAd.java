package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.lang.ref.WeakReference;

public class MBSplashAd extends ZpInnerSplashAdImpl {
    private MBSplashHandler splashHandler;

    public MBSplashAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull MBSplashHandler splashHandler) {
        super(adPositionTag, item);
        this.splashHandler = splashHandler;
        expireMinutes = 30L;
    }

    @Override
    public boolean attach(Activity activity, View skipView, ViewGroup container) {
        super.attach(activity, skipView, container);
        if (!checkAdAvailable()) {
            return false;
        }

        if (skipView != null) {
            skipView.setVisibility(View.INVISIBLE);
        }

        if (container != null) {
            showing = true;

            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));

            splashHandler.show(container);
        }

        return true;
    }
}
