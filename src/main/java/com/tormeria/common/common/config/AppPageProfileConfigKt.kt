@file:JvmName("AppPageProfileConfigKt")

package com.tormeria.common.common.config

/**
 * 小说底部tab开关
 */
var novelBottomBarSwitch: Boolean = false
