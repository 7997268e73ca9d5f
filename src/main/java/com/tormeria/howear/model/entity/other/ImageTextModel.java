package com.tormeria.howear.model.entity.other;

/**
 * One step of a phone-settings guide: the text and the picture (a url) that shows it.
 */
public class ImageTextModel {
    private String text;
    private String image;

    public ImageTextModel(String text, String image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
