/*
 * Serializable holder of an NPC name and avatar URL. It declares no serialVersionUID, so the JVM
 * computes one from the class shape, and any change to the class breaks copies written before.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

public class NpcInfoEntity implements Serializable {

    /**
     * 头像URL
     */
    private String npcHeaderUrl;
    /**
     * NPC名称
     */
    private String npcName;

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
