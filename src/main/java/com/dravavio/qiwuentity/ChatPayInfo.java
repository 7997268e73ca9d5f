package com.dravavio.qiwuentity;

import java.io.Serializable;

public class ChatPayInfo implements Serializable {
    private String controlId;
    private String price;
    private String description;
    private String orderid;
    private StoryInfo storyinfo;

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrderid() {
        return orderid;
    }

    public StoryInfo getStoryinfo() {
        return storyinfo;
    }

    public void setStoryinfo(StoryInfo storyinfo) {
        this.storyinfo = storyinfo;
    }
}
