/*
 * Carries a user's session and account details: identifiers, a token, profile fields, a
 * pay-password flag, money, level, several count strings and three nested objects. fastjson fills
 * it by property name through the setters. Only userNewId, through its annotation, is read from a
 * JSON key whose name differs from the property's.
 */
package com.galvitor.leliang.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The login reply's data, read with fastjson.
 */
public class UserNameBeans {
    private String userId;
    /**
     * The JSON key newUserId feeds this field, so renaming the field or its accessors does not
     * change which key is read.
     */
    @JSONField(name = "newUserId")
    private String userNewId;
    private String token;
    private String nickName;
    private String phone;
    /**
     * Because the getter is isHasPayPassword, the bean property is hasPayPassword; a missing key
     * leaves it false.
     */
    private boolean hasPayPassword;
    /**
     * An int, so it holds whole values only; a missing key leaves 0.
     */
    private int money;
    private String recommendUserNo;
    private String memberType;
    private String userNo;
    /**
     * daifuNum, daifaNum and daishouNum are held as strings, like the other text fields, and are
     * never parsed here.
     */
    private String daifuNum;
    private String daifaNum;
    private String daishouNum;
    /**
     * A missing level key leaves 0, which callers cannot tell apart from a sent 0.
     */
    private int level;
    private String waitComment;
    /**
     * The three nested objects stay null when their keys are absent or null, so callers must check
     * them before reading.
     */
    private DefaultAddress defaultAddress;
    private AppModule appModule;
    private AmountMap amountMap;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNewId() {
        return userNewId;
    }

    public void setUserNewId(String userNewId) {
        this.userNewId = userNewId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(boolean hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getRecommendUserNo() {
        return recommendUserNo;
    }

    public void setRecommendUserNo(String recommendUserNo) {
        this.recommendUserNo = recommendUserNo;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getDaifuNum() {
        return daifuNum;
    }

    public void setDaifuNum(String daifuNum) {
        this.daifuNum = daifuNum;
    }

    public String getDaifaNum() {
        return daifaNum;
    }

    public void setDaifaNum(String daifaNum) {
        this.daifaNum = daifaNum;
    }

    public String getDaishouNum() {
        return daishouNum;
    }

    public void setDaishouNum(String daishouNum) {
        this.daishouNum = daishouNum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getWaitComment() {
        return waitComment;
    }

    public void setWaitComment(String waitComment) {
        this.waitComment = waitComment;
    }

    public DefaultAddress getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(DefaultAddress defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public AppModule getAppModule() {
        return appModule;
    }

    public void setAppModule(AppModule appModule) {
        this.appModule = appModule;
    }

    public AmountMap getAmountMap() {
        return amountMap;
    }

    public void setAmountMap(AmountMap amountMap) {
        this.amountMap = amountMap;
    }
}
