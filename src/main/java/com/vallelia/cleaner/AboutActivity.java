/*
 * Runs the about screen: the toolbar's back arrow closes it, two text links each open WebActivity
 * with an extra chosen by the tapped view, and rapid toolbar taps reveal a hidden line. onCreate
 * builds an InterstitialAdController from an AdRequest that takes this activity as both marker and
 * callback, then starts loading. When onAdPrepared fires, the ad is shown inside mContainer, and
 * onDestroy releases the controller. The marker methods supply the key, value and position tag,
 * and the request strategy is looked up from that tag.
 */
package com.vallelia.cleaner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.OooO00o;
import com.cc.base.BaseActivity;
import com.privitro.common.bean.ItemBean;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.privitro.zpinterstitialV2.AdCallback;
import com.privitro.zpinterstitialV2.InterstitialAdMarker;
import com.privitro.zpinterstitialV2.InterstitialAdController;
import com.god.clean.speed.clear.R;

import java.util.List;

public class AboutActivity extends BaseActivity implements View.OnClickListener, AdCallback, InterstitialAdMarker {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ad_container)
    ViewGroup mContainer;
    /**
     * mAdScene and mAdLoader are only set in onCreate, so onAdPrepared and onDestroy depend on
     * onCreate having run first.
     */
    private InterstitialAdController.AdRequest mAdScene;

    private InterstitialAdController mAdLoader;
    /**
     * lastTime holds the time of the previous toolbar tap in milliseconds; clickCount counts the
     * current run of taps, each under 500 ms after the one before.
     */
    private long lastTime = 0L;
    private int clickCount = 0;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initWidget() {
        fitStatusBar(toolbar);
        toolbar.setTitle(R.string.nav_about);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both ids reach this method through the binding's debouncing listeners; an id that matches no
     * case falls through the switch and still starts WebActivity, just without an extra.
     */
    @OnClick({
            R.id.tv_service,
            R.id.tv_privacy
    })
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        switch (view.getId()) {
            case R.id.tv_privacy:
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case R.id.tv_service:
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvHide = findViewById(R.id.tv_hide);
        // Four quick taps on the toolbar reveal the hidden info line
        toolbar.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("")
            @Override
            public void onClick(View v) {
                // Example: lastTime starts at 0, so the first tap sees a huge gap and sets
                // clickCount to 1. Taps 300 ms apart then give 2, 3 and 4, and the fourth reveals
                // tvHide. A fifth quick tap makes 5, so the text is set only once per run. Any gap
                // of 500 ms or more restarts the count at 1.
                if (System.currentTimeMillis() - lastTime < 500) {
                    clickCount++;
                    if (clickCount == 4) {
                        tvHide.setVisibility(View.VISIBLE);
                        String channelCode = OooO00o.OooOO0O();
                        // A null or empty value from OooO00o.OooOO0O() is replaced by a decoded
                        // default before it is shown.
                        if (TextUtils.isEmpty(channelCode)) {
                            channelCode = StringDecoder.decode("");
                        }
                        tvHide.setText(StringDecoder.decode("") + channelCode);
                    }
                } else {
                    clickCount = 1;
                }
                // Updated on every tap, so the 500 ms window is measured from the previous tap,
                // not from the first tap of the run.
                lastTime = System.currentTimeMillis();
            }
        });
        mAdScene = new InterstitialAdController.AdRequest(this, this);
        mAdLoader = new InterstitialAdController(mAdScene);
        mAdLoader.load(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdLoader.destroy();
    }

    @Nullable
    @Override
    public String getChanceKey() {
        return StringDecoder.decode("");
    }

    @Nullable
    @Override
    public List<ItemBean> getAdRequestStrategy() {
        // The strategy is keyed by getAdPositionTag, so changing the tag also changes which
        // strategy list is requested.
        return AdUtils.getStrategy(getAdPositionTag());
    }

    @NonNull
    @Override
    public String getAdPositionTag() {
        return  StringDecoder.decode("");
    }

    @Nullable
    @Override
    public String getChanceValue() {
        return  StringDecoder.decode("");
    }

    @Override
    public void onAdPrepared() {
        // Called once loading completes; the ad goes into the ad_container view bound to
        // mContainer.
        mAdLoader.show(this, mContainer);
    }

    /**
     * These callbacks and the ones below are deliberately empty, so closing, clicking, rewards,
     * skips and failures change nothing on this screen.
     */
    @Override
    public void onAdImpressed() {

    }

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
