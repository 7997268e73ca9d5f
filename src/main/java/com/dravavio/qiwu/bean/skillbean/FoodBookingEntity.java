package com.dravavio.qiwu.bean.skillbean;

/**
 * A restaurant booking an answer holds (MsgEntity's foodBookData). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class FoodBookingEntity {
}
