package com.privitro.new1;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsFeedAd;

class KsFeedAdWrapper extends BaseAd {

    private KsFeedAd feedAd;

    public KsFeedAdWrapper(@NonNull String tag, @NonNull ItemBean bean, @NonNull KsFeedAd ad) {
        super(tag, bean);
        this.feedAd = ad;
    }

    @Override
    public boolean show(@Nullable Activity act, @NonNull ViewGroup container) {
        if (!checkNetwork()) {
            return false;
        }
        if (!super.show(act, container)) {
            return false;
        }
        if (feedAd == null) {
            return false;
        }

        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                notifyClick();
            }

            @Override
            public void onAdShow() {
                notifyExpose();
            }

            @Override
            public void onDislikeClicked() {
                notifyClose();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
        View feedView = feedAd.getFeedView(act);
        if (feedView == null || feedView.getParent() != null) {
            return false;
        }
        container.addView(feedView);
        rendered = true;
        return true;
    }

    @Override
    public void onRelease() {
    }

}
