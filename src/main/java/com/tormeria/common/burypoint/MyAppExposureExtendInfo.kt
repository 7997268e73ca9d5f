/*
 * Payload for a MyApp exposure in which type decides what my_app_name means. It is a MyApp name
 * when type is "1" and a campaign name when type is "2".
 */
package com.tormeria.common.burypoint

class MyAppExposureExtendInfo : BaseExtendInfo {
    // 1-myapp 2-myapp战役icon
  var type: String
  /**
   * Stored as a String like type, so callers holding numeric ids must convert them first.
   */
  var myAppId: String
    var my_app_name: String // type=1时为myapp名称 type=2时为战役名称
    constructor(type: String, myAppId: String, my_app_name: String, launchId: String, sessionId: String) : super(launchId, sessionId) {
        this.type = type
        this.myAppId = myAppId
        this.my_app_name = my_app_name
    }

    override fun toString(): String {
        return "MyAppExposureExtendInfo(type=$type, myAppId=$myAppId, my_app_name=$my_app_name, launchId=$launchId, sessionId=$sessionId)"
    }
}
