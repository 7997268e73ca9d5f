/*
 * Two named codec policies, strict and lenient, for callers to choose between.
 */
package com.tormeria.license.binary;

public enum CodecPolicy {
    STRICT,
    LENIENT
}
