/*
 * Marker type: AdInfo under an interstitial-specific name, adding no members.
 */
package com.privitro.zpinterstitialV2;

import com.privitro.new1.AdInfo;

public interface InterstitialAdMarker extends AdInfo {
}
