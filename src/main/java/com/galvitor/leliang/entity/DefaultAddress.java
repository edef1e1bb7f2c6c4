/*
 * Holds one address as five strings: a name, a province, an id, a detail line and a phone. Each
 * getter returns what its setter last stored, and each field stays null until it is set.
 */
package com.galvitor.leliang.entity;

public class DefaultAddress {
    private String name;
    private String province;
    private String addressId;
    private String detailAddress;
    /**
     * The field and its accessors are spelled adressPhone, so callers must use that spelling to
     * reach the phone value.
     */
    private String adressPhone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getAdressPhone() {
        return adressPhone;
    }

    public void setAdressPhone(String adressPhone) {
        this.adressPhone = adressPhone;
    }
}
