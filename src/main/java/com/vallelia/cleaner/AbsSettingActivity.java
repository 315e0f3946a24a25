/*
 * Shows the settings list and an interstitial ad. onCreate wires the back arrow, gets the
 * SettingBean list from SettingManager and gives it to a SettingAdapter on a LinearLayoutManager.
 * It may then show a feedback view, and it starts an ad load with this activity as marker and
 * callback. onResume redraws the list each time the screen returns. onActivityResult refreshes
 * NotifyManager when the notification-permission request comes back with notifications enabled.
 */
package com.vallelia.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.b.common.manager.SettingBean;
import com.b.common.manager.SettingManager;
import com.cc.base.BaseActivity;
import com.cc.setting.SettingAdapter;
import com.privitro.common.bean.ItemBean;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.privitro.zpinterstitialV2.AdCallback;
import com.privitro.zpinterstitialV2.InterstitialAdMarker;
import com.privitro.zpinterstitialV2.InterstitialAdController;
import com.god.clean.speed.clear.R;

import dl.notify.NotifyManager;

import java.util.List;

public class AbsSettingActivity extends BaseActivity implements InterstitialAdMarker, AdCallback {
    private static final String TAG = null;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.setting_rv)
    RecyclerView settingRv;
    private LinearLayoutManager linearLayoutManager;
    private SettingAdapter settingAdapter;
    private InterstitialAdController.AdRequest mAdScene;
    private InterstitialAdController mAdLoader;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the notification-permission request code is handled; resultCode is ignored, and the
        // enabled state is checked directly instead.
        if (requestCode == SettingAdapter.REQUEST_NOTIFICATION_PERMISSION) {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                NotifyManager.getInstance().refresh(this);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar and settingRv are used after super.onCreate, so they must already be bound by
        // then.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list is fetched once per onCreate and kept by the adapter; onResume redraws it but
        // does not fetch it again.
        List<SettingBean> settingList = SettingManager.getInstance().getSettingList(this);
        //界面
        linearLayoutManager = new LinearLayoutManager(this);
        settingAdapter = new SettingAdapter(this, settingList);
        settingRv.setLayoutManager(linearLayoutManager);
        settingRv.setAdapter(settingAdapter);
        if (TextUtils.isEmpty("")) {
            View rightFeedBack = findViewById(R.id.tv_feed_back);
            // findViewById returns null when the layout has no view with this id, so the check
            // avoids a crash in layouts that lack it.
            if (rightFeedBack != null) {
                rightFeedBack.setVisibility(View.VISIBLE);
            }
        }
        // The activity serves as both the marker that describes the request and the callback that
        // receives ad events.
        mAdScene = new InterstitialAdController.AdRequest(this, this);
        mAdLoader = new InterstitialAdController(mAdScene);
        mAdLoader.load(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdLoader.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row each time the screen returns to the front, so rows that read current
        // state show it again.
        settingAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_setting;
    }

    @Nullable
    @Override
    public String getChanceKey() {
        return StringDecoder.decode("");
    }

    @Nullable
    @Override
    public List<ItemBean> getAdRequestStrategy() {
        // Looked up by position tag, the same way as in AboutActivity.
        return AdUtils.getStrategy(getAdPositionTag());
    }

    @NonNull
    @Override
    public String getAdPositionTag() {
        return StringDecoder.decode("");
    }

    @Nullable
    @Override
    public String getChanceValue() {
        return StringDecoder.decode("");
    }

    @Override
    public void onAdPrepared() {
        // Passes null instead of a container view, unlike AboutActivity, which gives its
        // ad_container.
        mAdLoader.show(this, null);
    }

    @Override
    public void onAdImpressed() {

    }

    /**
     * Both size getters pass 0 to DimenUtils.
     */
    public int getDrawAdAcceptedHeightInDp() {
        return DimenUtils.getAdHeightDp(0);
    }

    public int getDrawAdAcceptedWithInDp() {
        return DimenUtils.getAdWidthDp(0);
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdRewarded() {

    }

    @Override
    public void onAdVideoSkipped() {

    }

    @Override
    public void onAdFailed() {

    }

}
