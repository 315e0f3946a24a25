/*
 * Lets a splash ad sit in a pool as an AdInstance: default methods map each pool method onto an
 * existing splash member, so an implementer only writes the splash side.
 */
package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.ViewGroup;

import com.privitro.new1.AdInstance;

/**
 * 开屏广告，由 SplashAdLoader 创建，放在各层 SplashAdController 的广告池里；
 * 池子按 AdInstance 的说法取用，下面把那些说法对到开屏广告已有的成员上
 */
public interface SplashAd2 extends AdChance, AdInstance<AdLifecycleListener> {

    @Override
    default boolean show(Activity activity, ViewGroup container) {
        // Passes a null skip view, so SdkSplashAdBase has nothing to hide and SplashFeedAdBase
        // starts no countdown.
        return attach(activity, null, container);
    }

    @Override
    default void dismiss() {
        destroy();
    }

    @Override
    default void markShown() {
        markShownTime();
    }

    @Override
    default long getFirstShowTime() {
        return getShownTime();
    }

    @Override
    default long getCreateTime() {
        return getCreatedTime();
    }

    @Override
    default String getId() {
        return getItemId();
    }

    /** 池子里取出的广告：来源场景记在 adSource（同插屏的 setLoadScene） */
    @Override
    default String getLoadScene() {
        return getAdSource();
    }

    @Override
    default void setLoadScene(String loadScene) {
        setAdSource(loadScene);
    }

    /** 池子里取出的广告：标记为复用（同插屏的 setFromCache） */
    @Override
    default void setFromCache(boolean fromCache) {
        // The pool's from-cache flag is stored as pendingReload, so isFromCache and
        // isPendingReload always agree.
        setPendingReload(fromCache);
    }

    @Override
    default boolean isFromCache() {
        return isPendingReload();
    }
}
