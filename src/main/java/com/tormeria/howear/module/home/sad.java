/*
 * Declares an empty public class that has no fields or methods.
 */
package com.tormeria.howear.module.home;

public class sad {
}
