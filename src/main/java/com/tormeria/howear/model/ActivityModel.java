/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.tormeria.howear.model;

public class ActivityModel {
}
