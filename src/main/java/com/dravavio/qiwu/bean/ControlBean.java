package com.dravavio.qiwu.bean;

/**
 * The device-control command set of an answer (MsgEntity's cmd_set); the SDK keeps it as given and
 * reads none of its fields.
 */
public class ControlBean {
}
