/*
 * Shared state and event fan-out for interstitial ad wrappers. Subclasses override show and call
 * super.show first, which records the activity and container and clears the container; they then
 * set shown. isPrepared combines the loaded, shown and failed flags with expiry, so a pool can
 * pick usable ads. Each notify method forwards an event to every registered listener in insertion
 * order. notifyDismissed, and notifyFailed through it, end in release, which empties and hides the
 * container, calls the subclass releaseResources and drops all listeners, so no later event
 * reaches them.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdReporter;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class InterstitialAdBase implements InterstitialAd {
    /**
     * 广告主动过期时间
     */
    static long expireMillis = TimeUnit.MINUTES.toMillis(40);

    final ItemBean item;
    Activity activity;
    ViewGroup container;
    int showCount;
    boolean loaded;
    boolean shown;
    boolean failed;
    /**
     * Counted in seconds; the native subclass decrements it once per second while it shows a close
     * countdown.
     */
    int countdown = 4;// 点击关闭文字倒计时
    int retryCount = 0;
    /**
     * Static handoff slot read by ActivityRewardNative, which adds the view to its layout and
     * clears the slot on destroy. Only one pending view can exist at a time.
     */
    static View adView;
    /**
     * Holds the elapsedRealtime of the first markShown call; 0 means the ad was never shown.
     */
    private long firstShowTime;
    private boolean fromCache;
    private String loadScene;
    private final String adPositionTag;
    private final long createTimeMillis;
    /**
     * A LinkedHashSet keeps registration order and ignores duplicate adds of the same listener.
     */
    private final Set<InterstitialAdListener> listeners = new LinkedHashSet<>();

    protected InterstitialAdBase(@NonNull String adPositionTag, @NonNull ItemBean item) {
        this.adPositionTag = adPositionTag;
        this.item = item;
        // elapsedRealtime is monotonic and unaffected by wall-clock changes, so the age checks in
        // isExpired stay correct.
        this.createTimeMillis = SystemClock.elapsedRealtime();
    }

    @Override
    public long getFirstShowTime() {
        return firstShowTime;
    }

    @Override
    public boolean show(@Nullable Activity activity, @NonNull ViewGroup container) {
        // Both fields are stored before the finishing check, so release can still clear this
        // container even when show returns false.
        this.activity = activity;
        this.container = container;
        if (activity != null && activity.isFinishing()) {
            return false;
        }
        // The null check lets full-screen wrappers pass no container at all.
        if (this.container != null) {
            this.container.removeAllViews();
        }
        return true;
    }

    @Override
    public void dismiss() {
        // Closing goes through the same path as an ad-side close, so listeners get onAdClosed and
        // the ad is released.
        notifyDismissed();
    }

    @Override
    public void markShown() {
        // Only the first call records a time; later shows keep the original timestamp.
        if (firstShowTime == 0) {
            firstShowTime = SystemClock.elapsedRealtime();
        }
    }

    @NonNull
    @Override
    public final String getAdTypeId() {
        return item.getAdTypeId();
    }

    @NonNull
    @Override
    public final String getId() {
        return item.getId();
    }

    @Override
    public String getLoadScene() {
         return loadScene;
    }

    @Nullable
    @Override
    public ItemBean getItem() {
        return item;
    }

    @Override
    public long getCreateTime() {
        return createTimeMillis;
    }

    /**
     * When offline, listeners get onError before false is returned, so callers of show need not
     * report the failure again.
     */
    public boolean checkNetwork() {
        if (AdUtils.isNetworkAvailable()) {
            return true;
        }
        notifyError();
        return false;
    }

    /**
     * 判断广告是已过期
     *
     * @return true:已过期，false:未过期
     */
    public boolean isExpired() {
        // Example: with the 40-minute default (2,400,000 ms), an ad created at elapsed 1,000,000
        // ms expires once elapsed time reaches 3,400,000 ms.
        return SystemClock.elapsedRealtime() - createTimeMillis >= expireMillis;
    }

    @UiThread
    @MainThread
    public final void notifyClicked() {
        ItemBean item = this.getItem();
        if (item != null) {
            // The click report is sent before the listeners run. getItem returns the final field
            // set by the constructor.
            AdReporter.report(this.getAdPositionTag(), item.getId(), item.getAdTypeId());
        }
        for (InterstitialAdListener listener : listeners) {
            listener.onAdClicked(this);
        }
    }

    @UiThread
    @MainThread
    public final void notifyExposed() {
        for (InterstitialAdListener listener : listeners) {
            listener.onAdShown(this);
        }
    }

    @UiThread
    @MainThread
    public final void notifyDismissed() {
        for (InterstitialAdListener listener : listeners) {
            listener.onAdClosed(this);
        }
        // Release runs after listeners are told, so they still see a live instance; afterwards the
        // listener set is empty and later notify calls reach nobody.
        release();
    }

    @UiThread
    @MainThread
    public void notifyRewarded() {
        for (InterstitialAdListener listener : listeners) {
            listener.onAdRewarded(this);
        }
    }

    @UiThread
    @MainThread
    protected final void notifyFailed() {
        for (InterstitialAdListener listener : listeners) {
            listener.onFailed(this);
        }
        // failed is set after the onFailed callbacks but before the dismissal, so the ad stays
        // unprepared after release.
        failed = true;
        notifyDismissed();// 失败自动调用关闭
    }

    @UiThread
    @MainThread
    public void notifyVideoSkipped() {
        for (InterstitialAdListener listener : listeners) {
            listener.onAdVideoSkipped(this);
        }
    }

    @UiThread
    @MainThread
    public void notifyError() {
        for (InterstitialAdListener listener : listeners) {
            listener.onError(this);
        }
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.INVISIBLE);
        }
        destroy();
    }

    @UiThread
    @MainThread
    @Override
    public final void destroy() {
        // Exceptions from subclass cleanup are swallowed so that the listeners are always cleared.
        try {
            releaseResources();
        } catch (Exception ignored) {
        }
        listeners.clear();
    }
    public void releaseResources() {
        // 销毁资源
    }

    @NonNull
    @Override
    public final String getAdPositionTag() {
        return adPositionTag;
    }

    @Override
    public String getAdType() {
        return item.getCType();
    }

    @Override
    public boolean isPrepared() {
        // All four must hold: setLoaded(true) was called, the ad is not expired (subclasses may
        // override isExpired), it has not been shown, and it has not failed.
        return loaded && !isExpired() && !shown && !failed;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + adPositionTag + StringDecoder.decode("")
                + item.getId() + StringDecoder.decode("")
                + item.getLayer() + StringDecoder.decode("")
                + item.getAdTypeId() + StringDecoder.decode("")
                + item.getCType() + StringDecoder.decode("") + fromCache
                + StringDecoder.decode("") + loadScene + StringDecoder.decode("");
    }

    @Override
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public void setLoaded(boolean load) {
        loaded = load;
    }

    public final void addListener(@NonNull InterstitialAdListener adListener) {
        // Adding the same listener twice has no effect.
        listeners.add(adListener);
    }

    public void updateEcpm(int ecpm) {
        if (getItem() != null) {
            // A positive ecpm is stored as text, while zero or a negative value clears the stored
            // value to an empty string.
            getItem().setRealEcpm(ecpm > 0 ? (StringDecoder.decode("") + ecpm) : "");
        }
    }

    @Override
    public boolean isFromCache() {
        return fromCache;
    }

    @Override
    public void setLoadScene(String loadScene) {
        this.loadScene = loadScene;
    }
}
