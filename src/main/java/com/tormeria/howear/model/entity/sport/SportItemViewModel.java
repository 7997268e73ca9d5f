/*
 * Pairs an int sport type with a SportMedalModel for one list item. Both are set in the
 * constructor and can be replaced through setters without any checks.
 */
package com.tormeria.howear.model.entity.sport;

import com.tormeria.howear.model.entity.sql.SportMedalModel;

public class SportItemViewModel {

    private int sportType;
    private SportMedalModel sportMedalModel;

    /**
     * Stores both references as given; a null medal model is accepted and is returned as null by
     * the getter.
     */
    public SportItemViewModel(int sportType, SportMedalModel sportMedalModel) {
        this.sportType = sportType;
        this.sportMedalModel = sportMedalModel;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public SportMedalModel getSportMedalModel() {
        return sportMedalModel;
    }

    public void setSportMedalModel(SportMedalModel sportMedalModel) {
        this.sportMedalModel = sportMedalModel;
    }
}
