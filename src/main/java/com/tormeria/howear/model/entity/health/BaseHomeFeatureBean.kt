/*
 * An empty abstract base with no members of its own.
 */
package com.tormeria.howear.model.entity.health

abstract class BaseHomeFeatureBean
