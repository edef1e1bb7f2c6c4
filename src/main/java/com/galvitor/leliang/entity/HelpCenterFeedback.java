/*
 * Bean for one feedback record with six fields: helpCenterId, an int id, two int tallies and two
 * strings. Every field is tagged @JsonField, so the LoganSquare mapper beside it covers all six.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class HelpCenterFeedback implements Serializable {
    @JsonField
    private String helpCenterId;
    /**
     * Int fields default to 0, so an unset id cannot be told apart from a real id of 0.
     */
    @JsonField
    private int id;
    /**
     * useful and useless are independent counters; no code here keeps them consistent with each
     * other or non-negative.
     */
    @JsonField
    private int useful;
    @JsonField
    private int useless;
    /**
     * Kept as text exactly as received; nothing parses or checks its format.
     */
    @JsonField
    private String votingTime;
    @JsonField
    private String votingUserNo;

    public String getHelpCenterId() {
        return helpCenterId;
    }

    public void setHelpCenterId(String helpCenterId) {
        this.helpCenterId = helpCenterId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUseful() {
        return useful;
    }

    public void setUseful(int useful) {
        this.useful = useful;
    }

    public int getUseless() {
        return useless;
    }

    public void setUseless(int useless) {
        this.useless = useless;
    }

    public String getVotingTime() {
        return votingTime;
    }

    public void setVotingTime(String votingTime) {
        this.votingTime = votingTime;
    }

    public String getVotingUserNo() {
        return votingUserNo;
    }

    public void setVotingUserNo(String votingUserNo) {
        this.votingUserNo = votingUserNo;
    }
}
