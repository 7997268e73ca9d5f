/*
 * Serializable data holder for one card: a string id, a display name, an int background id and an
 * NFC card UID, each with a plain getter and setter and no checks.
 */
package com.tormeria.common.storage.model;

import java.io.Serializable;

public class CardInfo implements Serializable {
    private String id;
    private String cardName;
    private int bgID;
    private String NFCCardUID;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getNFCCardUID() {
        return NFCCardUID;
    }

    public void setNFCCardUID(String NFCCardUID) {
        this.NFCCardUID = NFCCardUID;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getBgID() {
        return bgID;
    }

    public void setBgID(int bgID) {
        this.bgID = bgID;
    }

    @Override
    public String toString() {
        // Only cardName and NFCCardUID are quoted, so an example output is CardInfo{id=7,
        // cardName='Gym', bgID=2, NFCCardUID='AB12'}; null fields print as null.
        return "CardInfo{" +
                "id=" + id +
                ", cardName='" + cardName + '\'' +
                ", bgID=" + bgID +
                ", NFCCardUID='" + NFCCardUID + '\'' +
                '}';
    }
}
