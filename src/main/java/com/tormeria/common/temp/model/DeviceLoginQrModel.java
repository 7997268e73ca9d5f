package com.tormeria.common.temp.model;

/**
 * A login QR code shown by a device: its type, and in data the user it asks to log in.
 */
public class DeviceLoginQrModel {
    private String type;
    private Data data;

    public String getType() { return type; }
    public Data getData() { return data; }

    public static class Data {
        private String uid;

        public String getUid() { return uid; }
    }
}
