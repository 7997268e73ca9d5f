package com.dravavio.qiwu.bean.skillbean;

/**
 * One day's screenings of a movie (ScreeningTimesEntity's timeTable). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class MovieTimeTableEntity {
}
