/*
 * Contract for a loaded splash ad. It carries its item identity, timestamps and load-state flags,
 * is placed on screen through attach with an optional skip view, and is released with destroy.
 */
package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;

/**
 * 一个已加载、可放进开屏容器展示的广告
 */
public interface AdChance {

    long getShownTime();

    void markShownTime();

    @NonNull
    String getAdTypeId();

    @NonNull
    String getItemId();

    String getAdSource();

    void setAdSource(String source);

    @NonNull
    ItemBean getItem();

    long getCreatedTime();

    @NonNull
    String getAdPositionTag();

    String getAdType();

    boolean isPrepared();

    void setLoaded(boolean loaded);

    boolean isPendingReload();

    void setPendingReload(boolean pendingReload);

    /**
     * 把广告放进容器展示，skipView 为跳过按钮（TextView）
     */
    boolean attach(@NonNull Activity activity, View skipView, ViewGroup container);

    /**
     * Deprecated; attach is the variant that also takes a skip view.
     */
    @Deprecated
    boolean attachLegacy(@NonNull Activity activity, @NonNull ViewGroup container);

    @Deprecated
    void onReserved();

    void destroy();
}
