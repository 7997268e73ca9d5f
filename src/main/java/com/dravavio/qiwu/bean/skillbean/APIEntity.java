package com.dravavio.qiwu.bean.skillbean;

/**
 * The common base of the skill service's request answers (RequestPayEntity extends it). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class APIEntity {
}
