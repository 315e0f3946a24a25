package com.privitro.new1;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.privitro.common.bean.ItemBean;

class BaiduExpressAd extends BaseAd {

    private ExpressResponse response;

    public BaiduExpressAd(@NonNull String tag, @NonNull ItemBean bean, ExpressResponse response) {
        super(tag, bean);
        this.response = response;
    }

    private void renderAd() {
        response.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                notifyClick();
            }

            @Override
            public void onAdExposed() {
                notifyExpose();
            }

            @Override
            public void onAdRenderFail(View view, String s, int i) {
                notifyRenderFail();
            }

            @Override
            public void onAdUnionClick() {
                notifyClick();
            }

            @Override
            public void onAdRenderSuccess(View view, float v, float v1) {
            }
        });
        response.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
            @Override
            public void adDownloadWindowShow() {
            }

            @Override
            public void adDownloadWindowClose() {

            }

            @Override
            public void onADPrivacyClick() {

            }

            @Override
            public void onADPermissionShow() {

            }

            @Override
            public void onADPermissionClose() {

            }
        });
        response.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {

            }

            @Override
            public void onDislikeItemClick(String s) {
                notifyClose();
            }

            @Override
            public void onDislikeWindowClose() {

            }
        });
        response.render();
    }

    @Override
    public boolean show(@Nullable Activity act, @NonNull ViewGroup container) {
        if (!checkNetwork()) {
            return false;
        }
        if (!super.show(act, container)) {
            return false;
        }
        if (response == null) {
            return false;
        }
        renderAd();

        View expressAdView = response.getExpressAdView();
        if (expressAdView == null) {
            return false;
        }
        response.bindInteractionActivity(act);
        container.addView(expressAdView);
        rendered = true;
        return true;
    }

    @Override
    public boolean isExpired() {
        return response != null ? !response.isAdAvailable() : true;
    }

    @Override
    public void onRelease() {
        if (response != null) {
            response = null;
        }
    }

}
