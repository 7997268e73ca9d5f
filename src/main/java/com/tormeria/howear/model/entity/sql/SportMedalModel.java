/*
 * Carries a medal level URL, an int movement type and a float movement sum as plain fields with
 * getters and setters. The setters store values without checks, and the fields start as null, 0
 * and 0.0.
 */
package com.tormeria.howear.model.entity.sql;

public class SportMedalModel {

    private String levelUrl;
    private int movementType;
    private float sumMovement;

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public float getSumMovement() {
        return sumMovement;
    }

    public void setSumMovement(float sumMovement) {
        this.sumMovement = sumMovement;
    }

}
