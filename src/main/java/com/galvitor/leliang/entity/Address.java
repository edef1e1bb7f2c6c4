/*
 * Holds one delivery address: its id, contact name and phone, street text, and three region ids,
 * all as strings. LoganSquare fills the private fields through the setters. Because the class
 * implements Serializable, it can also be passed through Java serialization, for example as an
 * Intent extra.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * ifDefault "1" marks the default address.
 */
@JsonObject
public class Address implements Serializable {
    /**
     * Every id is kept as text, so a value such as "0012" keeps its leading zeros.
     */
    @JsonField
    private String id;
    @JsonField
    private String name;
    @JsonField
    private String phone;
    @JsonField
    private String address;
    /**
     * Province, city and district are stored as three separate ids, and nothing in this class
     * checks that they belong together.
     */
    @JsonField
    private String provinceId;
    @JsonField
    private String cityId;
    @JsonField
    private String districtId;
    @JsonField
    private String ifDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getIfDefault() {
        return ifDefault;
    }

    public void setIfDefault(String ifDefault) {
        this.ifDefault = ifDefault;
    }
}
