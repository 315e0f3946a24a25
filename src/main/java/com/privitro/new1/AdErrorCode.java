/*
 * Error value carried through the ad loaders: code says where the failure arose and subCode holds
 * the network's own code. The shared constants cover failures found by the ad layer itself with
 * subCode 0, while the from... factories wrap an SDK's code and message under a private
 * per-network code.
 */
package com.privitro.new1;

// Why an ad source failed: the ad layer's code, the network's own code and its message.
public class AdErrorCode {

    public static final AdErrorCode NO_AD = new AdErrorCode(201, 0, "no ad");
    public static final AdErrorCode LOAD_NO_AD = new AdErrorCode(202, 0, "load returned no ad");
    public static final AdErrorCode PLAY_ERROR = new AdErrorCode(203, 0, "play error");
    public static final AdErrorCode SDK_NOT_INIT = new AdErrorCode(204, 0, "sdk not initialised");
    public static final AdErrorCode PRICE_FILTERED = new AdErrorCode(205, 0, "price below floor");
    public static final AdErrorCode ADAPTER_LOAD_TIMEOUT = new AdErrorCode(206, 0, "load timeout");
    public static final AdErrorCode ADAPTER_NOT_READY = new AdErrorCode(207, 0, "adapter not ready");
    public static final AdErrorCode LOAD_ECPM_FAILED = new AdErrorCode(208, 0, "ecpm check failed");
    public static final AdErrorCode LOAD_EXCEPTION = new AdErrorCode(209, 0, "load exception");

    /**
     * Used as code by the factories below, with the SDK's own number moved into subCode.
     */
    private static final int TT = 301;
    private static final int BAIDU = 302;
    private static final int GDT = 303;
    private static final int KS = 304;
    private static final int MINTEGRAL = 305;
    private static final int SIGMOB = 306;
    private static final int MEDIATION = 307;

    private final int code;
    private final int subCode;
    private final String message;

    public AdErrorCode(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    /**
     * Builds a new object so the shared constants stay unchanged; for example
     * LOAD_EXCEPTION.withException(new IllegalStateException("x")) prints as "209:0:load
     * exception: java.lang.IllegalStateException: x", and a null throwable appends "null".
     */
    public AdErrorCode withException(Throwable e) {
        return new AdErrorCode(code, subCode, message + ": " + (e == null ? null : e.toString()));
    }

    /**
     * Errors from the mediation layer are tagged with the MEDIATION code.
     */
    public static AdErrorCode fromAdError(int code, String msg) {
        return new AdErrorCode(MEDIATION, code, msg);
    }

    public static AdErrorCode fromTtError(int code, String msg) {
        return new AdErrorCode(TT, code, msg);
    }

    public static AdErrorCode fromBaiduError(int code, String msg) {
        return new AdErrorCode(BAIDU, code, msg);
    }

    public static AdErrorCode fromGdtError(int code, String msg) {
        return new AdErrorCode(GDT, code, msg);
    }

    public static AdErrorCode fromKsError(int code, String msg) {
        return new AdErrorCode(KS, code, msg);
    }

    public static AdErrorCode fromMbError(int code, String msg) {
        return new AdErrorCode(MINTEGRAL, code, msg);
    }

    public static AdErrorCode fromSigmobError(int code, String msg) {
        return new AdErrorCode(SIGMOB, code, msg);
    }

    @Override
    public String toString() {
        // Format code:subCode:message, for example fromKsError(5, "x") gives "304:5:x"; AdRequest
        // writes this into its failure log.
        return code + ":" + subCode + ":" + message;
    }
}
