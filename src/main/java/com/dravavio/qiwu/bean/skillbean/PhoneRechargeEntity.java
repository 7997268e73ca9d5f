/*
 * Holds the state of one phone top-up exchange as a plain serializable bean. Each piece of data
 * has its own field: the number with its prefix and suffix, label, operator, amount, contact and
 * card. Most of them also have a not-prefixed twin stored beside them, and stage and order flags
 * sit alongside. Every accessor only reads or writes its own field, so no value is derived,
 * checked or kept in step with another, and callers may set fields in any order their flow needs.
 */
package com.dravavio.qiwu.bean.skillbean;

import android.Manifest;

import java.io.Serializable;

public class PhoneRechargeEntity implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class is rebuilt; changing this
     * number, or the type of a field, breaks reading data written earlier.
     */
    private static final long serialVersionUID = 238329446219939838L;
    //手机号
    private String phoneNum;
    /**
     * Each not-prefixed field is independent of its plain twin: setting phoneNum leaves
     * notPhoneNum untouched, so callers that need both must set both.
     */
    private String notPhoneNum;
    //手机号前缀
    private String phoneNumPrefix;
    private String notPhoneNumPrefix;
    //手机号后缀
    private String phoneNumSuffix;
    private String notPhoneNumSuffix;
    //手机号标签
    private String label;
    private String notLabel;
    //充值方代号
    private String operator;
    //重新选择的充值方代号
    private String notOperator;
    //上次查询手机号时间差字符串，例如：一小时前，一个月前
    private String queryTimeString;
    //充值金额
    private String money;
    //未充值过的金额
    private String notMoney;
    //被选中的充值金额的号码
    private int rechargeNumIndex = -1;
    //再次充值的充值金额的号码
    private String notRechargeNumIndex;
    //充值金额备选
    private int rechargeMoneyIndex = -1;
    /**
     * Starts at -1 like rechargeNumIndex and rechargeMoneyIndex, so an untouched instance reads as
     * no selection rather than as index 0, the first valid position; notRechargeNumIndex, by
     * contrast, is a String and starts null.
     */
    private int notRechargeMoneyIndex = -1;
    //聊天Key
    private String chatKey;
    //充值手机号对应联系人姓名
    private String contacts;
    //当前阶段
    private String currentStage;
    //当前再次充值的联系人
    private String notContacts;
    //当前卡名词
    private String card;
    //当前再次充值的卡名词
    private String notCard;
    //是否是再次充值
    private boolean rechargeAgain;
    //充值类型
    private String rechargeType;
    //查询的是哪个手机的上次查询结果
    private int queryTime;
    //是否确认订单
    private boolean confirmOrder;
    //用户发起购买（点击立即支付）
    private boolean wantRecharge;
    //用户取消订单
    private boolean cancelOrder;
    //需要的权限
    private String[] permissions = {Manifest.permission.READ_CONTACTS};

    /**
     * Returns -1 until a setter runs; after that it is whatever position the caller stored, with
     * no bounds check against any list.
     */
    public int getRechargeMoneyIndex() {
        return rechargeMoneyIndex;
    }

    public void setRechargeMoneyIndex(int rechargeMoneyIndex) {
        this.rechargeMoneyIndex = rechargeMoneyIndex;
    }

    public int getNotRechargeMoneyIndex() {
        return notRechargeMoneyIndex;
    }

    public void setNotRechargeMoneyIndex(int notRechargeMoneyIndex) {
        this.notRechargeMoneyIndex = notRechargeMoneyIndex;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getNotPhoneNum() {
        return notPhoneNum;
    }

    public void setNotPhoneNum(String notPhoneNum) {
        this.notPhoneNum = notPhoneNum;
    }

    public String getPhoneNumPrefix() {
        return phoneNumPrefix;
    }

    public void setPhoneNumPrefix(String phoneNumPrefix) {
        this.phoneNumPrefix = phoneNumPrefix;
    }

    public String getNotPhoneNumPrefix() {
        return notPhoneNumPrefix;
    }

    public void setNotPhoneNumPrefix(String notPhoneNumPrefix) {
        this.notPhoneNumPrefix = notPhoneNumPrefix;
    }

    public String getPhoneNumSuffix() {
        return phoneNumSuffix;
    }

    public void setPhoneNumSuffix(String phoneNumSuffix) {
        this.phoneNumSuffix = phoneNumSuffix;
    }

    public String getNotPhoneNumSuffix() {
        return notPhoneNumSuffix;
    }

    public void setNotPhoneNumSuffix(String notPhoneNumSuffix) {
        this.notPhoneNumSuffix = notPhoneNumSuffix;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNotLabel() {
        return notLabel;
    }

    public void setNotLabel(String notLabel) {
        this.notLabel = notLabel;
    }

    public String getNotOperator() {
        return notOperator;
    }

    public void setNotOperator(String notOperator) {
        this.notOperator = notOperator;
    }

    public String getNotMoney() {
        return notMoney;
    }

    public void setNotMoney(String notMoney) {
        this.notMoney = notMoney;
    }

    public int getRechargeNumIndex() {
        return rechargeNumIndex;
    }

    public void setRechargeNumIndex(int rechargeNumIndex) {
        this.rechargeNumIndex = rechargeNumIndex;
    }

    public String getNotRechargeNumIndex() {
        return notRechargeNumIndex;
    }

    public void setNotRechargeNumIndex(String notRechargeNumIndex) {
        this.notRechargeNumIndex = notRechargeNumIndex;
    }

    public String getNotContacts() {
        return notContacts;
    }

    public void setNotContacts(String notContacts) {
        this.notContacts = notContacts;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getNotCard() {
        return notCard;
    }

    public void setNotCard(String notCard) {
        this.notCard = notCard;
    }

    public String getCurrentStage() {
        return currentStage;
    }

    /**
     * Stores any string; no fixed set of stages is checked here, so code comparing stages must
     * agree on the exact text.
     */
    public void setCurrentStage(String currentStage) {
        this.currentStage = currentStage;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getChatKey() {
        return chatKey;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public String getMoney() {
        return money;
    }

    /**
     * The amount is kept as text, so any arithmetic or comparison needs parsing by the caller;
     * null or non-numeric text is stored as is.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * An int kept apart from queryTimeString; neither setter updates the other, so the text form
     * must be set separately when this changes.
     */
    public int getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(int queryTime) {
        this.queryTime = queryTime;
    }

    /**
     * False on a fresh instance, as are confirmOrder, wantRecharge and cancelOrder; nothing here
     * stops several of these flags being true at once.
     */
    public boolean isRechargeAgain() {
        return rechargeAgain;
    }

    public void setRechargeAgain(boolean rechargeAgain) {
        this.rechargeAgain = rechargeAgain;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public boolean isConfirmOrder() {
        return confirmOrder;
    }

    public void setConfirmOrder(boolean confirmOrder) {
        this.confirmOrder = confirmOrder;
    }

    public boolean isWantRecharge() {
        return wantRecharge;
    }

    public void setWantRecharge(boolean wantRecharge) {
        this.wantRecharge = wantRecharge;
    }

    public String getQueryTimeString() {
        return queryTimeString;
    }

    public void setQueryTimeString(String queryTimeString) {
        this.queryTimeString = queryTimeString;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public boolean isCancelOrder() {
        return cancelOrder;
    }

    public void setCancelOrder(boolean cancelOrder) {
        this.cancelOrder = cancelOrder;
    }

    /**
     * Returns the array itself, not a copy, so writing into its elements changes what this entity
     * holds; by default it has one entry, READ_CONTACTS.
     */
    public String[] getPermissions() {
        return permissions;
    }

    /**
     * Replaces the whole array reference; passing null drops the default READ_CONTACTS entry, and
     * getPermissions then returns null.
     */
    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }
}
