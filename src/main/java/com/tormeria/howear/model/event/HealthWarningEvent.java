/*
 * Bundles a HealthWarningModel with two integer codes, State and openType. Their meanings are not
 * defined here, and any int is stored as given.
 */
package com.tormeria.howear.model.event;

import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel;

public class HealthWarningEvent {
    private HealthWarningModel healthWarningModel;
    /**
     * Named with a capital letter, so the constructor and setter assign it without this; the
     * parameter state differs only by case.
     */
    private int State;
    private int openType;
    public HealthWarningEvent(HealthWarningModel healthWarningModel, int state, int openType) {
        this.healthWarningModel = healthWarningModel;
        State = state;
        this.openType = openType;
    }

    public HealthWarningModel getHealthWarningModel() {
        return healthWarningModel;
    }

    public void setHealthWarningModel(HealthWarningModel healthWarningModel) {
        this.healthWarningModel = healthWarningModel;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
