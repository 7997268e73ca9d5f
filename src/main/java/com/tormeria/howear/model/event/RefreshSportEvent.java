/*
 * Stateless marker; instances hold no fields, only their type.
 */
package com.tormeria.howear.model.event;

/**
 * 刷新运动
 */
public class RefreshSportEvent {

    public RefreshSportEvent() {

    }

}
