/*
 * Backs the watch-face market screens. Each public method resolves a target device, derives its
 * request parameters and runs one of the package-level fetch functions through launchOnlyResult,
 * launchUI or launchGo. The outcome is published on a MutableLiveData that the UI observes. Most
 * device-bound calls follow one recipe: the passed device or else the current one, the mother
 * Bluetooth name when present, and a major version from preferences that a passed device with a
 * positive version may override. Search keeps one cached, id-sorted dial list that local search,
 * hot words and the recommendation fallback all read. Recommendation paging keeps its state in
 * recommendOffset, recommendHasMore and recommendLoading.
 */
package com.tormeria.feature.device.viewModel

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialHotSearchWord
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.device.ExchangeDialEntity
import com.tormeria.common.network.entity.device.dial.DialMarketGroupModel
import com.tormeria.common.network.entity.device.dial.DialPromoDetail
import com.tormeria.common.network.entity.device.dial.DialPromoLadder
import com.tormeria.common.network.entity.device.dial.DialPromoModel
import com.tormeria.common.network.entity.device.dial.DialPromoNextDial
import com.tormeria.common.network.entity.device.dial.DialPromoNextModel
import com.tormeria.common.network.entity.device.dial.DialPromoStep
import com.tormeria.common.network.entity.device.dial.DialPromotionBannerModel
import com.tormeria.common.network.entity.device.dial.DialRecommendedModel
import com.tormeria.common.network.entity.device.dial.DialTypeModel
import com.tormeria.common.network.entity.device.dial.LadderRecommendModel
import com.tormeria.common.network.entity.device.dial.LadderStatusModel
import com.tormeria.common.network.entity.device.dial.LadderTier
import com.tormeria.common.network.entity.user.VipPriceModel
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.temp.ResponseThrowable
import com.tormeria.common.temp.event.DialEvent
import com.tormeria.common.utils.DownloadMgr
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.work.DialUtil
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.temp.BleNet
import com.tormeria.feature.device.dial.DialLadderHelper
import com.tormeria.feature.device.dial.js.OfferwallBridge
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 表盘市场 ViewModel。
 */
class DialMarketViewModel : BaseViewModel() {

    /** 首页顶部推荐表盘列表。 */
    val dialRecommendLiveData = MutableLiveData<List<DialRecommendedModel>>()
    /** 用户历史设备列表。 */
    val deviceListLiveData = MutableLiveData<List<DeviceModel>>()
    /** 匹配的表盘信息。 */
    val matchDialInfo = MutableLiveData<DialModel>()
    /** 表盘详情数据。 */
    val dialDescData = MutableLiveData<DialModel>()
    /** 表盘 URL。 */
    val dialUrlData = MutableLiveData<String>()
    /** 当前表盘是否已拥有。 */
    val dialOwnedLiveData = MutableLiveData<Boolean>()
    /** 表盘市场分组列表。 */
    val dialMarketLiveData = MutableLiveData<List<DialMarketGroupModel>>()
    /** 全局表盘分类列表。 */
    val dialTypeLiveData = MutableLiveData<List<DialTypeModel>>()
    /** 分类下的表盘列表。 */
    val typeData = MutableLiveData<List<DialModel>>(emptyList())
    /** 免费表盘列表。 */
    val freeList = MutableLiveData<List<DialModel>>(emptyList())
    /** 兑换表盘实体。 */
    val exchangeDialEntity = MutableLiveData<ExchangeDialEntity>()
    /** 表盘奖励。 */
    val dialBonus = MutableLiveData<ExchangeDialEntity>()
    /** VIP 订阅价格。 */
    val vipSubscriptionPriceLiveData = MutableLiveData<VipPriceModel>()
    /** 表盘阶梯优惠信息。 */
    val dialPromoLiveData = MutableLiveData<DialPromoModel>()
    /** 促销横幅。 */
    val promotionBannerLiveData = MutableLiveData<DialPromotionBannerModel>()
    /** 表盘阶梯优惠弹窗推荐。 */
    val dialPromoNextLiveData = MutableLiveData<DialPromoNextModel>()
    /**
     * Hot search keywords. They are first filled with the default list, then possibly replaced by
     * words taken from cached dial names once loadMatchedDials succeeds.
     */
    val hotSearchWordsLiveData = MutableLiveData<List<DialHotSearchWord>>()
    /** 搜索结果列表。 */
    val searchResultLiveData = MutableLiveData<List<DialModel>>()
    /**
     * 搜索无结果时的下拉推荐列表。
     * first = 推荐列表；second = 是否还有更多（最多加载到 [recommendMax] 个就停）。
     * 每页至多 [recommendPageSize] 个，单次会话累计最多 [recommendMax] 个。
     */
    val searchRecommendLiveData = MutableLiveData<Pair<List<DialModel>, Boolean>>()
    // 缓存从 API 加载的表盘列表，用于本地搜索
    private var cachedDialList: List<DialModel> = emptyList()
    /**
     * Count of unique recommendations received so far in this search session. Both the next
     * request size and the local fallback slice start from it. It is internal, so other code in
     * the module can read or set it.
     */
    internal var recommendOffset: Int = 0
    /**
     * Cleared when a page comes back with fewer than recommendPageSize unique dials, or when the
     * offset reaches recommendMax. loadMoreSearchRecommend does nothing while it is false.
     */
    private var recommendHasMore: Boolean = true
    /**
     * Set while a recommendation request is in flight, so overlapping load calls return early.
     * Every exit from loadSearchRecommend after it is set clears it again.
     */
    private var recommendLoading: Boolean = false
    /**
     * A page must hold exactly this many unique dials (9) for recommendHasMore to stay true.
     */
    private val recommendPageSize: Int = 9
    /**
     * Cap on cumulative recommendations. Requests shrink to fit under it and the posted list is
     * truncated to it.
     */
    private val recommendMax: Int = 30
    /**
     * A combined list smaller than this is replaced by an empty list with the more-flag false, so
     * one or two recommendations are never shown.
     */
    private val recommendMinShow: Int = 3

    /**
     * 获取推荐表盘列表。
     */
    fun getRecommendList(isBonusType: Int = 0, deviceModel: DeviceModel? = null) {
        // Falls back to the current device. With neither available, the call returns without
        // posting anything.
        val currentDevice = deviceModel ?: DeviceDao.getCurrentDevice() ?: return
        val code = currentDevice.code
        val mac = currentDevice.mac
        val bluetoothName = currentDevice.bluetoothName
        val motherBluetoothName = currentDevice.motherBluetoothName
        // The mother Bluetooth name wins whenever it is non-empty. The same choice recurs in every
        // request builder below.
        val realName = if (!TextUtils.isEmpty(motherBluetoothName)) {
            motherBluetoothName
        } else {
            bluetoothName
        }
        LogUtils.i(
            TAG,
            "getDialMarketList: bluetoothName = $realName"
        )
        // Stored per device under "<mac>_majorVersion", defaulting to 6 when absent.
        var majorVersion = PreferencesUtils.getInt(
            BaseApplication.getContext(),
            mac + "_majorVersion", 6
        )
        // Only an explicitly passed device can override the stored value, and only with a positive
        // version. With 7 stored, a passed device at 9 gives 9, while no passed device gives 7
        // even if the current device reports 9.
        if (deviceModel != null && currentDevice.majorVersion > 0) {
            majorVersion = currentDevice.majorVersion
        }
        launchOnlyResult({
            // Name and major version are handed over inside Ref.ObjectRef holders, the form this
            // fetch function takes them in.
            com.tormeria.feature.device.viewModel.fetchRecommendList(
                code,
                kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = realName },
                kotlin.jvm.internal.Ref.ObjectRef<Int>().apply { element = majorVersion },
                isBonusType
            )
        }, {
            // A null result becomes an empty list, and null entries are dropped before posting.
            dialRecommendLiveData.postValue(it.orEmpty().filterNotNull())
        }, {
            LogUtils.e(TAG, "getDialMarketList error")
        })
    }

    /**
     * 获取表盘详情。
     */
    fun getDialDescById(dialId: String?, mac: String?) {
        launchOnlyResult({
            // The fetch function takes mac before dialId, the reverse of this method's parameters.
            // setValue delivers synchronously and, as LiveData requires, must run on the main
            // thread.
            com.tormeria.feature.device.viewModel.getDialDescById(mac, dialId)
        }, {
            dialDescData.setValue(it)
        })
    }

    fun getDialDescByIdAndLocation(dialId: String?, mac: String?, latitude: Double, longitude: Double) {
        launchOnlyResult({
            // Coordinates go first, followed by mac and then dialId, again reversing this method's
            // parameter order.
            com.tormeria.feature.device.viewModel.getDialDescByIdAndLocation(
                latitude, longitude, mac, dialId
            )
        }, {
            dialDescData.setValue(it)
        })
    }

    /**
     * 获取表盘 URL。
     */
    fun getDialUrl(dialId: String?, mac: String?) {
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.getDialUrl(mac, dialId)
        }, {
            dialUrlData.postValue(it)
        }, {
            LogUtils.e(TAG, "getDialUrl error")
            // Failure still posts a value, so an observer waiting for the URL always gets an
            // answer.
            dialUrlData.postValue("")
        })
    }

    /**
     * 检查表盘是否已拥有：先查购买列表，未命中再查下载列表。
     */
    fun checkDialOwned(dialId: String?, deviceModel: DeviceModel?) {
        // A null or empty dial id returns without posting, as does a missing device.
        if (dialId.isNullOrEmpty()) return
        val currentDevice = deviceModel ?: DeviceDao.getCurrentDevice() ?: return
        val code = currentDevice.code
        val mac = currentDevice.mac
        val bluetoothName = currentDevice.bluetoothName
        val motherBluetoothName = currentDevice.motherBluetoothName
        val realName = if (!TextUtils.isEmpty(motherBluetoothName)) {
            motherBluetoothName
        } else {
            bluetoothName
        }
        var majorVersion = PreferencesUtils.getInt(
            BaseApplication.getContext(),
            mac + "_majorVersion",
            6
        )
        if (deviceModel != null && currentDevice.majorVersion > 0) {
            majorVersion = currentDevice.majorVersion
        }
        // Any non-positive major version is sent as "6".
        val version = if (majorVersion <= 0) "6" else majorVersion.toString()
        val language = SystemUtils.getLanguage().language
        launchOnlyResult({
            // Two-stage lookup: purchases are fetched first. The download list is fetched only
            // when the dial id is not among the purchases.
            com.tormeria.feature.device.viewModel.checkDialOwnedBuyList(
                code, language, realName, mac, version
            )
        }, { buyList ->
            if (buyList.any { it.id.toString() == dialId }) {
                dialOwnedLiveData.postValue(true)
            } else {
                // A nested request launched from inside the first result block. Its answer decides
                // the final flag, including posting false when neither list holds the dial.
                launchOnlyResult({
                    com.tormeria.feature.device.viewModel.checkDialOwnedDownloadList(
                        code, language, realName, mac, version
                    )
                }, { downloadList ->
                    dialOwnedLiveData.postValue(downloadList.any { it.id.toString() == dialId })
                }, {
                    // A failure at either stage only logs, so dialOwnedLiveData keeps whatever it
                    // held before.
                    LogUtils.e(TAG, "checkDialOwned download error")
                })
            }
        }, {
            LogUtils.e(TAG, "checkDialOwned buy error")
        })
    }

    /**
     * Fetches the grouped market list. Unlike the recommend path, it also sends the device's own
     * version alongside the major version.
     */
    fun getDialMarketList(deviceModel: DeviceModel?) {
        val currentDevice = deviceModel ?: DeviceDao.getCurrentDevice() ?: return
        val code = currentDevice.code
        val mac = currentDevice.mac
        val version = currentDevice.version
        val bluetoothName = currentDevice.bluetoothName
        val motherBluetoothName = currentDevice.motherBluetoothName
        val realName = if (!TextUtils.isEmpty(motherBluetoothName)) {
            motherBluetoothName
        } else {
            bluetoothName
        }
        LogUtils.i(
            TAG,
            "getDialMarketList: bluetoothName = $realName"
        )
        var majorVersion = PreferencesUtils.getInt(
            BaseApplication.getContext(),
            mac + "_majorVersion", 6
        )
        if (deviceModel != null && currentDevice.majorVersion > 0) {
            majorVersion = currentDevice.majorVersion
        }
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.getDialMarketList(
                code, realName, mac, majorVersion, version
            )
        }, {
            dialMarketLiveData.postValue(it)
        }, {
            LogUtils.e(TAG, "getDialMarketList error")
        })
    }

    /**
     * Same as getDialMarketList with coordinates prepended. It writes into the same
     * dialMarketLiveData, so whichever response arrives last is what observers see.
     */
    fun getDialMarketListByLocation(latitude: Double, longitude: Double, deviceModel: DeviceModel?) {
        val currentDevice = deviceModel ?: DeviceDao.getCurrentDevice() ?: return
        val code = currentDevice.code
        val mac = currentDevice.mac
        val version = currentDevice.version
        val bluetoothName = currentDevice.bluetoothName
        val motherBluetoothName = currentDevice.motherBluetoothName
        val realName = if (!TextUtils.isEmpty(motherBluetoothName)) {
            motherBluetoothName
        } else {
            bluetoothName
        }
        LogUtils.i(
            TAG,
            "getDialMarketList: bluetoothName = $realName"
        )
        var majorVersion = PreferencesUtils.getInt(
            BaseApplication.getContext(),
            mac + "_majorVersion", 6
        )
        if (deviceModel != null && currentDevice.majorVersion > 0) {
            majorVersion = currentDevice.majorVersion
        }

        launchOnlyResult({
            com.tormeria.feature.device.viewModel.getDialMarketListByLocation(
                latitude, longitude, code, realName, mac, majorVersion, version
            )
        }, {
            dialMarketLiveData.postValue(it)
        }, {
            LogUtils.e(TAG, "getDialMarketList error")
        })
    }

    fun getAllTypeList(deviceModel: DeviceModel?) {
        // The current device is read even when one is passed, but the passed device takes
        // precedence for every parameter.
        val currentDevice = DeviceDao.getCurrentDevice()
        val targetDevice = deviceModel ?: currentDevice ?: return
        val code = targetDevice.code
        val mac = targetDevice.mac
        val version = targetDevice.version
        val bluetoothName = targetDevice.bluetoothName
        val motherBluetoothName = targetDevice.motherBluetoothName
        val realName = if (!TextUtils.isEmpty(motherBluetoothName)) {
            motherBluetoothName
        } else {
            bluetoothName
        }
        var majorVersion = PreferencesUtils.getInt(
            BaseApplication.getContext(),
            mac + "_majorVersion", 6
        )
        if (deviceModel != null && targetDevice.majorVersion > 0) {
            majorVersion = targetDevice.majorVersion
        }
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.getAllTypeList(
                code, realName, majorVersion, version
            )
        }, {
            // A mutable copy is posted on success. On failure an empty list is posted, so the
            // observer is never left waiting.
            dialTypeLiveData.postValue(it.toMutableList())
            LogUtils.i(TAG, "getAllTypeList result: $it")
        }, {
            dialTypeLiveData.postValue(mutableListOf())
            LogUtils.i(TAG, "getAllTypeList fial")
        })
    }

    /**
     * Paged fetch for one dial category. A refresh replaces typeData; otherwise the fetched page
     * is appended to what is already shown.
     */
    fun getTypeList(isRefresh: Boolean, dailType: String, pageNum: Int, deviceModel: DeviceModel?) {
        val currentDevice = deviceModel ?: DeviceDao.getCurrentDevice() ?: return
        val code = currentDevice.code
        val mac = currentDevice.mac
        val bluetoothName = currentDevice.bluetoothName
        val motherBluetoothName = currentDevice.motherBluetoothName
        val realName = if (!TextUtils.isEmpty(motherBluetoothName)) {
            motherBluetoothName
        } else {
            bluetoothName
        }
        LogUtils.i(
            TAG,
            "getTypeList: bluetoothName = $realName"
        )
        var majorVersion = PreferencesUtils.getInt(
            BaseApplication.getContext(),
            mac + "_majorVersion", 6
        )
        if (deviceModel != null && currentDevice.majorVersion > 0) {
            majorVersion = currentDevice.majorVersion
        }
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.fetchTypeList(
                code, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = realName }, mac, pageNum, dailType,
                kotlin.jvm.internal.Ref.ObjectRef<Int>().apply { element = majorVersion }
            )
        }, {
            if (isRefresh) {
                typeData.postValue(it)
            } else {
                // The append path copies the current value and adds the page at the end. For
                // example, 20 shown plus 20 fetched posts 40; a null page adds nothing.
                val list = typeData.value!!.toMutableList()
                list.addAll(it.orEmpty())
                typeData.postValue(list)
            }
        }, {
            LogUtils.e(TAG, "getTypeList error")
            // On failure, an append with items already shown reposts a copy, keeping them. A
            // refresh, or an append with nothing shown, posts an empty list.
            if (!isRefresh && !CollectionUtils.isEmpty(typeData.value)) {
                val list = typeData.value!!.toMutableList()
                typeData.postValue(list)
            } else {
                typeData.postValue(emptyList())
            }
        })
    }

    /**
     * Location variant of getTypeList with identical replace, append and failure handling. It
     * writes the same typeData, so the two variants should not page one list concurrently.
     */
    fun getTypeListByLocation(latitude: Double, longitude: Double, isRefresh: Boolean, dailType: String, pageNum: Int, deviceModel: DeviceModel?) {
        val currentDevice = deviceModel ?: DeviceDao.getCurrentDevice() ?: return
        val code = currentDevice.code
        val mac = currentDevice.mac
        val bluetoothName = currentDevice.bluetoothName
        val motherBluetoothName = currentDevice.motherBluetoothName
        val realName = if (!TextUtils.isEmpty(motherBluetoothName)) {
            motherBluetoothName
        } else {
            bluetoothName
        }
        LogUtils.i(
            TAG,
            "getTypeList: bluetoothName = $realName"
        )
        var majorVersion = PreferencesUtils.getInt(
            BaseApplication.getContext(),
            mac + "_majorVersion", 6
        )
        if (deviceModel != null && currentDevice.majorVersion > 0) {
            majorVersion = currentDevice.majorVersion
        }
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.fetchTypeListByLocation(
                latitude, longitude, code, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = realName }, mac, pageNum, dailType,
                kotlin.jvm.internal.Ref.ObjectRef<Int>().apply { element = majorVersion }
            )
        }, {
            if (isRefresh) {
                typeData.postValue(it)
            } else {
                val list = typeData.value!!.toMutableList()
                list.addAll(it.orEmpty())
                typeData.postValue(list)
            }
        }, {
            LogUtils.e(TAG, "getTypeList error")
            if (!isRefresh && !CollectionUtils.isEmpty(typeData.value)) {
                val list = typeData.value!!.toMutableList()
                typeData.postValue(list)
            } else {
                typeData.postValue(emptyList())
            }
        })
    }

    /**
     * Free-dial pagination following the same replace-or-append rule as getTypeList, applied to
     * freeList.
     */
    fun getFreeList(isRefresh: Boolean, pageNum: Int, deviceModel: DeviceModel?) {
        val currentDevice = deviceModel ?: DeviceDao.getCurrentDevice() ?: return
        val code = currentDevice.code
        val mac = currentDevice.mac
        val bluetoothName = currentDevice.bluetoothName
        val motherBluetoothName = currentDevice.motherBluetoothName
        val realName = if (!TextUtils.isEmpty(motherBluetoothName)) {
            motherBluetoothName
        } else {
            bluetoothName
        }
        var majorVersion = PreferencesUtils.getInt(
            BaseApplication.getContext(),
            mac + "_majorVersion", 6
        )
        if (deviceModel != null && currentDevice.majorVersion > 0) {
            majorVersion = currentDevice.majorVersion
        }
        LogUtils.i(
            TAG,
            "getFreeList: bluetoothName = $realName"
        )
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.fetchFreeList(
                code, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = realName }, mac, pageNum, kotlin.jvm.internal.Ref.ObjectRef<Int>().apply { element = majorVersion }
            )
        }, {
            if (isRefresh) {
                freeList.postValue(it)
            } else {
                val list = freeList.value!!.toMutableList()
                list.addAll(it.orEmpty())
                freeList.postValue(list)
            }
        }, {
            LogUtils.e(TAG, "getFreeList error")
            // A failed load-more keeps the free dials already loaded instead of clearing the list.
            if (!isRefresh && !CollectionUtils.isEmpty(freeList.value)) {
                val list = freeList.value!!.toMutableList()
                freeList.postValue(list)
            } else {
                freeList.postValue(emptyList())
            }
        })
    }

    /**
     * Requests an exchange of the given dial for the resolved device. Success and failure both
     * land in exchangeDialEntity.
     */
    fun exchangeDial(dialId: Int, deviceModel: DeviceModel?) {
        val currentDevice = DeviceDao.getCurrentDevice()
        val targetDevice = deviceModel ?: currentDevice ?: return
        val code = targetDevice.code
        val bluetoothName = targetDevice.bluetoothName
        val motherBluetoothName = targetDevice.motherBluetoothName
        val realName = if (!TextUtils.isEmpty(motherBluetoothName)) {
            motherBluetoothName
        } else {
            bluetoothName
        }
        // The request body is a map holding the dial id, the device code and the resolved
        // Bluetooth name.
        val map = mutableMapOf(
            "dialId" to dialId, "code" to code,
            "bluetoothName" to realName
        )
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.exchangeDial(map)
        }, {
            exchangeDialEntity.postValue(it)
        }, {
            // Failure posts a fallback entity with -1 as its first value and the localized
            // network-error text. Observers therefore handle failure through the same LiveData as
            // success.
            val item = ExchangeDialEntity(
                -1, 0,
                BaseApplication.getContext().getString(com.tormeria.commonui.R.string.net_error_tip)
            )
            exchangeDialEntity.postValue(item)
            LogUtils.e(TAG, "exchangeDial error")
        })
    }

    fun getDialBonus() {
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.getDialBonus()
        }, {
            dialBonus.postValue(it)
        }, {
            // Failure posts a fallback entity with -1 as its first value into dialBonus, so the
            // observing screen still receives an update.
            val item = ExchangeDialEntity(-1, 0, "")
            dialBonus.postValue(item)
            LogUtils.e(TAG, "exchangeDial error")
        })
    }

    /**
     * Opens the bonus offer wall as an H5 page without a title bar or status view, with
     * OfferwallBridge registered as a page API. EvnMgr.isTest() chooses between the test and
     * production addresses.
     */
    fun jumpGoBonus(context: Context) {
        val h5Service = ServiceManager.getH5Service()
        val h5Config = H5Config.Builder()
            .setShowTitle(false)
            .setGoneStatusView(true)
            .addApi(OfferwallBridge())
            .setUrl(
                if (EvnMgr.isTest()) {
                    "https://stage-wall.example/wall/index.html"
                } else {
                    "https://offerwall.example/wall/index.html"
                }
            )
            .build()
        h5Service.open(context, h5Config)
    }

    fun downloadDial(model: DialModel, callback: BaseCallback<Int>) {
        // Downloads are refused while either a firmware OTA or a dial transfer is installing. In
        // that case the user sees a toast and the callback is never invoked.
        val isOtaInstalling: Boolean = ServiceManager.getOtaService().isInstalling()
        val isInstalling: Boolean = ServiceManager.getTransferService().isInstalling()
        if (isOtaInstalling || isInstalling) {
            LogUtils.w(TAG, "currentDialModel :" + model + "isOtaInstalling  :" + isOtaInstalling + "" + isInstalling)
            LogUtils.w(TAG, "enqueueDial    正在安装中，请稍后重试")
            ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_1119_01))
            return
        }
        downLoad(model, callback)
    }

    private fun downLoad(dialModel: DialModel, callback: BaseCallback<Int>) {
        val path = dialModel.filePath
        LogUtils.i(TAG, "downLoad path = $path    url = ${dialModel.fileUrl}")
        // filePath must be set before downloading; a null path throws here. The callback goes
        // straight to DownloadMgr, which reports progress and completion through it.
        DownloadMgr.download(dialModel.fileUrl, path!!, callback)
    }

    /**
     * Routes installation by package type. Type 1 pushes through the transfer service, and types 4
     * and 7 go to DialUtil's RTT install. Types 2 and 6 choose between file transfer and DialUtil
     * depending on local device support. Any other type returns without doing anything.
     */
    fun install(context: Context, model: DialModel) {
        val mac = model.mac
        val packageType = model.getPackageType()
        if (packageType == 1) {
            try {
                // Type 1 needs a stored device record for the dial's mac with a non-empty
                // Bluetooth name. Without one, or on any exception, the method returns silently.
                val currentDevice = DeviceDao.getDevice(mac)
                if (currentDevice == null || TextUtils.isEmpty(currentDevice.bluetoothName)) {
                    return
                }
                val bluetoothName = currentDevice.bluetoothName
                ServiceManager.getTransferService().startPushDial(mac!!, bluetoothName, model.filePath, model)
                return
            } catch (e: Exception) {
                return
            }
        } else {
            if (packageType != 2 && packageType != 6) {
                if (packageType == 4 || packageType == 7) {
                    DialUtil.getInstance().goInstallRttDial(BaseApplication.getContext(), model)
                }
                return
            }
            // Devices of local type 9, 11 or 12 that also support file transfer take the push path
            // at the end. All others fall into the version-checked DialUtil path.
            val type: Int = DeviceLocalSupports.getType(mac!!)
            val localSupportFileTransfer: Boolean = DeviceLocalSupports.isSupportFileTrans(mac)
            if ((type != 9 && type != 11 && type != 12) || !localSupportFileTransfer) {
                val majorVersion = PreferencesUtils.getInt(
                    BaseApplication.getContext(),
                    "${mac}_majorVersion", 6
                )
                // Aborts when the dial needs a newer major version than the one stored. For
                // example, with 6 stored and a dial needing 7, DialEvent(-1) is posted and the
                // device update page opens with the mac in its bundle.
                if (model.majorVersion > majorVersion) {
                    LogUtils.i(TAG, "install fail 版本不符合要求")
                    EventBus.getDefault().post(DialEvent(-1))
                    val bundle = Bundle()
                    bundle.putString("mac", mac)
                    Navigator.start(context, "/devicePage/update", bundle)
                    return
                }
                DialUtil.getInstance().start(mac, model, model.filePath)
                return
            }
            // Push path for file-transfer devices. It skips the major-version check and passes no
            // Bluetooth name.
            ServiceManager.getTransferService().startPushDial(mac, "", model.filePath, model)
            return
        }
    }

    fun uploadCloud(type: Int, dialModel: DialModel) {
        // Forwards the dial's id, equipment id, mac, price and source type, together with the
        // caller's type, to BleNet.installDial.
        BleNet.installDial(type, dialModel.id, dialModel.equipmentId, dialModel.mac, dialModel.price, dialModel.sourceType)
    }

    fun getBannerAd(posId: Int, more: Boolean = false, deviceModel: DeviceModel?) {
        val currentDevice = deviceModel ?: DeviceDao.getCurrentDevice() ?: return
        val bluetoothName = currentDevice.bluetoothName
        val motherBluetoothName = currentDevice.motherBluetoothName
        val realName = if (!TextUtils.isEmpty(motherBluetoothName)) {
            motherBluetoothName
        } else {
            bluetoothName
        }
        // The JS framework version is cached per mac. By default the last connected device's mac
        // is used; the passed device's mac replaces it below.
        var jsVersion = CacheManager.getInt("js_framework_version_" + DeviceDao.getLastDeviceMac())
        val code = currentDevice.code
        var majorVersion = PreferencesUtils.getInt(
            BaseApplication.getContext(),
            currentDevice.mac + "_majorVersion", 6
        )
        if (deviceModel != null && currentDevice.majorVersion > 0) {
            majorVersion = currentDevice.majorVersion
        }
        if (deviceModel != null) {
            jsVersion = CacheManager.getInt("js_framework_version_" + currentDevice.mac)
        }
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.getBannerAd(
                posId, realName, code, jsVersion, majorVersion
            )
        }, {
            LogUtils.i(TAG, "getBannerAd result: $it")
            if (more) {
                // more selects the second ad LiveData, otherwise the first. Failures only log and
                // post nothing.
                adLiveData2.postValue(it)
            } else {
                adLiveData.postValue(it)
            }
        }, {
            LogUtils.i(TAG, "getBannerAd fail = " + it.errMsg)
        })
    }

    fun getUserHistoryDeviceList() {
        launchUI {
            // The device list is read on the IO dispatcher, then posted as a mutable copy from the
            // UI coroutine.
            val list = withContext(Dispatchers.IO) {
                com.tormeria.feature.device.viewModel.fetchDeviceList()
            }
            deviceListLiveData.postValue(list.toMutableList())
        }
    }

    fun getDailDetailSubscriptionPrice() {
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.getDailDetailSubscriptionPrice()
        }, {
            vipSubscriptionPriceLiveData.postValue(it)
        }, {
            // Failure posts null, so observers can clear a previously shown price.
            vipSubscriptionPriceLiveData.postValue(null)
        }, {
        }, true)
    }

    fun getDialPromoInfo(dialId: String?, mac: String?) {
        // Without a dial id, or with the ladder A/B switch off, null is posted so the promo area
        // hides.
        if (dialId.isNullOrEmpty() || !DialLadderHelper.abEnabled()) {
            dialPromoLiveData.postValue(null)
            return
        }
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.getDialPromoInfo(dialId)
        }, {
            // The mapped value may itself be null, which hides the promo the same way a failure
            // does.
            dialPromoLiveData.postValue(mapPromoStatus(it))
        }, {
            LogUtils.e(TAG, "getDialPromoInfo error: ${it.errMsg}")
            dialPromoLiveData.postValue(null)
        })
    }

    fun getPromotionBanner() {
        // Logged-out users get null without any request.
        if (!UserDao.hasLogin()) {
            promotionBannerLiveData.postValue(null)
            return
        }
        launchGo({
            val resp = withContext(Dispatchers.IO) {
                com.tormeria.feature.device.viewModel.fetchPromotionBanner()
            }
            // A completed but unsuccessful response is treated like a failure: its code and
            // message are logged and null is posted.
            if (resp.isSuccess()) {
                promotionBannerLiveData.setValue(resp.data)
            } else {
                LogUtils.w(TAG, "getPromotionBanner fail code=${resp.code} msg=${resp.msg}")
                promotionBannerLiveData.setValue(null)
            }
        }, {
            LogUtils.e(TAG, "getPromotionBanner error: ${it.errMsg}")
            promotionBannerLiveData.setValue(null)
        })
    }

    /** 将阶梯状态映射为详情页优惠展示数据；不展示时返回 null。 */
    private fun mapPromoStatus(status: LadderStatusModel): DialPromoModel? {
        // Returns null when the ladder is disabled, when the banner is missing or "NONE", or when
        // no labelled tier above level 1 exists.
        if (!status.enabled) return null
        if (status.banner.isNullOrEmpty() || status.banner == "NONE") return null
        // Tiers without labels are dropped from everything below. Level-1 tiers stay in the detail
        // ladder but never become steps.
        val validTiers = (status.tiers ?: emptyList()).filter { !it.label.isNullOrEmpty() }
        val discountTiers = validTiers.filter { it.level > 1 }
        if (discountTiers.isEmpty()) return null
        // Description lines come from the bannerDescList entry whose level equals nextLevel,
        // trimmed, with empty lines removed. No matching entry yields no lines.
        val descLines: List<String> = status.bannerDescList
            ?.firstOrNull { it.level == status.nextLevel }
            ?.desc
            ?.split(*charArrayOf())
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?: emptyList()
        var title = StringUtils.getString(com.tormeria.commonui.R.string.dial_promo_tiered_title)
        // Default steps: one per discount tier, built from its level and label.
        var steps = discountTiers.map { DialPromoStep("" + it.level + "" + it.label, null) }
        // "INTRO" with at least two lines swaps in the first line as title and the remaining lines
        // as steps. "TIER_KEPT" with any lines turns them into keptText. Every other banner keeps
        // the resource title and the tier steps.
        val keptText: String? = if (status.banner == "INTRO" && descLines.size >= 2) {
            title = descLines.first()
            steps = descLines.drop(1).map { DialPromoStep(it, null) }
            null
        } else if (status.banner == "TIER_KEPT" && descLines.isNotEmpty()) {
            (if (descLines.size >= 2 && descLines.last().contains("")) descLines.dropLast(1) else descLines)
                .joinToString("")
        } else {
            null
        }
        // The detail ladder covers all labelled tiers. nextLabel is the label of the tier at
        // nextLevel, or null when no tier matches.
        val detail = buildPromoDetail(status, validTiers)
        val nextLabel = validTiers.firstOrNull { it.level == status.nextLevel }?.label
        return DialPromoModel(title, steps, detail, status.banner, status.nextLevel, nextLabel, keptText, status.sessionId)
    }

    /** 构建阶梯优惠详情，等级大于 1 的档位依次取折扣标签，超出时沿用最后一个。 */
    private fun buildPromoDetail(status: LadderStatusModel, tiers: List<LadderTier>): DialPromoDetail {
        val discountLabels = listOf("", "")
        var discountIndex = 0
        // discountIndex advances only for tiers above level 1. With levels 1, 2, 3 and 4, the
        // level-1 tier skips the label list, levels 2 and 3 take the first and second labels, and
        // level 4 reuses the last.
        val ladders = tiers.map { tier ->
            val tag = if (tier.level <= 1) {
                ""
            } else {
                val label = if (discountIndex >= 0 && discountIndex < discountLabels.size) {
                    discountLabels[discountIndex]
                } else {
                    discountLabels.last()
                }
                discountIndex++
                label
            }
            // Each ladder entry carries the level as its id text, the tier label and the chosen
            // tag.
            DialPromoLadder(tier.level.toString(), "" + tier.level + "", tier.label, tag)
        }
        return DialPromoDetail(
            subTitle = "购买越多,折扣越大",
            ladders = ladders,
            summary = status.summary
        )
    }

    fun getDialPromoNext(dialId: String?, mac: String?) {
        if (dialId.isNullOrEmpty() || !DialLadderHelper.abEnabled()) {
            dialPromoNextLiveData.postValue(null)
            return
        }
        // The device comes from the given mac when it is non-empty, otherwise from the current
        // device. With neither, null is posted below.
        val device = (if (!mac.isNullOrEmpty()) DeviceDao.getDevice(mac) else null)
            ?: DeviceDao.getCurrentDevice()
        if (device == null) {
            dialPromoNextLiveData.postValue(null)
            return
        }
        val realName = if (!TextUtils.isEmpty(device.motherBluetoothName)) {
            device.motherBluetoothName
        } else {
            device.bluetoothName
        }
        // Unlike the other builders, only the stored major version is used here; the device's own
        // value never overrides it.
        val majorVersion = PreferencesUtils.getInt(
            BaseApplication.getContext(),
            device.mac + "_majorVersion", 6
        )
        launchOnlyResult({
            com.tormeria.feature.device.viewModel.getDialPromoNext(dialId, device, realName, majorVersion)
        }, {
            dialPromoNextLiveData.postValue(mapPromoNext(it))
        }, {
            LogUtils.e(TAG, "getDialPromoNext error: ${it.errMsg}")
            dialPromoNextLiveData.postValue(null)
        })
    }

    /** 将阶梯推荐映射为安装成功后的“再来一个”弹窗数据；无推荐表盘时返回 null。 */
    private fun mapPromoNext(recommend: LadderRecommendModel): DialPromoNextModel? {
        // Returns null when there are no dials. show=false alone does not suppress the popup; it
        // is only logged.
        val dials: List<DialModel> = recommend.dials ?: emptyList()
        if (dials.isEmpty()) return null
        if (!recommend.show) {
            LogUtils.w(TAG, "recommend show=false but dials=${dials.size} level=${recommend.level}, still show")
        }
        // 等级 >= 3 视为最后一档
        val isLast = recommend.level >= 3
        // Price figures come from the dial matching defaultSelectedDialId, or from the first dial
        // when none matches.
        val selected = dials.firstOrNull { it.id == recommend.defaultSelectedDialId } ?: dials.first()
        val originalPrice = selected.originalPrice
        val ladderPrice = selected.ladderPrice
        // ratio is ladder over original only when the original price is positive and a ladder
        // price exists; for example, 5 over 10 gives 0.5. Otherwise it is 0, and the discount text
        // stays out.
        val ratio = if (originalPrice != null && originalPrice > 0f && ladderPrice != null) {
            ladderPrice.toDouble() / originalPrice
        } else {
            0.0
        }
        val discount = if (ratio > 0.0) discountText(ratio) else ""
        // The shown price prefers the ladder price and falls back to the plain price.
        val priceText = "" + fmtPrice((ladderPrice ?: selected.price).toDouble())
        val level = recommend.level
        val tips = listOf("", "", "")
        val title = "" + recommend.level + "" + discount + (if (isLast) "" else "")
        val subtitle = if (isLast) "最后一个!不会更低了" else "安装成功!再来一个半价"
        val hint = if (isLast) priceText + "" else "再买一个立享 " + discount + ""
        // Each dial's original and ladder prices fall back to its plain price, so a dial without
        // ladder data shows the same figure twice.
        val nextDials = dials.map { dial ->
            val original = dial.originalPrice ?: dial.price
            val ladder = dial.ladderPrice ?: dial.price
            // Mutates the DialModel instance: a dial without a ladder level takes the
            // recommendation's level, and that instance is also passed into DialPromoNextDial.
            if (dial.ladderLevel == null) {
                dial.ladderLevel = recommend.level
            }
            DialPromoNextDial(
                dial.id, dial.name, dial.imgUrl,
                "" + fmtPrice(original.toDouble()), "" + fmtPrice(ladder.toDouble()), dial
            )
        }
        val buttonText = priceText + (if (isLast) "" else "")
        val closeText = if (isLast) "关闭,结束本轮" else "关闭(下次进入本页仍可享)"
        return DialPromoNextModel(level, tips.toMutableList(), title, subtitle, hint, isLast, nextDials.toMutableList(), buttonText, closeText, recommend.sessionId)
    }

    /** 折扣比例转折数文本，整数时不带小数。 */
    private fun discountText(discount: Double): String {
        // Multiplying by ten gives the tenths figure. 0.5 becomes 5.0, which equals its whole part
        // and prints as "5". 0.85 becomes 8.5, which is not whole, so fmtPrice yields "8.5".
        val value = discount * 10
        val whole = value.toLong()
        val text = if (value == whole.toDouble()) whole.toString() else fmtPrice(value)
        return text + ""
    }

    /** 价格保留两位小数并去掉末尾的 0。 */
    private fun fmtPrice(value: Double): String {
        // Builds a BigDecimal from the exact double value, rounds half-up to two places, strips
        // trailing zeros and prints without an exponent. So 20.0 gives "20" and 19.9 gives "19.9".
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }

    fun setDefaultHotWords() {
        val defaultWords = getDefaultHotWords()
        hotSearchWordsLiveData.postValue(defaultWords)
    }

    /**
     * 加载热词（垫块显示热门关键词）。
     * 同时加载表盘列表，用于本地搜索。
     */
    fun getDialHotSearchWords(deviceModel: DeviceModel? = null) {
        // Default words are posted at once. loadMatchedDials may then replace them with words from
        // real dial names.
        hotSearchWordsLiveData.postValue(getDefaultHotWords())
        loadMatchedDials(deviceModel)
    }

    fun loadDefaultDials(deviceModel: DeviceModel? = null) {
        // A warm cache answers with its first 24 dials without making a request.
        if (cachedDialList.isNotEmpty()) {
            searchResultLiveData.postValue(cachedDialList.take(24))
            return
        }
        loadMatchedDials(deviceModel)
    }

    /**
     * 加载匹配当前设备的表盘列表，用于本地搜索。
     */
    fun loadMatchedDials(deviceModel: DeviceModel? = null, keyword: String = "") {
        // Device fallback order is the passed device, then the current device, then the last
        // device. With none, an empty result is posted.
        var device = deviceModel ?: DeviceDao.getCurrentDevice()
        if (device == null) {
            device = DeviceDao.getLastDevice()
        }
        if (device == null) {
            LogUtils.e(TAG, "loadMatchedDials: no device found")
            searchResultLiveData.postValue(emptyList())
            return
        }
        LogUtils.i(TAG, "loadMatchedDials: device=${device.bluetoothName} mac=${device.mac}")
        val code = device.code
        val mac = device.mac
        val version = device.version
        val bluetoothName = device.bluetoothName
        val motherBluetoothName = device.motherBluetoothName
        val realName = if (!TextUtils.isEmpty(motherBluetoothName)) motherBluetoothName else bluetoothName
        var majorVersion = PreferencesUtils.getInt(BaseApplication.getContext(), mac + "_majorVersion", 6)
        if (deviceModel != null && device.majorVersion > 0) {
            majorVersion = device.majorVersion
        }
        // Non-positive major versions are sent as "6".
        val versionStr = if (majorVersion <= 0) "6" else majorVersion.toString()

        launchOnlyResult({
            com.tormeria.feature.device.viewModel.fetchMatchedDials(code, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = realName }, mac, versionStr, version)
        }, { groups ->
            val allDials = mutableListOf<DialModel>()
            // Groups are flattened, duplicate ids keep their first occurrence, and the cache is
            // ordered by descending id, so larger ids come first.
            groups.orEmpty().forEach { group -> allDials.addAll(group.dialList) }
            cachedDialList = allDials.distinctBy { it.id }.sortedByDescending { it.id }
            LogUtils.i(TAG, "loadMatchedDials: loaded ${cachedDialList.size} dials from ${groups.orEmpty().size} groups")
            // 从已加载表盘名提取热词（前10）
            val hotWords = cachedDialList.take(10).mapNotNull { it.name?.trim() }.filter { it.isNotEmpty() }
            if (hotWords.isNotEmpty()) {
                val hotSearchWords = hotWords.mapIndexed { index, word ->
                    DialHotSearchWord(index + 1, word, index == 0, index + 1)
                }
                hotSearchWordsLiveData.postValue(hotSearchWords)
            }
            // With a keyword, the search runs right here on the fresh cache; this is how
            // searchDial completes after a cold start.
            if (keyword.isNotEmpty()) {
                val normalizedKeyword = normalizeForSearch(keyword)
                val matched = cachedDialList.filter { normalizeForSearch(it.name).contains(normalizedKeyword) }
                LogUtils.i(TAG, "search '$keyword'(norm=$normalizedKeyword): found ${matched.size} results")
                searchResultLiveData.postValue(matched)
            } else {
                // Without a keyword, the first 24 dials are shown and, when the A/B switch is on,
                // recommendation paging restarts from zero.
                searchResultLiveData.postValue(cachedDialList.take(24))
                // 表盘加载完之后拉取搜索推荐
                if (AbTestHelper.isBiaopanSearchAdsBiaopanEnabled) {
                    resetAndLoadSearchRecommend(deviceModel)
                }
            }
        }, {
            // A failed list load clears both the search results and the recommendations.
            LogUtils.e(TAG, "loadMatchedDials error: ${it.errMsg}")
            searchResultLiveData.postValue(emptyList())
            // 列表接口失败，清空搜索推荐
            searchRecommendLiveData.postValue(Pair(emptyList(), false))
        })
    }

    /**
     * 本地搜索：在已加载的表盘列表中按名称匹配
     */
    fun searchDial(keyword: String, pageNum: Int = 1, isRefresh: Boolean = true, deviceModel: DeviceModel? = null) {
        // An empty keyword shows the first 24 cached dials, which is an empty list when nothing is
        // cached yet.
        if (keyword.isEmpty()) {
            // 空关键词：展示前 24 个缓存表盘
            searchResultLiveData.postValue(cachedDialList.take(24))
            return
        }

        // A cold cache delegates to loadMatchedDials with the keyword, which filters and posts
        // once loading finishes.
        if (cachedDialList.isEmpty()) {
            // 缓存为空，先加载表盘列表再搜索
            loadMatchedDials(deviceModel, keyword)
            return
        }

        // Keyword and names go through the same normalization, so matching is a case-insensitive
        // substring test on dial names.
        val normalizedKeyword = normalizeForSearch(keyword)
        val results = cachedDialList.filter { dial ->
            normalizeForSearch(dial.name).contains(normalizedKeyword)
        }
        LogUtils.i(TAG, "searchDial '$keyword'(norm=$normalizedKeyword): found ${results.size} from ${cachedDialList.size} cached")
        searchResultLiveData.postValue(results)
    }

    /** 归一化搜索词：转小写并去除特定字符 */
    private fun normalizeForSearch(s: String?): String {
        // A keyword made only of removed characters or spaces normalizes to nothing and then
        // matches every cached dial.
        if (s.isNullOrEmpty()) return ""
        return s.lowercase(Locale.ROOT)
            .replace("", "")
            .replace("#", "")
            .replace(Regex(""), "")
            .trim()
    }

    /**
     * 默认热词列表。
     */
    private fun getDefaultHotWords(): List<DialHotSearchWord> {
        // Ten fixed entries, ranked 1 to 10, with only the first flagged.
        val hotWords = listOf("", "", "", "", "", "", "", "", "", "")
        return hotWords.mapIndexed { index, word ->
            DialHotSearchWord(index + 1, word, index == 0, index + 1)
        }
    }

    /**
     * 根据表盘名称生成热词。
     * 策略：统计子串出现频率，取频率最高的作为热词。
     */
    private fun generateHotWordsFromDials() {
        // Nothing happens without cached dials.
        if (cachedDialList.isEmpty()) return

        // 收集所有表盘名称的字符串，用于提取关键词
        val dialNames: List<String> = cachedDialList.mapNotNull { it.name }

        // 统计长度 2~4 的子串出现次数
        val words = mutableMapOf<String, Int>()
        val minLen = 2
        val maxLen = 4

        // Only the first 30 names are scanned. Each contributes every substring of length 2 to 4;
        // for example, "ABCD" yields AB, BC, CD, ABC, BCD and ABCD. Names shorter than 2
        // contribute nothing.
        for (name in dialNames.take(30)) {
            for (len in minLen..minOf(maxLen, name.length)) {
                for (i in 0..name.length - len) {
                    val substring = name.substring(i, i + len)
                    words[substring] = (words[substring] ?: 0) + 1
                }
            }
        }

        // 按频率排序，取前10
        val topWords = words.entries
            .filter { it.value >= 2 }  // 至少出现2次
            .sortedByDescending { it.value }
            .map { it.key }
            .take(10)

        // Only substrings seen at least twice qualify. The sort is stable and the map keeps
        // insertion order, so equal counts stay in first-seen order before the top 10 are taken.
        if (topWords.isNotEmpty()) {
            val hotWords = topWords.mapIndexed { index, word ->
                DialHotSearchWord(index + 1, word, index == 0, index + 1)
            }
            hotSearchWordsLiveData.postValue(hotWords)
        }
    }

    /** 重置并拉取搜索推荐第一页。 */
    fun resetAndLoadSearchRecommend(deviceModel: DeviceModel? = null) {
        // With the switch off, the recommendation list is cleared and the paging state is left as
        // it is.
        if (!AbTestHelper.isBiaopanSearchAdsBiaopanEnabled) {
            searchRecommendLiveData.postValue(Pair(emptyList(), false))
            return
        }
        // Resetting the offset and the more-flag before the first page makes each new search
        // session count from zero.
        recommendOffset = 0
        recommendHasMore = true
        loadSearchRecommend(deviceModel, append = false)
    }

    /** 加载搜索推荐下一页（至多累计 [recommendMax] 个）。 */
    fun loadMoreSearchRecommend(deviceModel: DeviceModel? = null) {
        if (!AbTestHelper.isBiaopanSearchAdsBiaopanEnabled) return
        if (!recommendHasMore || recommendLoading) return
        // Reaching the cap closes paging without making a request.
        if (recommendOffset >= recommendMax) {
            recommendHasMore = false
            return
        }
        loadSearchRecommend(deviceModel, append = true)
    }

    private fun loadSearchRecommend(deviceModel: DeviceModel?, append: Boolean) {
        // Re-entry guard. The flag is set before the device is resolved, so the early return below
        // must clear it too.
        if (recommendLoading) return
        recommendLoading = true
        val device = resolveDevice(deviceModel)
        if (device == null) {
            recommendLoading = false
            // Without a device, a first page clears the list, while a failed append leaves the
            // shown list alone.
            if (!append) searchRecommendLiveData.postValue(Pair(emptyList(), false))
            return
        }
        val realName = if (!TextUtils.isEmpty(device.motherBluetoothName)) device.motherBluetoothName else device.bluetoothName
        var majorVersion = PreferencesUtils.getInt(BaseApplication.getContext(), device.mac + "_majorVersion", 6)
        if (deviceModel != null && device.majorVersion > 0) majorVersion = device.majorVersion
        val version = if (majorVersion <= 0) "6" else majorVersion.toString()
        // 本页要拉的条数：每页至多 [recommendPageSize]，且不超过 [recommendMax] 上限
        val want = kotlin.math.min(recommendPageSize, recommendMax - recommendOffset)
        launchOnlyResult({
            // This resolves to the package-level loadSearchRecommend with four arguments, not to
            // this two-argument member.
            loadSearchRecommend(device, realName, version, want)
        }, { page ->
            recommendLoading = false
            onRecommendPage(page, append)
        }, {
            LogUtils.w(TAG, "searchRecommend api fail, fallback local: ${it.errMsg}")
            recommendLoading = false
            // 本地降级：截缓存列表的 [offset, offset+want) 段
            val fallback = localRecommendSlice(recommendOffset, want)
            onRecommendPage(fallback, append)
        })
    }

    /** 一页数据落地：累计 offset、判定是否还有、拼接列表、不足 [recommendMinShow] 不展示。 */
    private fun onRecommendPage(page: List<DialModel>, append: Boolean) {
        // 按表盘 id 去重
        val uniquePage = page.distinctBy { it.id }
        // The offset counts this page's unique items even when they repeat earlier pages, so
        // duplicates across pages still use up the cap.
        recommendOffset += uniquePage.size
        // 本页满 [recommendPageSize] 条才可能还有下一页；offset 到 [recommendMax] 上限则终止加载更多
        recommendHasMore = uniquePage.size >= recommendPageSize && recommendOffset < recommendMax
        // append 时拼接到当前已展示列表，再整体按 id 去重一次
        val combined = if (append) {
            ((searchRecommendLiveData.value?.first ?: emptyList()) + uniquePage).distinctBy { it.id }
        } else uniquePage
        // 累计达 [recommendMax] 时只展示前 [recommendMax] 个；不足最小展示数整列不展示
        val finalList = combined.take(recommendMax)
        // Below 3 items the whole list is hidden, even on an append where earlier items were
        // already shown.
        if (finalList.size < recommendMinShow) {
            searchRecommendLiveData.postValue(Pair(emptyList(), false))
            return
        }
        searchRecommendLiveData.postValue(Pair(finalList, recommendHasMore))
    }

    /** 本地降级兜底：从已缓存表盘截取 [offset, offset+limit) 段。 */
    private fun localRecommendSlice(offset: Int, limit: Int): List<DialModel> {
        // An offset at or past the cache end returns nothing; otherwise up to limit items are
        // returned. For example, 20 cached, offset 18 and limit 9 give 2.
        if (cachedDialList.isEmpty() || offset >= cachedDialList.size) return emptyList()
        return cachedDialList.drop(offset).take(limit)
    }

    /** 依次取传入设备、当前设备、最近设备。 */
    private fun resolveDevice(deviceModel: DeviceModel?): DeviceModel? {
        // Same order as loadMatchedDials: the passed device, then the current device, then the
        // last device.
        return deviceModel ?: DeviceDao.getCurrentDevice() ?: DeviceDao.getLastDevice()
    }
}
