/*
 * Declares the Retrofit endpoints for device-related server calls: application and free-function
 * lists, firmware update requests, the dial market (listing, search, discounts, bonus exchange,
 * the downDial POST), user device binding and the application market. Each method only describes
 * an HTTP request. Retrofit builds the implementation, sends each argument as a query value or a
 * converter-serialized body, and parses the response into BaseResult. Several paths are declared
 * twice: one form returns an RxJava Observable that sends the request when subscribed, and the
 * other is a suspend function that returns the parsed body. Nothing is stored here; callers pass
 * locale, code, Bluetooth name, MAC and version on every call.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.FreeModel
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.device.AddDevice
import com.tormeria.common.network.entity.device.AppMarketCategory
import com.tormeria.common.network.entity.device.AppMarketEntity
import com.tormeria.common.network.entity.device.BluetoothNameInfo
import com.tormeria.common.network.entity.device.DialHotSearchWord
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.device.DialStyleModel
import com.tormeria.common.network.entity.device.ExchangeDialEntity
import com.tormeria.common.network.entity.device.InstallDial
import com.tormeria.common.network.entity.device.MsgNotificationStatusEntity
import com.tormeria.common.network.entity.device.UpdateDeviceInfo
import com.tormeria.common.network.entity.device.dial.DialDefModule
import com.tormeria.common.network.entity.device.dial.DialGalleryModule
import com.tormeria.common.network.entity.device.dial.DialMarketGroupModel
import com.tormeria.common.network.entity.device.dial.DialModuleList
import com.tormeria.common.network.entity.device.dial.DialRecommendedModel
import com.tormeria.common.network.entity.device.dial.DialTypeModel
import com.tormeria.common.network.entity.device.dial.DiyDialBean
import com.tormeria.common.network.entity.device.dial.LadderRecommendModel
import com.tormeria.common.network.entity.device.dial.LadderStatusModel
import com.tormeria.common.network.entity.mine.ApplicationModel
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.network.entity.user.VipPriceModel
import com.tormeria.common.storage.model.DeviceModel

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Keeps Kotlin from writing wildcard generics into the Java signatures that Retrofit reads by
 * reflection. Without it, a parameter such as the Map<String, Any> body of updateSn would appear
 * as Map<String, ? extends Object>, and Retrofit rejects wildcard parameter types.
 */
@JvmSuppressWildcards
interface DeviceService {

    /**
     * The request runs only when the Observable is subscribed, and a non-2xx response reaches the
     * subscriber through onError instead of as a BaseResult. Both the result and its list are
     * nullable, so callers check twice.
     */
    @GET("sys/getApplicationMarketList")
    fun getApplicationMarketList(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String
    ): Observable<BaseResult<List<ApplicationModel>?>?>

    /**
     * Suspend form of getApplicationMarketList on the same path. It suspends rather than blocking
     * the caller, and a non-2xx response is thrown as an HttpException from the call.
     */
    @GET("sys/getApplicationMarketList")
    suspend fun getApplicationMarketListSync(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String
    ): BaseResult<List<ApplicationModel>?>?

    @GET("sys/getFunctionFreeList")
    fun getFunctionFreeList(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String
    ): Observable<BaseResult<List<FreeModel>?>?>

    /**
     * Suspend form of getFunctionFreeList, with the same query pair and the same nullable result
     * and list.
     */
    @GET("sys/getFunctionFreeList")
    suspend fun getFunctionFreeListSync(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String
    ): BaseResult<List<FreeModel>?>?

    @POST("sys/firmwaresiche/update")
    suspend fun sicheDeviceUpdate(
        @Body body: BasicRequest.UpdateSiche,
        @Query("locale") locale: String,
        @Query("otaFlag") otaFlag: Int
    ): BaseResult<DeviceUpdataModel>

    /**
     * Unlike the other two firmware-update calls, this one takes a NewUpdateFirmware body and
     * sends no otaFlag. Its BaseResult is declared non-null.
     */
    @POST("sys/v2/firmware/update")
    suspend fun normalDeviceUpdate(
        @Body body: BasicRequest.NewUpdateFirmware,
        @Query("locale") locale: String
    ): BaseResult<DeviceUpdataModel>

    /**
     * Has the same body type and query parameters as sicheDeviceUpdate, and only the path differs.
     * The compiler therefore cannot catch a call sent to the wrong one of the two.
     */
    @POST("sys/firmwareHaiSi/update")
    suspend fun hsDeviceUpdate(
        @Body body: BasicRequest.UpdateSiche,
        @Query("locale") locale: String,
        @Query("otaFlag") otaFlag: Int
    ): BaseResult<DeviceUpdataModel>

    /**
     * isNewType and majorVersion are Int here, while most dial calls take them as String.
     * Retrofit's default string conversion calls toString, so 1 and "1" both go out as
     * isNewType=1. Elements of the returned list may be null.
     */
    @GET("dialTypeScreen/listEquipmentType")
    suspend fun getAllTypeList(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("isNewType") isNewType: Int,
        @Query("majorVersion") majorVersion: Int,
        @Query("version") version: String
    ): BaseResult<List<DialTypeModel?>?>

    /**
     * Returns the same grouped-market type as getDialMarketShowListByLocation, without
     * coordinates. Every argument, including appTime and version, is a String passed through
     * unchanged.
     */
    @GET("auth/dialMarketScreen/getDialMarketShowListV2")
    suspend fun getDialMarkerList2(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
        @Query("isNewType") isNewType: String,
        @Query("appTime") appTime: String,
        @Query("majorVersion") majorVersion: String,
        @Query("version") version: String
    ): BaseResult<List<DialMarketGroupModel>?>

    /**
     * The galleryDial and customDial calls here all take the same code, bluetoothName and version
     * triple and wrap a nullable payload. A successful BaseResult can therefore still carry no
     * data.
     */
    @GET("galleryDial/diy")
    suspend fun getDiyDial(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("version") version: String
    ): BaseResult<DiyDialBean?>

    @GET("galleryDial/listStyle")
    suspend fun getDialStyleNew(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("version") version: String
    ): BaseResult<DialGalleryModule?>

    @GET("customDial/listFunction")
    suspend fun getListFunction(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("version") version: String
    ): BaseResult<DialModuleList?>

    @GET("customDial/getDefaultModule")
    suspend fun getDefaultModule(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("version") version: String
    ): BaseResult<DialDefModule?>

    /**
     * The only Observable call in this dial-market group. BaseResult itself is non-null, but the
     * list inside it may be null.
     */
    @GET("auth/dialMarketScreen/getdialshow")
    fun getDialShow(
        @Query("locale") locale: String,
        @Query("code") code: String,
        @Query("isNewType") isNewType: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("majorVersion") majorVersion: String,
        @Query("mac") mac: String,
    ): Observable<BaseResult<List<DialModel>?>>

    /**
     * Unlike its neighbours, it declares neither BaseResult nor its list nullable, and it sends no
     * majorVersion.
     */
    @GET("auth/dialMarketScreen/getdeafultdials")
    suspend fun getCustomizeDialListSync(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("isNewType") isNewType: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
    ): BaseResult<List<DialStyleModel>>

    /**
     * code and dialId are Int while majorVersion is a String. The Boolean inside BaseResult
     * carries the server's answer, so a successful response by itself does not mean a match.
     */
    @GET("auth/dialMarketScreen/validEquipmentDialMatch")
    suspend fun checkDialMatch(
        @Query("code") code: Int,
        @Query("dialId") dialId: Int,
        @Query("majorVersion") majorVersion: String,
    ): BaseResult<Boolean>

    /**
     * Sends no code or bluetoothName, only mac, dialId, isNewType, locale and appTime, and returns
     * a bare String payload.
     */
    @GET("auth/dialMarketScreen/dialCheck")
    suspend fun getDialUrl(
        @Query("mac") mac: String,
        @Query("dialId") dialId: String,
        @Query("isNewType") isNewType: String,
        @Query("locale") locale: String,
        @Query("appTime") appTime: String,
    ): BaseResult<String>

    /**
     * Has the same parameter list and result type as getBuyDialList, so only the path tells the
     * two apart.
     */
    @GET("auth/dialMarketScreen/getDownloadDial")
    suspend fun getDownloadDialList(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
        @Query("isNewType") isNewType: String,
        @Query("majorVersion") majorVersion: String,
    ): BaseResult<List<DialModel>?>

    @GET("auth/dialMarketScreen/getDialPurchasedByUseid")
    suspend fun getBuyDialList(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
        @Query("isNewType") isNewType: String,
        @Query("majorVersion") majorVersion: String,
    ): BaseResult<List<DialModel>?>

    /**
     * Paged by string arguments: passing "1" and "20" sends pageNum=1 and pageSize=20. Unlike
     * getDialList, it sends no locale and no appTime.
     */
    @GET("auth/dialMarketScreen/getFreeTypeDialList")
    suspend fun getFreeTypeDialList(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String,
        @Query("isNewType") isNewType: String,
        @Query("majorVersion") majorVersion: String,
    ): BaseResult<List<DialModel>?>

    /**
     * The annotation string, not the Kotlin parameter name, sets the query key. Renaming dailType
     * changes nothing on the wire, but editing "dailType" in the annotation does.
     */
    @GET("auth/dialMarketScreen/getAllDialList")
    suspend fun getDialList(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String,
        @Query("isNewType") isNewType: String,
        @Query("dailType") dailType: String,
        @Query("majorVersion") majorVersion: String,
        @Query("appTime") appTime: String,
    ): BaseResult<List<DialModel>?>

    /**
     * Coordinates are formatted with Double.toString, so 22.54 is sent as "22.54", and a very
     * small value such as 0.00001 is sent as "1.0E-5". The remaining parameters match getDialList
     * in the same order.
     */
    @GET("auth/dialMarketScreen/getAllDialListByLocation")
    suspend fun getDialListByLocation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String,
        @Query("isNewType") isNewType: String,
        @Query("dailType") dailType: String,
        @Query("majorVersion") majorVersion: String,
        @Query("appTime") appTime: String,
    ): BaseResult<List<DialModel>?>

    /**
     * Location form of getDialMarkerList2: latitude and longitude come first, and the other eight
     * keys follow in the same order.
     */
    @GET("auth/dialMarketScreen/getDialMarketShowListByLocation")
    suspend fun getDialMarketShowListByLocation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
        @Query("isNewType") isNewType: String,
        @Query("appTime") appTime: String,
        @Query("majorVersion") majorVersion: String,
        @Query("version") version: String,
    ): BaseResult<List<DialMarketGroupModel>?>

    /**
     * Shares its path with getUserDeviceList. Elements of the list are nullable, so callers skip
     * null entries before use.
     */
    @GET("user/auth/device/list")
    fun getDeviceList(
        @Query("locale") locale: String,
    ): Observable<BaseResult<List<DeviceModel?>?>>

    /**
     * Suspend form of getDeviceList with the same locale-only query.
     */
    @GET("user/auth/device/list")
    suspend fun getUserDeviceList(
        @Query("locale") locale: String,
    ): BaseResult<List<DeviceModel?>?>

    /**
     * Same locale-only shape as the current device list, but on the history path.
     */
    @GET("user/auth/device/history")
    suspend fun getUserHistoryDeviceList(
        @Query("locale") locale: String,
    ): BaseResult<List<DeviceModel?>?>

    /**
     * The bonusDialMarket listing sends no locale and no paging parameters.
     */
    @GET("auth/bonusDialMarket/listDialByBonus")
    suspend fun getRedeemNowList(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
        @Query("isNewType") isNewType: String,
        @Query("majorVersion") majorVersion: String,
    ): BaseResult<List<DialModel>?>

    /**
     * Takes no parameters. It returns the same ExchangeDialEntity type that exchangeDial returns
     * after a bonusPay POST.
     */
    @GET("auth/bonusDialMarket/myBonus")
    suspend fun getDialBonus(
    ): BaseResult<ExchangeDialEntity?>

    /**
     * Returns bare name strings. getBluetoothNameInfoList (getBleNameInfoList) on the infoList
     * path returns BluetoothNameInfo records for the same locale argument.
     */
    @GET("sys/device/bluetoothNameList")
    suspend fun getBluetoothNameList(
        @Query("locale") locale: String,
    ): BaseResult<List<String>>

    @GET("sys/device/infoList")
    suspend fun getBleNameInfoList(
        @Query("locale") locale: String,
    ): BaseResult<List<BluetoothNameInfo>>

    /**
     * Observable form of the connect POST. The AddDevice body is serialized by the registered
     * converter, and the returned DeviceModel may be null.
     */
    @POST("user/auth/device/connect")
    fun addDevice(@Body body: AddDevice): Observable<BaseResult<DeviceModel?>>

    /**
     * Suspend form of addDevice on the same path and body.
     */
    @POST("user/auth/device/connect")
    suspend fun addDeviceSync(@Body body: AddDevice): BaseResult<DeviceModel?>

    @POST("user/auth/device/untie")
    fun deleteDevice(
        @Query("version") version: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("code") code: String,
        @Query("mac") mac: String
    ): Observable<BaseResult<String?>>

    /**
     * Suspend form of deleteDevice with the same four query values in the same order.
     */
    @POST("user/auth/device/untie")
    suspend fun deleteDeviceSync(
        @Query("version") version: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("code") code: String,
        @Query("mac") mac: String
    ): BaseResult<String?>

    /**
     * Exists only as an Observable. The body is a typed UpdateDeviceInfo rather than a map.
     */
    @POST("user/auth/device/updateInfo")
    fun updateDeviceInfo(@Body body: UpdateDeviceInfo): Observable<BaseResult<String?>>

    /**
     * The Map<String, Any> body is serialized exactly as given, so keys and value types get no
     * compile-time check.
     */
    @POST("user/auth/device/updateSn")
    suspend fun updateSn(@Body body: Map<String, Any>): BaseResult<String?>

    /**
     * The read and the write both identify the device by code, mac and version.
     */
    @GET("userEquipment/getMsgNotificationStatus")
    suspend fun getMsgNotificationStatus(
        @Query("code") code: String,
        @Query("mac") mac: String,
        @Query("version") version: String
    ): BaseResult<MsgNotificationStatusEntity>

    /**
     * Adds msgNotificationStatus as an Int and returns the same entity type as
     * getMsgNotificationStatus.
     */
    @POST("userEquipment/updateMsgNotificationStatus")
    suspend fun updateMsgNotificationStatus(
        @Query("code") code: String,
        @Query("mac") mac: String,
        @Query("version") version: String,
        @Query("msgNotificationStatus") msgNotificationStatus: Int,
    ): BaseResult<MsgNotificationStatusEntity>

    /**
     * Untyped map body posted to bonusPay. Its result type matches getDialBonus.
     */
    @POST("auth/bonusDialMarket/bonusPay")
    suspend fun exchangeDial(@Body body: Map<String, Any>): BaseResult<ExchangeDialEntity>

    /**
     * Keyed only by dialId and appTime. The payload may be null.
     */
    @GET("auth/dialDiscount/status")
    suspend fun getDialDiscountStatus(
        @Query("dialId") dialId: String,
        @Query("appTime") appTime: String,
    ): BaseResult<LadderStatusModel?>

    /**
     * Repeats dialId and appTime from the status call and adds the device identity. isNewType is
     * an Int here.
     */
    @GET("auth/dialDiscount/recommendList")
    suspend fun getDialDiscountRecommendList(
        @Query("dialId") dialId: String,
        @Query("appTime") appTime: String,
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("majorVersion") majorVersion: String,
        @Query("isNewType") isNewType: Int,
        @Query("mac") mac: String
    ): BaseResult<LadderRecommendModel?>

    //查询表盘热搜词
    @GET("auth/dialMarketScreen/hotSearchWords")
    suspend fun getDialHotSearchWords(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
    ): BaseResult<MutableList<DialHotSearchWord>?>

    //查询表盘
    @GET("auth/dialMarketScreen/searchDial")
    suspend fun searchDial(
        @Query("keyword") keyword: String,
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
        @Query("isNewType") isNewType: String,
        @Query("majorVersion") majorVersion: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResult<MutableList<DialModel>?>

    //查询表盘搜索推荐
    @GET("auth/dialMarketScreen/searchRecommend")
    suspend fun getDialSearchRecommend(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
        @Query("majorVersion") majorVersion: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): BaseResult<MutableList<DialModel>?>

    /**
     * Location form of getDialDescById: latitude and longitude come first, and the other five
     * parameters match in order.
     */
    @GET("auth/dialMarketScreen/getDialDescByIdsAndLocation")
    suspend fun getDialDescByIdAndLocation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("mac") mac: String,
        @Query("dialId") dialId: String,
        @Query("isNewType") isNewType: String,
        @Query("locale") locale: String,
        @Query("appTime") appTime: String,
    ): BaseResult<DialModel?>

    /**
     * Returns a single nullable DialModel for the given dialId string.
     */
    @GET("auth/dialMarketScreen/getdialdescbyids")
    suspend fun getDialDescById(
        @Query("mac") mac: String,
        @Query("dialId") dialId: String,
        @Query("isNewType") isNewType: String,
        @Query("locale") locale: String,
        @Query("appTime") appTime: String,
    ): BaseResult<DialModel?>

    /**
     * Posts a MembersUserInfo body to a vip path rather than a dial-market path. The price payload
     * may be null.
     */
    @POST("vip/members/getMonthlySubscriptionPrice")
    suspend fun getDialDetailSubscriptionPrice(
        @Body body: BasicRequest.MembersUserInfo
    ): BaseResult<VipPriceModel?>

    /**
     * majorVersion is an Int here. dialName travels in the query string, where Retrofit
     * percent-encodes it unless the annotation sets encoded = true.
     */
    @GET("auth/dialMarketScreen/matchedDialByDevice")
    suspend fun getMatchedDialByDevice(
        @Query("dialId") dialId: String,
        @Query("dialName") dialName: String,
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac") mac: String,
        @Query("majorVersion") majorVersion: Int,
        @Query("locale") locale: String,
        @Query("appTime") appTime: String,
    ): BaseResult<DialModel?>

    /**
     * isBonusType is an Int flag. Both the list and each of its elements may be null.
     */
    @GET("auth/dialMarketScreen/getRecommendList")
    suspend fun getRecommendList(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("appTime") appTime: String,
        @Query("majorVersion") majorVersion: String,
        @Query("isBonusType") isBonusType: Int
    ): BaseResult<List<DialRecommendedModel?>?>

    /**
     * Exists only as an Observable. Each subscription executes a new request, so subscribing twice
     * posts the InstallDial body twice.
     */
    @POST("auth/dialMarketScreen/downDial")
    fun installDial(@Body body: InstallDial): Observable<BaseResult<String?>>


    /**
     * frameworkVersion defaults to 0 at Kotlin call sites, so omitting it still sends
     * frameworkVersion=0. Java callers get no default and must pass it.
     */
    @GET("applicationSuperMarket/listEntryApp")
    fun getAppMarketHomeList(
        @Query("bluetoothName") bluetoothName: String,
        @Query("code") code: String,
        @Query("version") version: String,
        @Query("frameworkVersion") frameworkVersion: Int = 0,
    ): Observable<BaseResult<List<AppMarketEntity>?>>

    /**
     * Same path as getAppMarketList, plus labelId. labelId has no default and follows defaulted
     * parameters, so Kotlin callers pass it by name. For example, getAppMarketLabelMore(name,
     * code, version, labelId = 3) sends pageNum=1, pageSize=100, frameworkVersion=0, typeId=0 and
     * labelId=3.
     */
    @GET("applicationSuperMarket/listApplication")
    suspend fun getAppMarketLabelMore(
        @Query("bluetoothName") bluetoothName: String,
        @Query("code") code: String,
        @Query("version") version: String,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 100,
        @Query("frameworkVersion") frameworkVersion: Int = 0,
        @Query("typeId") typeId: Int = 0,
        @Query("labelId") labelId: Int,
    ): BaseResult<List<AppMarketCategory>?>

    /**
     * The defaults request the first page of 100 items with typeId=0. Every default value is sent
     * explicitly, never omitted.
     */
    @GET("applicationSuperMarket/listApplication")
    suspend fun getAppMarketList(
        @Query("bluetoothName") bluetoothName: String,
        @Query("code") code: String,
        @Query("version") version: String,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 100,
        @Query("frameworkVersion") frameworkVersion: Int = 0,
        @Query("typeId") typeId: Int = 0,
    ): BaseResult<List<AppMarketCategory>?>

    /**
     * id is a Long, so values beyond Int range are sent in full. frameworkVersion defaults to 0,
     * as in the other application-market calls.
     */
    @GET("applicationSuperMarket/getDetail")
    suspend fun getAppMarketDetail(
        @Query("id") id: Long,
        @Query("frameworkVersion") frameworkVersion: Int = 0,
    ): BaseResult<AppMarketEntity?>

}
