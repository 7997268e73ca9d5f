/*
 * Declares an empty utility class with no fields or methods.
 */
package com.tormeria.common.utils;

public class CacheConstaceUtils {
}
