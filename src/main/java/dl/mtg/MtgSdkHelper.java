package dl.mtg;

import dl.mintegral.MintegralInitHelper;

// Mintegral SDK state for the interstitial loader: the same check the splash loader makes.
public class MtgSdkHelper {

    public static boolean isInitialized() {
        return MintegralInitHelper.isInitialized();
    }
}
