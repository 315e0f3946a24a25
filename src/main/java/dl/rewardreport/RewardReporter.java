/*
 * Records an analytics event through AnalyticsProxy whose name is the rewardType argument, with
 * the ad message stored under the key "ad". One shared instance serves every caller.
 */
package dl.rewardreport;

import java.util.HashMap;
import java.util.Map;

import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;

public class RewardReporter {

    private static final RewardReporter instance = new RewardReporter();

    public static RewardReporter getInstance() {
        return instance;
    }

    public void report(String adMsg, String rewardType) {
        Map<String, Object> params = new HashMap<>();
        params.put("ad", adMsg);
        AnalyticsProxy.getInstance().record(rewardType, params);
    }
}
