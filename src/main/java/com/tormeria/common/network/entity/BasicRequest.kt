package com.tormeria.common.network.entity

object BasicRequest {

    data class SaveStep(
        var userId: Int,
        var stepCount: Int,
        var dayNo: Int,
    )

    /**
     * Every field defaults to null, so an empty instance can be built and filled in later.
     */
    data class NewUpdateFirmware(
         var bluetoothName: String? = null, //蓝牙名
         var code: String?=null, //设备码
         var equipmentCode: String?=null, //设备码
         var equipmentVersion: String?=null, // 设备当前的版本号 0303 0500
         var projectType: String?=null, //项目类型
         var version: String?=null, //ota 完毕之后的版本号
         var mac: String? = null
    )

    /**
     * Only licenseCode is required; the rest default to null.
     */
    data class ActivateLicense(
        var licenseCode: String,
        var bluetoothName: String? =null,
        var mac: String? = null,
        var activateCityName: String? =null)

    data class AdBean(var advertisingPositionId: Int, var language: String, var type: Int)

    data class AddBindRecord(var userId: String?, var mac: String?)

    data class AddFriendPReq(
        var friendUserId: Long?,
        var remarkName: String?,
        var concern: Int,
        var spouse: Int,
        var pushBirthday: Int,
        var shareBirthday: Int
    )

    /** status 1 agrees to a friend request, 2 refuses it; the rest applies to an agreement. */
    data class AuditStatusReq(
        var friendUserId: Long?,
        var status: Int,
        var concern: Int? = null,
        var spouse: Int? = null,
        var pushBirthday: Int? = null,
        var shareBirthday: Int? = null,
        var remarkName: String? = null
    )

    data class Bind(var platform: String?, var openId: String?, var type: String)

    data class BindAccount(var account: String, var code: String, var password: String)

    data class DeviceFunctionComponent(var code: Int, var mac: String?, var functionComponents: String?)

    data class DialOrder(var orderType: Int, var pageNum: Int, var pageSize: Int)

    data class ExAssetsCode(var code: String?, var id: Int, var type: Int)

    /** Binds the phone to the signed-in account, keeping the platform account (keepPlatform 1) or not. */
    data class ForceBinding(var keepPlatform: Int, var phone: String?)

    data class GroupMemberOp(var groupId: Long, var addIds: List<String>, var delIds: List<String>)

    /** A health figure and when it was taken, for the health report's check list. */
    /**
     * The latest reading of a health type for the report: its time, its data (systolic,diastolic for
     * blood pressure), whether the first and the last record fall inside today's window (is24), and
     * whether a record was found in the last 7 days (is7day).
     */
    data class HealthCheckTime(
        var healthType: Int,
        var time: Long,
        var data: String,
        var today: Boolean,
        var recent7Days: Boolean
    ) {
        fun is24(): Boolean = today

        fun is7day(): Boolean = recent7Days
    }

    data class HomePageParam(var productId: Int, var supports: List<Int>)

    data class HomePageRequestParam(var homePageParam: List<HomePageParam>)

    data class IntegrationRecord(var userId: String, var language: String, var pageNum: Int, var pageSize: Int)

    data class LicenseRequestBody(var type: Int, var data: String?)

    data class LikeBean(var id: Int, var like: Int, var type: Int)

    data class Login(var account: String, var password: String)

    data class LoginWithOneKey(var token: String)

    class LoginWithOneKeyCache

    data class Logout(var code: String)

    class MembersUserInfo

    data class MembersUserInfoFree(var memberFreeStatus: Int)

    data class MembersUserInfoOverseas(var latitude: Double, var longitude: Double)

    data class MenstrualQuery(var startTime: Long, var cycle: Int, var severalDay: Int)

    data class ModifyPhoneRequest(var oldPhone: String, var newPhone: String, var captcha: String, var code: String)

    data class OverseasUserOrder(var pageNum: Int, var pageSize: Int)

    data class PlatformBindPhone(var openId: String, var platform: Int, var youmengToken: String, var phone: String, var code: String)

    /** A sign-in through another platform's account (openId), with its avatar and nickname; timestamp in seconds. */
    data class PlatformLogin(
        var avatar: String?,
        var nickname: String?,
        var openId: String?,
        var platform: String,
        var timestamp: String
    )

    /**
     * The latest of each health reading (appTime in seconds): heart rate, breathing, blood oxygen,
     * stress, the day's strength, blood pressure, blood glucose and its kind, and last night's sleep
     * (minutes).
     */
    data class RecentlyRealtime(
        var appTime: Long = 0,
        var heartbeat: Int = 0,
        var breathe: Int = 0,
        var oxygen: Int = 0,
        var stress: Int = 0,
        var intensity: Int = 0,
        var diastolic: Int = 0,
        var systolic: Int = 0,
        var glucose: Double = 0.0,
        var glucoseType: Int = 0,
        var sleep: Int = 0
    )

    data class Register(var account: String, var areaId: String, var password: String, var code: String, var startStamp: String)

    data class Repassword(var account: String, var password: String, var code: String)

    /**
     * A scan login's confirmation (uid of the QR code, status) with the app time in seconds, the
     * language and the user's latest health figures that the signed-in device shows.
     */
    data class ScanCodeLongin(var uid: String?, var status: Int) {
        constructor(status: Int, uid: String?) : this(uid, status)

        var appTime: Long = 0
        var locale: String? = null
        var intensity: Int = 0
        var sleep: Int = 0
        var diastolic: Int = 0
        var systolic: Int = 0
        var heartbeat: Int = 0
        var breathe: Int = 0
        var stress: Int = 0
        var oxygen: Int = 0
        var glucose: Double = 0.0
        var glucoseType: Int = 0
    }

    data class SetTimbreRequestBody(var languageId: Int, var ttsVoiceCode: String, var deviceCode: String?, var deviceSn: String?)

    data class SmsCheckRegister(var account: String)

    /** A phone number to verify with its picture captcha and SMS code. */
    data class VerityPhone(var phone: String, var captcha: String, var code: String)

    class SmsLogin

    data class SyncAppPayOrder(var orderNo: String)

    data class SyncOrder(var orderNo: String, var type: String)

    data class TimbreListRequestBody(var language: String, var deviceCode: String?, var deviceSn: String?)

    data class UpdatePhrase(var id: Int, var phrase: String)

    data class UpdatePwd(var password: String, var code: String)

    data class UpdateSiche(var code: String?, var version: String?, var bluetoothName: String?, var mac: String?)

    data class UpdateSingleReq(var friendUserId: Long, var type: Long, var concern: Int? = null, var remark: String? = null)

    data class UserAdd(var userId: Int, var createTime: Long, var type: Int, var platform: Int)

    data class UserCert(var certType: String, var scene: String, var phone: String, var code: String)

    data class UserComponent(var operationType: Int, var componentIds: List<String>)

    data class UserOrder(var orderType: Int, var language: String, var timestamp: Long, var pageNum: Int, var pageSize: Int)

    data class UserOrderDetail(var orderType: Int, var language: String, var timestamp: Long, var orderId: Long)

    data class Verification(var account: String, var code: String, var type: String)

    data class WeatherAllInfo(var version: String, var dayNum: Int, var lon: String?, var deviceName: String?, var lat: String?)

    data class setPasswordRequest(var account: String, var code: String, var password: String)
}
