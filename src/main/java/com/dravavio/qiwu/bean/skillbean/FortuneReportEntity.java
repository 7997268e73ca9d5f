/*
 * Carries a fortune report for one order and child order, split into three sections: wealth,
 * working and leave-alone readings. Each section bean holds a begin and end date and an ArrayList
 * of reading entries. Each entry has a polarity label, title, message and effect text, plus float
 * rates particular to its section. In the sample, each list has two entries: the first labelled 阳面
 * and the second 阴面. Everything is stored as set, and no rate is computed, clamped or summed here.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.ArrayList;

public class FortuneReportEntity extends BaseEntity {
    /**
     * Each class in this file has its own fixed id, because Java checks serialVersionUID class by
     * class when reading a stream. Changing any one of them breaks reading of previously written
     * reports.
     */
    private static final long serialVersionUID = 8455689734128990336L;

    /**
     * orderId : 4583726866432
     * liveFortuneWealth : {"wealthHandCutRate":[{"helpness":"阳面","title":"你的手背易有伤痕，","message":"这说明您做事情比较有魄力，大开大合，做事情喜欢眼见为实，所以平时很少接受那些不靠谱的事情，这是一个优点。如果能在自己的事业发展的过程当中从细节入手，争取把细节做的更完美一些，相信也会有更多的收获，有协助你打拼事业的人贵人。","effect":"从手面来看，您显得干脆果断，是个很容易相处的人。","helplessness":""},{"helpness":"阴面","title":"财帛星一般","message":"从手面来看，您显得干脆果断，是个很容易相处的人。您在工作和生活中会有一种如鱼得水的感觉，因此你会很容易满足，很少会满足自己的霸气跟脾气，有时候，喜怒不形于色，反而会让身边的人觉得你很难接近。","effect":"从手面来看，您显得干脆果断，是个很容易相处的人。","helplessness":""}],"beginDate":"","endDate":""}
     * liveFortuneWorking : {"workingRate":[{"helpness":"阳面","title":"你的手背易有伤痕，","message":"从点睛运来看添财运来看，您是一个很会做人的人，招人喜欢，所以在事业的发展上会进展的很顺利，交际方面也会很有优势，在未来的事业上也会有贵人运势，自己遇到困难，会有贵人来帮你，但自己的贵人也会遇到困难，相信对方也会帮扶你。","effect":"从点睛运来看添财运来看，您是一个很会做人的人，招人喜欢。","helplessness":""},{"helpness":"阴面","title":"啊啊啊啊的","message":"从点睛运来看添财运来看，您是一个很会做人的人，招人喜欢，所以在事业的发展上会进展的很顺利，交际方面也会很有优势，在未来的事业上也会有贵人运势，自己遇到困难，会有贵人来帮你，但自己的贵人也会遇到困难，相信对方也会帮扶你。","effect":"从点睛运来看添财运来看，您是一个很会做人的人，招人喜欢。","helplessness":""}],"beginDate":"","endDate":""}
     * liveFortuneLeaveAlone : {"leaveAloneRate":[{"helpness":"阳面","title":"你的手背易有伤痕，","message":"从情感运来看您所爱过的人不在少数，因此您也会在生意场上认识很多朋友，但您的交际关系很复杂，因此有时候不会把事情处理得很好。","effect":"从情感运的角度来看，","helplessness":""},{"helpness":"阴面","title":"小时左右","message":"从情感运来看您所爱过的人不在少数，因此您也会在生意场上认识很多朋友，但您的交际关系很复杂，因此有时候不会把事情处理得很好。","effect":"从情感运的角度来看，","helplessness":""}],"beginDate":"","endDate":""}
     * childOrderId : 12912856345
     */

    private String orderId;
    /**
     * Each section field starts null and stays null until its setter runs, so readers must check
     * it before walking its list.
     */
    private LiveFortuneWealthBean liveFortuneWealth;
    /**
     * Stored next to orderId, but this class does not check that the child order belongs to that
     * order.
     */
    private String childOrderId;
    private LiveFortuneWorkingBean liveFortuneWorking;
    /**
     * The three sections are independent objects with no shared state, so setting one never
     * affects the others.
     */
    private LiveFortuneLeaveAloneBean liveFortuneLeaveAlone;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public LiveFortuneWealthBean getLiveFortuneWealth() {
        return liveFortuneWealth;
    }

    public void setLiveFortuneWealth(LiveFortuneWealthBean liveFortuneWealth) {
        this.liveFortuneWealth = liveFortuneWealth;
    }

    public String getChildOrderId() {
        return childOrderId;
    }

    public void setChildOrderId(String childOrderId) {
        this.childOrderId = childOrderId;
    }

    public LiveFortuneWorkingBean getLiveFortuneWorking() {
        return liveFortuneWorking;
    }

    public void setLiveFortuneWorking(LiveFortuneWorkingBean liveFortuneWorking) {
        this.liveFortuneWorking = liveFortuneWorking;
    }

    public LiveFortuneLeaveAloneBean getLiveFortuneLeaveAlone() {
        return liveFortuneLeaveAlone;
    }

    public void setLiveFortuneLeaveAlone(LiveFortuneLeaveAloneBean liveFortuneLeaveAlone) {
        this.liveFortuneLeaveAlone = liveFortuneLeaveAlone;
    }

    /**
     * The wealth section. In the sample, beginDate and endDate are empty strings, so either an
     * empty string or null can mean no date range, and readers should treat both alike.
     */
    public static class LiveFortuneWealthBean implements Serializable {
        private static final long serialVersionUID = -1333848143864587948L;
        /**
         * wealthHandCutRate : [{"helpness":"阳面","title":"你的手背易有伤痕，","message":"这说明您做事情比较有魄力，大开大合，做事情喜欢眼见为实，所以平时很少接受那些不靠谱的事情，这是一个优点。如果能在自己的事业发展的过程当中从细节入手，争取把细节做的更完美一些，相信也会有更多的收获，有协助你打拼事业的人贵人。","effect":"从手面来看，您显得干脆果断，是个很容易相处的人。","helplessness":""},{"helpness":"阴面","title":"财帛星一般","message":"从手面来看，您显得干脆果断，是个很容易相处的人。您在工作和生活中会有一种如鱼得水的感觉，因此你会很容易满足，很少会满足自己的霸气跟脾气，有时候，喜怒不形于色，反而会让身边的人觉得你很难接近。","effect":"从手面来看，您显得干脆果断，是个很容易相处的人。","helplessness":""}]
         * beginDate :
         * endDate :
         */

        private String beginDate;
        private String endDate;
        /**
         * Typed as ArrayList rather than List, so the setter needs an ArrayList, and the field is
         * always a serializable list type. The getter returns the same instance, so edits made
         * through it change this bean.
         */
        private ArrayList<WealthHandCutRateBean> wealthHandCutRate;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public ArrayList<WealthHandCutRateBean> getWealthHandCutRate() {
            return wealthHandCutRate;
        }

        public void setWealthHandCutRate(ArrayList<WealthHandCutRateBean> wealthHandCutRate) {
            this.wealthHandCutRate = wealthHandCutRate;
        }

        /**
         * One wealth reading. helpness holds the polarity label, which the sample gives as 阳面 or
         * 阴面, and no value is checked. viceManmonRate and manmonRate are float rates, and
         * handCutRate is a string; none of these three appears in the sample.
         */
        public static class WealthHandCutRateBean implements Serializable {
            private static final long serialVersionUID = 4599540980846871970L;
            /**
             * helpness : 阳面
             * title : 你的手背易有伤痕，
             * message : 这说明您做事情比较有魄力，大开大合，做事情喜欢眼见为实，所以平时很少接受那些不靠谱的事情，这是一个优点。如果能在自己的事业发展的过程当中从细节入手，争取把细节做的更完美一些，相信也会有更多的收获，有协助你打拼事业的人贵人。
             * effect : 从手面来看，您显得干脆果断，是个很容易相处的人。
             * helplessness :
             */

            private String helpness;
            /**
             * title, message and effect are independent texts. In the sample, effect repeats the
             * opening of message, but nothing here derives one from the other.
             */
            private String title;
            private String message;
            private String effect;
            private String helpless;
            /**
             * A primitive float, so a value that was never set reads as 0.0 and cannot be told
             * apart from a real zero rate.
             */
            private float viceManmonRate;
            private float manmonRate;
            /**
             * Held as a String, unlike the float rates beside it, so any numeric use must parse it
             * and handle text that is not a number.
             */
            private String handCutRate;

            public String getHelpness() {
                return helpness;
            }

            public void setHelpness(String helpness) {
                this.helpness = helpness;
            }

            public float getViceManmonRate() {
                return viceManmonRate;
            }

            public void setViceManmonRate(float viceManmonRate) {
                this.viceManmonRate = viceManmonRate;
            }

            public String getEffect() {
                return effect;
            }

            public void setEffect(String effect) {
                this.effect = effect;
            }

            public float getManmonRate() {
                return manmonRate;
            }

            public void setManmonRate(float manmonRate) {
                this.manmonRate = manmonRate;
            }

            public String getHandCutRate() {
                return handCutRate;
            }

            public void setHandCutRate(String handCutRate) {
                this.handCutRate = handCutRate;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getHelpless() {
                return helpless;
            }

            public void setHelpless(String helpless) {
                this.helpless = helpless;
            }
        }
    }

    /**
     * The working section, shaped like the wealth section: a begin and end date, with empty
     * strings in the sample, and an ArrayList of WorkingRateBean entries.
     */
    public static class LiveFortuneWorkingBean implements Serializable {
        private static final long serialVersionUID = -993909952451019004L;
        /**
         * workingRate : [{"helpness":"阳面","title":"你的手背易有伤痕，","message":"从点睛运来看添财运来看，您是一个很会做人的人，招人喜欢，所以在事业的发展上会进展的很顺利，交际方面也会很有优势，在未来的事业上也会有贵人运势，自己遇到困难，会有贵人来帮你，但自己的贵人也会遇到困难，相信对方也会帮扶你。","effect":"从点睛运来看添财运来看，您是一个很会做人的人，招人喜欢。","helplessness":""},{"helpness":"阴面","title":"啊啊啊啊的","message":"从点睛运来看添财运来看，您是一个很会做人的人，招人喜欢，所以在事业的发展上会进展的很顺利，交际方面也会很有优势，在未来的事业上也会有贵人运势，自己遇到困难，会有贵人来帮你，但自己的贵人也会遇到困难，相信对方也会帮扶你。","effect":"从点睛运来看添财运来看，您是一个很会做人的人，招人喜欢。","helplessness":""}]
         * beginDate :
         * endDate :
         */

        private String beginDate;
        private String endDate;
        /**
         * Follows the same rules as wealthHandCutRate: it must be an ArrayList, it is null until
         * set, and the getter shares the stored instance.
         */
        private ArrayList<WorkingRateBean> workingRate;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public ArrayList<WorkingRateBean> getWorkingRate() {
            return workingRate;
        }

        public void setWorkingRate(ArrayList<WorkingRateBean> workingRate) {
            this.workingRate = workingRate;
        }

        /**
         * One working reading with the shared polarity, title, message and effect texts, plus four
         * float rates: danger, do, close and up. No rate is derived from another, and nothing here
         * checks their range or their sum.
         */
        public static class WorkingRateBean implements Serializable {
            private static final long serialVersionUID = -4451366948361272977L;
            /**
             * helpness : 阳面
             * title : 你的手背易有伤痕，
             * message : 从点睛运来看添财运来看，您是一个很会做人的人，招人喜欢，所以在事业的发展上会进展的很顺利，交际方面也会很有优势，在未来的事业上也会有贵人运势，自己遇到困难，会有贵人来帮你，但自己的贵人也会遇到困难，相信对方也会帮扶你。
             * effect : 从点睛运来看添财运来看，您是一个很会做人的人，招人喜欢。
             * helplessness :
             */

            private String helpness;
            private String title;
            private String message;
            private String effect;
            private String helpless;
            /**
             * Each of the four rates is a primitive float, so a rate that was never set reads as
             * 0.0, the same as a real zero.
             */
            private float dangerRate;
            private float doRate;
            private float closeRate;
            private float upRate;

            public float getDoRate() {
                return doRate;
            }

            public void setDoRate(float doRate) {
                this.doRate = doRate;
            }

            public float getUpRate() {
                return upRate;
            }

            public void setUpRate(float upRate) {
                this.upRate = upRate;
            }

            public String getHelpness() {
                return helpness;
            }

            public void setHelpness(String helpness) {
                this.helpness = helpness;
            }

            public float getCloseRate() {
                return closeRate;
            }

            public void setCloseRate(float closeRate) {
                this.closeRate = closeRate;
            }

            public String getEffect() {
                return effect;
            }

            public void setEffect(String effect) {
                this.effect = effect;
            }

            public float getDangerRate() {
                return dangerRate;
            }

            public void setDangerRate(float dangerRate) {
                this.dangerRate = dangerRate;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getHelpless() {
                return helpless;
            }

            public void setHelpless(String helpless) {
                this.helpless = helpless;
            }
        }
    }

    /**
     * The leave-alone section, with the same layout as the other two: a date pair, with empty
     * strings in the sample, and an ArrayList of LeaveAloneRateBean entries.
     */
    public static class LiveFortuneLeaveAloneBean implements Serializable {
        private static final long serialVersionUID = -4817775892980577960L;
        /**
         * leaveAloneRate : [{"helpness":"阳面","title":"你的手背易有伤痕，","message":"从情感运来看您所爱过的人不在少数，因此您也会在生意场上认识很多朋友，但您的交际关系很复杂，因此有时候不会把事情处理得很好。","effect":"从情感运的角度来看，","helplessness":""},{"helpness":"阴面","title":"小时左右","message":"从情感运来看您所爱过的人不在少数，因此您也会在生意场上认识很多朋友，但您的交际关系很复杂，因此有时候不会把事情处理得很好。","effect":"从情感运的角度来看，","helplessness":""}]
         * beginDate :
         * endDate :
         */

        private String beginDate;
        private String endDate;
        /**
         * Follows the same rules as the other two section lists: it must be an ArrayList, it is
         * null until set, and the getter returns the stored instance.
         */
        private ArrayList<LeaveAloneRateBean> leaveAloneRate;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public ArrayList<LeaveAloneRateBean> getLeaveAloneRate() {
            return leaveAloneRate;
        }

        public void setLeaveAloneRate(ArrayList<LeaveAloneRateBean> leaveAloneRate) {
            this.leaveAloneRate = leaveAloneRate;
        }

        /**
         * One leave-alone reading with the shared polarity and text fields, plus two float rates:
         * leave-alone and ambiguous.
         */
        public static class LeaveAloneRateBean implements Serializable {
            private static final long serialVersionUID = -2131530842897256908L;
            /**
             * helpness : 阳面
             * title : 你的手背易有伤痕，
             * message : 从情感运来看您所爱过的人不在少数，因此您也会在生意场上认识很多朋友，但您的交际关系很复杂，因此有时候不会把事情处理得很好。
             * effect : 从情感运的角度来看，
             * helplessness :
             */

            private String helpness;
            private String title;
            private String message;
            private String effect;
            private String helpless;
            /**
             * Spelled with a lowercase "alone", and its accessors follow that spelling as
             * getLeavealoneRate and setLeavealoneRate, unlike the enclosing list field
             * leaveAloneRate. It defaults to 0.0 when never set.
             */
            private float leavealoneRate;
            private float ambiguousRate;

            public String getHelpness() {
                return helpness;
            }

            public void setHelpness(String helpness) {
                this.helpness = helpness;
            }

            public float getAmbiguousRate() {
                return ambiguousRate;
            }

            public void setAmbiguousRate(float ambiguousRate) {
                this.ambiguousRate = ambiguousRate;
            }

            public float getLeavealoneRate() {
                return leavealoneRate;
            }

            public void setLeavealoneRate(float leavealoneRate) {
                this.leavealoneRate = leavealoneRate;
            }

            public String getEffect() {
                return effect;
            }

            public void setEffect(String effect) {
                this.effect = effect;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getHelpless() {
                return helpless;
            }

            public void setHelpless(String helpless) {
                this.helpless = helpless;
            }
        }
    }

}
