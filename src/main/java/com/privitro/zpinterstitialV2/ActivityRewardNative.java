/*
 * Full-screen activity that hosts the shared static ad view from InterstitialAdBase and finishes
 * at once if no view is pending. It keeps itself in a static field so finishRewardActivity can
 * close it from elsewhere in the package, and it clears both statics on destroy.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.privitro.R;

public class ActivityRewardNative extends Activity {
    private static Activity rewardActivity;

    /**
     * Empty override, so the back key cannot close the ad.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ad_container);
        // adView must be set before this activity starts; otherwise nothing is shown and the
        // activity closes.
        if (InterstitialAdBase.adView == null) {
            finish();
            return;
        }
        rewardActivity = this;

        ViewGroup container = findViewById(R.id.ad_container);
        container.addView(InterstitialAdBase.adView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rewardActivity = null;
        // Clearing adView here means each view is shown by one activity instance at most, and the
        // next launch needs a new view.
        InterstitialAdBase.adView = null;
    }

    static void finishRewardActivity() {
        // The isFinishing check avoids calling finish() again on an activity that is already
        // closing.
        if (rewardActivity != null && !rewardActivity.isFinishing()) {
            rewardActivity.finish();
        }
    }
}
