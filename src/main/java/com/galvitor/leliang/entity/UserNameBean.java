/*
 * Plain holder for a user's grouthJin and grouthBei values with their Blance counterparts, a total
 * amount and two binding flags. Every value, the flags included, is a String, and the class has no
 * logic beyond getters and setters.
 */
package com.galvitor.leliang.entity;

public class UserNameBean {
    private String grouthJin;
    private String grouthJinBlance;
    private String totalAmount;
    private String grouthBei;
    private String grouthBeiBlance;
    /**
     * The flags are Strings rather than booleans, so callers must compare text; this class fixes
     * no format for them.
     */
    private String ifBindQQ;
    private String ifBindWeChat;

    public String getGrouthJin() {
        return grouthJin;
    }

    public void setGrouthJin(String grouthJin) {
        this.grouthJin = grouthJin;
    }

    public String getGrouthJinBlance() {
        return grouthJinBlance;
    }

    public void setGrouthJinBlance(String grouthJinBlance) {
        this.grouthJinBlance = grouthJinBlance;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getGrouthBei() {
        return grouthBei;
    }

    public void setGrouthBei(String grouthBei) {
        this.grouthBei = grouthBei;
    }

    public String getGrouthBeiBlance() {
        return grouthBeiBlance;
    }

    public void setGrouthBeiBlance(String grouthBeiBlance) {
        this.grouthBeiBlance = grouthBeiBlance;
    }

    public String getIfBindQQ() {
        return ifBindQQ;
    }

    public void setIfBindQQ(String ifBindQQ) {
        this.ifBindQQ = ifBindQQ;
    }

    public String getIfBindWeChat() {
        return ifBindWeChat;
    }

    public void setIfBindWeChat(String ifBindWeChat) {
        this.ifBindWeChat = ifBindWeChat;
    }
}
