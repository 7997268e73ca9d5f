/*
 * Holds movie ticket identifiers as serializable data: several string identifiers and passwords, a
 * two-dimensional code string, and four independent lists of CodeBean. Each CodeBean entry holds
 * an int state with a text and a value. Accessors only read or write single fields.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

public class MovieTicketEntity implements Serializable {


    /**
     * The fixed serialVersionUID keeps serialized instances readable while the class changes
     * compatibly. Changing it makes earlier serialized data fail with InvalidClassException, and
     * CodeBean carries its own UID.
     */
    private static final long serialVersionUID = 7606743538613583269L;
    private String confirmationId;
    private String partnerPrintId;
    private String frontPwd;
    private String ticketId;
    private String pwd;
    private String frontTicketId;
    private String machine;
    private String twoDimenCode;
    /**
     * front, third, nuoMi and common are separate fields, each null until its setter is called.
     * Each getter returns the stored list itself, so callers must check for null before iterating.
     */
    private List<CodeBean> front;
    private List<CodeBean> third;
    private List<CodeBean> nuoMi;
    private List<CodeBean> common;

    public List<CodeBean> getFront() {
        return front;
    }

    public void setFront(List<CodeBean> front) {
        this.front = front;
    }

    public List<CodeBean> getThird() {
        return third;
    }

    public void setThird(List<CodeBean> third) {
        this.third = third;
    }

    public List<CodeBean> getNuoMi() {
        return nuoMi;
    }

    public void setNuoMi(List<CodeBean> nuoMi) {
        this.nuoMi = nuoMi;
    }

    public List<CodeBean> getCommon() {
        return common;
    }

    public void setCommon(List<CodeBean> common) {
        this.common = common;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getFrontTicketId() {
        return frontTicketId;
    }

    public void setFrontTicketId(String frontTicketId) {
        this.frontTicketId = frontTicketId;
    }

    public String getFrontPwd() {
        return frontPwd;
    }

    public void setFrontPwd(String frontPwd) {
        this.frontPwd = frontPwd;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public void setConfirmationId(String confirmationId) {
        this.confirmationId = confirmationId;
    }

    public String getPartnerPrintId() {
        return partnerPrintId;
    }

    public void setPartnerPrintId(String partnerPrintId) {
        this.partnerPrintId = partnerPrintId;
    }

    public String getTwoDimenCode() {
        return twoDimenCode;
    }

    public void setTwoDimenCode(String twoDimenCode) {
        this.twoDimenCode = twoDimenCode;
    }

    /**
     * One code entry. state is an int that reads 0 when unset. As in the sample, value may be an
     * empty string while text carries a message, so a reader must not assume value holds a code.
     */
    public static class CodeBean implements Serializable {

        /**
         * state : 1
         * text : 20级全价票请微信选座,请至我的-票夹里面获取取票码
         * value :
         */

        private static final long serialVersionUID = 7468873550482052691L;
        private int state;
        private String text;
        private String value;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
