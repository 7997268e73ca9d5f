/*
 * Carries flight departure parameters as strings, each bound by Gson's @SerializedName to a fixed
 * JSON key so the Java names can differ from the wire names. Accessors only read or write one
 * field, with no parsing or checks.
 */
package com.dravavio.qiwu.bean.skillbean;

import com.google.gson.annotations.SerializedName;

public class ParamsBean {
    /**
     * Gson uses the annotated key both when reading and when writing JSON; a key spelled any other
     * way is ignored on read and leaves the field null.
     */
    @SerializedName("departure_arr")
    private String departureArr;
    @SerializedName("departure_date")
    private String departureDate;
    @SerializedName("channel")
    private String channel;
    @SerializedName("departure_cabin")
    private String departureCabin;
    @SerializedName("departure_dpt")
    private String departureDpt;
    /**
     * The price stays text, so callers must parse it.
     */
    @SerializedName("departure_price")
    private String departurePrice;
    /**
     * The key keeps a capital N while the field uses a lowercase n. Gson matches the annotation
     * string case-sensitively, so renaming the field leaves the JSON key unchanged, but editing
     * the string changes it.
     */
    @SerializedName("departure_flightNum")
    private String departureFlightnum;

    public String getDepartureArr() {
        return departureArr;
    }

    public void setDepartureArr(String departureArr) {
        this.departureArr = departureArr;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDepartureCabin() {
        return departureCabin;
    }

    public void setDepartureCabin(String departureCabin) {
        this.departureCabin = departureCabin;
    }

    public String getDepartureDpt() {
        return departureDpt;
    }

    public void setDepartureDpt(String departureDpt) {
        this.departureDpt = departureDpt;
    }

    public String getDeparturePrice() {
        return departurePrice;
    }

    public void setDeparturePrice(String departurePrice) {
        this.departurePrice = departurePrice;
    }

    public String getDepartureFlightnum() {
        return departureFlightnum;
    }

    public void setDepartureFlightnum(String departureFlightnum) {
        this.departureFlightnum = departureFlightnum;
    }
}
