package com.dravavio.qiwuentity;

import java.io.Serializable;

/**
 * A character of a story: its name and the url of its portrait.
 */
public class Npc implements Serializable {
    private final String npcName;
    private final String npcHeaderUrl;

    public Npc(String npcName, String npcHeaderUrl) {
        this.npcName = npcName;
        this.npcHeaderUrl = npcHeaderUrl;
    }

    public String getNpcName() {
        return npcName;
    }

    public String getNpcHeaderUrl() {
        return npcHeaderUrl;
    }
}
