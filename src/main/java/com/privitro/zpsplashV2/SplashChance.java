package com.privitro.zpsplashV2;

import com.privitro.new1.ChanceInfo;

/**
 * 开屏广告位：广告位 tag 与打点用的 chance key / value
 */
public class SplashChance extends ChanceInfo {

    public SplashChance(String adPositionTag, String chanceKey, String chanceValue) {
        super(adPositionTag, chanceKey, chanceValue);
    }
}
