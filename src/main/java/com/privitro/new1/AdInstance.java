/*
 * Common contract for a loaded ad of any format, generic over the listener type that addListener
 * accepts. Its default methods are aliases that call an abstract member, such as getRequestId to
 * getId and getShowTime to getFirstShowTime, so implementers fill in the abstract members once and
 * callers may use either name.
 */
package com.privitro.new1;

import android.app.Activity;
import android.view.ViewGroup;

import com.privitro.common.bean.ItemBean;

// One loaded ad of any format, as the ad pools hold it.
public interface AdInstance<L> extends AdItem {

    boolean show(Activity activity, ViewGroup container);

    void dismiss();

    void destroy();

    void markShown();

    long getFirstShowTime();

    long getCreateTime();

    String getAdPositionTag();

    String getAdType();

    String getAdTypeId();

    String getId();

    ItemBean getItem();

    String getLoadScene();

    void setLoadScene(String loadScene);

    void setLoaded(boolean loaded);

    void setFromCache(boolean fromCache);

    boolean isFromCache();

    void addListener(L listener);

    default ItemBean getItemBean() {
        return getItem();
    }

    default String getRequestId() {
        return getId();
    }

    default String getPlacementId() {
        return getAdTypeId();
    }

    /**
     * AdController redeclares getShowTime abstractly and points getFirstShowTime back at it, so a
     * native ad supplies only getShowTime.
     */
    default long getShowTime() {
        return getFirstShowTime();
    }

    default long getLoadTime() {
        return getCreateTime();
    }
}
