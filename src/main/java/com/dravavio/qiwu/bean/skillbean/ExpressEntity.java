package com.dravavio.qiwu.bean.skillbean;

/**
 * A parcel answer's delivery information (MsgEntity's "info"). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class ExpressEntity {
}
