package com.tormeria.common.network.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One period of a course (its type, e.g. warm-up or training) and the actions done in it.
 */
public class CoursePeriodBean implements Parcelable {
    public int type;
    public List<CourseActionDetail> actions = new ArrayList<>();

    public CoursePeriodBean() {
    }

    @SuppressWarnings("unchecked")
    protected CoursePeriodBean(Parcel in) {
        type = in.readInt();
        actions = (ArrayList<CourseActionDetail>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeSerializable(new ArrayList<>(actions));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CoursePeriodBean> CREATOR = new Creator<CoursePeriodBean>() {
        @Override
        public CoursePeriodBean createFromParcel(Parcel source) {
            return new CoursePeriodBean(source);
        }

        @Override
        public CoursePeriodBean[] newArray(int size) {
            return new CoursePeriodBean[size];
        }
    };
}
