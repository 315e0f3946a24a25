/*
 * Shows a splash ad that the ad SDK draws itself: a subclass supplies showIn, and attach checks
 * that the ad is still available, hides the app's skip view in favour of the SDK's own, runs the
 * beforeShow hook and then shows the ad in the held container.
 */
package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;

/** 由 SDK 自行渲染的开屏：用 SDK 自带的跳过按钮，展示到容器 */
abstract class SdkSplashAdBase extends ZpInnerSplashAdImpl {

    SdkSplashAdBase(@NonNull String adPositionTag, @NonNull ItemBean item) {
        super(adPositionTag, item);
    }

    /** 把 SDK 的开屏展示到容器里 */
    abstract void showIn(@NonNull ViewGroup container);

    /** 展示前的准备（如设置 SDK 回调），默认无 */
    void beforeShow() {
    }

    /** 已有容器时立即展示 */
    public void showAd() {
        // With no container held, nothing is shown and showing stays false.
        if (container != null) {
            showing = true;
            showIn(container);
        }
    }

    @Override
    public boolean attach(Activity activity, View skipView, ViewGroup container) {
        super.attach(activity, skipView, container);
        if (!checkAdAvailable()) {
            return false;
        }
        // 使用 SDK 自带的跳过按钮
        if (skipView != null) {
            // INVISIBLE rather than GONE keeps the skip view's space in the layout.
            skipView.setVisibility(View.INVISIBLE);
        }
        beforeShow();
        showAd();
        return true;
    }
}
