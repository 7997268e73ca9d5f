package com.dravavio.qiwu.bean.skillbean;

/**
 * A cinema a movie answer lists (MsgEntity's cinemas). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class CinemaEntity {
}
