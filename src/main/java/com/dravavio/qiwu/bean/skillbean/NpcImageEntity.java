/*
 * Serializable pair of an NPC's name and avatar URL, set and read through plain accessors; both
 * fields stay null until set.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

public class NpcImageEntity implements Serializable {

    private String npcName;  // 人物名称
    private String npcHeaderUrl;  // 头像地址

    public String getNpcName() {
        return npcName;
    }

    public void setNpcName(String npcName) {
        this.npcName = npcName;
    }

    public String getNpcHeaderUrl() {
        return npcHeaderUrl;
    }

    public void setNpcHeaderUrl(String npcHeaderUrl) {
        this.npcHeaderUrl = npcHeaderUrl;
    }
}
