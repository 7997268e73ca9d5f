/*
 * Carries a course's details, its action list and two more nested lists between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order and with the same types, because a Parcel stores values without names; a new field
 * has to be added at the same place in both. Nested lists are written with writeTypedList and
 * rebuilt with createTypedArrayList using the element type's CREATOR. CourseActionVoBean follows
 * the same scheme and adds a presence byte for its nullable isSameName.
 */
package com.tormeria.common.network.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailBean implements Parcelable {
    public String name;//名称
    public int num;//参与的人数
    public String interiorImg;//内容图
    public String shareImg;//分享图
    public int grade;//等级
    public int kcal;//卡路里
    public int min;//时间
    public int commentNum;//评论数量
    public int likeNum;//点赞数量
    public int isLike;// 是否点赞
    public int shareNum;// 分享数量
    public int courseType;//课程类型
    public int saveTimeLimit;//坚持打卡时长
    public int courseCode;
    public List<CourseActionVoBean> courseActionVOList;//动作列表


    public String illustrate;
    public String adaptPopulation;
    public String practiceSuggestions;
    public String disclaimers;

    public int isVip;//1：是  0：否
    public int isFree;//1：是  0：否
    public int isNew;//1：是  0：否

    public List<CoursePeriodBean> periodList;
    public ArrayList<CourseBroadcastBean> contentList;


    /**
     * Formats num with grouping and no decimals, e.g. 1234567 becomes "1,234,567"; the separator
     * character follows the default locale.
     */
    public String formatNum() {
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(num);
    }


    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public CourseDetailBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.num);
        dest.writeString(this.interiorImg);
        dest.writeString(this.shareImg);
        dest.writeInt(this.grade);
        dest.writeInt(this.kcal);
        dest.writeInt(this.min);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.isLike);
        dest.writeInt(this.shareNum);
        dest.writeInt(this.courseType);
        dest.writeInt(this.saveTimeLimit);
        dest.writeInt(this.courseCode);
        // A null list is written as length -1 and read back as null; an empty list comes back as
        // an empty ArrayList.
        dest.writeTypedList(this.courseActionVOList);
        dest.writeString(this.illustrate);
        dest.writeString(this.adaptPopulation);
        dest.writeString(this.practiceSuggestions);
        dest.writeString(this.disclaimers);
        dest.writeInt(this.isVip);
        dest.writeInt(this.isFree);
        dest.writeInt(this.isNew);
        dest.writeTypedList(this.periodList);
        dest.writeTypedList(this.contentList);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; one mismatch shifts every later value onto
     * the wrong field.
     */
    protected CourseDetailBean(Parcel in) {
        this.name = in.readString();
        this.num = in.readInt();
        this.interiorImg = in.readString();
        this.shareImg = in.readString();
        this.grade = in.readInt();
        this.kcal = in.readInt();
        this.min = in.readInt();
        this.commentNum = in.readInt();
        this.likeNum = in.readInt();
        this.isLike = in.readInt();
        this.shareNum = in.readInt();
        this.courseType = in.readInt();
        this.saveTimeLimit = in.readInt();
        this.courseCode = in.readInt();
        // Each list must be rebuilt with the CREATOR of the type written at this same position, or
        // elements are decoded from the wrong bytes.
        this.courseActionVOList = in.createTypedArrayList(CourseActionVoBean.CREATOR);
        this.illustrate = in.readString();
        this.adaptPopulation = in.readString();
        this.practiceSuggestions = in.readString();
        this.disclaimers = in.readString();
        this.isVip = in.readInt();
        this.isFree = in.readInt();
        this.isNew = in.readInt();
        this. periodList = in.createTypedArrayList(CoursePeriodBean.CREATOR);
        this.contentList = in.createTypedArrayList(CourseBroadcastBean.CREATOR);
    }

    /**
     * Parcel looks this field up by the name CREATOR to rebuild instances, as the Parcelable
     * contract requires.
     */
    public static final Parcelable.Creator<CourseDetailBean> CREATOR = new Parcelable.Creator<CourseDetailBean>() {
        @Override
        public CourseDetailBean createFromParcel(Parcel source) {
            return new CourseDetailBean(source);
        }

        @Override
        public CourseDetailBean[] newArray(int size) {
            return new CourseDetailBean[size];
        }
    };

    /**
     * One action step in a course; its only declared constructor is the protected Parcel one, so
     * there is no public way to call new on it.
     */
    public static class CourseActionVoBean implements Parcelable {

        public int id;
        public String video;//网络地址
        public int videoSize;//大小
        public long videoDuration;//视频长度毫秒
        public String coverImg;//封面地址
        public String name;//动作识别名称，多个分钟用/隔开
        public String explainContent;//动作说明
        public int actionCount;//动作次数

        public int actionType;//运动类型（1=计时类，2=计数类）

        public int rest;//休息毫秒
        public long videoStartTime;//开始时间
        public int videoNum;
        @Nullable
        public Integer isSameName = null; //如果为null说明没有赋值

        @Override
        public String toString() {
            // Lists every field for logging; isSameName prints as null when unset.
            return "CourseActionVoBean{" +
                    "id=" + id +
                    ", video='" + video + '\'' +
                    ", videoSize=" + videoSize +
                    ", videoDuration=" + videoDuration +
                    ", coverImg='" + coverImg + '\'' +
                    ", name='" + name + '\'' +
                    ", explainContent='" + explainContent + '\'' +
                    ", actionCount=" + actionCount +
                    ", actionType=" + actionType +
                    ", rest=" + rest +
                    ", videoStartTime=" + videoStartTime +
                    ", videoNum=" + videoNum +
                    ", isSameName=" + isSameName +
                    '}';
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Types must pair with the reads too: videoDuration and videoStartTime are longs and
            // must be read back with readLong.
            dest.writeInt(this.id);
            dest.writeString(this.video);
            dest.writeInt(this.videoSize);
            dest.writeLong(this.videoDuration);
            dest.writeString(this.coverImg);
            dest.writeString(this.name);
            dest.writeString(this.explainContent);
            dest.writeInt(this.actionCount);
            dest.writeInt(this.actionType);
            dest.writeInt(this.rest);
            dest.writeLong(this.videoStartTime);
            dest.writeInt(this.videoNum);
            // Parcel has no null int, so a byte flag comes first: 0 alone for null, or 1 followed
            // by the int.
            if (this.isSameName == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.isSameName);
            }
        }

        protected CourseActionVoBean(Parcel in) {
            this.id = in.readInt();
            this.video = in.readString();
            this.videoSize = in.readInt();
            this.videoDuration = in.readLong();
            this.coverImg = in.readString();
            this.name = in.readString();
            this.explainContent = in.readString();
            this.actionCount = in.readInt();
            this.actionType = in.readInt();
            this.rest = in.readInt();
            this.videoStartTime = in.readLong();
            this.videoNum = in.readInt();
            // Mirrors the flag from writeToParcel; reading the int without checking it would
            // consume bytes that belong to whatever follows.
            if (in.readByte() == 0) {
                isSameName = null;
            } else {
                isSameName = in.readInt();
            }
        }

        /**
         * Passed to createTypedArrayList in CourseDetailBean to rebuild each entry of
         * courseActionVOList.
         */
        public static final Parcelable.Creator<CourseActionVoBean> CREATOR = new Parcelable.Creator<CourseActionVoBean>() {
            @Override
            public CourseActionVoBean createFromParcel(Parcel source) {
                return new CourseActionVoBean(source);
            }

            @Override
            public CourseActionVoBean[] newArray(int size) {
                return new CourseActionVoBean[size];
            }
        };
    }
}
