/*
 * Pairs a raw Class reference with a receiveClass string, both stored as given with no
 * compile-time check on the class type.
 */
package com.tormeria.howear.model.event;

public class JumpEvent {

    private Class mClass;
    private String receiveClass ;

    public JumpEvent(Class mClass, String receiveClass) {
        this.mClass = mClass;
        this.receiveClass = receiveClass;
    }

    public Class getmClass() {
        return mClass;
    }

    public void setmClass(Class mClass) {
        this.mClass = mClass;
    }

    public String getReceiveClass() {
        return receiveClass;
    }

    public void setReceiveClass(String receiveClass) {
        this.receiveClass = receiveClass;
    }
}
