/*
 * Models a report of four sections, each a nested serializable bean with a moduleTitle plus its
 * own content. The contents are a list of strings, a list of per-month entries, a message with a
 * title, and two message beans that each carry a boolean. The outer object only holds references
 * to the four section beans, and a section never set stays null, so each must be checked before
 * its fields are read. All values pass through plain getters and setters without checks or
 * copying.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

public class LoversDiscReportEntity implements Serializable {
    private static final long serialVersionUID = 2959090632385698650L;

    /**
     * Each section is its own nested type, so sections can be filled one at a time and left null
     * when a report lacks them.
     */
    private BrokenBean broken;

    private EmotionalFortuneBean emotionalFortune;

    private LoveDepthBean loveDepth;

    private FriendRelationBean friendRelation;

    public BrokenBean getBroken() {
        return broken;
    }

    public void setBroken(BrokenBean broken) {
        this.broken = broken;
    }

    public EmotionalFortuneBean getEmotionalFortune() {
        return emotionalFortune;
    }

    public void setEmotionalFortune(EmotionalFortuneBean emotionalFortune) {
        this.emotionalFortune = emotionalFortune;
    }

    public LoveDepthBean getLoveDepth() {
        return loveDepth;
    }

    public void setLoveDepth(LoveDepthBean loveDepth) {
        this.loveDepth = loveDepth;
    }

    public FriendRelationBean getFriendRelation() {
        return friendRelation;
    }

    public void setFriendRelation(FriendRelationBean friendRelation) {
        this.friendRelation = friendRelation;
    }

    /**
     * WorthMessageOneBean and WorthMessageTwoBean have the same fields but are distinct classes,
     * so one cannot be passed to the other's setter.
     */
    public static class FriendRelationBean implements Serializable{
        private static final long serialVersionUID = -4548871300003831661L;
        private String moduleTitle;
        private WorthMessageOneBean worthMessageOne;
        private WorthMessageTwoBean worthMessageTwo;

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public WorthMessageTwoBean getWorthMessageTwo() {
            return worthMessageTwo;
        }

        public void setWorthMessageTwo(WorthMessageTwoBean worthMessageTwo) {
            this.worthMessageTwo = worthMessageTwo;
        }

        public WorthMessageOneBean getWorthMessageOne() {
            return worthMessageOne;
        }

        public void setWorthMessageOne(WorthMessageOneBean worthMessageOne) {
            this.worthMessageOne = worthMessageOne;
        }

        public static class WorthMessageTwoBean implements Serializable{
            private static final long serialVersionUID = -4776447774655301718L;
            private String message;
            /**
             * same is a primitive boolean that reads false until set, so an unset flag cannot be
             * told from an explicit false.
             */
            private boolean same;

            /**
             * The is-prefix makes bean introspection treat this as the read method of a boolean
             * property named same.
             */
            public boolean isSame() {
                return same;
            }

            public void setSame(boolean same) {
                this.same = same;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }

        public static class WorthMessageOneBean implements Serializable{
            private static final long serialVersionUID = -4186559402294724718L;
            private String message;

            private boolean same;

            public boolean isSame() {
                return same;
            }

            public void setSame(boolean same) {
                this.same = same;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }

    public static class LoveDepthBean implements Serializable{
        private static final long serialVersionUID = 5607623572166765744L;
        /**
         * msg, moduleTitle and title are separate strings; nothing here derives one from another.
         */
        private String msg;

        private String moduleTitle;

        private String title;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class EmotionalFortuneBean implements Serializable{
        private static final long serialVersionUID = -2802947431294677482L;
        /**
         * The list shares its name with the outer field that holds this bean, so reaching it takes
         * getEmotionalFortune().getEmotionalFortune().
         */
        private List<EmotionalFortuneChildBean> emotionalFortune;

        private String moduleTitle;

        public List<EmotionalFortuneChildBean> getEmotionalFortune() {
            return emotionalFortune;
        }

        public void setEmotionalFortune(List<EmotionalFortuneChildBean> emotionalFortune) {
            this.emotionalFortune = emotionalFortune;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        /**
         * One entry per month, with month kept as a String, unlike the int month in
         * LeaveAloneReportEntity, so the two month types cannot be copied across without
         * conversion.
         */
        public static class EmotionalFortuneChildBean implements Serializable{
            private static final long serialVersionUID = 9153745479695188143L;
            /**
             * number is a primitive float, so an entry whose score was never set reads 0.0 rather
             * than missing.
             */
            private float number;

            private String month;

            private String message;

            /**
             * message, emotionFortune and monthFortune are three independent texts; setting one
             * leaves the others unchanged.
             */
            private String emotionFortune;

            private String monthFortune;

            public float getNumber() {
                return number;
            }

            public void setNumber(float number) {
                this.number = number;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getEmotionFortune() {
                return emotionFortune;
            }

            public void setEmotionFortune(String emotionFortune) {
                this.emotionFortune = emotionFortune;
            }

            public String getMonthFortune() {
                return monthFortune;
            }

            public void setMonthFortune(String monthFortune) {
                this.monthFortune = monthFortune;
            }
        }
    }


    /**
     * Keeps a moduleTitle beside a plain list of strings; no count or order is imposed on the
     * list.
     */
    public static class BrokenBean implements Serializable{
        private static final long serialVersionUID = 5285347517740613941L;

        /**
         * brokens is stored as given, so a null list and an empty list both remain possible and
         * are not merged into one case.
         */
        private List<String> brokens;

        private String moduleTitle;

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public List<String> getBrokens() {
            return brokens;
        }

        public void setBrokens(List<String> brokens) {
            this.brokens = brokens;
        }
    }
}
