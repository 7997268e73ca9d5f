package com.tormeria.feature.device.adapter.dial

private const val EPSILON = 1e-10

// 定义一个扩展函数来判断 Double 是否为大于 0.0 的有限值
fun Double.isPositive(): Boolean {
    // Positive infinity would pass the comparison, so it is excluded explicitly. Values up to
    // 1e-10 count as not positive.
    return !isInfinite() && !isNaN() && this > EPSILON
}
