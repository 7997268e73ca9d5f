/*
 * Names OVERWRITE and SKIP, the strings the parser accepts for conflictPolicy.
 */
package com.dortelor.clouddiag.model

enum class DeviceFileConflictPolicy {
    OVERWRITE,
    SKIP
}
