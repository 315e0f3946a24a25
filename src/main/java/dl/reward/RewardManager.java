package dl.reward;

import com.privitro.zpinterstitialV2.RewardCallback;

/** Holds the app's reward callback for the rewarded-ad loaders. */
public class RewardManager {

    private static RewardCallback callback;

    public static void setCallback(RewardCallback rewardCallback) {
        callback = rewardCallback;
    }

    public static RewardCallback getCallback() {
        return callback;
    }
}
