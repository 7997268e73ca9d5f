/*
 * Gathers application ids, keys and secrets for a number of external services in one mutable
 * object, with a matching getter and setter per field and no other logic. Nothing is validated or
 * derived: every string field stays null and the single int field stays 0 until its setter runs,
 * so callers must check for those defaults themselves. Accessor names copy the field spelling,
 * underscores and mixed case included, such as getDui_apiKey and getHunterClientSecret.
 */
package com.dravavio.qiwu.bean;

public class AppKeyBean {

    /**
     * The fields fall into groups by name prefix, and the groups share nothing, so setting one
     * group leaves the others untouched.
     */
    private String iflytek_app_id;
    private String dui_apiKey;
    private String dui_productId;
    private String hunterClientId;
    private String hunterClientSecret;
    private String iflytekBugKey;

    private String baidu_key;
    private String baidu_secret;
    private String baidu_app_id;
    /**
     * This is the only primitive field: an unset value reads as 0, not null, so it cannot be told
     * apart from a real zero.
     */
    private int baidu_pid;

    private String microsoft_id;
    private String dui_productKey;
    private String dui_productSecret;
    private String usc_key;
    private String usc_secret;
    private String tencent_id;
    private String tencent_key;



    /**
     * The accessors are listed in a different order from the fields. Each one simply returns or
     * replaces one field, with no null or empty check.
     */
    public String getTencent_id() {
        return tencent_id;
    }

    public void setTencent_id(String tencent_id) {
        this.tencent_id = tencent_id;
    }

    public String getTencent_key() {
        return tencent_key;
    }

    public void setTencent_key(String tencent_key) {
        this.tencent_key = tencent_key;
    }

    public String getDui_productKey() {
        return dui_productKey;
    }

    public void setDui_productKey(String dui_productKey) {
        this.dui_productKey = dui_productKey;
    }

    public String getDui_productSecret() {
        return dui_productSecret;
    }

    public void setDui_productSecret(String dui_productSecret) {
        this.dui_productSecret = dui_productSecret;
    }

    public String getUsc_key() {
        return usc_key;
    }

    public void setUsc_key(String usc_key) {
        this.usc_key = usc_key;
    }

    public String getUsc_secret() {
        return usc_secret;
    }

    public void setUsc_secret(String usc_secret) {
        this.usc_secret = usc_secret;
    }

    public String getMicrosoft_id() {
        return microsoft_id;
    }

    public void setMicrosoft_id(String microsoft_id) {
        this.microsoft_id = microsoft_id;
    }

    public String getBaidu_key() {
        return baidu_key;
    }

    public void setBaidu_key(String baidu_key) {
        this.baidu_key = baidu_key;
    }

    public String getBaidu_secret() {
        return baidu_secret;
    }

    public void setBaidu_secret(String baidu_secret) {
        this.baidu_secret = baidu_secret;
    }

    public String getBaidu_app_id() {
        return baidu_app_id;
    }

    public void setBaidu_app_id(String baidu_app_id) {
        this.baidu_app_id = baidu_app_id;
    }

    public int getBaidu_pid() {
        return baidu_pid;
    }

    /**
     * Accepts any int, including negatives; no range is enforced.
     */
    public void setBaidu_pid(int baidu_pid) {
        this.baidu_pid = baidu_pid;
    }

    public String getIflytek_app_id() {
        return iflytek_app_id;
    }

    public void setIflytek_app_id(String iflytek_app_id) {
        this.iflytek_app_id = iflytek_app_id;
    }

    public String getHunterClientId() {
        return hunterClientId;
    }

    public void setHunterClientId(String hunterClientId) {
        this.hunterClientId = hunterClientId;
    }

    public String getHunterClientSecret() {
        return hunterClientSecret;
    }

    public void setHunterClientSecret(String hunterClientSecret) {
        this.hunterClientSecret = hunterClientSecret;
    }

    public String getIflytekBugKey() {
        return iflytekBugKey;
    }

    public void setIflytekBugKey(String iflytekBugKey) {
        this.iflytekBugKey = iflytekBugKey;
    }

    public String getDui_apiKey() {
        return dui_apiKey;
    }

    public void setDui_apiKey(String dui_apiKey) {
        this.dui_apiKey = dui_apiKey;
    }

    public String getDui_productId() {
        return dui_productId;
    }

    /**
     * This is the last setter. It stores the value as given, so passing null clears a previously
     * set value.
     */
    public void setDui_productId(String dui_productId) {
        this.dui_productId = dui_productId;
    }
}
