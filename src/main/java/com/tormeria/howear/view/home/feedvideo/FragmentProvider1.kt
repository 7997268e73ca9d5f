package com.tormeria.howear.view.home.feedvideo

import androidx.fragment.app.Fragment

/**
 * 默认的 owner 提供者：Fragment 自身。
 */
fun Fragment.fragmentProvider1(): () -> Fragment = { this }
