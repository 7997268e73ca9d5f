/*
 * Holds grade progress as a plain object with only getters and setters; nothing here computes
 * progress. It combines growth values, level text, an icon url, the next grade name and a list of
 * ListBean entries. Each entry has its own id, growth value, grade number, image url, level text,
 * isGot and gotTime.
 */
package com.tormeria.howear.model;

import java.util.List;

public class GradeModel {
//    期望值成长值 experienceNum
//    当前等级最大成长值 levelNum
//    当前所在等级 nowLevelNum
//    显示等级 gradeNum
//    升级需要等级 needExperience
//    升级所需总成长值 nextInitialNum
//    升级图标地址 url

    private float experienceNum;
    /**
     * levelNum and nowLevelNum are strings even though the notes above describe numbers, so
     * callers must parse them before comparing.
     */
    private String levelNum;
    private String nowLevelNum;
    /**
     * An int that reads 0 when it was never set.
     */
    private int gradeNum;
    private float needExperience;
    private float nextInitialNum;
    private String url;
    /**
     * Not among the notes above; it is a plain string with no default.
     */
    private String nextGradeName;

    public String getNextGradeName() {
        return nextGradeName;
    }

    public void setNextGradeName(String nextGradeName) {
        this.nextGradeName = nextGradeName;
    }

    /**
     * Declared after the getters above but is an ordinary field; it stays null until setList is
     * called, so callers that iterate it must handle that.
     */
    private List<ListBean> list;

    public float getExperienceNum() {
        return experienceNum;
    }

    public void setExperienceNum(float experienceNum) {
        this.experienceNum = experienceNum;
    }

    public String getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(String levelNum) {
        this.levelNum = levelNum;
    }

    public String getNowLevelNum() {
        return nowLevelNum;
    }

    public void setNowLevelNum(String nowLevelNum) {
        this.nowLevelNum = nowLevelNum;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    public float getNeedExperience() {
        return needExperience;
    }

    public void setNeedExperience(float needExperience) {
        this.needExperience = needExperience;
    }

    public float getNextInitialNum() {
        return nextInitialNum;
    }

    public void setNextInitialNum(float nextInitialNum) {
        this.nextInitialNum = nextInitialNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared static, so instances can be created without an enclosing GradeModel.
     */
    public static class ListBean {

        private int gradeId;
        private int experienceNum;
        /**
         * A long whose unit this class does not fix.
         */
        private long gotTime;
        private int gradeNum;
        private String imgUrl;
        /**
         * An int rather than a boolean; an unset value reads as 0.
         */
        private int isGot;
        private String levelNum;

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public int getExperienceNum() {
            return experienceNum;
        }

        public void setExperienceNum(int experienceNum) {
            this.experienceNum = experienceNum;
        }

        public long getGotTime() {
            return gotTime;
        }

        public void setGotTime(long gotTime) {
            this.gotTime = gotTime;
        }

        public int getGradeNum() {
            return gradeNum;
        }

        public void setGradeNum(int gradeNum) {
            this.gradeNum = gradeNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsGot() {
            return isGot;
        }

        public void setIsGot(int isGot) {
            this.isGot = isGot;
        }

        public String getLevelNum() {
            return levelNum;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }

    }
}
