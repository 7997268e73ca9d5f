package com.dravavio.qiwuentity;

import java.io.Serializable;
import java.util.List;

public class StoryInfo implements Serializable {
    private String workName;
    private boolean favorite;
    private String authorName;
    private long applyTime;
    private String intro;
    private String image;
    private List<String> labels;

    public String getWorkName() {
        return workName;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getIntro() {
        return intro;
    }

    public String getImage() {
        return image;
    }

    public List<String> getLabels() {
        return labels;
    }
}
