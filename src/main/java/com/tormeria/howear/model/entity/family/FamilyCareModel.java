package com.tormeria.howear.model.entity.family;

/**
 * A family-care service entry that FamilyCareAdapter lists: its picture and name.
 */
public class FamilyCareModel {

    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
