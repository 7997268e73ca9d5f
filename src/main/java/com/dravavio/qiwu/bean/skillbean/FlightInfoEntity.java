package com.dravavio.qiwu.bean.skillbean;

/**
 * One flight of a flight search (BookingFlightTicketEntity's payload lists). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class FlightInfoEntity {
}
