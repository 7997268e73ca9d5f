/*
 * Builds analytics events for device feature pages and device-side processes, and sends each one
 * through BuryPointManager.postEvent. Page and button events read the last device from DeviceDao
 * and use "0" or empty strings when none is stored. They add the launch and session ids, serialize
 * the map with the shared Gson instance, and post it with the current source page id and time. The
 * request-type events further down look the device up by the last MAC, add the cached serial
 * number and software version, and always post with the fixed name "request". A private map holds
 * generated request ids, so the start and end events of one license use, firmware download or
 * export carry the same id; the start call must run first, or later events send an empty id.
 */
package com.tormeria.commponent.module.buryPoint

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BaseExtendInfo
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel

/**
 * 设备 页面 点位
 */
object DeviceBuryPointMgr {


    /**
     * 耳机功能页面 曝光
     */
    fun sendHeadsetPageExposure(){
        // The payload is the serialized BaseExtendInfo built from only the launch and session ids.
        // Unlike the other page events, this one therefore gets no product id, device code or MAC
        // added here.
        val params = BaseExtendInfo(BuryPointManager.launchId, BuryPointManager.sessionId)
        // The source page id is read at call time, so the event records whatever page
        // BuryPointManager holds as source when the exposure fires.
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The first argument is the event type and the second the event name. The third string is
        // shared by the events of one page, here deviceModuleEarphone, which the click and
        // one-translation events below reuse.
        BuryPointManager.postEvent("exposure","deviceModuleEarphone_exposure","deviceModuleEarphone", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 耳机功能页面　click 各种按钮的点击触发
     * @param functionId　功能ID
     */
    fun sendHeadsetPageClick(functionId: Int){
        // DeviceDao.getLastDevice can return null. Each field then falls back to a placeholder, so
        // the event is still posted instead of being skipped.
        val noneDevice = DeviceDao.getLastDevice()
        // The product id is turned into text, so it goes into the JSON as a string. A stored
        // product id of 11 becomes "11", and with no device it is "0".
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // mapOf keeps insertion order, so Gson writes the keys in the order listed. functionId is
        // an Int parameter and is written as a JSON number.
        val params = mapOf(
            "functionId" to functionId, //功能ID
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Same page name as the exposure above, with the event type click and the name
        // deviceModuleEarphone_click.
        BuryPointManager.postEvent("click","deviceModuleEarphone_click","deviceModuleEarphone", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }


    /**
     * 耳机一键翻译按钮　点击
     *
     * @param duration 时长
     * @param languageFrom 源语言
     * @param languageTo 目标语言
     */
    fun sendHeadsetOneTransClick(duration: Int, languageFrom: Int, languageTo: Int){
        // The same fallbacks apply as in the page click. A missing last device gives productId "0"
        // and an empty code and MAC.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // duration is an Int here, while the simultaneous and real-time end events take a Long.
        // Gson writes both as plain numbers, so the JSON looks the same.
        val params = mapOf(
            "duration" to duration, //时长
            "languageFrom" to languageFrom, //源语言
            "languageTo" to languageTo,   //目标语言
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Posted under the earphone page name but with its own event name,
        // oneTranslationEarphone_click. It is therefore counted apart from the generic earphone
        // button clicks.
        BuryPointManager.postEvent("click","oneTranslationEarphone_click","deviceModuleEarphone", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }


    /**
     * 同声翻译页面曝光
     */
    fun sendSimTransPageExposure(){
        // This method takes no parameters, so the payload holds only the device identity plus the
        // launch and session ids.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name simulTrans is shared with the start and end clicks below, which groups all
        // three events together.
        BuryPointManager.postEvent("exposure","simulTrans_exposure","simulTrans", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 同声翻译开始按钮 点击
     */
    fun sendSimTransStartClick(languageFrom: Int, languageTo: Int){
        // Reads the device afresh on every call, so a start and an end click can report different
        // devices if the last device changes in between.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // Language values pass through as Int codes without any mapping in this object.
        val params = mapOf(
            "languageFrom" to languageFrom, //源语言
            "languageTo" to languageTo,   //目标语言
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The event name simulTransStart_click pairs with simulTransOver_click below. Nothing here
        // links the two beyond the shared page name and session id.
        BuryPointManager.postEvent("click","simulTransStart_click","simulTrans", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 同声翻译结束按钮 点击
     * @param duration 时长
     */
    fun sendSimTransEndClick(duration: Long,languageFrom: Int, languageTo: Int){
        // The caller supplies duration. Nothing here measures it or remembers when the start click
        // happened.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // Key order is duration first, then the languages, then the device identity fields.
        val params = mapOf(
            "duration" to duration, //时长
            "languageFrom" to languageFrom, //源语言
            "languageTo" to languageTo,   //目标语言
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The end event uses "Over" in its name rather than "End", matching the other finish
        // events in this object.
        BuryPointManager.postEvent("click","simulTransOver_click","simulTrans", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    //#### 实时通讯界面 曝光

    fun sendRealTimeCommPageExposure(){
        // Exposure of the real-time communication page. Its payload is the device identity plus
        // the launch and session ids.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name realTimeComms is shared with the start click below.
        BuryPointManager.postEvent("exposure","realTimeComms_exposure","realTimeComms", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 实时通讯开始按钮 点击
     * @param type 模式类型
     * @param languageFrom 源语言
     * @param languageTo 目标语言
     */
    fun sendRealTimeCommStartClick(type: Int,languageFrom: Int, languageTo: Int){
        // type is forwarded as an Int mode value with no checks.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // type comes first in the JSON, ahead of the language codes and device fields.
        val params = mapOf(
            "type" to type, //模式类型
            "languageFrom" to languageFrom, //源语言
            "languageTo" to languageTo,   //目标语言
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Posted as realTimeCommsStart_click under realTimeComms.
        BuryPointManager.postEvent("click","realTimeCommsStart_click","realTimeComms", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 实时通讯 结束 按钮 点击
     *
     * @param type 模式类型
     * @param duration 时长
     * @param languageFrom 源语言
     * @param languageTo 目标语言
     */
    fun sendRealTimeCommEndClick(type: Int,duration: Long,languageFrom: Int, languageTo: Int){
        // Takes the same mode type and languages as the start click, plus a Long duration from the
        // caller.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "type" to type, //模式类型
            "duration" to duration, //时长
            "languageFrom" to languageFrom, //源语言
            "languageTo" to languageTo,   //目标语言
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Posted under the realTimeDialogue names, not the realTimeComms names used by the
        // exposure and start events. Consumers grouping these events must match both page names.
        BuryPointManager.postEvent("click","realTimeDialogueOver_click","realTimeDialogue", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * AI助手页面曝光
     */
    fun sendWearfitAiPageExposure(){
        // The AI assistant page exposure carries only the device identity and the session ids.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name wearfitAi is shared by this exposure and the three click events that
        // follow.
        BuryPointManager.postEvent("exposure","wearfitAi_exposure","wearfitAi", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * AI助手页面发送按钮 点击
     *
     * @param dialogueType 对话类型
     * @param sendTokens 发送 tokens 占比
     * @param duration 时长
     */
    fun sendWearfitAiSendClick(dialogueType: Int,sendTokens: Int, duration: Int){
        // sendTokens and duration are Int values forwarded as given. Nothing here checks their
        // range.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // dialogueType leads the payload, followed by sendTokens and duration, then the device
        // fields.
        val params = mapOf(
            "dialogueType" to dialogueType, //对话类型
            "sendTokens" to sendTokens,   //发送 tokens 占比
            "duration" to duration, //时长
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name wearfitAiSend_click.
        BuryPointManager.postEvent("click","wearfitAiSend_click","wearfitAi", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * AI助手回答结果 点击
     *
     * @param answerTokens 接收 tokens 占比
     */
    fun sendWearfitAiAnswer(answerTokens: Int){
        // Reports the token figure for an answer. The caller supplies answerTokens.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "answerTokens" to answerTokens, //接收 tokens 占比
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The event type is click even though it records an answer, so it counts with the other
        // clicks of the wearfitAi page.
        BuryPointManager.postEvent("click","wearfitAiAnswer_click","wearfitAi", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * AI助手回答结果 按钮点击
     *
     * @param functionId 点击的按钮ID
     */
    fun sendWearfitAiAnswerButton(functionId: Int){
        // functionId is an Int and is written as a JSON number.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "functionId" to functionId, //点击的按钮ID
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name wearfitAiAnswerButton_click, kept apart from the plain answer event above.
        BuryPointManager.postEvent("click","wearfitAiAnswerButton_click","wearfitAi", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }


    /**
     * 个人中心 积分 板块点击
     *
     * @param locationId 模块ID
     */
    fun sendMineUserEnergyClick(locationId: Int){
        // locationId is placed between productId and code, so with mapOf ordering that is its
        // position in the JSON.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "locationId" to locationId, // 模块ID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Posted under the page name mineModule rather than a device page, though it still carries
        // the last device's identity.
        BuryPointManager.postEvent("click","userEnergy_click","mineModule", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }


    /**
     * 积分中心界面 曝光
     */
    fun sendEnergyCenterPageExposure(){
        // Exposure of the energy center page with device identity and session ids only.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name energyCenter is shared with the click below.
        BuryPointManager.postEvent("exposure","energyCenter_exposure","energyCenter", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 积分中心界面 模块 点击
     */
    fun sendEnergyCenterClick(locationId: Int){
        // Same payload shape as the personal center click, with locationId after productId.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "locationId" to locationId, // 模块ID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name energyCenter_click.
        BuryPointManager.postEvent("click","energyCenter_click","energyCenter", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }



    // 眼镜功能页面 曝光
    fun sendGlassesPageExposure(){
        // Only productId is read from the last device. Code and MAC are not added to this
        // exposure's payload.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"

        val params = mapOf(
            "productId" to productId, //productID
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name deviceModuleGlasses is shared with the glasses button click below.
        BuryPointManager.postEvent("exposure","deviceModuleGlasses_exposure","deviceModuleGlasses", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    // 眼镜功能页面 各种按钮点击
    fun sendGlassesPageClick(functionId: String){
        // functionId is a String here, so it is written as a JSON string, unlike the Int
        // functionId of the earphone and back-sticker clicks.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // functionId comes after the device fields here, while the earphone click puts it first.
        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "functionId" to functionId, // 功能ID
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name deviceModuleGlasses_click.
        BuryPointManager.postEvent("click","deviceModuleGlasses_click","deviceModuleGlasses", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 一键翻译页面曝光
     */
    fun sendOneTransPageExposure(){
        // Exposure of the one-key translation page. Its payload is the device identity and session
        // ids only.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name oneTranslation is shared with the send and answer clicks below.
        BuryPointManager.postEvent("exposure","oneTranslation_exposure","oneTranslation", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 一键翻译 发送按钮 点击
     */
    fun sendOneTransSendClick(dialogueType: Int,sendDuration: Int,languageFrom:Int,languageTo:Int,openId: String,sendTokens: Int){
        // Six caller values are forwarded as given, including openId as a non-null String.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // The key here is sendDuration, not duration, so reports reading this event must use that
        // name.
        val params = mapOf(
            "dialogueType" to dialogueType, //对话类型
            "sendDuration" to sendDuration, //发送时长
            "languageFrom" to languageFrom, //源语言
            "languageTo" to languageTo,   //目标语言
            "openId" to openId,
            "sendTokens" to sendTokens,   //发送 tokens 占比
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name oneTranslationSend_click.
        BuryPointManager.postEvent("click","oneTranslationSend_click","oneTranslation", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 一键翻译 回答按钮 点击
     */
    fun sendOneTransAnswerClick(dialogueType: Int,languageFrom:Int,languageTo:Int,answerTokens: Int){
        // The answer event carries answerTokens instead of sendTokens and has no duration.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // dialogueType and the language codes come first, so a send event and its answer event can
        // be grouped by those values.
        val params = mapOf(
            "dialogueType" to dialogueType, //对话类型
            "languageFrom" to languageFrom, //源语言
            "languageTo" to languageTo,   //目标语言
            "answerTokens" to answerTokens,   //接收 tokens 占比
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name oneTranslationAnswer_click under oneTranslation.
        BuryPointManager.postEvent("click","oneTranslationAnswer_click","oneTranslation", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }
    /**
     * 表情翻译 进入动作
     */
    fun sendIconIcLiteracyEnter(entryMode:Int, duration: Long){
        // The event type is enter rather than exposure or click. entryMode and a Long duration
        // travel with it.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // entryMode and duration come before the device identity fields.
        val params = mapOf(
            "entryMode" to entryMode, //入口方式
            "duration" to duration, //时长
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name is iconicLiteracy. The click below reuses it.
        BuryPointManager.postEvent("enter","iconicLiteracy_enter","iconicLiteracy", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 表情翻译  点击
     */
    fun sendIconIcLiteracyClick(){
        // This method takes no parameters, so the click carries only device identity and session
        // ids.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name iconicLiteracy_click.
        BuryPointManager.postEvent("click","iconicLiteracy_click","iconicLiteracy", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 面对面翻译页面曝光
     */
    fun sendFaceTransPageExposure(){
        // Exposure of the face-to-face translation page.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name faceTranslation is shared with the button click below.
        BuryPointManager.postEvent("exposure","faceTranslation_exposure","faceTranslation", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 面对面翻译按钮 点击
     */
    fun sendFaceTransPageClick(locationId: Int, tokens: Int, languageFrom: Int, languageTo: Int, duration: Int){
        // A single click event carries location, tokens, languages and duration together. The
        // caller fills in every value.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // The token figure goes under the key tokens, not sendTokens or answerTokens as on other
        // pages.
        val params = mapOf(
            "locationId" to locationId, //模块ID
            "tokens" to tokens, //token
            "languageFrom" to languageFrom, //源语言
            "languageTo" to languageTo,   //目标语言
            "duration" to duration,   //时长
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name faceTranslation_click.
        BuryPointManager.postEvent("click","faceTranslation_click","faceTranslation", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }


    //智能导航页面 曝光
    fun sendNavigationPageExposure(){
        // Exposure of the navigation page with device identity and session ids.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name intelligentNavigation is shared with the start and end clicks.
        BuryPointManager.postEvent("exposure",
            "intelligentNavigation_exposure","intelligentNavigation", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    //智能导航点击开始按钮
    fun sendNavigationStartClick(locationId: Int){
        // locationId is the only caller value. It has no inline note but is written first.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "locationId" to locationId,
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name intelligentNavigationStart_click.
        BuryPointManager.postEvent("click",
            "intelligentNavigationStart_click","intelligentNavigation", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    //智能导航点击结束按钮
    fun sendNavigationEndClick(locationId: Int, duration: Int){
        // The end click adds an Int duration from the caller to the locationId.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // locationId comes before duration in the JSON.
        val params = mapOf(
            "locationId" to locationId,
            "duration" to duration,
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name intelligentNavigationOver_click.
        BuryPointManager.postEvent("click",
            "intelligentNavigationOver_click","intelligentNavigation", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }


    /**
     * 会议纪要页面曝光
     */
    fun sendMeetingPageExposure(){
        // Exposure of the meeting page.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Posted under conferenceArtifact, a name shared only by this exposure and the tab click
        // below.
        BuryPointManager.postEvent("exposure",
            "conferenceArtifact_exposure","conferenceArtifact", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 会议纪要页面Tab点击
     */
    fun sendMeetingPageClick(locationId:Int){
        // locationId identifies the tab and is written first.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "locationId" to locationId, //模块ID
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name conferenceArtifact_click.
        BuryPointManager.postEvent("click",
            "conferenceArtifact_click","conferenceArtifact", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    //会议纪要 实时录音开始点击
    fun sendMeetingStartClick(languageFrom: Int,languageTo: Int){
        // Although this is a meeting-page action, it posts under the realTimeRecording names, not
        // conferenceArtifact.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "languageFrom" to languageFrom,
            "languageTo" to languageTo,
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name realTimeRecordingStart_click.
        BuryPointManager.postEvent("click",
            "realTimeRecordingStart_click","realTimeRecording", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    //会议纪要 实时录音结束点击
    fun sendMeetingEndClick(
        locationId: Int,
        languageFrom: Int,
        languageTo: Int,
        tokens: Int,
        duration: Int,
    ){
        // The end click adds locationId, tokens and an Int duration to the language pair.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // locationId leads, then the languages, tokens and duration, then the device fields.
        val params = mapOf(
            "locationId" to locationId,
            "languageFrom" to languageFrom,
            "languageTo" to languageTo,
            "tokens" to tokens,
            "duration" to duration,
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name realTimeRecordingOver_click, pairing with the start under realTimeRecording.
        BuryPointManager.postEvent("click",
            "realTimeRecordingOver_click","realTimeRecording", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }


    //会议总结 文献总结开始点击
    fun sendMeetingSummaryStartClick(languageFrom: Int,languageTo: Int){
        // The summary start uses the same payload shape as the recording start: the language pair
        // plus the device fields.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "languageFrom" to languageFrom,
            "languageTo" to languageTo,
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Posted under documentSummary, separate from realTimeRecording.
        BuryPointManager.postEvent("click",
            "documentSummaryStart_click","documentSummary", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    //会议总结 文献总结结束点击
    fun sendMeetingSummaryEndClick(
        languageFrom: Int,
        languageTo: Int,
        tokens: Int,
        duration: Int,
        completionType: Int,
        translate: Int,
    ){
        // completionType and translate are extra Int values forwarded as given, beyond those on
        // the recording end event.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // The key order ends with completionType and translate before the device fields.
        val params = mapOf(
            "languageFrom" to languageFrom,
            "languageTo" to languageTo,
            "tokens" to tokens,
            "duration" to duration,
            "completionType" to completionType,
            "translate" to translate,
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name documentSummaryOver_click.
        BuryPointManager.postEvent("click",
            "documentSummaryOver_click","documentSummary", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    // 音乐功能页面 曝光
    fun sendGlassesMusicPageExposure(){
        // Exposure of the music page.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name deviceMusicGlasses is shared with the music click below.
        BuryPointManager.postEvent("exposure",
            "deviceMusicGlasses_exposure","deviceMusicGlasses", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    // 音乐功能点击
    fun sendGlassesMusicClick(locationId: Int){
        // locationId is the only caller value and is written first.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "locationId" to locationId,
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name deviceMusicGlasses_click.
        BuryPointManager.postEvent("click",
            "deviceMusicGlasses_click","deviceMusicGlasses", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 日程按钮点击
     */
    fun sendScheduleClick(){
        // This method takes no parameters. The payload is device identity and session ids.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name and event name prefix are both scheduleReminder. No exposure event for
        // this page exists in this object.
        BuryPointManager.postEvent("click",
            "scheduleReminder_click","scheduleReminder", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * AI识物页面发送按钮点击
     *
     * @param dialogueType 对话类型
     * @param duration 时长
     * @param sendTokens 发送 tokens 占比
     */
    fun sendAiIdentifyObjSendClick(dialogueType: Int,duration: Long,sendTokens: Int){
        // duration is a Long here, while the AI assistant send click takes an Int.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        // The key order is dialogueType, duration, sendTokens, which differs from the AI assistant
        // send's dialogueType, sendTokens, duration. Gson keeps each order as written.
        val params = mapOf(
            "dialogueType" to dialogueType, //对话类型
            "duration" to duration, //时长
            "sendTokens" to sendTokens, //发送 tokens 占比
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // The page name aiIdentifyObjects is shared by the send, answer and button events.
        BuryPointManager.postEvent("click",
            "aiIdentifyObjectsSend_click","aiIdentifyObjects", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }


    /**
     * AI识物页面回答button点击
     *
     * @param answerTokens 接收 tokens 占比
     */
    fun sendAiIdentifyObjAnswerClick(answerTokens: Int){
        // The caller supplies answerTokens. No dialogue type is attached to this answer.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "answerTokens" to answerTokens, //接收 tokens 占比
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name aiIdentifyObjectsAnswer_click.
        BuryPointManager.postEvent("click",
            "aiIdentifyObjectsAnswer_click","aiIdentifyObjects", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * AI识物页面按钮点击
     *
     * @param functionId 点击的按钮ID
     */
    fun sendAiIdentifyObjBtnClick(functionId: Int){
        // functionId is an Int and is written as a JSON number.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "functionId" to functionId, //点击的按钮ID
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()
        // Event name aiIdentifyObjectsButton_click.
        BuryPointManager.postEvent("click",
            "aiIdentifyObjectsButton_click","aiIdentifyObjects", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 后贴功能互动页面曝光
     */
    fun sendJacketPageExposure(){
        // Exposure of the back-sticker page, reached through the method named
        // sendJacketPageExposure.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()

        // The page name deviceModuleBackSticker is shared with the click below.
        BuryPointManager.postEvent("exposure",
            "deviceModuleBackSticker_exposure","deviceModuleBackSticker", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 后贴功能互动页  各种按钮点击
     *
     * @param functionId 功能ID
     */
    fun sendJacketPageClick(functionId: Int){
        // functionId comes after the device fields, as in the glasses click, but here it is an
        // Int.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "functionId" to functionId, //功能ID
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()

        // Event name deviceModuleBackSticker_click.
        BuryPointManager.postEvent("click",
            "deviceModuleBackSticker_click","deviceModuleBackSticker", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 拍照翻译页面曝光
     */
    fun sendPhotoTransPageExposure(){
        // Exposure of the photo translation page.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()

        // The page name photoRecognition is shared with the start and end clicks.
        BuryPointManager.postEvent("exposure",
            "photoRecognition_exposure","photoRecognition", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 拍照翻译界面开始按钮 点击
     */
    fun sendPhotoTransStartClick(languageFrom: Int,languageTo: Int){
        // The start click carries only the language pair on top of the device fields.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "languageFrom" to languageFrom,
            "languageTo" to languageTo,
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()

        // Event name photoRecognitionStart_click.
        BuryPointManager.postEvent("click",
            "photoRecognitionStart_click","photoRecognition", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }

    /**
     * 拍照翻译界面结束按钮 点击
     */
    fun sendPhotoTransEndClick(languageFrom: Int,languageTo: Int){
        // The end click has the same payload as the start: no duration or tokens are added.
        val noneDevice = DeviceDao.getLastDevice()
        val productId = noneDevice?.productId?.toString() ?: "0"
        val code = noneDevice?.code ?: ""
        val deviceId = noneDevice?.mac ?: ""

        val params = mapOf(
            "languageFrom" to languageFrom,
            "languageTo" to languageTo,
            "productId" to productId, //productID
            "code" to code,   //deviceCode
            "deviceId" to deviceId, //MAC
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )
        val pageId = BuryPointManager.sourcePageId
        val now = System.currentTimeMillis()

        // Event name photoRecognitionOver_click. Start and end events differ only by this name and
        // the timestamp.
        BuryPointManager.postEvent("click",
            "photoRecognitionOver_click","photoRecognition", pageId,now, GsonFactory.getSingletonGson().toJson(params))
    }


    /**
     * 记录请求ID，用于关联开始与结束埋点
     */
    private val mFeatureRequestMap: HashMap<String,String> = HashMap()

    /**
     * 功能使用统计 埋点
     */
    fun sendFeatureUseCntPoint(point: LicensePoint){
        // These request events look the device up through the last MAC instead of getLastDevice.
        // The serial number is read from the cache key "device_sn_" plus that MAC, for example
        // "device_sn_m1" for MAC m1.
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        // The same value goes into the payload's timestamp field and into the postEvent time
        // argument.
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")

        // productId stays numeric here and falls back to 0, whereas the page events above send it
        // as text.
        val extendParams = mapOf(
            "timestamp" to now,
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "licenseName" to point.licenseName,
            "licenseId" to point.licenseId,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // No request id is generated or stored, so this count event is not linked to the request
        // and response pair below.
        BuryPointManager.postEvent("request",
            "delayTimeFeatureUseCnt", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    /**
     * 功能使用请求 埋点
     */
    fun sendFeatureUseRequestPoint(point: LicensePoint){
        // Request half of the license pair. It must run before sendFeatureUseResponsePoint for the
        // same license id, or no response event is posted.
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")

        // The id joins the current millisecond time and the MAC: time 1234 and MAC m1 give
        // "1234_m1". Two calls in the same millisecond for one device therefore produce the same
        // id.
        val requestId = "${now}_$mac"
        // Stored per license id in the shared map. A second request for the same license before
        // its response replaces the earlier id, so the response carries only the latest one.
        mFeatureRequestMap[point.licenseId] = requestId

        val extendParams = mapOf(
            "requestId" to requestId,
            "timestamp" to now,
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "licenseName" to point.licenseName,
            "licenseId" to point.licenseId,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Posted as delayTimeFeatureUseRequest with the fixed name "request" and event type
        // "request".
        BuryPointManager.postEvent("request",
            "delayTimeFeatureUseRequest", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    /**
     * Response half of the license pair. It posts only when a request id is waiting for this
     * license, and clears that id afterwards.
     */
    fun sendFeatureUseResponsePoint(point: LicensePoint){
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")
        // With no earlier request for this license id, or after its response was already sent,
        // nothing is posted; the device and cache lookups above still run first.
        if (!mFeatureRequestMap.containsKey(point.licenseId)){
            return
        }
        // The map holds non-null String values and the key was just checked, so this lookup finds
        // the id stored by the request call.
        val requestId = mFeatureRequestMap[point.licenseId]
        val extendParams = mapOf(
            "requestId" to (requestId ?: ""),
            "timestamp" to now,
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "licenseName" to point.licenseName,
            "licenseId" to point.licenseId,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeFeatureUseResponse. It shares requestId and licenseId with the
        // request event for matching.
        BuryPointManager.postEvent("request",
            "delayTimeFeatureUseResponse", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))

        // Removing the entry after posting lets each request id be answered at most once. A
        // repeated response call for the same license then returns at the check above.
        mFeatureRequestMap.remove(point.licenseId)
    }

    /**
     * The parameter sessionId is the caller's sensor session number and goes out as
     * sensorSessionId. The payload's sessionId key still takes BuryPointManager.sessionId, because
     * that reference is qualified.
     */
    fun sendSensorPoint(sessionType: Int, sessionId: Int, vararg sensorType: SensorType){
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")

        // Each vararg SensorType becomes one object with sensorName and duration. When no sensors
        // are passed, the list is empty and is still sent as an empty JSON array.
        val sensorList = sensorType.map { sensor ->
            mapOf(
                "sensorName" to sensor.senName,
                "duration" to sensor.duration,
            )
        }

        // sessionType is listed twice, both times with the same value. mapOf keeps one entry per
        // key in its first position, so the JSON has it once.
        val extendParams = mapOf(
            "timestamp" to now,
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "sessionType" to sessionType,
            "sensorSessionId" to sessionId,
            "sessionType" to sessionType,
            "sensorList" to sensorList,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeSensorPoint. It carries no request id, so nothing in the shared map
        // is touched.
        BuryPointManager.postEvent("request",
            "delayTimeSensorPoint", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    /**
     * upgradeStatus, upgradeType and errorMsg are forwarded without checks. softwareVersion is
     * whatever the stored device record holds at call time.
     */
    fun sendFirmwareUpgradePoint(upgradeStatus: Int, upgradeType: Int, errorMsg: String){
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")

        // No timestamp key is added to this payload. The time goes only in the postEvent argument.
        val extendParams = mapOf(
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "upgradeStatus" to upgradeStatus,
            "upgradeType" to upgradeType,
            "errorMsg" to errorMsg,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeFirmVerUpgrade.
        BuryPointManager.postEvent("request",
            "delayTimeFirmVerUpgrade", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    /**
     * 设备开机信息
     */
    fun sendDeviceStartPoint(
        vender: Int,
        chipType: Int,
        reason: List<Int>
    ){
        // vender and chipType come from the caller here rather than from getChipType.
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")

        // reason is a list that Gson writes as a JSON array. An empty list gives [].
        val extendParams = mapOf(
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "reason" to reason,
            "vender" to vender,
            "chipType" to chipType,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeDeviceStart.
        BuryPointManager.postEvent("request",
            "delayTimeDeviceStart", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }


    /**
     * CPU内存使用情况
     */
    fun sendCpuMemUsedPoint(
        vender: Int,
        chipType: Int,
        cpuTotalRate: Float,
        cpuCoreSize: Int,
        memoryTotalRate: Float,
        cpuCoreUsedList: List<Float>,
        cpuData: List<DeviceCpuData>
    ){
        // cpuCoreSize, cpuTotalRate and memoryTotalRate are passed through and not derived from
        // the lists.
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")

        // Each core rate becomes a one-entry object named by its list index. For example, [12.5,
        // 30.0] gives [{"cpuCore_0":12.5},{"cpuCore_1":30.0}].
        val cpuUsedListRate = cpuCoreUsedList.mapIndexed { index, value ->
            mapOf(
                "cpuCore_$index" to value,
            )
        }

        // Each DeviceCpuData becomes one service entry. Its cpuCoreName uses the same "cpuCore_"
        // plus number form, so a service with core id 1 points at the "cpuCore_1" entry above.
        val serviceList = cpuData.map {
            mapOf(
                "name" to it.type,
                "cpuUsedRate" to it.cpuUsed,
                "memUsedRate" to it.memoryUsed,
                "cpuCoreName" to "cpuCore_${it.cpuCoreId}",
            )
        }

        // Both lists sit under their own keys. An empty input list is sent as an empty array.
        val extendParams = mapOf(
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "chipType" to chipType,
            "vender" to vender,
            "cpuTotalRate" to cpuTotalRate,
            "cpuCoreSize" to cpuCoreSize,
            "memoryTotalRate" to memoryTotalRate,
            "cpuUsedListRate" to cpuUsedListRate,
            "serviceList" to serviceList,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeCpuMemUsed.
        BuryPointManager.postEvent("request",
            "delayTimeCpuMemUsed", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    /**
     * 下载安装固件流程统计
     */
    fun sendDeviceStartDownloadPoint(packageSize: Int){
        // Starts the firmware download chain. It must run before the download end and transfer
        // events, which read the id it stores.
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")

        // Built the same way as the license request id: time 1234 and MAC m1 give "1234_m1".
        val requestId = "${now}_$mac"
        // Keyed by MAC plus "_OTA", so a new download start for the same device replaces the
        // previous chain's id.
        mFeatureRequestMap["${mac}_OTA"] = requestId

        val extendParams = mapOf(
            "requestId" to requestId,
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "vender" to getChipType(device),
            "packageSize" to packageSize,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeStartDownload.
        BuryPointManager.postEvent("request",
            "delayTimeStartDownload", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    /**
     * Download end of the firmware chain. It reads the stored id but does not remove it, so the
     * transfer events that follow can still use it.
     */
    fun sendDeviceEndDownloadPoint(
        packageSize: Int,
        status: Int,
        reason: String,
    ){
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")
        // Looked up by the current last MAC. If that MAC had no download start, or the last device
        // changed since, the id is sent as an empty string.
        val requestId = mFeatureRequestMap["${mac}_OTA"]

        val extendParams = mapOf(
            "requestId" to (requestId ?: ""),
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "vender" to getChipType(device),
            "packageSize" to packageSize,
            "status" to status,
            "reason" to reason,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeEndDownload.
        BuryPointManager.postEvent("request",
            "delayTimeEndDownload", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    /**
     * Transfer start of the firmware chain, sharing the id stored by the download start.
     */
    fun sendDeviceStartTransPoint(
        transType: Int,
    ){
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")
        // Reads the same "_OTA" entry without removing it. The id stays in the map until the next
        // download start replaces it.
        val requestId = mFeatureRequestMap["${mac}_OTA"]

        val extendParams = mapOf(
            "requestId" to (requestId ?: ""),
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "vender" to getChipType(device),
            "transType" to transType,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeTransStart.
        BuryPointManager.postEvent("request",
            "delayTimeTransStart", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    /**
     * Transfer end of the firmware chain. It takes the same packageSize, status and reason as the
     * download end.
     */
    fun sendDeviceEndTransPoint(
        packageSize: Int,
        status: Int,
        reason: String,
    ){
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")
        // Also leaves the "_OTA" entry in place, so a later transfer without a new download start
        // reuses this id.
        val requestId = mFeatureRequestMap["${mac}_OTA"]

        val extendParams = mapOf(
            "requestId" to (requestId ?: ""),
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "vender" to getChipType(device),
            "packageSize" to packageSize,
            "status" to status,
            "reason" to reason,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeTransEnd.
        BuryPointManager.postEvent("request",
            "delayTimeTransEnd", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    //导出开始
    fun sendDeviceStartExportPoint(
        exportType: Int,
    ){
        // Starts an export chain whose id is read back by sendDeviceEndExportPoint.
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")

        // Time 1234 and MAC m1 give "1234_m1", the same form as the other request ids.
        val requestId = "${now}_$mac"
        // Stored under MAC plus "_EXPORT", separate from the "_OTA" entry, so an export and a
        // firmware download for one device keep separate ids.
        mFeatureRequestMap["${mac}_EXPORT"] = requestId

        val extendParams = mapOf(
            "requestId" to requestId,
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "vender" to getChipType(device),
            "exportType" to exportType,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeExportStart.
        BuryPointManager.postEvent("request",
            "delayTimeExportStart", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    //导出结束
    fun sendDeviceEndExportPoint(
        packageSize: String,
        status: Int,
        reason: String,
        exportType: Int,
    ){
        // packageSize is a String here and is written as a JSON string, while the download events
        // send it as a number.
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")
        // The "_EXPORT" entry is read and left in place. With no export start for this MAC, the id
        // is sent as an empty string.
        val requestId = mFeatureRequestMap["${mac}_EXPORT"]

        val extendParams = mapOf(
            "requestId" to (requestId ?: ""),
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "vender" to getChipType(device),
            "packageSize" to packageSize,
            "status" to status,
            "reason" to reason,
            "exportType" to exportType,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeExportEnd.
        BuryPointManager.postEvent("request",
            "delayTimeExportEnd", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    /**
     * vender and chipType come from the caller, and both versions are passed in. The stored
     * device's version is not used for this event.
     */
    fun sendDeviceFirmwareInstallEnd(
        vender: Int,
        chipType: Int,
        beforeVersion: String,
        version: String,
        status: Int,
        reason: Int,
        duration: Int?,
    ){
        // Only code and productId are read from the stored device. The serial number still comes
        // from the cache by MAC.
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")

        // softwareVersionBefore and softwareVersion both come from the parameters. duration is
        // nullable and is put into the map as given.
        val extendParams = mapOf(
            "mac" to mac,
            "softwareVersionBefore" to beforeVersion,
            "softwareVersion" to version,
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "chipType" to chipType,
            "vender" to vender,
            "status" to status,
            "reason" to reason,
            "duration" to duration,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeEndInstalledEnd. It reads no request id, so it is not linked to the
        // "_OTA" chain.
        BuryPointManager.postEvent("request",
            "delayTimeEndInstalledEnd", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    /**
     * 客户端使用licence统计
     */
    fun sendDeviceLicensePoint(type: Int, usedCnt: Int, duration: Int){
        // The type parameter goes out under the key licenseCode, alongside usedCnt and duration.
        val mac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(mac)
        val now = System.currentTimeMillis()
        val deviceSn = CacheManager.getString("device_sn_$mac")

        val extendParams = mapOf(
            "mac" to mac,
            "softwareVersion" to (device?.version ?: ""),
            "deviceSn" to deviceSn,
            "code" to (device?.code ?: ""),
            "productId" to (device?.productId ?: 0),
            "licenseCode" to type,
            "usedCnt" to usedCnt,
            "duration" to duration,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val pageId = BuryPointManager.sourcePageId
        // Event name delayTimeFeatureFM.
        BuryPointManager.postEvent("request",
            "delayTimeFeatureFM", "request",
            pageId,now, GsonFactory.getSingletonGson().toJson(extendParams))
    }

    /**
     * Derives the value sent as vender in the download, transfer and export events. With no stored
     * device the result is 0.
     */
    private fun getChipType(device: DeviceModel?): Int{
        if (device == null) return 0
        // Only the product id and the device's chipType field are used to pick the value.
        val woFit = device.productId

        // When DeviceDao reports support for 123, the result is 4 whatever the product id or chip
        // type.
        if (DeviceDao.isSupport(123)) {
            return 4
        }
        // Product id 11 gives 3 when the device's chipType is 3 and 1 otherwise. For example,
        // product 11 with chipType 5 gives 1.
        return if (woFit == 11) {
            if (device.chipType == 3) 3
            else 1
        }else{
            // Any product id other than 11, such as 7, gives 2 when the support check above is
            // false.
            2
        }
    }
}
