/*
 * Parcelable pair of a wake-up word and an extra data string, used as the element type of the
 * lists given to IWakeup.setWakeupWordsType. writeToParcel writes wakeupWord and then data. The
 * Parcel constructor, reached through CREATOR, and readFromParcel both read them back in that same
 * order.
 */
package com.dravavio.qiwu.module.wakeup;

import android.os.Parcel;
import android.os.Parcelable;

public class WakeupWord implements Parcelable {

    private String wakeupWord;
    private String data;

    public String getWakeupWord() {
        return wakeupWord;
    }

    public void setWakeupWord(String wakeupWord) {
        this.wakeupWord = wakeupWord;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wakeupWord);
        dest.writeString(this.data);
    }

    public void readFromParcel(Parcel in) {
        this.wakeupWord = in.readString();
        this.data = in.readString();
    }

    public WakeupWord(String wakeupWord) {
        this.wakeupWord = wakeupWord;
    }

    public WakeupWord() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    protected WakeupWord(Parcel in) {
        this.wakeupWord = in.readString();
        this.data = in.readString();
    }

    /**
     * Parcel and AIDL code use this static CREATOR to rebuild single instances and arrays when
     * unmarshalling.
     */
    public static final Creator<WakeupWord> CREATOR = new Creator<WakeupWord>() {
        @Override
        public WakeupWord createFromParcel(Parcel source) {
            return new WakeupWord(source);
        }

        @Override
        public WakeupWord[] newArray(int size) {
            return new WakeupWord[size];
        }
    };
}
