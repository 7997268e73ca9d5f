package com.dravavio.qiwuentity.hudongxiaoshuo;

import java.io.Serializable;
import java.util.List;

/**
 * Where the uploaded feedback images are now.
 */
public class FeedBackImageInfo implements Serializable {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
