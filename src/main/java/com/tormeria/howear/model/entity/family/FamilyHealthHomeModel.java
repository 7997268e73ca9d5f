package com.tormeria.howear.model.entity.family;

import java.util.List;

/**
 * The home card of family health: how many family members are followed, and the avatars of the
 * first few.
 */
public class FamilyHealthHomeModel {
    private int count;
    private List<String> avatarList;

    public FamilyHealthHomeModel(int count, List<String> avatarList) {
        this.count = count;
        this.avatarList = avatarList;
    }

    public int getCount() {
        return count;
    }
}
