/*
 * Binds a page's ad container to its ad view model. The model is fetched from the page's view
 * model store and given the activity, and its ad holder is observed for the page's lifecycle, so
 * each non-null ad the holder publishes is shown in the container. Native and banner ads follow
 * the same path, but native also needs resume from onResume so the model can check whether to
 * load.
 */
package com.page.impl;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.privitro.new1.AdController;

// Joins a page's ad containers to PageAdViewModel / PageAdBannerViewModel: shows each ad the model holds.
public final class PageAdBinder {

    private PageAdBinder() {
    }

    /** Native ad of the page in container; call {@link #resume} from the page's onResume. */
    public static PageAdViewModel bindNative(ViewModelStoreOwner store, LifecycleOwner owner,
                                             final Activity activity, final ViewGroup container) {
        // The provider returns the same model for the same store, so a page recreated with that
        // store reuses its model and ad.
        final PageAdViewModel model = new ViewModelProvider(store).get(PageAdViewModel.class);
        model.setActivity(activity);
        model.getAdHolder(activity, container).observe(owner, new Observer<AdController>() {
            @Override
            public void onChanged(AdController ad) {
                // A null value is ignored, and the container is left as it is.
                if (ad != null) {
                    model.showAd(activity, container);
                }
            }
        });
        return model;
    }

    public static void resume(PageAdViewModel model) {
        model.checkLoadAd();
    }

    /** Banner ad of the page in container. */
    public static PageAdBannerViewModel bindBanner(ViewModelStoreOwner store, LifecycleOwner owner,
                                                   final Activity activity, final ViewGroup container) {
        final PageAdBannerViewModel model = new ViewModelProvider(store).get(PageAdBannerViewModel.class);
        model.setActivity(activity);
        model.getAdHolder().observe(owner, new Observer<AdController>() {
            @Override
            public void onChanged(AdController ad) {
                if (ad != null) {
                    model.showAd(activity, container);
                }
            }
        });
        return model;
    }
}
