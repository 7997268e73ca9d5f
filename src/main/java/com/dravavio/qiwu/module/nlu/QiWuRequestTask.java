/*
 * Plain mutable holder that pairs a text value with a new-session flag and is passed around as an
 * INluManager.INluRequestTask. Its accessors do no checking.
 */
package com.dravavio.qiwu.module.nlu;

public class QiWuRequestTask implements INluManager.INluRequestTask {
    String arsText;
    boolean isNewSession;

    public String getArsText() {
        return arsText;
    }

    public void setArsText(String arsText) {
        this.arsText = arsText;
    }

    public boolean isNewSession() {
        return isNewSession;
    }

    public void setNewSession(boolean newSession) {
        isNewSession = newSession;
    }

}
