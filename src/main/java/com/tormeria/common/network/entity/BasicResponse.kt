package com.tormeria.common.network.entity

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

    class IntegralMallVO

    class IntegrationRecord

    class IssueEntity

    class MemberInterest

    class MenstrualResult

    class MusicCollectTabType

    class MusicFavorite

    class MusicInfo

    class MusicItemBean

    class MyPayOrderData

    class OtherPackage

    class PaypalResponse

    class ResultData

    class SaveStepData

    class ShortcutsBean

    class StripeResponse

    class SyncAppPayOrderData

    class UpAppModel

    class UserDetail

    class UserOrderPageVO

    class UserSearchBean

    class VideoControl

    class WeekPlanInfo

    class YoutubeListResponse
}
