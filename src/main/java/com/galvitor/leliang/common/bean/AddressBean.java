/*
 * Holds the list of addresses that its JSON mapper reads and writes under the key addressList.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.entity.Address;

import java.util.List;

@JsonObject
public class AddressBean {
    @JsonField
    private List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        // Stores the caller's list itself rather than a copy.
        this.addressList = addressList;
    }
}
