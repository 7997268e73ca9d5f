/*
 * Names the licensed features whose use is reported, each pairing a display name with an id
 * string. The ids vary in form: most are camelCase, while the last three contain spaces or
 * capitals.
 */
package com.tormeria.commponent.module.buryPoint

/**
 * Callers read licenseName and licenseId straight from each constant.
 */
enum class LicensePoint(val licenseName: String, val licenseId: String){

    //AI智能
    AI_BEAU_DIAL("AI精美表盘","aiBeauDial"),             //AI精美表盘
    BAIDU_MAP_NAVI("百度导航","baiduMapNavigation"),        //百度导航
    WEARFIT_AI("Wearfit AI","wearfitAi"),                 //Wearfit AI
    ONE_TRANSLATE("一键翻译","oneClickTranslation"),    //一键翻译
    SIMULTANEOUS_INTERPRETATION("同声传译","simultaneousInterpretation"),  //同声传译
    PHOTO_TRANSLATE("拍照翻译","taPhotoTranslation"),     //拍照翻译
    MEETING("会议模式","conferenceMagicDevice"),             //会议模式
    FACE_TO_FACE_TRANSLATE("面对面翻译","ftfTranslation"),//面对面翻译
    REALTIME_COMMUNICATION("实时通讯","realtimeCommunication"),    //实时通讯
    WECHAT_RELAY("微信回复","wechatRelay"),           //微信回复

    //AI助手
    APP_LLM("AI助手","AI assistant"),    //AI助手

    //通话
    AUDIO_RECORD("录音", "Record"),
    CALL_RECORD("通话录音", "Call record"),
}
