package com.dravavio.qiwu.bean.skillbean;

/**
 * A phone contact a call answer found (ContactInfoEntity's contacts). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class PhoneContactEntity {
}
