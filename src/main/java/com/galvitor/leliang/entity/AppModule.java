/*
 * Serializable holder for nine int properties that are filled and read by the JSON mapper only
 * through the accessors below. Each property defaults to 0.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Java serialization works here without extra code because every field is a primitive int.
 */
@JsonObject
public class AppModule implements Serializable {
    /**
     * The values arrive as JSON numbers and are stored as ints with no range check, so any int the
     * server sends is kept as is.
     */
    @JsonField
    private int bindAlipay;
    @JsonField
    private int changePassword;
    @JsonField
    private int contactCustomer;
    @JsonField
    private int contactUs;
    @JsonField
    private int inviteFriends;
    @JsonField
    private int myCollection;
    @JsonField
    private int myComment;
    @JsonField
    private int myWallet;
    @JsonField
    private int receiveAddress;

    /**
     * Accessor pairs are not declared in the same order as the fields; the mapper refers to them
     * by name, so their order has no effect.
     */
    public int getContactUs() {
        return contactUs;
    }

    public void setContactUs(int contactUs) {
        this.contactUs = contactUs;
    }

    public int getContactCustomer() {
        return contactCustomer;
    }

    public void setContactCustomer(int contactCustomer) {
        this.contactCustomer = contactCustomer;
    }

    public int getMyWallet() {
        return myWallet;
    }

    public void setMyWallet(int myWallet) {
        this.myWallet = myWallet;
    }

    public int getInviteFriends() {
        return inviteFriends;
    }

    public void setInviteFriends(int inviteFriends) {
        this.inviteFriends = inviteFriends;
    }

    public int getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(int receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public int getMyCollection() {
        return myCollection;
    }

    public void setMyCollection(int myCollection) {
        this.myCollection = myCollection;
    }

    /**
     * getBindAlipay is written first by serialize, because the mapper's write order is fixed, not
     * because of where it sits in this class.
     */
    public int getBindAlipay() {
        return bindAlipay;
    }

    public void setBindAlipay(int bindAlipay) {
        this.bindAlipay = bindAlipay;
    }

    public int getMyComment() {
        return myComment;
    }

    public void setMyComment(int myComment) {
        this.myComment = myComment;
    }

    public int getChangePassword() {
        return changePassword;
    }

    /**
     * Setters store any int, including negatives, without validation.
     */
    public void setChangePassword(int changePassword) {
        this.changePassword = changePassword;
    }
}
