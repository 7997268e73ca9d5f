package com.dravavio.qiwuentity;

import java.io.Serializable;

public class Guide implements Serializable {
    private String text;
    private String voiceUrl;

    public void setText(String text) {
        this.text = text;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
