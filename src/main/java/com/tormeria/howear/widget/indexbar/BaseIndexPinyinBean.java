package com.tormeria.howear.widget.indexbar;

/**
 * An entry of a list indexed by letter: getTarget() is the text it is sorted and indexed by, and
 * the index bar keeps that text's pinyin here.
 */
public abstract class BaseIndexPinyinBean {
    private String baseIndexPinyin;

    public abstract String getTarget();

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }
}
