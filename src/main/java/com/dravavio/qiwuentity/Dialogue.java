package com.dravavio.qiwuentity;

import java.io.Serializable;

/**
 * One line of a conversation: its text, its audio (inline or as a url), who speaks it (user, a
 * story character or the system) and the speaker's name or id.
 */
public class Dialogue implements Serializable {
    private String text;
    private String audio;
    private String audioUrl;
    private String speakerType;
    private String speakerInfo;

    public static final String SPEAKER_TYPE_USER = "USER";
    public static final String SPEAKER_TYPE_NPC = "NPC";
    public static final String SPEAKER_TYPE_SYSTEM = "SYSTEM";

    public Dialogue(String text, String audio, String audioUrl, String speakerType, String speakerInfo) {
        this.text = text;
        this.audio = audio;
        this.audioUrl = audioUrl;
        this.speakerType = speakerType;
        this.speakerInfo = speakerInfo;
    }

    public String getText() {
        return text;
    }

    public String getSpeakerType() {
        return speakerType;
    }

    public String getSpeakerInfo() {
        return speakerInfo;
    }

    @Override
    public String toString() {
        return "Dialogue{" +
                "text='" + text + '\'' +
                ", audio='" + audio + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", speakerType='" + speakerType + '\'' +
                ", speakerInfo='" + speakerInfo + '\'' +
                '}';
    }

    public String getTextVoiceUrl() {
        return audioUrl;
    }
}
