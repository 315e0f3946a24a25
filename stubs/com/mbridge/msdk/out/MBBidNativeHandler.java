// Stand-in for the Mintegral ad SDK class of this name: no network; answers from a local placeholder ad.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeConstans;

import java.util.HashMap;
import java.util.Map;

public class MBBidNativeHandler {
    /** Properties naming the placement and unit, for MBNativeHandler. */
    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put(MBridgeConstans.PLACEMENT_ID, placementId);
        map.put(MBridgeConstans.PROPERTIES_UNIT_ID, unitId);
        return map;
    }
}
