package com.dravavio.qiwu.bean.skillbean;

import java.util.List;

/**
 * One flight of a flight search in the newer flight API (NewFlight): what a booking sends of it
 * (its pre-order, cities, time, flight number, cabin, price and the channel's parameters).
 */
public class NewFlightInfoEntity {

    private String preOrderId;
    private List<String> departure_city_code;
    private List<String> arrival_city_code;
    private List<String> departure_time;
    private List<String> number;
    private List<String> cabin;
    private String price;
    private String params;

    public String getPreOrderId() {
        return preOrderId;
    }

    public List<String> getDeparture_city_code() {
        return departure_city_code;
    }

    public List<String> getArrival_city_code() {
        return arrival_city_code;
    }

    public List<String> getDeparture_time() {
        return departure_time;
    }

    public List<String> getNumber() {
        return number;
    }

    public List<String> getCabin() {
        return cabin;
    }

    public String getPrice() {
        return price;
    }

    public String getParams() {
        return params;
    }
}
