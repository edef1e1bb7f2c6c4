/*
 * Serializable holder for eight amount strings that are filled from JSON. The mapper uses only the
 * accessors; there is no logic, and no default value other than null.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java serialization carry an instance; all fields are Strings,
 * which are serializable.
 */
@JsonObject
public class AmountMap implements Serializable {
    /**
     * The mapper calls these fields' setters and getters by name, so renaming an accessor also
     * means editing the mapper.
     */
    @JsonField
    private String grouthBeiAccount;
    /**
     * Balances are held as text, not numbers, so any arithmetic on them must parse the string
     * first.
     */
    @JsonField
    private String totalBlance;
    @JsonField
    private String availableBlance;
    @JsonField
    private String grouthJinAccount;
    @JsonField
    private String grouthJinBlance;
    @JsonField
    private String grouthBeiBlance;
    @JsonField
    private String availableAccount;
    @JsonField
    private String totalAccount;

    /**
     * Setters store the given value unchecked; null is accepted, and the mapper then omits that
     * key when it serializes.
     */
    public void setGrouthBeiAccount(String grouthBeiAccount) {
         this.grouthBeiAccount = grouthBeiAccount;
     }
     public String getGrouthBeiAccount() {
         return grouthBeiAccount;
     }

    public void setTotalBlance(String totalBlance) {
         this.totalBlance = totalBlance;
     }
     public String getTotalBlance() {
         return totalBlance;
     }

    public void setAvailableBlance(String availableBlance) {
         this.availableBlance = availableBlance;
     }
     public String getAvailableBlance() {
         return availableBlance;
     }

    public void setGrouthJinAccount(String grouthJinAccount) {
         this.grouthJinAccount = grouthJinAccount;
     }
     public String getGrouthJinAccount() {
         return grouthJinAccount;
     }

    public void setGrouthJinBlance(String grouthJinBlance) {
         this.grouthJinBlance = grouthJinBlance;
     }
     public String getGrouthJinBlance() {
         return grouthJinBlance;
     }

    public void setGrouthBeiBlance(String grouthBeiBlance) {
         this.grouthBeiBlance = grouthBeiBlance;
     }
     public String getGrouthBeiBlance() {
         return grouthBeiBlance;
     }

    /**
     * The value "12.50" survives a round trip unchanged, because it is never converted to a
     * number.
     */
    public void setAvailableAccount(String availableAccount) {
         this.availableAccount = availableAccount;
     }
     public String getAvailableAccount() {
         return availableAccount;
     }

    /**
     * The last accessor pair is laid out the same way as the others; the order of the pairs does
     * not affect JSON key order, which serialize fixes.
     */
    public void setTotalAccount(String totalAccount) {
         this.totalAccount = totalAccount;
     }
     public String getTotalAccount() {
         return totalAccount;
     }

}
