/*
 * Asks the Mintegral SDK's singleton, through MBridgeSDKFactory, whether its initialization has
 * completed.
 */
package dl.mintegral;

import com.mbridge.msdk.out.MBridgeSDKFactory;

/**
 * Mintegral SDK 是否已初始化完成
 */
public class MintegralInitHelper {

    public static boolean isInitialized() {
        return MBridgeSDKFactory.getMBridgeSDK().isInit();
    }
}
