package com.tormeria.feature.friend.ta.event;

/**
 * Event carrying whether the current user is selected; mutable.
 */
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
