/*
 * Carries the name of one permission as an event payload.
 */
package com.tormeria.howear.model.event

data class PermissionAgreeEvent(var permissionName: String)
