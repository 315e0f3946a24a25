package com.page.impl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.privitro.utils.NetworkUtils;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.kscontent.KsContentEntryLoader;
import com.privitro.kscontent.KsContentListener;
import com.privitro.new1.AdCallback;
import com.privitro.new1.AdConfig;
import com.privitro.new1.AdController;
import com.privitro.new1.AdDispatcher;
import com.privitro.new1.AdLoader;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;

import dl.app.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class PageAdViewModel extends ViewModel implements Handler.Callback, AdConfig, AdCallback, KsContentListener {

    private static final String TAG = null;
    private static final int MSG_NEXT_AD = 101;
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);
    private MutableLiveData<AdController> mAdHolder;
    private WeakReference<Activity> activityWeakReference;
    private AdLoader mAdLoader;
    private AdLoader.AdPositionState mZpAdScene;
    private boolean bLoadPended;
    private long adImpressTime;
    private KsContentEntryLoader mKsContentEntryLoader;
    private boolean bAdClosed;
    private boolean bAdFailed;
    private Activity mActivity;
    private ViewGroup mContainer;

    private View mKsContentView;
    private boolean checkShowKsContent() {
        if (mKsContentEntryLoader.isReady()) {
            mContainer.setBackgroundColor(Color.WHITE);
            return true;
        }

        loadKsContent();
        return false;
    }

    public PageAdViewModel() {
        mAdLoader = AdDispatcher.getLoader(getAdPositionTag());
        mZpAdScene = new AdLoader.AdPositionState.Builder(this, this).build();
        mKsContentEntryLoader = new KsContentEntryLoader();
    }

    private long getInterval(boolean bFail, boolean bLong) {
        ParameterBean bean = ParametersConfig.nativeConfigs.get(getAdPositionTag());
        if (bean == null) {
            bean = new ParameterBean();
        }

        long interval;
        if (!bFail) {
            interval = bean.getSwitch1();
        } else if (bLong) {
            interval = bean.getSwitch3();
        } else {
            interval = bean.getSwitch2();
        }

        return interval;
    }

    private void loadAd() {
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.context)) {
            bLoadPended = true;
            stopNextAd();
            rescheduleNextAd(false, false, false);
            return;
        }
        bLoadPended = false;

        Activity activity = activityWeakReference == null ? null : activityWeakReference.get();
        if (activity == null) {
            return;
        }

        int result = mAdLoader.load(activity);
        if (result == 10005) {
            stopNextAd();
            mHandler.sendEmptyMessageDelayed(MSG_NEXT_AD, 1000L);
        } else if (result != 10000) {
            onAdFailed();
        }
    }

    private boolean loadKsContent() {
        long id = AdUtils.getKsContentId();
        if (id == 0) {
            return false;
        }
        return mKsContentEntryLoader.load(mActivity, mContainer, id, this);
    }

    private void rescheduleNextAd(boolean bFailed, boolean bLongDelay, boolean bInstantly) {
        stopNextAd();
        if (bInstantly) {
            mHandler.sendEmptyMessage(MSG_NEXT_AD);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT_AD, getInterval(bFailed, bLongDelay));
        }
    }

    private void stopNextAd() {
        mHandler.removeMessages(MSG_NEXT_AD);
    }

    boolean checkLoadAd() {

        if (bAdClosed) {
            checkShowKsContent();
        }

        if (bLoadPended) {
            loadAd();
            return true;
        }
        return false;
    }

    LiveData<AdController> getAdHolder(Activity activity, ViewGroup adContainer) {
        if (mAdHolder == null) {
            mAdHolder = new MutableLiveData<>();
            mAdLoader.setPositionState(mZpAdScene);
            mActivity = activity;
            mContainer = adContainer;
            loadAd();
        }
        return mAdHolder;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        mZpAdScene.release();
        mHandler.removeCallbacksAndMessages(null);
    }

    @NonNull
    @Override
    public String getAdPositionTag() {
        return StringDecoder.decode("");
    }

    public void setActivity(Activity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public int getAdRequestAcceptedAdWidthInDp() {
        return DimenUtils.getAdWidthDp(10);
    }

    @Override
    public int getAdRequestAcceptedAdHeightInDp() {
        return 0;
    }

    @Nullable
    @Override
    public List<ItemBean> getAdRequestStrategy() {
        return AdUtils.getStrategy(getAdPositionTag());
    }

    @Nullable
    @Override
    public String getChanceKey() {
        return StringDecoder.decode("");
    }

    @Nullable
    @Override
    public String getChanceValue() {
        return null;
    }

    public int getDrawAdAcceptedWithInDp() {
        return DimenUtils.getAdWidthDp(10);
    }

    public int getDrawAdAcceptedHeightInDp() {
        return DimenUtils.getAdHeightDp(0) / 2;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        if (message.what == MSG_NEXT_AD) {
            loadAd();
            return true;
        }
        return false;
    }

    @Override
    public void onAdPrepared() {
        bAdFailed = false;
        mAdHolder.setValue(mAdLoader.getReadyAd());
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdImpressed() {
        adImpressTime = SystemClock.elapsedRealtime();
        rescheduleNextAd(false, false, false);
    }

    @Override
    public void onAdClosed() {
        bAdClosed = true;

        stopNextAd();
        mAdHolder.postValue(null);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkShowKsContent();
            }
        }, 1000);
    }

    @Override
    public void onAdFailed() {
        bAdFailed = true;

        rescheduleNextAd(true, false, false);
        checkShowKsContent();
    }

    @Override
    public void onKsContentLoaded(View ksContentView) {
        mKsContentView = ksContentView;

        if (bAdClosed || bAdFailed) {
            checkShowKsContent();
        }
    }

    @Override
    public void onKsContentLoadError(String s) {

    }

    public boolean showAd(Activity activity, ViewGroup container) {
        if (container == null) {
            stopNextAd();
            mHandler.sendEmptyMessageDelayed(MSG_NEXT_AD, 500L);
            return false;
        }

        if (SystemClock.elapsedRealtime() - adImpressTime < 5000) {
            return true;
        }

        mActivity = activity;
        mContainer = container;

        boolean bShown = mAdLoader.showReadyAd(activity, container);
        if (!bShown) {
            rescheduleNextAd(false, false, true);
        } else {
            adImpressTime = SystemClock.elapsedRealtime();
        }
        return bShown;
    }
}
