/*
 * Extends APIEntity with three payment-parameter slots, two as raw strings and one as a
 * WalletPrepayEntity; all three are null until filled.
 */
package com.dravavio.qiwu.bean.skillbean;

public class RequestPayEntity extends APIEntity {
    private static final long serialVersionUID = 906360764055782269L;
    //支付宝
    public String ailPayParam;
    //微信
    public String wechatPayParam;
    //钱包
    public WalletPrepayEntity walletPayParam;

    /**
     * The fields are public, so they can be read or assigned directly as well as through these
     * accessors, which add nothing.
     */
    public String getAilPayParam() {
        return ailPayParam;
    }

    public void setAilPayParam(String ailPayParam) {
        this.ailPayParam = ailPayParam;
    }

    public String getWechatPayParam() {
        return wechatPayParam;
    }

    public void setWechatPayParam(String wechatPayParam) {
        this.wechatPayParam = wechatPayParam;
    }

    public WalletPrepayEntity getWalletPayParam() {
        return walletPayParam;
    }

    public void setWalletPayParam(WalletPrepayEntity walletPayParam) {
        this.walletPayParam = walletPayParam;
    }
}
