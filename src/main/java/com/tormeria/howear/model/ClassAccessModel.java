/*
 * Plain data holder with twelve private fields, each exposed through a matching getter and setter
 * that do no checks or conversions.
 */
package com.tormeria.howear.model;

public class ClassAccessModel {
    /**
     * A boxed Integer rather than an int, so an unset id is null instead of 0, and code that
     * unboxes it must check for null first.
     */
    private Integer id;
    private String locale;
    private String titleName;
    private String classImg;
    private String classLeave;
    /**
     * Duration, calorie and join count are held as strings, so any arithmetic needs the caller to
     * parse them. Their string order is also not numeric order: "10" sorts before "9".
     */
    private String classDuration;
    private String classCalorie;
    private String joinNum;
    private String classUrl;
    private String groupNo;
    /**
     * Both timestamps are strings in no enforced format, so comparing them only works if every
     * writer uses the same layout.
     */
    private String createTime;
    private String updateTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public String getClassLeave() {
        return classLeave;
    }

    public void setClassLeave(String classLeave) {
        this.classLeave = classLeave;
    }

    public String getClassDuration() {
        return classDuration;
    }

    public void setClassDuration(String classDuration) {
        this.classDuration = classDuration;
    }

    public String getClassCalorie() {
        return classCalorie;
    }

    public void setClassCalorie(String classCalorie) {
        this.classCalorie = classCalorie;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getClassUrl() {
        return classUrl;
    }

    public void setClassUrl(String classUrl) {
        this.classUrl = classUrl;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
