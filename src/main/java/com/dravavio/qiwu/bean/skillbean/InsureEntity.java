/*
 * Carries one insurance product's details as a serializable bean: its code, name, term in days,
 * quota, price, description and merchant, plus two more string fields. Each field has one plain
 * getter and setter, with no validation or derived values.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

public class InsureEntity implements Serializable {
    /**
     * A fixed serialVersionUID lets Java deserialization accept streams written before compatible
     * field changes; changing the value makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1912495670916479728L;
    private String insureCode;// 保险产品ID
    private String insureName;// 保险名称
    /**
     * As a primitive int, insureDays reads 0 when never set, so an unset term cannot be told from
     * a zero-day one.
     */
    private int insureDays;// 保险期限，单位：天
    /**
     * Quota and price are kept as text, so no numeric parsing or range check happens here, and any
     * arithmetic needs its own parse first.
     */
    private String insureQuota;// 保费额度
    private String insureUnitPrice;// 价格
    private String insureDesc;// 保险简介
    private String merchantName;//商家名称
    private String insureClause;
    private String pubPid;

    public String getPubPid() {
        return pubPid;
    }

    public void setPubPid(String pubPid) {
        this.pubPid = pubPid;
    }

    public String getInsureCode() {
        return insureCode;
    }

    public void setInsureCode(String insureCode) {
        this.insureCode = insureCode;
    }

    public String getInsureName() {
        return insureName;
    }

    public void setInsureName(String insureName) {
        this.insureName = insureName;
    }

    public int getInsureDays() {
        return insureDays;
    }

    public void setInsureDays(int insureDays) {
        this.insureDays = insureDays;
    }

    public String getInsureQuota() {
        return insureQuota;
    }

    public void setInsureQuota(String insureQuota) {
        this.insureQuota = insureQuota;
    }

    public String getInsureUnitPrice() {
        return insureUnitPrice;
    }

    public void setInsureUnitPrice(String insureUnitPrice) {
        this.insureUnitPrice = insureUnitPrice;
    }

    public String getInsureDesc() {
        return insureDesc;
    }

    public void setInsureDesc(String insureDesc) {
        this.insureDesc = insureDesc;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getInsureClause() {
        return insureClause;
    }

    public void setInsureClause(String insureClause) {
        this.insureClause = insureClause;
    }
}
