/*
 * Connects a CustomMainFragment to the views in its inflated layout. The constructor finds each
 * view by id, stores it in the fragment's fields, and routes clicks on nine of them to the
 * fragment's onClick through debouncing listeners. Lookups go through ButterKnife's Utils, which
 * throws when a required id is missing or the view has the wrong type, so binding fails at once
 * instead of leaving a field null. Views that get a listener are also kept in this object's own
 * fields so unbind can detach them. The constructor runs on the main thread first, and unbind may
 * then run once to clear everything the constructor set.
 */
package com.vallelia.cleaner.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cc.widget.CustomViewPager;
import com.god.clean.speed.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.wx.widget.view.ColorChangeBackground;

public class CustomMainFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it is non-null from construction until unbind, and setting it to null is what
   * makes a second unbind throw.
   */
  private com.vallelia.cleaner.fragment.CustomMainFragment fragment;

  /**
   * Each of these nine fields holds a view that was given a click listener, kept only so unbind
   * can remove that listener; views bound without a listener are not stored here.
   */
  private View viewNotifyOrg;

  private View viewWeatherBig;

  private View viewPhoneBoost;

  private View viewBatterySaver;

  private View viewCpuCooler;

  private View viewAppManager;

  private View viewTotalCoin;

  private View viewNotifyManager;

  private View viewActionSetting;

  /**
   * Target fields are assigned in statement order, and the first missing required view throws,
   * leaving later fields unset. Every listener forwards to the same target.onClick, so that method
   * must tell the views apart by id.
   */
  @UiThread
  public CustomMainFragment_ViewBinding(final com.vallelia.cleaner.fragment.CustomMainFragment target,
      View source) {
    this.fragment = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
    target.phoneBoostTips = Utils.findRequiredViewAsType(source, R.id.phone_boost_tips, StringDecoder.decode(""), TextView.class);
    target.batterySaverTips = Utils.findRequiredViewAsType(source, R.id.battery_saver_tips, StringDecoder.decode(""), TextView.class);
    target.cpuCoolerTips = Utils.findRequiredViewAsType(source, R.id.cpu_cooler_tips, StringDecoder.decode(""), TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_main, StringDecoder.decode(""), CustomViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, StringDecoder.decode(""), LinearLayout.class);
    target.llWrapper = Utils.findRequiredViewAsType(source, R.id.ll_wrapper, StringDecoder.decode(""), LinearLayout.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, StringDecoder.decode(""), TextView.class);
    // Looked up as a plain View with no cast, so any widget type under view_red_dot is accepted.
    target.redDot = Utils.findRequiredView(source, R.id.view_red_dot, StringDecoder.decode(""));
    // Reused for each clickable view below: it holds the lookup result, is cast into a target
    // field where one exists, is copied to the matching private field, and is given its listener.
    android.view.View view;
    view = Utils.findRequiredView(source, R.id.notify_org, StringDecoder.decode(""));
    // castView checks the view already found against RelativeLayout instead of looking it up a
    // second time.
    target.rlNotify = Utils.castView(view, R.id.notify_org, StringDecoder.decode(""), RelativeLayout.class);
    viewNotifyOrg = view;
    // The debouncing listener ignores a click that follows the previous one too quickly, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.app_recommend, StringDecoder.decode(""), RelativeLayout.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, StringDecoder.decode(""), AppCompatImageView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, StringDecoder.decode(""), TextView.class);
    target.tvRecommendPop = Utils.findRequiredViewAsType(source, R.id.recommend_pop, StringDecoder.decode(""), AppCompatTextView.class);
    target.tvBigTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp_big, StringDecoder.decode(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weather_big, StringDecoder.decode(""));
    target.rlWeather = Utils.castView(view, R.id.rl_weather_big, StringDecoder.decode(""), RelativeLayout.class);
    viewWeatherBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvLocationBig = Utils.findRequiredViewAsType(source, R.id.tv_location_big, StringDecoder.decode(""), TextView.class);
    target.ivWeatherBig = Utils.findRequiredViewAsType(source, R.id.iv_weather_big, StringDecoder.decode(""), ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.ccb_background, StringDecoder.decode(""), ColorChangeBackground.class);
    target.ivNotifyOrWx = Utils.findRequiredViewAsType(source, R.id.icon_notify, StringDecoder.decode(""), AppCompatImageView.class);
    target.txtNotifyOrWx = Utils.findRequiredViewAsType(source, R.id.txt_notify, StringDecoder.decode(""), TextView.class);
    // The ad banner container is typed only as ViewGroup, so any layout class under that id binds.
    target.mBannerAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_banner_main_list, StringDecoder.decode(""), ViewGroup.class);
    // phone_boost gets a listener but no target field, so the fragment sees it only as the View
    // passed to onClick; the same holds for every clickable view bound after this one.
    view = Utils.findRequiredView(source, R.id.phone_boost, StringDecoder.decode(""));
    viewPhoneBoost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_saver, StringDecoder.decode(""));
    viewBatterySaver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cpu_cooler, StringDecoder.decode(""));
    viewCpuCooler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_manager, StringDecoder.decode(""));
    viewAppManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_total_coin, StringDecoder.decode(""));
    viewTotalCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notify_manager, StringDecoder.decode(""));
    viewNotifyManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_setting, StringDecoder.decode(""));
    viewActionSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * CallSuper requires a subclass override to still call this method, or the fragment fields and
   * listeners set here stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomMainFragment target = fragment;
    // A second call fails here instead of reaching the listener fields, which have already been
    // nulled.
    if (target == null) {
      throw new IllegalStateException(StringDecoder.decode(""));
    }
    // Cleared first, so any later call hits the guard above.
    fragment = null;
    // Dropping these references stops the fragment object from keeping its old views reachable
    // after its view is torn down.
    target.toolbar = null;
    target.phoneBoostTips = null;
    target.batterySaverTips = null;
    target.cpuCoolerTips = null;
    target.viewPager = null;
    target.llIndicator = null;
    target.llWrapper = null;
    target.tvNotify = null;
    target.redDot = null;
    target.rlNotify = null;
    target.rlRecommend = null;
    target.ivRecommend = null;
    target.tvRecommend = null;
    target.tvRecommendPop = null;
    target.tvBigTemp = null;
    target.rlWeather = null;
    target.tvLocationBig = null;
    target.ivWeatherBig = null;
    target.background = null;
    target.ivNotifyOrWx = null;
    target.txtNotifyOrWx = null;
    target.mBannerAdContainer = null;

    // Each listener captures target, so removing it breaks the path from the view back to the
    // fragment. The listener must be cleared before the field is nulled, or the call would hit a
    // null reference.
    viewNotifyOrg.setOnClickListener(null);
    viewNotifyOrg = null;
    viewWeatherBig.setOnClickListener(null);
    viewWeatherBig = null;
    viewPhoneBoost.setOnClickListener(null);
    viewPhoneBoost = null;
    viewBatterySaver.setOnClickListener(null);
    viewBatterySaver = null;
    viewCpuCooler.setOnClickListener(null);
    viewCpuCooler = null;
    viewAppManager.setOnClickListener(null);
    viewAppManager = null;
    viewTotalCoin.setOnClickListener(null);
    viewTotalCoin = null;
    viewNotifyManager.setOnClickListener(null);
    viewNotifyManager = null;
    viewActionSetting.setOnClickListener(null);
    viewActionSetting = null;
  }
}
