/*
 * Pairs an int operation code with the FamilyMemberModel it applies to, so both travel as one
 * event object; no operate values are defined here, and the constructor stores both arguments
 * without checks.
 */
package com.tormeria.howear.model;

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
