/*
 * Groups one contact with a chosen amount, its option index, a list of fee options, an id and a
 * text-change listener; every accessor stores or returns its field directly.
 */
package com.dravavio.qiwu.bean.skillbean;

import android.text.TextWatcher;

import java.io.Serializable;
import java.util.ArrayList;

public class RechargeInfoEntity implements Serializable {
    private static final long serialVersionUID = -3295620528908455364L;
    private String _ID;
    //联系人
    private PhoneContactEntity contact;
    private String money;
    /**
     * -1 marks that no fee option is chosen; nothing here ties a stored value to the size of
     * feeList.
     */
    private int moneyIndex = -1;
    private ArrayList<RechargeFeeEntity> feeList;
    private boolean invalid = false;
    private TextWatcher mTextWatcher;

    public TextWatcher getTextWatcher() {
        return mTextWatcher;
    }

    public void setTextWatcher(TextWatcher mTextWatcher) {
        this.mTextWatcher = mTextWatcher;
    }

    public int getMoneyIndex() {
        return moneyIndex;
    }

    public void setMoneyIndex(int moneyIndex) {
        this.moneyIndex = moneyIndex;
    }

    public ArrayList<RechargeFeeEntity> getFeeList() {
        return feeList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getFeeList; the
     * field stays null until this is called.
     */
    public void setFeeList(ArrayList<RechargeFeeEntity> feeList) {
        this.feeList = feeList;
    }

    public String get_ID() {
        return _ID;
    }

    public void set_ID(String ID) {
        this._ID = ID;
    }

    public PhoneContactEntity getContact() {
        return contact;
    }

    public void setContact(PhoneContactEntity contact) {
        this.contact = contact;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
