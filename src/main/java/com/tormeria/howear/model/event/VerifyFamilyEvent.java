/*
 * Pairs an int operate code with the FamilyMemberModel it applies to. Both are stored as given,
 * and this class defines no values for the code.
 */
package com.tormeria.howear.model.event;

import com.tormeria.common.network.entity.friend.FamilyMemberModel;

public class VerifyFamilyEvent {

    private int operate;
    private FamilyMemberModel familyMemberModel;

    public VerifyFamilyEvent(int operate, FamilyMemberModel familyMemberModel) {
        this.operate = operate;
        this.familyMemberModel = familyMemberModel;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public FamilyMemberModel getFamilyMemberModel() {
        return familyMemberModel;
    }

    public void setFamilyMemberModel(FamilyMemberModel familyMemberModel) {
        this.familyMemberModel = familyMemberModel;
    }
}
