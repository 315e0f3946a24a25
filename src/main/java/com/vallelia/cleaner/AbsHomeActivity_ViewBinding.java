/*
 * Binds five views of AbsHomeActivity from source: the tab layout, the CustomViewPager, the ad
 * wrapper frame, the pop text and the interstitial container. Each is required and type-checked by
 * ButterKnife's Utils. unbind clears all five fields and can run only once. No listeners are
 * attached, so there is nothing else to release.
 */
package com.vallelia.cleaner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cc.widget.CustomViewPager;
import com.god.clean.speed.clear.R;
import com.google.android.material.tabs.TabLayout;

public class AbsHomeActivity_ViewBinding implements Unbinder {
  private AbsHomeActivity target;

  @UiThread
  public AbsHomeActivity_ViewBinding(AbsHomeActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout,  StringDecoder.decode(""), TabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home,  StringDecoder.decode(""), CustomViewPager.class);
    // Some field names differ from their ids: fl_ad goes to flAdWrapper, tv_earn_pop to tvPop and
    // home_ad_container to interAdContainer.
    target.flAdWrapper = Utils.findRequiredViewAsType(source, R.id.fl_ad,  StringDecoder.decode(""), FrameLayout.class);
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_earn_pop,  StringDecoder.decode(""), TextView.class);
    target.interAdContainer = Utils.findRequiredViewAsType(source, R.id.home_ad_container,  StringDecoder.decode(""), ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsHomeActivity target = this.target;
    // target is set to null right after this check, so a repeated unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.tabLayout = null;
    target.vpHome = null;
    target.flAdWrapper = null;
    target.tvPop = null;
    target.interAdContainer = null;
  }
}
