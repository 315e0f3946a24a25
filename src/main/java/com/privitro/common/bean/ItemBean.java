/*
 * Gson-filled record of one ad source from the strategy file: ParametersConfig.parseStrategy maps
 * each position tag to a list of these, and getStrategy hands out copies of that list that still
 * share the items. realEcpm is the only field with a setter, and cType and idType are what
 * ParameterBean.isTypeClosed checks.
 */
package com.privitro.common.bean;

// One ad source of a position's strategy, as read from the strategy config file.
public class ItemBean {

    private String id;
    private String adTypeId;
    private int layer;
    private int cpm;
    private String cType;
    private String idType;
    private String name;
    private String rType;
    private String realEcpm;
    private String pmId;

    public String getId() {
        return id;
    }

    public String getAdTypeId() {
        return adTypeId;
    }

    public int getLayer() {
        return layer;
    }

    public int getCpm() {
        return cpm;
    }

    public String getCType() {
        return cType;
    }

    public String getIdType() {
        return idType;
    }

    public String getName() {
        return name;
    }

    public String getrType() {
        return rType;
    }

    public String getRealEcpm() {
        return realEcpm;
    }

    public void setRealEcpm(String realEcpm) {
        this.realEcpm = realEcpm;
    }

    public String getPmId() {
        return pmId;
    }
}
