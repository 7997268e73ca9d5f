/*
 * Holds one NFC card record (numeric id, card UID, display name and background id) as a
 * serializable bean. CardInfoCursor reads and writes it only through these getters and setters.
 */
package com.tormeria.howear.view.device.nfc.bean;

import java.io.Serializable;

public class CardInfo implements Serializable {
    /**
     * Null or 0 until the card is first stored; CardInfoCursor.put writes the assigned id back
     * through setId.
     */
    private Long id;

    private String NFCCardUID;

    private String cardName;

    private int bgID;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNFCCardUID() {
        return this.NFCCardUID;
    }

    public void setNFCCardUID(String NFCCardUID) {
        this.NFCCardUID = NFCCardUID;
    }

    public String getCardName() {
        return this.cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getBgID() {
        return this.bgID;
    }

    public void setBgID(int bgID) {
        this.bgID = bgID;
    }

    @Override
    public String toString() {
        return "CardInfo{" +
        "id=" + id +
        ", cardName='" + cardName + '\'' +
        ", bgID=" + bgID +
        ", NFCCardUID='" + NFCCardUID + '\'' +
        '}';
    }
}
