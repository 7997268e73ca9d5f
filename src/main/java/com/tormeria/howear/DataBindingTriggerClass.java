/*
 * An empty class; it declares no members and holds no state.
 */
package com.tormeria.howear;

public class DataBindingTriggerClass {
}
