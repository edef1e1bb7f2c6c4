/*
 * Bean for a JSON record with two int counts and three string values, all marked @JsonField for
 * the LoganSquare mapper beside it.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class HaiWaiGouBean implements Serializable {
    @JsonField
    private int otherNum;
    @JsonField
    private int overseaNum;
    /**
     * isHave and isOverseas are strings, not booleans, so the bean stores whatever text the JSON
     * carries, including numbers turned to text.
     */
    @JsonField
    private String isHave;
    @JsonField
    private String isOverseas;
    /**
     * This field is package-private, unlike its siblings; the mapper still reaches it only through
     * getLogisticsFlage and setLogisticsFlage.
     */
    @JsonField
    String logisticsFlage;

    public int getOtherNum() {
        return otherNum;
    }

    public void setOtherNum(int otherNum) {
        this.otherNum = otherNum;
    }

    public int getOverseaNum() {
        return overseaNum;
    }

    public void setOverseaNum(int overseaNum) {
        this.overseaNum = overseaNum;
    }

    public String getIsHave() {
        return isHave;
    }

    public void setIsHave(String isHave) {
        this.isHave = isHave;
    }

    public String getIsOverseas() {
        return isOverseas;
    }

    public void setIsOverseas(String isOverseas) {
        this.isOverseas = isOverseas;
    }

    public String getLogisticsFlage() {
        return logisticsFlage;
    }

    public void setLogisticsFlage(String logisticsFlage) {
        this.logisticsFlage = logisticsFlage;
    }

}
