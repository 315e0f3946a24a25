/*
 * A process-wide singleton keeps one MBRewardVideoHandler per unit id in a map and creates each
 * handler on its first request.
 */
package dl.mtgreward;

import android.content.Context;

import com.mbridge.msdk.out.MBRewardVideoHandler;

import java.util.HashMap;
import java.util.Map;

// One Mintegral reward handler per unit id, reused across loads.
public class RewardHandlerPool {

    private static final RewardHandlerPool INSTANCE = new RewardHandlerPool();

    private final Map<String, MBRewardVideoHandler> handlers = new HashMap<>();

    public static RewardHandlerPool getInstance() {
        return INSTANCE;
    }

    public synchronized MBRewardVideoHandler getHandler(Context context, String placementId, String unitId) {
        // The key is the unit id alone, so a later call with another placement id or context gets
        // the handler made on the first call. synchronized keeps two callers from creating two
        // handlers for one unit.
        MBRewardVideoHandler handler = handlers.get(unitId);
        if (handler == null) {
            handler = new MBRewardVideoHandler(context, placementId, unitId);
            handlers.put(unitId, handler);
        }
        return handler;
    }
}
