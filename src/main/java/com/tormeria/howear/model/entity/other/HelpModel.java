package com.tormeria.howear.model.entity.other;

/**
 * One help entry: its title in the list and the text the help page shows.
 */
public class HelpModel {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
