package com.tormeria.common.network.entity.user

/**
 * An AI membership package on sale: its name, its price before and after the discount, its period
 * (the pay service's period code) and its type (handed on to the pay order).
 */
class AiMemberPackage(
    var aiMemberPackageName: String? = null,
    var originalPrice: Double = 0.0,
    var discountPrice: Double = 0.0,
    var period: Int = 0,
    var aiMemberPackageType: String = ""
)
