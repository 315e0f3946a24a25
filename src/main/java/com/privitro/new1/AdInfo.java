package com.privitro.new1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;

import java.util.List;

/**
 * 一个广告位的配置
 */
public interface AdInfo {

    /**
     * 获取标记广告位id的key
     */
    @Nullable
    String getChanceKey();

    /**
     * 获取标记广告位id
     */
    @Nullable
    String getChanceValue();

    /**
     * 获取广告请求策略
     */
    @Nullable
    List<ItemBean> getAdRequestStrategy();

    /**
     * 获取广告位 tag
     */
    @NonNull
    String getAdPositionTag();
}
