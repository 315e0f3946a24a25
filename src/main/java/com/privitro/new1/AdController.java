/*
 * Native-ad view of AdInstance: it declares native-style members (beanId, bean, ecpm, prepared,
 * showTime) and default methods route the generic AdInstance names to them. Implementers therefore
 * write only the native members, and pools handle the ad through either interface.
 */
package com.privitro.new1;

import android.app.Activity;
import android.view.ViewGroup;

import com.privitro.common.bean.ItemBean;

// A loaded native ad; the AdInstance members map onto the native ones.
public interface AdController extends AdInstance<AdStateListener>, AdItem {

    @Override
    boolean show(Activity activity, ViewGroup container);

    void fail();

    @Override
    long getShowTime();

    void recordShowTime();

    String getBeanId();

    ItemBean getBean();

    String getEcpm();

    void setEcpm(String ecpm);

    void setHidden(boolean hidden);

    boolean isHidden();

    void setPrepared(boolean prepared);

    /**
     * recycle and dismiss both end in destroy, so a dismissed native ad cannot be shown again.
     */
    default void recycle() {
        destroy();
    }

    default long getDisplayTime() {
        return getShowTime();
    }

    @Override
    default void dismiss() {
        destroy();
    }

    @Override
    default void markShown() {
        recordShowTime();
    }

    @Override
    default long getFirstShowTime() {
        return getShowTime();
    }

    @Override
    default String getId() {
        return getBeanId();
    }

    @Override
    default ItemBean getItem() {
        return getBean();
    }

    /**
     * The load-scene slot is stored in the ecpm field; AdRequest fills it with its scene tag, so
     * getEcpm returns that tag rather than a price.
     */
    @Override
    default String getLoadScene() {
        return getEcpm();
    }

    @Override
    default void setLoadScene(String loadScene) {
        setEcpm(loadScene);
    }

    @Override
    default void setLoaded(boolean loaded) {
        setPrepared(loaded);
    }

    // a reused native ad is marked through setHidden, not through this flag
    @Override
    default void setFromCache(boolean fromCache) {
    }

    /**
     * False unless an implementation overrides it, since setFromCache above stores nothing.
     */
    @Override
    default boolean isFromCache() {
        return false;
    }
}
