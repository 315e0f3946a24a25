package com.privitro.new1;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bumptech.glide.Glide;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdSwitch;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;

import java.util.Random;

class BaiduNativeAd extends BaseAd implements View.OnClickListener {

    private Button downloadButton;
    private int layoutRes;
    private String adTypeId;
    private NativeResponse response;

    public BaiduNativeAd(@NonNull String tag, @NonNull ItemBean bean, @NonNull NativeResponse response) {
        super(tag, bean);
        this.response = response;
        adTypeId = bean.getAdTypeId();

        if (adTypeId.equals(StringDecoder.decode(""))) {
            // 百度 信息流对话框
            layoutRes = R.layout.bd_feed_native_done;
        } else if (adTypeId.equals(StringDecoder.decode(""))) {
            layoutRes = R.layout.bd_view_main_banner_ad;
        } else if (adTypeId.equals(StringDecoder.decode(""))) {
            // 百度 150尺寸横幅
            layoutRes = R.layout.bd_view_main_banner_150;
        } else {
            layoutRes = R.layout.bd_native_page;
        }
    }

    @Override
    public boolean isExpired() {
        return response != null ? !response.isAdAvailable(AppProxy.getContext()) : true;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onClick(View v) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (v.getId() == R.id.iv_close) {
            notifyClose();
        } else {
            response.handleClick(v);
            notifyClick();
        }
    }

    @Override
    public boolean show(Activity act, @NonNull ViewGroup container) {
        if (!checkNetwork()) {
            return false;
        }
        if (!super.show(act, container)) {
            return false;
        }

        final View view = inflateView();

        response.registerViewForInteraction(view, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                response.recordImpression(view);
                notifyExpose();
            }

            @Override
            public void onADExposureFailed(int i) {
                notifyClose();
            }

            @Override
            public void onADStatusChanged() {
                if (downloadButton != null) {
                    downloadButton.setText(buildButtonText(response));
                }
            }

            @Override
            public void onAdClick() {
                notifyClick();
            }

            @Override
            public void onAdUnionClick() {
                notifyClick();
            }
        });

        container.addView(view);
        rendered = true;
        return true;
    }

    private String buildButtonText(NativeResponse response) {
        if (response == null) {
            return "";
        }
        if (response.getAdActionType() == 2 || response.getAdActionType() == 3) {
            int downloadStatus = response.getDownloadStatus();
            if (downloadStatus >= 0 && downloadStatus <= 100) {
                return StringDecoder.decode("") + downloadStatus + StringDecoder.decode("");
            } else if (downloadStatus == 101) {
                return StringDecoder.decode("");
            } else if (downloadStatus == 102) {
                return StringDecoder.decode("");
            } else if (downloadStatus == 103) {
                return StringDecoder.decode("");
            } else if (downloadStatus == 104) {
                return StringDecoder.decode("");
            } else {
                return StringDecoder.decode("");
            }
        }
        return StringDecoder.decode("");
    }

    private View inflateView() {
        View view = LayoutInflater.from(AppProxy.getContext()).inflate(layoutRes, null);

        downloadButton = view.findViewById(R.id.btn_download);
        XNativeView nativeVideoView = view.findViewById(R.id.native_video_view);
        ImageView imageView = view.findViewById(R.id.native_main_image);
        final ImageView logoView = view.findViewById(R.id.img_logo);

        TextView adPvTextView = view.findViewById(R.id.ad_pv);
        if (adPvTextView != null) {
            int randomNum = new Random().nextInt(22999) + 72009;
            adPvTextView.setText(AppProxy.getContext().getString(R.string.text_ad_pv, randomNum));
        }

        if (downloadButton != null) {
            downloadButton.setText(buildButtonText(response));
            downloadButton.setOnClickListener(this);
        }

        view.setClickable(true);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        if (!AdSwitch.isClickRestricted()) {
            imageView.setOnClickListener(this);
            view.findViewById(R.id.text_title).setOnClickListener(this);
            if (logoView != null) {
                logoView.setOnClickListener(this);
            }
            view.findViewById(R.id.text_desc).setOnClickListener(this);
        }

        if (!TextUtils.isEmpty(response.getVideoUrl())) {
            nativeVideoView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);

            nativeVideoView.setNativeItem(response);
            nativeVideoView.setNativeViewClickListener(new XNativeView.INativeViewClickListener() {
                @Override
                public void onNativeViewClick(XNativeView nativeView) {
                    if (!AdSwitch.isClickRestricted()) {
                        response.handleClick(nativeView);
                        notifyClick();
                    }
                }
            });
            nativeVideoView.render();
        } else {
            nativeVideoView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(response.getImageUrl()).into(imageView);
        }
        if (logoView != null) {
            if (TextUtils.isEmpty(response.getIconUrl())) {
                logoView.setVisibility(View.GONE);
            } else {
                Glide.with(activity).load(response.getIconUrl()).into(logoView);
            }
        }

        ((TextView) view.findViewById(R.id.text_desc)).setText(response.getDesc());
        ((TextView) view.findViewById(R.id.text_title)).setText(response.getTitle());
        view.findViewById(R.id.native_brand_name).setVisibility(View.GONE);

        ImageView adChoice = view.findViewById(R.id.ad_choice);
        Glide.with(activity).load(response.getBaiduLogoUrl()).into(adChoice);

        return view;
    }

}
