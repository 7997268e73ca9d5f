/*
 * Describes one country or area entry that can cross Android component boundaries as a Parcelable.
 * The base class BaseIndexPinyinBean receives groupName through getTarget, and isSelect records
 * whether the entry is chosen. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. CREATOR is the hook Android uses to rebuild single instances and
 * arrays.
 */
package com.tormeria.howear.model.entity.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormeria.howear.widget.indexbar.BaseIndexPinyinBean;

public class CountryModel extends BaseIndexPinyinBean implements Parcelable {

    private int areaId;
    private String flagUrl;
    private String locale;
    private String locale_zh;
    private String groupName;
    private int pid;
    private boolean isSelect;

    public CountryModel(int areaId, String flagUrl, String locale, String locale_zh, String groupName, int pid, boolean isSelect) {
        this.areaId = areaId;
        this.flagUrl = flagUrl;
        this.locale = locale;
        this.locale_zh = locale_zh;
        this.groupName = groupName;
        this.pid = pid;
        this.isSelect = isSelect;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getLocale_zh() {
        return locale_zh;
    }

    public void setLocale_zh(String locale_zh) {
        this.locale_zh = locale_zh;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "CountryModel{" +
                "areaId=" + areaId +
                ", flagUrl='" + flagUrl + '\'' +
                ", locale='" + locale + '\'' +
                ", locale_zh='" + locale_zh + '\'' +
                ", groupName='" + groupName + '\'' +
                ", pid=" + pid +
                ", isSelect=" + isSelect +
                '}';
    }

    /**
     * Returns groupName, not locale, as the target string for the base class; a null groupName is
     * passed through as null.
     */
    @Override
    public String getTarget() {
        return groupName;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, four strings, int, byte.
     * Swapping two string reads would silently swap their values, and a type mismatch misreads
     * every field after it.
     */
    protected CountryModel(Parcel in) {
        areaId = in.readInt();
        flagUrl = in.readString();
        locale = in.readString();
        locale_zh = in.readString();
        groupName = in.readString();
        pid = in.readInt();
        // Any non-zero byte counts as selected. writeToParcel writes only 1 or 0, so true goes out
        // as 1 and reads back as true.
        isSelect = in.readByte() != 0;
    }

    public static final Creator<CountryModel> CREATOR = new Creator<CountryModel>() {
        @Override
        public CountryModel createFromParcel(Parcel in) {
            return new CountryModel(in);
        }

        @Override
        public CountryModel[] newArray(int size) {
            return new CountryModel[size];
        }
    };

    /**
     * 0 declares that the contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(areaId);
        dest.writeString(flagUrl);
        dest.writeString(locale);
        dest.writeString(locale_zh);
        dest.writeString(groupName);
        dest.writeInt(pid);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
