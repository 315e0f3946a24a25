/*
 * Copies the AMap key from the app's keys configuration into ConfigValueUtil, stored under the
 * name held in mapKeyName.
 */
package app.config;

import android.text.TextUtils;

import com.b.common.util.ConfigValueUtil;
import com.vallelia.cleaner.StringDecoder;

import dl.config.AppConfigHolder;

/**
 * @Description 地图SDK Key加载类
 */
public class MapKeyLoader {
    /**
     * 高德地图 Key 标识名
     */
    public static final String mapKeyName = StringDecoder.decode("");

    public static void loadAMapKey() {
        String mapKey = AppConfigHolder.INSTANCE.getConfig().getKeysConfig().aMapKey;
        // A null or empty configured key skips the write, so this call never overwrites an
        // existing value with an empty one.
        if (!TextUtils.isEmpty(mapKey)) {
            ConfigValueUtil.set(mapKeyName, mapKey);
        }
    }
}
