/*
 * Turns reward and click events into a single onReward call, with a count of 1 for a reward and 0
 * for a click, each gated by its own subclass check.
 */
package com.privitro.zpinterstitialV2;

/**
 * 奖励回调：激励广告发奖、点击时带上广告信息回调给应用
 */
public abstract class RewardCallback {

    public static final String TYPE_REWARD = "reward";
    public static final String TYPE_CLICK = "click";

    /**
     * @param count      奖励次数，点击为 0
     * @param adMsg      广告信息
     * @param rewardType 奖励类型
     */
    public void onReward(int count, String adMsg, String rewardType) {
    }

    public void onRewardedWithInfo(String adMsg) {
        // A true shouldBlock drops the reward entirely, and nothing else is called.
        if (!shouldBlock()) {
            onReward(1, adMsg, TYPE_REWARD);
        }
    }

    public void onClickedWithInfo(String adMsg) {
        if (!shouldSkip()) {
            onReward(0, adMsg, TYPE_CLICK);
        }
    }

    /**
     * 是否拦截本次奖励
     */
    public abstract boolean shouldBlock();

    /**
     * 是否跳过点击回调
     */
    public abstract boolean shouldSkip();
}
