package com.dravavio.qiwuentity;

import java.io.Serializable;
import java.util.List;

/**
 * A kind of story and the labels under it.
 */
public class Label implements Serializable {
    private String typename;
    private List<String> labels;

    public String getTypename() {
        return typename;
    }

    public List<String> getLabels() {
        return labels;
    }
}
