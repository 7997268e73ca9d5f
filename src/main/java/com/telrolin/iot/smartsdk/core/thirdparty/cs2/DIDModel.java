package com.telrolin.iot.smartsdk.core.thirdparty.cs2;

/**
 * A device's CS2 identity: its DID and the init string (with key) the P2P service needs.
 */
public class DIDModel {
    public String did;
    public String initString;

    public DIDModel(String did, String initString) {
        this.did = did;
        this.initString = initString;
    }

    @Override
    public String toString() {
        return "DIDModel{did=" + did + "}";
    }
}
