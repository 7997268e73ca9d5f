package com.dravavio.qiwu.bean.skillbean;

import java.util.List;

/**
 * One kind of story labels: the kind's name and its labels.
 */
public class StoryLabelEntity {

    private String typename;
    private List<String> labels;

    public String getTypename() {
        return typename;
    }

    public List<String> getLabels() {
        return labels;
    }
}
