/*
 * Holds one flight-ticket result for the client: a list of FlightTicketEntity items, a selected
 * position that starts at 0, the current stage, the search-back words, a return-trip flag and
 * several identifiers. Getters and setters only read and write fields, with no validation and no
 * derived values.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

// IM_PRO 机票信息
public class FlightTicketInfoEntity implements Serializable {

    /**
     * Kept fixed so that serialized instances can still be read after the class changes. Altering
     * it makes data serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1565881167779810201L;

    private String mid;
    /**
     * 当前客户端选中的位置
     */
    private int selectPosition = 0;

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the value exactly as given, and nothing ties it to the size of flightTickets, so
     * callers must keep it in range themselves.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * 退搜指令
     */
    private String voice_words;

    public String getVoice_words() {
        return voice_words;
    }

    public void setVoice_words(String voice_words) {
        this.voice_words = voice_words;
    }

    /**
     * 当前所处的阶段
     */
    private String stage;

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }

    private boolean return_trip;
    private String relevanceId;
    private String _ID;
    /**
     * 机票设计的都是list
     */
    private List<FlightTicketEntity> flightTickets;

    public boolean isReturn_trip() {
        return return_trip;
    }

    public void setReturn_trip(boolean return_trip) {
        this.return_trip = return_trip;
    }

    public String getRelevanceId() {
        return relevanceId;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }

    public String get_ID() {
        return _ID;
    }

    public void set_ID(String id) {
        this._ID = id;
    }

    /**
     * Returns the stored reference itself, so changing the returned list changes this entity. It
     * stays null until setFlightTickets is called.
     */
    public List<FlightTicketEntity> getFlightTickets() {
        return flightTickets;
    }

    public void setFlightTickets(List<FlightTicketEntity> flightTickets) {
        this.flightTickets = flightTickets;
    }
}
