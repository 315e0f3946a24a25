package com.privitro.common.bean;

import java.util.List;

// The parameters of one ad position: refresh intervals, parallel delays, per-layer loading rules and limits.
public class ParameterBean {

    // next load after an impression / after a failure / after a long failure, in ms
    private long switch1 = 30000;
    private long switch2 = 10000;
    private long switch3 = 60000;
    // delays before the middle and the low layer start, in ms
    private long parallDelay1 = 1001;
    private long parallDelay2 = 1002;
    private List<LayerConf> layers;
    // shows per day for the whole position / for one source id; 0 = no limit
    private int showLimit;
    private int idShowLimit;
    // source kinds (cType) and id types switched off for this position
    private List<String> closedTypes;
    private List<String> closedIdTypes;
    private boolean closeClickImmediate;
    private boolean manualSkip;
    private boolean skipClickable;

    public long getSwitch1() {
        return switch1;
    }

    public long getSwitch2() {
        return switch2;
    }

    public long getSwitch3() {
        return switch3;
    }

    public long getParallDelay1() {
        return parallDelay1;
    }

    public long getParallDelay2() {
        return parallDelay2;
    }

    public LayerConf getLayerConf(int layer) {
        if (layers == null || layer < 0 || layer >= layers.size()) {
            return null;
        }
        return layers.get(layer);
    }

    public int getShowLimit() {
        return showLimit;
    }

    public int getIdShowLimit() {
        return idShowLimit;
    }

    public boolean isTypeClosed(String cType, String idType) {
        return (closedTypes != null && cType != null && closedTypes.contains(cType))
                || (closedIdTypes != null && idType != null && closedIdTypes.contains(idType));
    }

    public boolean isCloseClickImmediate() {
        return closeClickImmediate;
    }

    public boolean isManualSkip() {
        return manualSkip;
    }

    public boolean isSkipClickable() {
        return skipClickable;
    }

    public static class LayerConf {
        private int paralNum = 2;
        private int loadDeep = 6;
        private long bestWaitTime = 1000;
        private long timeOut = 1500;
        private boolean open = true;
        // requests of this layer per day; 0 = no limit
        private int reqLimit;

        public int getParalNum() {
            return paralNum;
        }

        public int getLoadDeep() {
            return loadDeep;
        }

        public long getBestWaitTime() {
            return bestWaitTime;
        }

        public long getTimeOut() {
            return timeOut;
        }

        public boolean isOpen() {
            return open;
        }

        public int getReqLimit() {
            return reqLimit;
        }
    }
}
