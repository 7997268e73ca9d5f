package com.dravavio.qiwu.bean.skillbean;

/**
 * The seats of a screening (MsgEntity's movieSeatInfo). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class MovieSeatInfoEntity {

    /** One seat of the screening, as a booking (Movie.booking) hands the chosen ones back. */
    public static class SeatEntity {
    }
}
