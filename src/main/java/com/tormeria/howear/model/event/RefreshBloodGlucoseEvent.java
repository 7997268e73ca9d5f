/*
 * No data inside; creating an instance just yields a typed signal.
 */
package com.tormeria.howear.model.event;

public class RefreshBloodGlucoseEvent {
    public RefreshBloodGlucoseEvent() {
    }

}
