package com.dravavio.qiwu.bean.skillbean;

/**
 * A hotel's details within a hotel answer (HotelEntity's hotel). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class HotelDetailInfoEntity {
}
