/*
 * Plain data holder for one order entry tied to a skill pack: order and actual ids, skill and pack
 * names and ids, amount, state and status, times and expiry-related values. Every setter just
 * stores its argument, so values stay exactly as the caller supplied them.
 */
package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

public class New_OrderInfo {
    private int state;

    private String actualId;

    private String createTime;

    private String skillTypeId;

    private double amount;

    private String orderId;

    private String updateTime;

    /**
     * status and state are separate ints with no link between them here.
     */
    private int status;
    /**
     * 订单到期时间
     */
    private long term;

    private String skillName;

    private String skillPackName;

    private String skillPackId;

    /**
     * Expiry is held four ways, as term, expiredIn, effective and countdown, and none is computed
     * from another. A caller updating one must therefore set the others itself.
     */
    private String expiredIn;

    private boolean effective;

    private int countdown;
    private String node;


    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    /**
     * Setters use capitalized parameter names that differ from the fields only in case; each
     * assigns through this.
     */
    public void setOrderId(String OrderId) {
        this.orderId = OrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCreateTime(String CreateTime) {
        this.createTime = CreateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.updateTime = UpdateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setActualId(String ActualId) {
        this.actualId = ActualId;
    }

    public String getActualId() {
        return actualId;
    }

    public void setAmount(double Amount) {
        this.amount = Amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setTerm(long Term) {
        this.term = Term;
    }

    public long getTerm() {
        return term;
    }

    public void setCountdown(int Countdown) {
        this.countdown = Countdown;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setSkillName(String SkillName) {
        this.skillName = SkillName;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillTypeId(String SkillTypeId) {
        this.skillTypeId = SkillTypeId;
    }

    public String getSkillTypeId() {
        return skillTypeId;
    }

    public void setEffective(boolean Effective) {
        this.effective = Effective;
    }

    /**
     * This boolean getter uses a get prefix rather than is, so accessor-based lookups must use
     * getEffective.
     */
    public boolean getEffective() {
        return effective;
    }

    public void setExpiredIn(String ExpiredIn) {
        this.expiredIn = ExpiredIn;
    }

    public String getExpiredIn() {
        return expiredIn;
    }

    public void setSkillPackId(String SkillPackId) {
        this.skillPackId = SkillPackId;
    }

    public String getSkillPackId() {
        return skillPackId;
    }

    public void setSkillPackName(String SkillPackName) {
        this.skillPackName = SkillPackName;
    }

    public String getSkillPackName() {
        return skillPackName;
    }

}
