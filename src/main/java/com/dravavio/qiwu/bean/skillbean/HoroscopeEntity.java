/*
 * Holds a user's horoscope inputs together with a nested Report. The inputs are the user's sign,
 * gender, birth and living places split into province and city, birthday, a partner's gender and
 * birthday, a chat key, a business type and an _ID. Report carries content with its type, id,
 * child id and a start and end date, all as strings. Nothing is derived: the sign is stored as
 * given and is not computed from ownBirthday.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

public class HoroscopeEntity implements Serializable {

    private static final long serialVersionUID = -3968844401896338144L;

    private String _ID;
    /**
     * Null until setReport runs. Report implements Serializable itself, so serializing this entity
     * also writes the report.
     */
    private Report report;

    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public String get_ID() {
        return _ID;
    }

    public void set_ID(String _ID) {
        this._ID = _ID;
    }
    /** 星座 **/
    private String ownHoroscope;
    /** 性别 男/女 **/
    private String ownGender;
    /** 聊天标识 **/
    private String chatKey;

    /**
     * Province and city are separate strings, and nothing here checks that the city lies in the
     * given province.
     */
    private String ownBirthProvince;
    private String ownBirthCity;
    private String ownLivingProvince;
    private String ownLivingCity;
    /**
     * A long with no unit stated in this class. An unset value reads as 0, which cannot be told
     * apart from a stored 0.
     */
    private long ownBirthday;

    /**
     * When no partner is set, partnerGender stays null and partnerBirthday stays 0, and nothing
     * here checks that both are set together.
     */
    private String partnerGender;
    private long partnerBirthday;

    /**
     * A free-form string with no allowed values enforced.
     */
    private String businessType;

    public String getOwnBirthProvince() {
        return ownBirthProvince;
    }

    public void setOwnBirthProvince(String ownBirthProvince) {
        this.ownBirthProvince = ownBirthProvince;
    }

    public String getOwnBirthCity() {
        return ownBirthCity;
    }

    public void setOwnBirthCity(String ownBirthCity) {
        this.ownBirthCity = ownBirthCity;
    }

    public String getOwnHoroscope() {
        return ownHoroscope;
    }

    public void setOwnHoroscope(String ownHoroscope) {
        this.ownHoroscope = ownHoroscope;
    }

    public String getOwnGender() {
        return ownGender;
    }

    public void setOwnGender(String ownGender) {
        this.ownGender = ownGender;
    }

    public String getOwnLivingProvince() {
        return ownLivingProvince;
    }

    public void setOwnLivingProvince(String ownLivingProvince) {
        this.ownLivingProvince = ownLivingProvince;
    }

    public String getChatKey() {
        return chatKey;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public String getOwnLivingCity() {
        return ownLivingCity;
    }

    public void setOwnLivingCity(String ownLivingCity) {
        this.ownLivingCity = ownLivingCity;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public long getOwnBirthday() {
        return ownBirthday;
    }

    public void setOwnBirthday(long ownBirthday) {
        this.ownBirthday = ownBirthday;
    }

    public String getPartnerGender() {
        return partnerGender;
    }

    public void setPartnerGender(String partnerGender) {
        this.partnerGender = partnerGender;
    }

    public long getPartnerBirthday() {
        return partnerBirthday;
    }

    public void setPartnerBirthday(long partnerBirthday) {
        this.partnerBirthday = partnerBirthday;
    }

    /**
     * Every Report field is a string, including the dates, so ordering or comparing startDate and
     * endDate needs parsing outside this class.
     */
    public static class Report implements Serializable {

        private static final long serialVersionUID = -6262660794942824573L;

        /**
         * childId and id are separate strings, and nothing here links either of them to the outer
         * _ID.
         */
        private String childId;
        private String id;
        private String endDate;
        private String startDate;
        private String content;
        /**
         * A type is stored as a string here, while the outer class keeps its businessType
         * separately, and the two are never compared.
         */
        private String type;


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChildId() {
            return childId;
        }

        public void setChildId(String childId) {
            this.childId = childId;
        }
    }
}
