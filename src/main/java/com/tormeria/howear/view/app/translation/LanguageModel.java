package com.tormeria.howear.view.app.translation;

/**
 * A target language of the translation tool: its shown name (text) and its language code (msg), e.g.
 * ("英语", "en").
 */
public class LanguageModel {

    private String text;
    private String msg;

    public LanguageModel(String text, String msg) {
        this.text = text;
        this.msg = msg;
    }

    public String getText() {
        return text;
    }

    public String getMsg() {
        return msg;
    }
}
