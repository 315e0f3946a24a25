/*
 * Abstract base for one splash ad instance created from a position tag and an ItemBean. It
 * combines the loaded, showing and finished flags with an age limit to decide isPrepared, and
 * forwards events to registered AdLifecycleListeners. attach stores the container and a weak
 * activity reference. When lifecycleAware is set, attach also registers a lifecycle observer so
 * that close notifications wait until the activity is RESUMED. destroy empties the container,
 * removes that observer and drops all listeners.
 */
package com.privitro.zpsplashV2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.privitro.common.bean.ItemBean;
import com.privitro.utils.AdUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * <p>Description: 通用广告基类</p>
 */
public abstract class ZpInnerSplashAdImpl implements AdChance, SplashAd2 {
    private final String adPositionTag;
    final ItemBean item;
    final long createdTime;
    boolean loaded;

    /**
     * A LinkedHashSet notifies listeners in registration order and ignores a listener added twice.
     */
    private final Set<AdLifecycleListener> listeners = new LinkedHashSet<>();
    private String adSource;
    boolean showing;
    boolean finished;

    /**
     * Age limit in minutes, measured against createdTime by isExpired.
     */
    long expireMinutes = 50L;

    /** 是否需要等生命周期 */
    static boolean lifecycleAware;

    ViewGroup container;
    /**
     * A weak reference, so the ad does not keep the activity reachable; getActivityLifecycle
     * returns null once it is collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set when a close arrives while the activity is not resumed. The observer clears it after
     * delivering the close.
     */
    private boolean pendingResume;
    private LifecycleEventObserver lifecycleObserver;
    private long shownTime;
    int skipCountdown = 5;
    private boolean pendingReload;

    protected ZpInnerSplashAdImpl(@NonNull String adPositionTag, @NonNull ItemBean item) {
        this.adPositionTag = adPositionTag;
        this.item = item;
        this.createdTime = SystemClock.elapsedRealtime();
    }

    private void notifyClosed() {
        for (AdLifecycleListener listener : listeners) {
            listener.onClosed(this);
        }
    }

    /**
     * timestamp when this instance is first displayed (0 = not yet shown).
     */
    @Override
    public long getShownTime() {
        return shownTime;
    }

    @Override
    public void markShownTime() {
        // Only the first call records a time. Later calls keep the first shown time.
        if (shownTime == 0) {
            shownTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    @NonNull
    public final String getAdTypeId() {
        return item.getAdTypeId();
    }

    @Override
    @NonNull
    public final String getItemId() {
        return item.getId();
    }

    @Override
    public String getAdSource() {
        return adSource;
    }

    @Override
    @NonNull
    public ItemBean getItem() {
        return item;
    }

    @Override
    public long getCreatedTime() {
        return createdTime;
    }

    /**
     * Returns the attached Activity's lifecycle, or {@code null}
     */
    @Nullable
    public Lifecycle getActivityLifecycle() {
        // Null when attach was never called, the activity was collected, or it is not a
        // LifecycleOwner.
        if (activityRef == null) return null;
        Activity activity = activityRef.get();
        if (activity instanceof androidx.lifecycle.LifecycleOwner) {
            return ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle();
        }
        return null;
    }

    public boolean checkAdAvailable() {
        // 检查全局开关是否启用广告
        if (!AdUtils.isAdEnabled()) {
            notifyError();
            return false;
        }

        return true;
    }

    /**
     * 判断广告是否已过期
     * 广告存活时间超过 expireMinutes 分钟即认为过期，不可展示
     *
     * @return true 表示已过期
     */
    public boolean isExpired() {
        // Example: created at 1,000,000 ms with expireMinutes 50 (3,000,000 ms), the ad counts as
        // expired from 4,000,000 ms on.
        long elapsed = SystemClock.elapsedRealtime() - createdTime;
        return elapsed >= TimeUnit.MINUTES.toMillis(expireMinutes);
    }

    @MainThread
    @UiThread
    public final void notifyClosedWhenResumed() {
        // The close is delivered at once when lifecycle waiting is off, no lifecycle is reachable,
        // or the activity is already resumed. Otherwise it is deferred to the observer.
        if (!lifecycleAware) {
            notifyClosed();
            return;
        }

        Lifecycle lifecycle = getActivityLifecycle();
        if (lifecycle == null) {
            notifyClosed();
            return;
        }

        if (lifecycle.getCurrentState() == Lifecycle.State.RESUMED) {
            notifyClosed();
        } else {
            pendingResume = true;
        }
    }

    @MainThread
    @UiThread
    public final void notifyClicked() {
        ItemBean item = getItem();

        // Reports the position tag, item id and type id before the listeners are told of the
        // click.
        com.privitro.sdk.AdReporter.reportShow(getAdPositionTag(), item.getId(), item.getAdTypeId());

        for (AdLifecycleListener listener : listeners) {
            listener.onClicked(this);
        }
    }

    @MainThread
    @UiThread
    public final void notifyShown() {
        for (AdLifecycleListener listener : listeners) {
            listener.onShown(this);
        }
    }

    public void clearContainer() {
        if (container != null) {
            container.removeAllViews();
        }
    }

    @MainThread
    @UiThread
    public void notifyError() {
        for (AdLifecycleListener listener : listeners) {
            listener.onError(this);
        }
    }

    @Override
    @MainThread
    @UiThread
    public final void destroy() {
        // The observer is removed only if the activity's lifecycle is still reachable. Clearing
        // listeners last means later notify calls reach no one.
        clearContainer();

        Lifecycle lifecycle = getActivityLifecycle();
        if (lifecycle != null && lifecycleObserver != null) {
            lifecycle.removeObserver(lifecycleObserver);
        }
        listeners.clear();
    }

    @Override
    @NonNull
    public final String getAdPositionTag() {
        return adPositionTag;
    }

    @Override
    public String getAdType() {
        return item.getCType();
    }

    /**
     * 是否可展示
     */
    @Override
    public boolean isPrepared() {
        // Prepared means loaded, not expired, not showing and not finished; any one of these
        // failing excludes the ad.
        return loaded && !isExpired() && !showing && !finished;
    }

    @Override
    public void setPendingReload(boolean pendingReload) {
        this.pendingReload = pendingReload;
    }

    @Override
    public boolean attach(@NonNull Activity activity, View adView, ViewGroup adContainer) {
        // Always returns true. The observer is registered only when lifecycleAware is set at
        // attach time.
        container = adContainer;
        activityRef = new WeakReference<>(activity);
        if (lifecycleAware) {
            observeLifecycle(activity);
        }

        return true;
    }

    private void observeLifecycle(@NonNull Activity activity) {
        if (activity instanceof androidx.lifecycle.LifecycleOwner) {
            ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle()
                    .addObserver(lifecycleObserver = new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                            // Runs on any event once the state is RESUMED while a close is
                            // pending. Clearing the flag makes the close deliver once.
                            if (source.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && pendingResume) {
                                notifyClosed();
                                pendingResume = false;
                            }
                        }
                    });
        }
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void addListener(@NonNull AdLifecycleListener listener) {
        listeners.add(listener);
    }

    public void setEcpm(int newEcpm) {
        ItemBean item = getItem();
        // A positive value is appended to a fixed decoded prefix. Zero or a negative value stores
        // an empty string.
        String ecpm = newEcpm > 0
                ? com.vallelia.cleaner.StringDecoder.decode("CQ==") + newEcpm : "";
        item.setRealEcpm(ecpm);
    }

    @Override
    public boolean isPendingReload() {
        return pendingReload;
    }

    @Override
    public void setAdSource(String source) {
        this.adSource = source;
    }

    @Deprecated
    @Override
    public boolean attachLegacy(@NonNull Activity activity, @NonNull ViewGroup container) {
        // Always returns false and attaches nothing.
        return false;
    }

    @Deprecated
    @Override
    public void onReserved() {
    }
}
