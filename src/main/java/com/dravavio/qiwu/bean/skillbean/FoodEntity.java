package com.dravavio.qiwu.bean.skillbean;

/**
 * A restaurant a food answer lists (MsgEntity's foods). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class FoodEntity {
}
