/*
 * Holds one language entry as three strings and an int id. The constructor sets all four values
 * and each setter replaces one. Nothing is checked, so null strings are stored as given.
 */
package com.tormeria.feature.device.bean;

public class Language {
    private String zh_lg;
    private String languages;
    private String languageId;

    /**
     * Integer id kept alongside the string languageId. Nothing here ties the two together, so
     * updating one leaves the other unchanged.
     */
    private int languageIdV2;

    public Language(String zh_lg, String languages, String languageId, int languageIdV2) {
        this.zh_lg = zh_lg;
        this.languages = languages;
        this.languageId = languageId;
        this.languageIdV2 = languageIdV2;
    }

    public String getZh_lg() {
        return zh_lg;
    }

    public void setZh_lg(String zh_lg) {
        this.zh_lg = zh_lg;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setLanguageIdV2(int languageIdV2) {
        this.languageIdV2 = languageIdV2;
    }

    public int getLanguageIdV2() {
        return languageIdV2;
    }

    /**
     * Builds text from zh_lg, languageId and languages only, quoting each value; a null field
     * prints as null.
     */
    @Override
    public String toString() {
        return "Language{" +
                "zh_lg='" + zh_lg + "'" +
                "languageId='" + languageId + '\'' +
                ", languages='" + languages + '\'' +
                '}';
    }
}
