package com.dravavio.qiwuentity;

import java.io.Serializable;
import java.util.List;

public class StoryListItem implements Serializable {
    private String aipioneerUsername;
    private String image;
    private String workName;
    private String gmtModified;
    private String intro;
    private List<String> labels;

    public String getAipioneerUsername() {
        return aipioneerUsername;
    }

    public String getImage() {
        return image;
    }

    public String getWorkName() {
        return workName;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getLabels() {
        return labels;
    }
}
