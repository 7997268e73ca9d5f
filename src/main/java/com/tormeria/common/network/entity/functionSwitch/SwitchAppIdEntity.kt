/*
 * Holds an app id and app key for Android and another for iOS.
 */
package com.tormeria.common.network.entity.functionSwitch

class SwitchAppIdEntity(
    var android_appId: String = "",
    var android_appKey: String = "",
    var ios_appId: String = "",
    var ios_appKey: String = "",
)
