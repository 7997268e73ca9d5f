/*
 * Field-free; an instance conveys nothing except its own type.
 */
package com.tormeria.howear.model.event;

/**
 * 刷新单位
 */
public class RefreshUnitEvent {

    public RefreshUnitEvent() {

    }

}
