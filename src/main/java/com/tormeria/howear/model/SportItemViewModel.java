/*
 * Pairs an int sport type with a SportMedalModel; the constructor and setters store both as given,
 * with no check on the type value or on a null medal.
 */
package com.tormeria.howear.model;

import com.tormeria.howear.model.sql.SportMedalModel;

public class SportItemViewModel {
    private int sportType;
    private SportMedalModel sportMedalModel;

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
