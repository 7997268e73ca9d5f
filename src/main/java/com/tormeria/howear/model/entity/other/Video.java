package com.tormeria.howear.model.entity.other;

/**
 * A video tile of the sectioned list (SectionMultipleItem): its picture link and its name.
 */
public class Video {

    private String img;
    private String name;

    public Video(String img, String name) {
        this.img = img;
        this.name = name;
    }
}
