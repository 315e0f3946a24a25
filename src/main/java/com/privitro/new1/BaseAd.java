package com.privitro.new1;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdClickRecorder;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 基础的广告
 */
public abstract class BaseAd implements AdController {

    /**
     * 创建时间
     */
    private final long createTime;

    /**
     * 广告位
     */
    private final String adPositionTag;

    private final Set<AdStateListener> listeners = new LinkedHashSet<>();

    private AdListener<BaseAd> callback;

    /**
     * 广告服务器配置数据
     */
    final ItemBean bean;

    Activity activity;

    /**
     * 容器
     */
    ViewGroup container;

    @SuppressWarnings("WeakerAccess")
    static long EXPIRE_MILLIS = TimeUnit.MINUTES.toMillis(40);


    private long showTime;

    /**
     * 是否隐藏
     */
    private boolean hidden;

    /**
     * 是否已经加载了。
     */
    boolean prepared;

    /**
     * 是否已经展示了。
     */
    boolean rendered;

    /**
     * 这次广告是否渲染失败了
     */
    boolean failed;

    private String ecpm;

    BaseAd(@NonNull String adPositionTag, @NonNull ItemBean bean) {
        this.adPositionTag = adPositionTag;
        this.bean = bean;
        this.createTime = SystemClock.elapsedRealtime();
    }

    @Override
    public long getShowTime() {
        return showTime;
    }

    @Override
    public boolean show(@Nullable Activity act, @NonNull ViewGroup container) {
        this.activity = act;
        this.container = container;
        if (act != null && act.isFinishing()) {
            return false;
        }
        if (container == null || act == null) {
            return false;
        }
        if (this.container != null) {
            this.container.setVisibility(View.VISIBLE);
            this.container.removeAllViews();
        }
        return true;
    }

    /**
     * 广告显示失败的处理
     */
    @Override
    public void fail() {
        notifyClose();
    }

    /**
     * 记录广告被显示出来的时间
     */
    @Override
    public void recordShowTime() {
        if (showTime == 0) {
            showTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    @NonNull
    public final String getAdTypeId() {
        return bean.getAdTypeId();
    }

    @Override
    @NonNull
    public final String getBeanId() {
        return bean.getId();
    }

    @Override
    public String getEcpm() {
        return ecpm;
    }

    @Nullable
    @Override
    public ItemBean getBean() {
        return bean;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    public boolean checkNetwork() {
        if (!AdUtils.isNetworkAvailable()) {
            notifyRendered();
            return false;
        }
        return true;
    }

    /**
     * <P> 核心回调函数接口
     * <p> 所有 listener 的调用均应在主线程 </p>
     * <p> 所有的广告都应该使用 notifyXXX 前缀的 调用相关方法 </p>
     */
    @MainThread
    @UiThread
    protected final void notifyClick() {
        ItemBean itemBean = getBean();
        if (itemBean != null) {
            AdClickRecorder.record(this.getAdPositionTag(), itemBean.getId(), itemBean.getAdTypeId());
        }
        for (AdStateListener listener : listeners) {
            listener.onClick(this);
        }
        if (callback != null) {
            callback.onClick(this);
        }
    }

    @MainThread
    @UiThread
    protected final void notifyExpose() {
        for (AdStateListener listener : listeners) {
            listener.onExpose(this);
        }
        if (callback != null) {
            callback.onExpose(this);
        }
    }

    /**
     * 子类不需要再去显式回调 {@link AdStateListener#onClose(BaseAd)}
     */
    @MainThread
    @UiThread
    protected final void notifyClose() {
        for (AdStateListener listener : listeners) {
            listener.onClose(this);
        }
        hideAndDestroy();
        if (callback != null) {
            callback.onClose(this);
        }
    }

    @MainThread
    @UiThread
    protected final void notifyRenderFail() {
        for (AdStateListener listener : listeners) {
            listener.onRenderFail(this);
        }
        failed = true;
        notifyClose();
    }

    public void hideAndDestroy() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.INVISIBLE);
        }
        destroy();
    }

    @MainThread
    @UiThread
    public void notifyRendered() {
        for (AdStateListener listener : listeners) {
            listener.onRendered(this);
        }
    }

    @Override
    @MainThread
    @UiThread
    public final void destroy() {
        try {
            onRelease();
        } catch (Exception e) {
        }
        this.listeners.clear();
    }

    public void onRelease() {
    }

    @Override
    @NonNull
    public final String getAdPositionTag() {
        return adPositionTag;
    }

    @Override
    public String getAdType() {
        return bean.getCType();
    }

    @Override
    public boolean isPrepared() {
        return prepared && !isExpired() && !rendered && !failed;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - createTime >= EXPIRE_MILLIS;
    }

    /**
     * 设置是否隐藏这个广告
     */
    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * 添加广告回调
     */
    public void setCallback(AdListener<BaseAd> callback) {
        this.callback = callback;
    }

    @Override
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public final void addListener(@NonNull AdStateListener listener) {
        listeners.add(listener);
    }

    public void updateEcpm(int ecpm) {
        if (getBean() != null) {
            getBean().setRealEcpm(ecpm > 0 ? StringDecoder.decode("CQ==") + ecpm : "");
        }
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }
}
