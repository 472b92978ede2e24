/*
 * Store record with a name and an address, read through getters after deserialization.
 */
package com.dorlador.app.module.dudaoac.Adapter;

/**
 * 门店 (GET /Store/All)
 */
public class Storefmodel {
    private String Name;//门店名称
    private String Address;//门店地址

    public String getName() {
        return Name;
    }

    public String getAddress() {
        return Address;
    }
}
