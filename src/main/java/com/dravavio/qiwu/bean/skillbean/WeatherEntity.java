package com.dravavio.qiwu.bean.skillbean;

/**
 * One day's weather of a weather answer (MsgEntity's weathers). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class WeatherEntity {
}
