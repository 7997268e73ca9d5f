/*
 * Item for a multi-type device list. Factories set the type (device, headset, glasses or the add
 * entry) together with the MAC, Bluetooth name and image URL. getItemType returns the type so the
 * adapter can pick a layout. There are no setters, so an item does not change after it is created.
 */
package com.tormeria.howear.view.device.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeDeviceItem implements MultiItemEntity {

    public static final int TYPE_DEVICE = 0;
    public static final int TYPE_ADD = 1;

    public static final int TYPE_HEADSET = 2;
    public static final int TYPE_GLASSES = 3;

    /**
     * Every factory overwrites this default, because the constructor is private.
     */
    private int itemType = TYPE_DEVICE;

    /**
     * Empty-string defaults mean an add item returns "" from each getter, never null.
     */
    private String mac = "";
    private String bleName = "";
    private String imageUrl = "";

    private HomeDeviceItem() {
    }

    public static HomeDeviceItem createDevice(String mac, String bleName, String imageUrl) {
        return createDev(mac, bleName, imageUrl, TYPE_DEVICE);
    }

    public static HomeDeviceItem createHeadset(String mac, String bleName, String imageUrl) {
        return createDev(mac, bleName, imageUrl, TYPE_HEADSET);
    }

    public static HomeDeviceItem createGlasses(String mac, String bleName, String imageUrl) {
        return createDev(mac, bleName, imageUrl, TYPE_GLASSES);
    }

    /**
     * Shared by the three device-kind factories; values are stored exactly as passed, nulls
     * included.
     */
    private static HomeDeviceItem createDev(String mac, String bleName, String imageUrl, int type) {
        HomeDeviceItem item = new HomeDeviceItem();
        item.itemType = type;
        item.mac = mac;
        item.bleName = bleName;
        item.imageUrl = imageUrl;
        return item;
    }

    public static HomeDeviceItem createAdd() {
        HomeDeviceItem item = new HomeDeviceItem();
        item.itemType = TYPE_ADD;
        return item;
    }

    public String getMac() {
        return mac;
    }

    public String getBleName() {
        return bleName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
