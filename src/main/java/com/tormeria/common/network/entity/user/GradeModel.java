/*
 * Holds a user's current grade progress and the full list of grades as a plain mutable data
 * holder. Every field has a matching getter and setter that read or write it directly, with no
 * checks, conversion or defaults. The nested ListBean carries one entry of the grade list, and the
 * outer object reaches those entries only through the list field. Primitive fields start at zero
 * and object fields start at null until they are set.
 */
package com.tormeria.common.network.entity.user;

import java.util.List;

public class GradeModel {
    /**
     * nextGradeName : String，下一等级名称
     * experienceNum : Float，经验值
     * levelNum : String，等级名称
     * nowLevelNum : String
     * needExperience : Float，升级所需累计经验值
     * nextInitialNum : Float，下次升级时的初始经验值
     * url : String
     * gradeNum : int，等级数
     * list : 所有等级集合
     */

    private String nextGradeName;
    /**
     * Held as a float here, while ListBean keeps its own experienceNum as an int. Copying a value
     * from here into an entry therefore needs a cast that drops any fraction, so 12.7f becomes 12.
     */
    private float experienceNum;
    private String levelNum;
    private String nowLevelNum;
    private int gradeNum;
    private float needExperience;
    private float nextInitialNum;
    private String url;
    private List<ListBean> list;

    public String getNextGradeName() {
        return this.nextGradeName;
    }

    public void setNextGradeName(String nextGradeName) {
        this.nextGradeName = nextGradeName;
    }

    public float getExperienceNum() {
        return this.experienceNum;
    }

    public void setExperienceNum(float experienceNum) {
        this.experienceNum = experienceNum;
    }

    public String getLevelNum() {
        return this.levelNum;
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
        return this.gradeNum;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    public float getNeedExperience() {
        return this.needExperience;
    }

    public void setNeedExperience(float needExperience) {
        this.needExperience = needExperience;
    }

    public float getNextInitialNum() {
        return this.nextInitialNum;
    }

    public void setNextInitialNum(float nextInitialNum) {
        this.nextInitialNum = nextInitialNum;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored reference itself, so it is null until setList is called, and changes made
     * through the returned list alter this object's list.
     */
    public List<ListBean> getList() {
        return this.list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One grade in the list. Like the outer class it only stores values, and isGot is kept as an
     * int rather than a boolean, so callers decide which numbers count as obtained.
     */
    public static class ListBean {
        /**
         * gradeId : int,等级id
         * experienceNum : int,经验值
         * gotTime : long,获得时间（时间戳）
         * gradeNum : int,等级数
         * imgUrl : String,等级图片路径
         * isGot :int，是否获得
         * levelNum : String，等级名称
         */

        private int gradeId;
        private int experienceNum;
        /**
         * Left at 0 until set; this class does not convert or interpret the stored value.
         */
        private long gotTime;
        private int gradeNum;
        private String imgUrl;
        private int isGot;
        private String levelNum;

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public int getExperienceNum() {
            return this.experienceNum;
        }

        public void setExperienceNum(int experienceNum) {
            this.experienceNum = experienceNum;
        }

        public long getGotTime() {
            return this.gotTime;
        }

        public void setGotTime(long gotTime) {
            this.gotTime = gotTime;
        }

        public int getGradeNum() {
            return this.gradeNum;
        }

        public void setGradeNum(int gradeNum) {
            this.gradeNum = gradeNum;
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsGot() {
            return this.isGot;
        }

        public void setIsGot(int isGot) {
            this.isGot = isGot;
        }

        public String getLevelNum() {
            return this.levelNum;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }
    }
}
