package com.dravavio.qiwu.bean.skillbean;

/**
 * One flight of a flight search (BookingFlightTicketEntity's payload lists): a booking
 * (Flight.booking) sends its refund and change rules as the service showed them.
 */
public class FlightInfoEntity {

    private Object tgqShowData;

    public Object getTgqShowData() {
        return tgqShowData;
    }
}
