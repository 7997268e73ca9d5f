/*
 * Holds one boolean flag, set when constructed and changeable afterwards through the setter.
 */
package com.tormeria.feature.friend.model;

public class GetHeadFriendListEvent {
    /**
     * Package-private, so code in the same package can also read or change it directly.
     */
    boolean isSelectMe;

    public GetHeadFriendListEvent(boolean isMe){
        this.isSelectMe=isMe;
    }

    public boolean isSelectMe() {
        return isSelectMe;
    }

    public void setSelectMe(boolean selectMe) {
        isSelectMe = selectMe;
    }
}
