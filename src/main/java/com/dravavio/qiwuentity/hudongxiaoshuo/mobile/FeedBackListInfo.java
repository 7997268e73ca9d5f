package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's feedback.
 */
public class FeedBackListInfo implements Serializable {
    private List<Content> content;
    private int totalPages;

    public List<Content> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class Content implements Serializable {
        private String id;
        private String typeName;
        private String words;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getWords() {
            return words;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
