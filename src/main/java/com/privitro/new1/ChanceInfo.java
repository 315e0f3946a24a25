/*
 * Immutable AdInfo for one ad chance. The position tag and the optional chance key and value are
 * fixed when it is built. The request strategy is not stored: each call looks it up by tag through
 * AdUtils.getStrategy, so it always reflects the current parameters config.
 */
package com.privitro.new1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.privitro.utils.AdUtils;

import java.util.List;

// One chance to show an ad: the position tag, the chance key/value it is reported under, and its strategy.
public class ChanceInfo implements AdInfo {

    private final String adPositionTag;
    private final String chanceKey;
    private final String chanceValue;

    public ChanceInfo(@NonNull String adPositionTag, @Nullable String chanceKey, @Nullable String chanceValue) {
        this.adPositionTag = adPositionTag;
        this.chanceKey = chanceKey;
        this.chanceValue = chanceValue;
    }

    @NonNull
    @Override
    public String getAdPositionTag() {
        return adPositionTag;
    }

    @Nullable
    @Override
    public String getChanceKey() {
        return chanceKey;
    }

    @Nullable
    @Override
    public String getChanceValue() {
        return chanceValue;
    }

    @Nullable
    @Override
    public List<ItemBean> getAdRequestStrategy() {
        return AdUtils.getStrategy(adPositionTag);
    }
}
