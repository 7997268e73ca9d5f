/*
 * Carries one boolean, isSelectMe, set at construction and changeable through its setter.
 */
package com.tormeria.howear.model.event;

public class GetHeadFriendListEvent {

    boolean isSelectMe;

    public GetHeadFriendListEvent(boolean isSelectMe) {
        this.isSelectMe = isSelectMe;
    }

    public boolean isSelectMe() {
        return isSelectMe;
    }

    public void setSelectMe(boolean selectMe) {
        isSelectMe = selectMe;
    }
}
