/*
 * Holds order summary data that the mappers read from and write to JSON: totals, tax and fee
 * figures, a default address, a nested fee object, and a list of per-shop groups with their items.
 * The LoganSquare annotations mark each field for mapping under its own name. The mappers use
 * these field names as JSON keys and reach the fields only through the accessors here. No checks
 * are made; setters store values as given.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.entity.Address;
import com.galvitor.leliang.entity.New_OrderPreper;

import java.util.List;

@JsonObject
public class OrderProperInfoBean {

    @JsonField
    private String scidlist;
    /**
     * Filled by the Address mapper. Stays null when the key is missing or is not an object, and is
     * then left out of the output.
     */
    @JsonField
    private Address defaultDaddress;
    /**
     * The primitive fields default to 0, 0.0 or false when their keys are missing and are always
     * written, so the output cannot tell a zero from an absent key.
     */
    @JsonField
    private double grouthBei;
    @JsonField
    private int grouthJin;
    @JsonField
    private boolean ifHasTransferFee;
    /**
     * Held as text, not as a boolean. The mapper stores whatever string the JSON held and omits
     * the key when this is null.
     */
    @JsonField
    private String productIsOverseas;
    @JsonField
    private double productTax;
    @JsonField
    private int totalNum;
    @JsonField
    private double totalPrice;
    @JsonField
    private double tranferFee;
    @JsonField
    private TranferFeeInfoMapBean tranferFeeInfoMap;
    /**
     * Null when the key is missing or its value is not an array. Null elements from the input
     * array are kept here but dropped on output.
     */
    @JsonField
    private List<ProductInfoMapBean> productInfoMap;

    public String getScidlist() {
        return scidlist;
    }

    public void setScidlist(String scidlist) {
        this.scidlist = scidlist;
    }

    public Address getDefaultDaddress() {
        return defaultDaddress;
    }

    public void setDefaultDaddress(Address defaultDaddress) {
        this.defaultDaddress = defaultDaddress;
    }

    public int getGrouthJin() {
        return grouthJin;
    }

    public void setGrouthJin(int grouthJin) {
        this.grouthJin = grouthJin;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public TranferFeeInfoMapBean getTranferFeeInfoMap() {
        return tranferFeeInfoMap;
    }

    public void setTranferFeeInfoMap(TranferFeeInfoMapBean tranferFeeInfoMap) {
        this.tranferFeeInfoMap = tranferFeeInfoMap;
    }

    public boolean isIfHasTransferFee() {
        return ifHasTransferFee;
    }

    public void setIfHasTransferFee(boolean ifHasTransferFee) {
        this.ifHasTransferFee = ifHasTransferFee;
    }

    public double getProductTax() {
        return productTax;
    }

    public void setProductTax(double productTax) {
        this.productTax = productTax;
    }

    public double getGrouthBei() {
        return grouthBei;
    }

    public void setGrouthBei(double grouthBei) {
        this.grouthBei = grouthBei;
    }

    public double getTranferFee() {
        return tranferFee;
    }

    public void setTranferFee(double tranferFee) {
        this.tranferFee = tranferFee;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<ProductInfoMapBean> getProductInfoMap() {
        return productInfoMap;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getProductInfoMap and in serialized output.
     */
    public void setProductInfoMap(List<ProductInfoMapBean> productInfoMap) {
        this.productInfoMap = productInfoMap;
    }

    public String getProductIsOverseas() {
        return productIsOverseas;
    }

    public void setProductIsOverseas(String productIsOverseas) {
        this.productIsOverseas = productIsOverseas;
    }

    /**
     * Fee details stored under the tranferFeeInfoMap key; its mapper reads and writes only these
     * three fields.
     */
    @JsonObject
    public static class TranferFeeInfoMapBean {
        @JsonField
        private int fullPostPrice;
        @JsonField
        private String postageTip;
        @JsonField
        private double singleIPostPrice;

        public int getFullPostPrice() {
            return fullPostPrice;
        }

        public void setFullPostPrice(int fullPostPrice) {
            this.fullPostPrice = fullPostPrice;
        }

        public String getPostageTip() {
            return postageTip;
        }

        public void setPostageTip(String postageTip) {
            this.postageTip = postageTip;
        }

        public double getSingleIPostPrice() {
            return singleIPostPrice;
        }

        public void setSingleIPostPrice(double singleIPostPrice) {
            this.singleIPostPrice = singleIPostPrice;
        }
    }

    /**
     * One group of order items with shop id, name and state strings. Its list elements are
     * New_OrderPreper values handled by a type converter rather than a nested mapper.
     */
    @JsonObject
    public static class ProductInfoMapBean {
        @JsonField
        private String shopName;
        @JsonField
        private List<New_OrderPreper> list;
        @JsonField
        private String shopId;
        @JsonField
        private String state;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<New_OrderPreper> getList() {
            return list;
        }

        /**
         * Keeps the given list reference, as setProductInfoMap does. On parse, the mapper passes
         * in a new ArrayList each time.
         */
        public void setList(List<New_OrderPreper> list) {
            this.list = list;
        }
    }
}
