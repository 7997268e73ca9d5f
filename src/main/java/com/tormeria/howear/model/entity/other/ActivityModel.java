/*
 * Declares an empty type with no fields, constructors or methods.
 */
package com.tormeria.howear.model.entity.other;

public class ActivityModel {
}
