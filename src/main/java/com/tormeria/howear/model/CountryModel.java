/*
 * Entry for a list indexed through BaseIndexPinyinBean, holding an area id, a flag url, two locale
 * strings, a pid and a selection flag. getTarget supplies groupName as the text the base class
 * works on.
 */
package com.tormeria.howear.model;

import com.tormeria.howear.widget.indexbar.BaseIndexPinyinBean;

import java.io.Serializable;

public class CountryModel extends BaseIndexPinyinBean implements Serializable {

    /**
     * groupName is what getTarget returns, so changing this field changes how the entry is indexed
     * and searched.
     */
    private String groupName;

    private int areaId;
    private String flagUrl;
    private String locale;
    private String locale_zh;
    private int pid;
    /**
     * Starts false and is reached only through isSelect and setSelect; being a field, it is kept
     * when the object is serialized.
     */
    private boolean isSelect;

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

    /**
     * Returns groupName rather than locale, so an entry whose groupName was never set hands the
     * base class null.
     */
    @Override
    public String getTarget() {
        // 如果你是需要按照指定字段进行index和搜索，则返回指定对应目标即可
        return groupName;
    }
}
