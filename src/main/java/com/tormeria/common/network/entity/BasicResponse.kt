package com.tormeria.common.network.entity

import com.tormeria.common.network.entity.other.MyOrderModel
import java.io.Serializable

/**
 * The data classes of the servers' answers, one a reply.
 */
object BasicResponse {

    class ActivateLicenseData

    class AlinkDynamicResult

    class AlpThreeParams

    class Audit

    class BackgroundMusicBean

    class BaiduAccessToken

    class BaseResponse

    class BreathTrainRecord

    class BreathingTrainBean

    class BreathingTrainInfo

    class ChatGPT

    /** One friend as the group screens list it: id, chat name, the name shown, avatar; isSelect is the screen's own. */
    class ConcernGroupList(
        var userId: Long = 0,
        var imUserName: String? = null,
        var displayName: String? = null,
        var avatar: String? = null,
        var isSelect: Boolean = false
    ) : Serializable

    class ControlData

    class CountryModel

    class DeviceUpdateData

    class FeedBackRecord

    /**
     * The user's friends: those followed closely (concernFriendList) and the rest (friendList),
     * and how many friend requests wait.
     */
    class FriendBean(
        var friendList: MutableList<FriendList> = mutableListOf(),
        var concernFriendList: MutableList<FriendList> = mutableListOf(),
        var friendRequestCount: Int = 0
    ) : Serializable

    class FriendInfo

    /**
     * One friend: the user's id and chat name (imUserName), nickname, the name shown (the remark
     * or the nickname), avatar and whether online (1). letter (the index letter it is filed
     * under) and isSelect (picked on a screen) are the lists' own.
     */
    class FriendList(
        var userId: Long = 0,
        var imUserName: String? = null,
        var nickname: String? = null,
        var displayName: String? = null,
        var avatar: String? = null,
        var online: Int = 0,
        var letter: String? = null,
        var isSelect: Boolean = false
    ) : Serializable

    class GetDetectLanguageResponse

    /** The friends that can be added to a group chat: those followed closely and the rest. */
    class GroupAddDel(
        var concernGroupList: MutableList<ConcernGroupList> = mutableListOf(),
        var groupList: MutableList<ConcernGroupList> = mutableListOf()
    )

    /** A group chat: its name and its members. */
    class GroupInfo(
        var groupName: String? = null,
        var imUserInfoGroupVoList: List<IMUserInfoGroupVoList> = emptyList()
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

    class IssueEntity

    class MemberInterest

    class MenstrualResult

    class MusicCollectTabType

    class MusicFavorite

    class MusicInfo

    class MusicItemBean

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

    class ResultData

    class SaveStepData

    /** One quick reply of the chat: its id and text. */
    class ShortcutsBean(var id: Int = 0, var phrase: String = "")

    /** A Stripe order: its number and the page that pays it (payUrl). */
    class StripeResponse(var orderNo: String = "", var payUrl: String = "")

    /** What syncing an order with the payment platform answers: the order's platform id. */
    data class SyncAppPayOrderData(var platformOrderId: String? = null)

    class UpAppModel

    class UserDetail

    /** One page of the user's orders. */
    data class UserOrderPageVO(val recordList: List<MyOrderModel> = emptyList())

    class UserSearchBean

    class VideoControl

    class WeekPlanInfo

    class YoutubeListResponse
}
