/*
 * Plain serializable data holder for a call request: string fields for numbers, card, stage,
 * chatKey, contacts and the wantCall, wantQuery and wantCancel values, plus two ConditionBean
 * objects, targetCondition and ownCondition, each carrying criteria in pairs such as phoneNum and
 * notPhoneNum. The PhoneRechargeEntity constructor copies contact names and ten number, label and
 * operator criteria into a fresh targetCondition. All other values are set field by field through
 * setters, and no method checks or combines them.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

public class CallEntity implements Serializable {
    /**
     * Java serialization compares this value on read; changing it makes instances written before
     * the change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3213830449400660827L;
    /**
     * Each constant's value is spelled exactly like one ConditionBean field, and the fifteen
     * constants cover all fifteen of its fields, from attribution to notNumIndex; a renamed field
     * leaves its constant naming a property that no longer exists.
     */
    public static final String ATTRIBUTION = "attribution";
    public static final String NOT_ATTRIBUTION = "notAttribution";
    public static final String ALL_OK = "allOk";
    public static final String LABEL = "label";
    public static final String NUM_INDEX = "numIndex";
    public static final String NOT_NUM_INDEX = "notNumIndex";
    public static final String NOT_LABEL = "notLabel";
    public static final String OPERATOR = "operator";
    public static final String NOT_OPERATOR = "notOperator";
    public static final String NOT_PHONE_NUM = "notPhoneNum";
    /**
     * Top-level fields are all strings and start as null; handsFree, wantCall, wantQuery and
     * wantCancel are stored as text, so nothing here parses them or limits them to any set of
     * values.
     */
    private String driverPhoneNum;
    private String alternativeTargetNum;
    private String card;
    private String currentStage;
    private String handsFree;
    private String wantCall;
    private String wantQuery;
    private String chatKey;
    private String contacts;
    private String notContacts;
    private String wantCancel;
    public static final String PHONE_NUM = "phoneNum";
    public static final String PHONE_NUM_PREFIX = "phoneNumPrefix";
    public static final String NOT_PHONE_NUM_PREFIX = "notPhoneNumPrefix";
    public static final String PHONE_NUM_SUFFIX = "phoneNumSuffix";
    public static final String NOT_PHONE_NUM_SUFFIX = "notPhoneNumSuffix";

    /**
     * Both conditions are null after the no-argument constructor; the PhoneRechargeEntity
     * constructor fills only targetCondition, so ownCondition stays null until setOwnCondition is
     * called and callers must check before dereferencing it.
     */
    private ConditionBean targetCondition;
    private ConditionBean ownCondition;

    public CallEntity() {
    }

    /**
     * Copies contacts and notContacts into this object, then builds a new ConditionBean from ten
     * of the source's phone-number, prefix, suffix, label and operator values and stores it as
     * targetCondition. In that condition attribution and notAttribution stay null, allOk stays
     * false and both index fields stay 0, and every other top-level field stays null. A null bean
     * throws NullPointerException at the first getter call.
     */
    public CallEntity(PhoneRechargeEntity bean) {
        setContacts(bean.getContacts());
        setNotContacts(bean.getNotContacts());
        // A fresh instance is created on every call, so two CallEntity objects built from the same
        // source do not share a condition object.
        ConditionBean target_condition = new ConditionBean();
        target_condition.setPhoneNum(bean.getPhoneNum());
        target_condition.setNotPhoneNum(bean.getNotPhoneNum());
        target_condition.setPhoneNumPrefix(bean.getPhoneNumPrefix());
        target_condition.setNotPhoneNumPrefix(bean.getNotPhoneNumPrefix());
        target_condition.setPhoneNumSuffix(bean.getPhoneNumSuffix());
        target_condition.setNotPhoneNumSuffix(bean.getNotPhoneNumSuffix());
        target_condition.setLabel(bean.getLabel());
        target_condition.setNotLabel(bean.getNotLabel());
        target_condition.setOperator(bean.getOperator());
        target_condition.setNotOperator(bean.getNotOperator());
        setTargetCondition(target_condition);

    }

    public String getDriverPhoneNum() {
        return driverPhoneNum;
    }

    public void setDriverPhoneNum(String driverPhoneNum) {
        this.driverPhoneNum = driverPhoneNum;
    }

    public String getAlternativeTargetNum() {
        return alternativeTargetNum;
    }

    public void setAlternativeTargetNum(String alternativeTargetNum) {
        this.alternativeTargetNum = alternativeTargetNum;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(String currentStage) {
        this.currentStage = currentStage;
    }

    public String getHandsFree() {
        return handsFree;
    }

    public void setHandsFree(String handsFree) {
        this.handsFree = handsFree;
    }


    public String getWantCall() {
        return wantCall;
    }

    public void setWantCall(String wantCall) {
        this.wantCall = wantCall;
    }

    public String getWantQuery() {
        return wantQuery;
    }

    public void setWantQuery(String wantQuery) {
        this.wantQuery = wantQuery;
    }

    public String getChatKey() {
        return chatKey;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getNotContacts() {
        return notContacts;
    }

    public void setNotContacts(String notContacts) {
        this.notContacts = notContacts;
    }

    public String getWantCancel() {
        return wantCancel;
    }

    public void setWantCancel(String wantCancel) {
        this.wantCancel = wantCancel;
    }

    /**
     * Returns the stored object itself, not a copy, so setting fields on the result changes this
     * entity's condition.
     */
    public ConditionBean getTargetCondition() {
        return targetCondition;
    }

    public void setTargetCondition(ConditionBean targetCondition) {
        this.targetCondition = targetCondition;
    }

    public ConditionBean getOwnCondition() {
        return ownCondition;
    }

    public void setOwnCondition(ConditionBean ownCondition) {
        this.ownCondition = ownCondition;
    }

    /**
     * Must stay Serializable: CallEntity holds two of these as ordinary fields, and writing a
     * CallEntity whose condition is non-null and not serializable throws NotSerializableException.
     * Each criterion has a not-prefixed twin of the same type, stored independently; nothing
     * checks whether a value and its twin overlap.
     */
    public static class ConditionBean implements Serializable{
        private static final long serialVersionUID = 91104191067361936L;
        private String phoneNum;
        private String notPhoneNum;
        private String phoneNumPrefix;
        private String notPhoneNumPrefix;
        private String phoneNumSuffix;
        private String notPhoneNumSuffix;
        private String operator;
        private String notOperator;
        private String attribution;
        private String notAttribution;
        private String label;
        private String notLabel;
        /**
         * allOk defaults to false and both indexes to 0, so an unset index cannot be told apart
         * from one explicitly set to 0; only the string criteria can be null.
         */
        private boolean allOk;
        private int numIndex;
        private int notNumIndex;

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

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getNotOperator() {
            return notOperator;
        }

        public void setNotOperator(String notOperator) {
            this.notOperator = notOperator;
        }

        public String getAttribution() {
            return attribution;
        }

        public void setAttribution(String attribution) {
            this.attribution = attribution;
        }

        public String getNotAttribution() {
            return notAttribution;
        }

        public void setNotAttribution(String notAttribution) {
            this.notAttribution = notAttribution;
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

        public boolean isAllOk() {
            return allOk;
        }

        public void setAllOk(boolean allOk) {
            this.allOk = allOk;
        }

        public int getNumIndex() {
            return numIndex;
        }

        public void setNumIndex(int numIndex) {
            this.numIndex = numIndex;
        }

        public int getNotNumIndex() {
            return notNumIndex;
        }

        public void setNotNumIndex(int notNumIndex) {
            this.notNumIndex = notNumIndex;
        }
    }
}
