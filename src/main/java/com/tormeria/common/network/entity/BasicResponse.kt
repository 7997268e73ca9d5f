package com.tormeria.common.network.entity

import com.tormeria.common.network.entity.other.MyOrderModel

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

    class ConcernGroupList

    class ControlData

    class CountryModel

    class DeviceUpdateData

    class FeedBackRecord

    class FriendBean

    class FriendInfo

    class FriendList

    class GetDetectLanguageResponse

    class GroupAddDel

    class GroupInfo

    class GroupList

    class IMUserInfoGroupVoList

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

    class ShortcutsBean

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
