/*
 * Empty base class that declares no fields or methods.
 */
package com.tormeria.howear.model.entity.health;

public class BaseHealthBean {
}
