package com.dravavio.qiwu.bean.skillbean;

import java.util.List;

/**
 * The phone contacts a call answer found (MsgEntity moves them here from contacts).
 */
public class ContactInfoEntity {
    private List<PhoneContactEntity> contacts;

    public List<PhoneContactEntity> getContacts() {
        return contacts;
    }

    public void setContacts(List<PhoneContactEntity> contacts) {
        this.contacts = contacts;
    }
}
