/*
 * Plain mutable holder for a level URL string, an int movement type and a float movement sum; its
 * accessors do no checks, and the fields stay null, 0 and 0.0 until set.
 */
package com.tormeria.howear.model.sql;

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
