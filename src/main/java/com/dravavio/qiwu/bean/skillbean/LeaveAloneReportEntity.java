/*
 * Holds a report as five lists, each behind a plain getter and setter: three of title and content
 * items, one of month and message entries, and one of age ranges with a float number. Setters keep
 * the very list passed in and getters return that same list, so changes made through a returned
 * list show in this object. A list never set stays null, so readers must check before iterating.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.ArrayList;

public class LeaveAloneReportEntity implements Serializable {
    /**
     * The outer class and each nested bean carry their own serialVersionUID, which Java
     * serialization checks separately for each class.
     */
    private static final long serialVersionUID = 8455689734128990336L;

    /**
     * marriagePartner, singleProposal and meetingPlace share the ItemBean element type; only the
     * field names tell them apart.
     */
    private ArrayList<ItemBean> marriagePartner;

    private ArrayList<ItemBean> singleProposal;

    private ArrayList<ItemBean> meetingPlace;

    /**
     * This EmotionalFortuneBean is the nested class below, not the class of the same simple name
     * inside LoversDiscReportEntity, so imports must name the right outer class.
     */
    private ArrayList<EmotionalFortuneBean> meetingTiming;

    private ArrayList<MarryAgesBean> marriageTiming;

    public ArrayList<ItemBean> getMarriagePartner() {
        return marriagePartner;
    }

    public void setMarriagePartner(ArrayList<ItemBean> marriagePartner) {
        this.marriagePartner = marriagePartner;
    }

    public ArrayList<MarryAgesBean> getMarriageTiming() {
        return marriageTiming;
    }

    public void setMarriageTiming(ArrayList<MarryAgesBean> marriageTiming) {
        this.marriageTiming = marriageTiming;
    }

    public ArrayList<ItemBean> getMeetingPlace() {
        return meetingPlace;
    }

    public void setMeetingPlace(ArrayList<ItemBean> meetingPlace) {
        this.meetingPlace = meetingPlace;
    }

    public ArrayList<EmotionalFortuneBean> getMeetingTiming() {
        return meetingTiming;
    }

    public void setMeetingTiming(ArrayList<EmotionalFortuneBean> meetingTiming) {
        this.meetingTiming = meetingTiming;
    }

    public void setSingleProposal(ArrayList<ItemBean> singleProposal) {
        this.singleProposal = singleProposal;
    }

    public ArrayList<ItemBean> getSingleProposal() {
        return singleProposal;
    }

    /**
     * Returns the outer class's own constant only, not the values declared in the nested beans.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * The nested beans are static, so each can be built and serialized without an instance of the
     * outer class.
     */
    public static class ItemBean implements Serializable {
        private static final long serialVersionUID = 3276692894360819741L;
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class EmotionalFortuneBean implements Serializable {
        private static final long serialVersionUID = 3276692894360819741L;
        /**
         * month is an int here and reads 0 when unset.
         */
        private int month;
        private String message;
        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class MarryAgesBean implements Serializable{
        private static final long serialVersionUID = 3276692894360819741L;
        /**
         * Age bounds are strings, so no numeric order between start and end is checked; num is a
         * float that reads 0.0 when unset.
         */
        private String ageStart;
        private String ageNnd;
        private float num;

        public String getAgeStart() {
            return ageStart;
        }

        public void setAgeStart(String ageStart) {
            this.ageStart = ageStart;
        }

        public String getAgeNnd() {
            return ageNnd;
        }

        public void setAgeNnd(String ageNnd) {
            this.ageNnd = ageNnd;
        }

        public float getNum() {
            return num;
        }

        public void setNum(float num) {
            this.num = num;
        }
    }
}
