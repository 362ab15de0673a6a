/*
 * Holds one shared list of addresses and picks the one to use by default: the first entry whose
 * isdefault is "1", otherwise the first entry, otherwise null.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Address;

import java.util.List;

public class AddressModel extends ModelBase {
    private static AddressModel sInstance;
    private List<Address> addressList;

    private AddressModel() {

    }

    public static AddressModel getInstance() {
        // The instance is created on the first call, and later calls return that same instance.
        if (sInstance == null) {
            sInstance = new AddressModel();
        }
        return sInstance;
    }

    public List<Address> getAddressList() {
        return addressList;
    }

    // 获取默认的地址
    public Address getDefaultAddress() {
        if (addressList != null) {
            for (int i = 0; i < addressList.size(); i++) {
                Address address = addressList.get(i);
                if ("1".equals(address.isdefault)) {
                    return address;
                }
            }
            // 如果没有默认地址，那么取列表第一条
            if(addressList.size()>0){
                return addressList.get(0);
            }
        }
        return null;
    }
}
