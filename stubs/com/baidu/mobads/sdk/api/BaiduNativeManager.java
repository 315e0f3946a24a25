// Stand-in for the Baidu ad SDK class of this name: no network; answers from a local placeholder ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adstub.StubAds;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;
    private boolean cacheVideoOnlyWifi = true;

    public BaiduNativeManager(Context context, String adPlaceId, boolean isCacheVideo, int timeoutMillis) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setCacheVideoOnlyWifi(boolean onlyWifi) {
        this.cacheVideoOnlyWifi = onlyWifi;
    }

    /**
     * No request is made and params is ignored: a non-empty place id gets one placeholder
     * NativeResponse and an empty one gets onNoAd. Baidu's SDK requests ads and can also report
     * onNativeFail.
     */
    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        StubAds.post(() -> {
            if (StubAds.hasId(adPlaceId)) {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse(adPlaceId)));
            } else {
                listener.onNoAd(StubAds.NO_ID_CODE, StubAds.NO_ID_MSG);
            }
        });
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        StubAds.post(() -> {
            if (StubAds.hasId(adPlaceId)) {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
            } else {
                listener.onNoAd(StubAds.NO_ID_CODE, StubAds.NO_ID_MSG);
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onLpClosed() {
        }
    }
}
