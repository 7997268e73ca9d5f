package com.dravavio.qiwu.bean.skillbean;

/**
 * A place a map search found (MsgEntity's searchPoi). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class MapPoiEntity {
}
