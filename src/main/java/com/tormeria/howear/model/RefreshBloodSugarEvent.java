/*
 * An empty type; an instance carries nothing beyond its class.
 */
package com.tormeria.howear.model;

public class RefreshBloodSugarEvent {
}
