/*
 * Empty public class with no fields or methods; it holds no state.
 */
package com.tormeria.howear;

public class DataBindingInfo {
}
