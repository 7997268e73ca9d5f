package com.tormeria.howear.model.entity.other;

/**
 * One privilege of the membership as the membership screen lists it: its picture and title.
 */
public class VipPrivilegeModel {
    private int image;
    private String title;

    public VipPrivilegeModel(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
