/*
 * Fetches one Kuaishou feed item for a content id through loadConfigFeedAd, keeps its view and
 * places it in a container held only weakly. The loading flag lets one request run at a time; once
 * a view is cached, later load calls skip the network and reattach it to the newly given
 * container, reporting it to the listener at once. isReady checks that the cached view's parent is
 * still the remembered container.
 */
package com.privitro.kscontent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Loads the Kuaishou content entry for a content id and puts its view into the container that the
 * page ad leaves empty (after the ad closed or failed).
 */
public class KsContentEntryLoader {

    private boolean loading;
    private View contentView;
    /**
     * Weak so a container whose page has gone can be collected while this loader lives on.
     */
    private WeakReference<ViewGroup> containerRef;

    /**
     * True once the entry view is in the container.
     */
    public boolean isReady() {
        ViewGroup container = containerRef == null ? null : containerRef.get();
        return contentView != null && container != null && contentView.getParent() == container;
    }

    /**
     * @return false when nothing was started (no activity/container, bad id or a load already running)
     */
    public boolean load(final Activity activity, final ViewGroup container, long contentId,
                        final KsContentListener listener) {
        if (activity == null || container == null || contentId <= 0 || loading) {
            return false;
        }
        // Set before the cache check and before the request, so a callback arriving later attaches
        // to the newest container.
        containerRef = new WeakReference<>(container);
        if (contentView != null) {
            attach(container);
            if (listener != null) {
                listener.onKsContentLoaded(contentView);
            }
            return true;
        }
        loading = true;
        KsScene scene = new KsScene.Builder(contentId).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                loading = false;
                if (listener != null) {
                    listener.onKsContentLoadError(code + ":" + msg);
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                loading = false;
                // A finishing activity is reported as "no content" and nothing is cached, so the
                // next load requests again.
                if (ads == null || ads.isEmpty() || activity.isFinishing()) {
                    if (listener != null) {
                        listener.onKsContentLoadError("no content");
                    }
                    return;
                }
                contentView = ads.get(0).getFeedView(activity);
                // The container may have been collected by now; the view is then cached unattached
                // but still passed to the listener.
                ViewGroup target = containerRef == null ? null : containerRef.get();
                if (target != null) {
                    attach(target);
                }
                if (listener != null) {
                    listener.onKsContentLoaded(contentView);
                }
            }
        });
        return true;
    }

    private void attach(ViewGroup container) {
        // A View can have only one parent, so it is removed from any earlier container before
        // addView, which would otherwise throw.
        if (contentView.getParent() == container) {
            return;
        }
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Whatever the container held before is cleared so the entry is its only child.
        container.removeAllViews();
        container.addView(contentView);
        container.setVisibility(View.VISIBLE);
    }
}
