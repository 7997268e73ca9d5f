package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * One feedback: what was written, its photos, its state and the service's answer.
 */
public class FeedBackItemInfo implements Serializable {
    private String typeName;
    private String words;
    private long date;
    private String status;
    private List<String> photo;
    private Dialogues dialogues;

    public String getTypeName() {
        return typeName;
    }

    public String getWords() {
        return words;
    }

    public long getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public Dialogues getDialogues() {
        return dialogues;
    }

    public static class Dialogues implements Serializable {
        private String userName;
        private String msg;
        private long createDate;

        public String getUserName() {
            return userName;
        }

        public String getMsg() {
            return msg;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
