package com.tormeria.common.network.entity

import com.google.gson.annotations.SerializedName
import com.tormeria.common.network.entity.other.MyOrderModel
import java.io.Serializable

/**
 * The data classes of the servers' answers, one a reply.
 */
object BasicResponse {

    /** The licence server's answer to a watch's licence activation: code 200 when it is activated. */
    class ActivateLicenseData(var code: Int = 0)

    /** The IoT cloud's answer to a device's dynamic registration: code 0 when it is registered. */
    class AlinkDynamicResult(var code: Int = -1)

    /** The bus-code triple of a watch model (product key, device name prefix, product secret). */
    class AlpThreeParams(var productKey: String = "", var deviceName: String = "", var projectSecret: String = "")

    /**
     * A friend request: who asks (user id, chat name, avatar, nickname); isLocalCache marks the
     * requests already answered, which the list keeps on the phone.
     */
    class Audit(
        var userId: Long = 0,
        var imUserName: String? = null,
        var avatar: String? = null,
        var nickname: String? = null,
        var isLocalCache: Boolean = false
    ) : Serializable

    /** A background music of the breath training: its name, cover, audio file and how often it was played. */
    class BackgroundMusicBean(
        var id: Long = 0,
        var name: String? = null,
        var cover: String? = null,
        var filePath: String? = null,
        var playTimes: Int = 0
    ) : Serializable

    class BaiduAccessToken

    class BaseResponse

    /** The user's breath training totals after a session was recorded: sessions and seconds. */
    class BreathTrainRecord(var totalCount: Int = 0, var totalDuration: Int = 0, var image: ArrayList<String>? = null)

    /** A breath training in the list: its name, cover, corner mark, whether members only (1) and plays. */
    class BreathingTrainBean(
        var id: Long = 0,
        var name: String? = null,
        var cover: String? = null,
        var cornerMark: String? = null,
        var memberEnable: Int = 0,
        var playTimes: Int = 0
    )

    /**
     * A breath training: its name, cover, guide audio (filePath), whether members only (1) and the
     * background music that plays under it (id, name, cover or image, file), which the user may change.
     */
    class BreathingTrainInfo(
        var id: Long = 0,
        var name: String? = null,
        var cover: String? = null,
        var filePath: String? = null,
        var memberEnable: Int = 0,
        var backgroundMusicId: Long? = null,
        var backgroundMusicName: String? = null,
        var backgroundMusicCover: String? = null,
        var backgroundMusicImage: String? = null,
        var backgroundMusicFile: String? = null,
        /** The training's introduction, in HTML. */
        var summary: String? = null,
        var descInfo: List<BreathDescInfo> = emptyList()
    ) : Serializable

    /** A section of a breathing training's description: its title and its lines. */
    class BreathDescInfo(var title: String? = null, var content: List<String> = emptyList()) : Serializable

    class ChatGPT

    /** One friend as the group screens list it: id, chat name, the name shown, avatar; isSelect is the screen's own. */
    class ConcernGroupList(
        var userId: Long = 0,
        var imUserName: String? = null, var nickname: String? = null, var remark: String? = null,
        var displayName: String? = null,
        var avatar: String? = null,
        var isSelect: Boolean = false
    ) : Serializable

    /** The short-video switches the server gives a watch: shortSwitch 1 lets the app bond its classic Bluetooth. */
    class ControlData(var shortSwitch: Int = 0)

    /** A country or region the user may sign up in: its id, flag, names (English and Chinese), group and parent. */
    class CountryModel(
        var areaId: Int = 0,
        var flagUrl: String? = null,
        var locale: String? = null,
        var locale_zh: String? = null,
        var groupName: String? = null,
        var pid: Int = 0,
        var isSelect: Boolean = false
    ) : Serializable

    class DeviceUpdateData

    /** A feedback the user sent: its number, the issue as sent (JSON of IssueEntity), whether logs came with it (1), its problem type. */
    class FeedBackRecord(
        var issueNo: String? = null,
        var issue: String? = null,
        var logFlag: Int = 0,
        var problemTypeId: Int = 0
    )

    /**
     * The user's friends: those followed closely (concernFriendList) and the rest (friendList),
     * and how many friend requests wait.
     */
    class FriendBean(
        var friendList: MutableList<FriendList> = mutableListOf(),
        var concernFriendList: MutableList<FriendList> = mutableListOf(),
        var friendRequestCount: Int = 0
    ) : Serializable

    /**
     * What the friend info screen saves of a friend (friend/updateAll): the friend's id and the
     * four switches (1 on: follow closely, do not disturb, health data, location shared) and the
     * remark; id, nickname and avatar are left unset by that screen.
     */
    class FriendInfo(
        var id: Long? = null,
        var friendUserId: Long? = null,
        var isConcern: Int = 0,
        var isDisturbing: Int = 0,
        var isHealthData: Int = 0,
        var isLocation: Int = 0,
        var nickname: String? = null,
        var remark: String? = null,
        var avatar: String? = null
    )

    /**
     * One friend: the user's id and chat name (imUserName), nickname, the name shown (the remark
     * or the nickname), avatar and whether online (1). letter (the index letter it is filed
     * under) and isSelect (picked on a screen) are the lists' own.
     */
    class FriendList(
        var userId: Long = 0,
        var imUserName: String? = null,
        var nickname: String? = null, var remark: String? = null,
        var displayName: String? = null,
        var avatar: String? = null,
        var online: Int = 0,
        var letter: String? = null,
        var isSelect: Boolean = false
    ) : Serializable

    /** The language-detection answer: the language the text is in. */
    class GetDetectLanguageResponse(
        @SerializedName("DetectedLanguage") var detectedLanguage: String = ""
    )

    /** The friends that can be added to a group chat: those followed closely and the rest. */
    class GroupAddDel(
        var concernGroupList: MutableList<ConcernGroupList> = mutableListOf(),
        var groupList: MutableList<ConcernGroupList> = mutableListOf()
    )

    /** A group chat: its name and its members. */
    class GroupInfo(
        var groupName: String? = null,
        var imUserInfoGroupVoList: MutableList<IMUserInfoGroupVoList> = mutableListOf()
    )

    class GroupList

    /** One member of a group chat: chat name, the name shown, avatar; flag 1 marks the group's owner. */
    class IMUserInfoGroupVoList(
        var imUserName: String? = null,
        var displayName: String? = null,
        var avatar: String? = null,
        var flag: Int = 0
    ) : Serializable

    /**
     * One good of the points mall: its picture, name, price now and before, the partner
     * page it is bought on, and the analytics point a tap sends (pointId, may be empty).
     */
    data class IntegralMallVO(
        var img: String? = null,
        var name: String? = null,
        var currentPrice: String? = null,
        var originalPrice: String? = null,
        var thirdPartyUrl: String? = null,
        var pointId: String? = null
    )

    class IntegrationRecord

    class IssueEntity(var content: String? = null)

    /** A member benefit of the membership page: its name, picture, the page it opens (none: the points mall) and its bury point. */
    class MemberInterest(
        var name: String? = null,
        var img: String? = null,
        var url: String? = null,
        var pointId: String? = null
    )

    /** The user's period record: the last period's first day (a timestamp), its length and the cycle, in days. */
    class MenstrualResult(var lastDate: Long = 0, var len: Int = 0, var intervals: Int = 0)

    /** A tab of the music lists: its name and the category or type of music it shows (null: all). */
    class MusicCollectTabType(
        var name: String = "",
        var categoryId: Int? = null,
        var typeId: Int? = null
    )

    /** The music's favourite state after a toggle (0 not a favourite) and the pages it shows on ("1", "2" or both). */
    class MusicFavorite(var status: Int = 0, var favoritePages: String? = null)

    /**
     * A sleep, breath or white-noise music: name, cover, audio file, length (seconds), labels, plays,
     * summary, whether a favourite (1) and members only (1), its category and its description
     * paragraphs.
     */
    class MusicInfo(
        var id: Long = 0,
        var name: String? = null,
        var cover: String? = null,
        var filePath: String? = null,
        var duration: Int = 0,
        var contentLabel: String? = null,
        var memberLabel: String? = null,
        var summary: String? = null,
        var playTimes: Int = 0,
        var isFavorite: Int = 0,
        var memberEnable: Int = 0,
        var musicCategoryId: Int = 0,
        var descInfo: List<DescInfo>? = null
    ) {
        /** A paragraph of the description: its title and lines. */
        class DescInfo(var title: String? = null, var content: List<String> = emptyList())
    }

    /** A music in a list: name, cover, audio file, length (seconds), labels, corner mark, members only (1), plays. */
    class MusicItemBean(
        var id: Long = 0,
        var name: String? = null,
        var cover: String? = null,
        var filePath: String? = null,
        var duration: Int = 0,
        var listLabel: String? = null,
        val pageLabel: String? = null,
        var cornerMark: String? = null,
        var memberEnable: Int = 0,
        var playTimes: Int = 0
    ) {
        /** Whether the file is on the phone already (the watch's white-noise list sets it). */
        var downloaded: Boolean = false
    }

    /** One page of a list. */
    class PageList<T>(val data: List<T> = emptyList())

    /**
     * One of the user's story (novel) orders: what was bought (relationName), the price, when
     * (createTime, seconds), how it was paid (payType 1 to 4), whether it was paid (payResult 1)
     * and its numbers here and at the payment platform.
     */
    data class MyPayOrderData(
        var orderNo: String? = null,
        var platformOrderId: String? = null,
        var relationName: String? = null,
        var payPrice: String? = null,
        var createTime: Long = 0,
        var payType: Int? = null,
        var payResult: Int = 0
    )

    /** One page of the user's story orders. */
    data class MyPayOrderPage(val records: List<MyPayOrderData> = emptyList())

    /** Another app whose notifications are passed on to the watch, by its package name. */
    class OtherPackage(var packageName: String = "")

    /** A PayPal order: its number and the page that pays it (payHref). */
    class PaypalResponse(var orderNo: String = "", var payHref: String = "")

    /** The user's sign-in to the chat service that friend/register hands out. */
    class RegImInfo(var imUserName: String = "", var imPassword: String = "")

    /** The code and message of a check (a phone number's verification). */
    class ResultData(var code: Int = 0, var msg: String? = null)

    class SaveStepData

    /** One quick reply of the chat: its id and text. */
    class ShortcutsBean(var id: Int = 0, var phrase: String = "") : Serializable

    /** A Stripe order: its number and the page that pays it (payUrl). */
    class StripeResponse(var orderNo: String = "", var payUrl: String = "")

    /** What syncing an order with the payment platform answers: the order's platform id. */
    data class SyncAppPayOrderData(var platformOrderId: String? = null)

    /**
     * A new version of the app: its name, date and download address, whether it must be taken
     * (forced 1) and whether it is offered in Google's or Tencent's store (1).
     */
    class UpAppModel(
        var forced: Int = 0,
        var google: Int = 0,
        var tencent: Int = 0,
        var downloadUrl: String? = null,
        var versionName: String? = null,
        var date: String? = null,
        /** The new version's release notes, which the update dialog shows. */
        var updateMessage: String? = null
    )

    /**
     * A user as the friend info screen shows them: id and chat name (imUserName), nickname, the
     * name shown (the remark, else the nickname), avatar, online (1), friendStatus (1 already a
     * friend) and the four switches (1 on).
     */
    class UserDetail(
        var userId: Long = 0,
        var imUserName: String? = null,
        var nickname: String? = null,
        var displayName: String? = null,
        var avatar: String? = null,
        var online: Int = 0,
        var friendStatus: Int = 0,
        var isConcern: Int = 0,
        var isDisturbing: Int = 0,
        var isLocation: Int = 0,
        var isHealthData: Int = 0
    )

    /** One page of the user's orders. */
    data class UserOrderPageVO(val recordList: List<MyOrderModel> = emptyList())

    /** A user found by a search: avatar, nickname, id and the relation the row's button shows (friendStatus). */
    class UserSearchBean(
        var userId: Long = 0,
        var avatar: String? = null,
        var nickname: String? = null,
        var friendStatus: Int = 0,
        var imUserName: String? = null
    )

    class VideoControl

    /**
     * The user's training plan so far: its model (id, name) and type (1 a running plan), the plan days
     * done of all, the share done (percent), the time (seconds), calories, running distance (km)
     * and the days that met the goal, and how many weeks the plan has. isEmpty marks no plan (or
     * no answer).
     */
    class WeekPlanInfo(
        var modelId: Int = 0,
        var modelName: String? = null,
        var planType: Int = 0,
        var finishCountPlanDay: Int = 0,
        var countPlanDay: Int = 0,
        var percentage: Float = 0f,
        var countTime: Int = 0,
        var countKcal: Int = 0,
        var countRunning: Float = 0f,
        var countComplianceDay: Int = 0,
        var countWeekNum: Int = 0,
        var isEmpty: Boolean = false
    )

    class YoutubeListResponse
}
