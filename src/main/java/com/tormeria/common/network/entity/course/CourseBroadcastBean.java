package com.tormeria.common.network.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A prompt of a course: what is said (content) once the workout reaches point seconds; operaType 2
 * speaks it.
 */
public class CourseBroadcastBean implements Parcelable {
    public int point;
    public int operaType;
    public String content;

    public CourseBroadcastBean() {
    }

    protected CourseBroadcastBean(Parcel in) {
        point = in.readInt();
        operaType = in.readInt();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(point);
        dest.writeInt(operaType);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseBroadcastBean> CREATOR = new Creator<CourseBroadcastBean>() {
        @Override
        public CourseBroadcastBean createFromParcel(Parcel source) {
            return new CourseBroadcastBean(source);
        }

        @Override
        public CourseBroadcastBean[] newArray(int size) {
            return new CourseBroadcastBean[size];
        }
    };
}
