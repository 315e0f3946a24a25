/*
 * Tracks events through AppLogger using static methods only, with no shared state. Zero-argument
 * trackNN methods either log a bare decoded event or pass a fixed decoded value to track03 or
 * trackWithSuffix. track03, track04, track05 and trackWithSuffix each log one event whose single
 * value is a decoded prefix plus the argument. trackPair and trackPairAlt feed trackTriple, which
 * logs three prefixed values.
 */
package dl.track;

import com.vallelia.cleaner.StringDecoder;

import dl.logging.AppLogger;

public class EventTracker {
    public static void track01() {
        track03(StringDecoder.decode(""));
    }

    /**
     * trackPair and trackPairAlt differ only in the decoded first value they hand to trackTriple.
     */
    public static void trackPair(String position, String tag) {
        trackTriple(StringDecoder.decode(""), position, tag);
    }

    // Logs one event carrying three prefixed values.
    public static void trackTriple(String eventPrefix, String position, String tag) {
        // One decoded prefix is reused for all three values; a null position or tag is
        // concatenated as the text null instead of failing.
        String prefix = StringDecoder.decode("");
        AppLogger.log(StringDecoder.decode(""), prefix + eventPrefix, prefix + position, prefix + tag);
    }

    public static void track21() {
        AppLogger.log(StringDecoder.decode(""));
    }

    /**
     * track03, track04 and track05 share this shape and differ only in their decoded strings;
     * track01, track09, track11, track13 and track14 all reach track03.
     */
    public static void track03(String type) {
        String prefix = StringDecoder.decode("");
        AppLogger.log(StringDecoder.decode(""), prefix + type);
    }

    public static void trackPairAlt(String position, String tag) {
        trackTriple(StringDecoder.decode(""), position, tag);
    }

    public static void track18() {
        AppLogger.log(StringDecoder.decode(""));
    }

    public static void track04(String type) {
        String prefix = StringDecoder.decode("");
        AppLogger.log(StringDecoder.decode(""), prefix + type);
    }

    public static void track19() {
        AppLogger.log(StringDecoder.decode(""));
    }

    public static void track05(String type) {
        String prefix = StringDecoder.decode("");
        AppLogger.log(StringDecoder.decode(""), prefix + type);
    }

    public static void track06() {
        AppLogger.log(StringDecoder.decode(""));
    }

    public static void track07() {
        AppLogger.log(StringDecoder.decode(""));
    }

    public static void track08() {
        AppLogger.log(StringDecoder.decode(""));
    }

    public static void track09() {
        track03(StringDecoder.decode(""));
    }

    public static void track10() {
        trackWithSuffix(StringDecoder.decode(""));
    }

    public static void track11() {
        track03(StringDecoder.decode(""));
    }


    public static void track12() {
        trackWithSuffix(StringDecoder.decode(""));
    }

    public static void track13() {
        track03(StringDecoder.decode(""));
    }

    public static void track14() {
        track03(StringDecoder.decode(""));
    }

    public static void track15() {
        trackWithSuffix(StringDecoder.decode(""));
    }

    /**
     * Public, so callers outside this class can log their own suffix; track10, track12 and track15
     * reach it with fixed decoded ones.
     */
    public static void trackWithSuffix(String suffix) {
        String prefix = StringDecoder.decode("");
        AppLogger.log(StringDecoder.decode(""), prefix + suffix);

    }


    public static void track22() {
        AppLogger.log(StringDecoder.decode(""));
    }


}
