/*
 * Hosts the home screen. onViewCreated binds views with ButterKnife, registers this fragment as
 * the clean button's CleanStateListener, makes that button the view pager's only page and binds
 * the banner ad to the view's lifecycle. Scan and clean callbacks fade the background to the junk
 * colour and back to transparent, then hand over to the subclass's scanningAction and
 * cleanDoneAction. onClick sends the tool entries to activities, to CleanEvents on the event bus,
 * or to work run off the main thread.
 */
package com.vallelia.cleaner.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cc.widget.CustomViewPager;
import com.god.clean.speed.clear.R;
import com.mf.mainfunctions.modules.weather.WeatherActivity;
import com.page.impl.PageAdBinder;
import com.vallelia.cleaner.SettingActivity;
import com.vallelia.cleaner.WellaDexActivity;
import com.vallelia.cleaner.adsense.mainpagenative.BaseCleanButtonFragment;
import com.wx.widget.view.ColorChangeBackground;

import app.notifyrecord.NotificationCleaner;
import dl.event.CleanEvent;
import dl.event.EventBusHelper;
import dl.processclean.ProcessCleanTask;
import dl.task.AsyncTaskRunner;
import dl.timer.TimeUtil;

import java.util.concurrent.Callable;

// The home fragment: the clean button pager on a recolouring background, the tool entries and the banner ad.
public abstract class CustomMainFragment extends Fragment implements BaseCleanButtonFragment.CleanStateListener {
    Toolbar toolbar;
    TextView phoneBoostTips;
    TextView batterySaverTips;
    TextView cpuCoolerTips;
    CustomViewPager viewPager;
    LinearLayout llIndicator;
    LinearLayout llWrapper;
    TextView tvNotify;
    View redDot;
    RelativeLayout rlNotify;
    RelativeLayout rlRecommend;
    AppCompatImageView ivRecommend;
    TextView tvRecommend;
    AppCompatTextView tvRecommendPop;
    TextView tvBigTemp;
    RelativeLayout rlWeather;
    TextView tvLocationBig;
    ImageView ivWeatherBig;
    ColorChangeBackground background;
    AppCompatImageView ivNotifyOrWx;
    TextView txtNotifyOrWx;
    ViewGroup mBannerAdContainer;

    private Unbinder unbinder;

    protected abstract void scanningAction();

    protected abstract void cleanDoneAction();

    protected abstract BaseCleanButtonFragment getMainFragment();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The listener is set before the adapter shows the button, so its first scan already
        // reports back here.
        final BaseCleanButtonFragment button = getMainFragment();
        button.setCleanStateListener(this);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Every position returns the same instance; with a count of 1, only position 0 is
                // asked for.
                return button;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        // getViewLifecycleOwner ties the banner to this view, which ends in onDestroyView while
        // the fragment itself may live on.
        PageAdBinder.bindBanner(this, getViewLifecycleOwner(), requireActivity(), mBannerAdContainer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView, or one after a failed bind, do
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onScanStarted() {
        // Fades over one second from the current background colour to the junk colour.
        background.changeColor(ContextCompat.getColor(requireContext(), R.color.ui_home_bg_junk));
        scanningAction();
    }

    @Override
    public void onCleanDone() {
        // Transparent lets whatever lies behind the background view show through again.
        background.changeColor(Color.TRANSPARENT);
        cleanDoneAction();
    }

    public void onClick(View v) {
        // The application context is used for work that can outlive this fragment, such as the
        // process clean and the notification records clean.
        final Context context = requireContext().getApplicationContext();
        switch (v.getId()) {
            case R.id.action_setting:
            case R.id.rl_notify_manager:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_weather_big:
                startActivity(new Intent(getActivity(), WeatherActivity.class));
                break;
            case R.id.phone_boost:
                // Boost and app manager are not handled here: they post CleanEvents with codes 906
                // and 105 for whichever subscriber listens on the bus.
                EventBusHelper.post(new CleanEvent(906));
                break;
            case R.id.cpu_cooler:
                // The mark is taken before the clean is queued, so it records the press, not the
                // end of the clean.
                TimeUtil.markTime(4);
                runProcessClean(context, 1);
                break;
            case R.id.battery_saver:
                startActivity(new Intent(getActivity(), WellaDexActivity.class));
                break;
            case R.id.app_manager:
                EventBusHelper.post(new CleanEvent(105));
                break;
            case R.id.notify_org:
                NotificationCleaner.cleanNotificationRecords(context);
                break;
            default:
                break;
        }
    }

    private void runProcessClean(final Context context, final int type) {
        // The process clean runs through AsyncTaskRunner so the click handler returns at once; the
        // Void result is null and unused.
        AsyncTaskRunner.execute(new Callable<Void>() {
            @Override
            public Void call() {
                new ProcessCleanTask(context, type).start(context);
                return null;
            }
        });
    }
}
