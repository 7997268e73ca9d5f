package com.tormeria.common.network.entity.healthGuidelines

/** A hospital department whose doctors speak the headlines: its picture, hospital and name. */
data class DepartmentBean(
    var icon: String? = null,
    var hospitalName: String? = null,
    var departmentName: String? = null
)
