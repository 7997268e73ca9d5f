/*
 * Supplies the home screen with a function menu and a component list, both built for the devices
 * stored on the phone. loadDevice fills homePageParamList, which loadMenu and loadHomePage then
 * send, so it must run first; initData keeps that order. Each loader posts any cache from the same
 * day and language at once, then replaces it with the network result. If the request fails and
 * nothing is shown yet, it posts the bundled raw JSON instead. Network results are written back to
 * CacheManager on an IO coroutine, and the video channels and follow count go out through their
 * own LiveData.
 */
package com.tormeria.howear.view.home.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.LanguageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.common.network.entity.video.HomepageChannelList
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.howear.R

/**
 * Every LiveData here is set with postValue, so observers get values on the main thread after the
 * calling coroutine has moved on.
 */
class IndexViewModel : BaseViewModel() {

    companion object {
        /**
         * All three caches share CACHE_LANGUAGE_KEY, so saving any one of them rewrites the
         * language that the other two are checked against.
         */
        private const val CACHE_MENU_KEY = "CACHE_MENU_KEY2"
        private const val CACHE_MENU_TIME_KEY = "CACHE_MENU_TIME_KEY"
        private const val CACHE_LANGUAGE_KEY = "CACHE_LANGUAGE_KEY"
        private const val CACHE_SUBASSEMBLY_KEY = "CACHE_SUBASSEMBLY_KEY"
        private const val CACHE_SUBASSEMBLY_TIME_KEY = "CACHE_SUBASSEMBLY_TIME_KEY"
        private const val CACHE_VIDEO_KEY = "CACHE_VIDEO_KEY"
        private const val CACHE_VIDEO_TIME_KEY = "CACHE_VIDEO_TIME_KEY"
    }

    var menuLiveData = MutableLiveData<List<ApplicationEntity>>()
    /**
     * Holds the component list last posted. On a failed request, the error path uses it to tell
     * whether anything is already on screen.
     */
    var havaList: MutableList<SubassemblyEntity> = mutableListOf()
    var haveSubassemblyData = MutableLiveData<List<SubassemblyEntity>>()
    var deviceModelList: MutableList<DeviceModel> = mutableListOf()
    var componentTypeList = listOf(1, 3, 8, 9, 10)
    /**
     * One entry per stored device, rebuilt from scratch on each loadDevice call and sent as the
     * body of both home page requests.
     */
    var homePageParamList: MutableList<BasicRequest.HomePageParam> = mutableListOf()

    val channelList = MutableLiveData<List<HomepageChannelList>>()
    val followCountLiveData = MutableLiveData<Int>()

    fun initData(context: Context) {
        loadDevice()
        loadMenu(context)
        loadHomePage(context)

    }

    /**
     * Reads the devices and turns each one's supports string into integers. For example, "[1,
     * 3,x]" becomes "1, 3,x" after the brackets are stripped, then splits and trims into 1 and 3,
     * and "x" is dropped. An empty string gives an empty list, because "" does not parse to an
     * int.
     */
    fun loadDevice() {
        deviceModelList.clear()
        deviceModelList.addAll(DeviceDao.getDeviceList())
        homePageParamList.clear()
        // Read once per call and false by default, so every device in the loop sees the same flag
        // value.
        val enableMiniMusic = NorthStarABManager.getABTestBoolean(
            "superAppDevicePageConfig/enableMiniMusic",
            false
        )
        deviceModelList.forEach {
            var list: List<Int> = it.supports.removeSurrounding("[", "]")
                .split(",")
                .mapNotNull { item ->
                    item.trim().toIntOrNull()
                }
            // AB 实验开启时，为 productId 为 7 的设备追加两种组件类型
            if (enableMiniMusic && it.productId == 7) {
                // mapNotNull returns a read-only List, so the list is copied into an ArrayList
                // before the two extra ids are added.
                val extendedList = ArrayList(list)
                extendedList.add(20000001)
                extendedList.add(20000002)
                list = extendedList
            }
            homePageParamList.add(
                BasicRequest.HomePageParam(
                    productId = it.productId, supports = list
                )
            )
            Log.d(
                "BindingDeviceData",
                "productID: ${it.productId}   code: ${it.code}   name: ${it.name} supports: ${it.supports}"
            )
        }
    }

    /**
     * A valid cache is posted first, then the network result replaces it. The cache is skipped
     * when empty so it cannot clear a menu that is already shown.
     */
    fun loadMenu(context: Context) {
        var menuList = loadCacheMenu()
        if (CollectionUtils.isNotEmpty(menuList)) {
            menuLiveData.postValue(menuList)
        }
        launchOnlyResult({
            RetrofitManager.getInstance().newOperate.getHomePage(
                BasicRequest.HomePageRequestParam(homePageParam = homePageParamList)
            )
        }, {
            Log.d("MenuData", "Received menu data: $it")
            var mList = ArrayList(it)
            // sortBy is stable, so items with equal orderNum keep the order the server sent.
            if (mList.size > 1) {
                mList.sortBy { sort ->
                    sort.orderNum
                }
            }
            // The all-applications entry is appended after sorting, so it stays last even if
            // server items have an orderNum above its 100.
            mList.add(
                createDefMenu(
                    context.getString(com.tormeria.commonui.R.string.function_all_application_title),
                    "57",
                    com.tormeria.commonui.R.drawable.ic_fullapplication,
                )
            )
            // The cached list includes the appended entry, so a menu restored from cache shows it
            // without rebuilding it.
            saveCacheMenu(mList)
            // 直接更新LiveData，会自动触发观察者
            menuLiveData.postValue(mList)
        }, {
            // The error path loads the bundled menu only when the LiveData holds no value or an
            // empty list. value reflects only posts already delivered on the main thread.
            Log.e("MenuDataError", "Failed to get function/homePage data: ${it.message}")
            // 只有在LiveData中没有数据时才加载本地菜单
            if (menuLiveData.value != null) {
                if (menuLiveData.value!!.isEmpty()) {
                    menuList = loadJsonMenu(context)
                    // 直接更新LiveData，会自动触发观察者
                    menuLiveData.postValue(menuList)
                }
            } else {
                menuList = loadJsonMenu(context)
                // 直接更新LiveData，会自动触发观察者
                menuLiveData.postValue(menuList)
            }
        })
    }

    /**
     * Same cache-then-network flow as loadMenu, but the result is also mirrored into havaList, and
     * that list, not the LiveData, guards the fallback.
     */
    private fun loadHomePage(context: Context) {
        var menuList = loadCacheSubassembly()
        if (CollectionUtils.isNotEmpty(menuList)) {
            havaList.clear()
            havaList.addAll(menuList)
            haveSubassemblyData.postValue(menuList)
        }
        launchOnlyResult({
            RetrofitManager.getInstance().newOperate.homePage(
                BasicRequest.HomePageRequestParam(homePageParam = homePageParamList)
            )
        }, {
            Log.d("MenuData", "homePage data: $it")
            // A successful response replaces the whole list, even with an empty one, and that
            // empty list is then cached for the day.
            havaList.clear()
            havaList.addAll(it)
            saveCacheSubassembly(it)
            // 直接更新LiveData，会自动触发观察者
            haveSubassemblyData.postValue(havaList)
        }, {
            Log.e("MenuDataError", "Failed to get component/homePage data: ${it.message}")
            // 只有在没有数据时才加载本地组件
            if (havaList.isEmpty()) {
                menuList = loadJsonSubassembly(context)
                havaList.addAll(menuList)
                // 直接更新LiveData，会自动触发观察者
                haveSubassemblyData.postValue(menuList)
            }
        })
    }

    /**
     * Sends the single component id with operationType 0. On success it reruns loadHomePage, which
     * posts today's cache first and then the fresh server list.
     */
    fun delSubassembly(info: SubassemblyEntity, context: Context) {

        var delComponentIds = mutableListOf<String>()

        delComponentIds.add(info.id.toString())

        if (delComponentIds.isNotEmpty()) {
            launchOnlyResult({

                RetrofitManager.getInstance().newOperate.userComponent(
                    BasicRequest.UserComponent(
                        operationType = 0, componentIds = delComponentIds
                    )
                )
            }, {

                loadHomePage(context)

            }, {
                Log.e("userComponentError", "Failed to get userComponent data: ${it.message}")
            })
        }
    }

    /**
     * The saved time is the start of the day, so loadCacheMenu accepts this entry only while
     * DateUtil.getDayStartTime returns the same value.
     */
    private fun saveCacheMenu(menuList: List<ApplicationEntity>) {
        launchIO {
            val str = Gson().toJson(menuList)
            CacheManager.saveString(CACHE_MENU_KEY, str)
            CacheManager.saveLong(CACHE_MENU_TIME_KEY, DateUtil.getDayStartTime())
            CacheManager.saveString(
                CACHE_LANGUAGE_KEY,
                com.blankj.utilcode.util.LanguageUtils.getAppContextLanguage().toString()
            )
        }
    }

    /**
     * Builds a local menu entry that has no icon URLs and uses the drawable imgRes as its icon.
     * menuUrl goes into the OptsJumpModel.
     */
    private fun createDefMenu(
        menuName: String,
        menuUrl: String,
        imgRes: Int,
    ): ApplicationEntity {
        return ApplicationEntity(
            name = menuName,
            widgetIconUrlList = emptyList(),
            defIcon = imgRes,
            channel = 0,
            orderNum = 100,
            isHave = 99,
            opsJump = OptsJumpModel(1, menuUrl, "")
        )
    }

    private fun saveCacheSubassembly(subassemblyList: List<SubassemblyEntity>) {
        launchIO {
            val str = Gson().toJson(subassemblyList)
            CacheManager.saveString(CACHE_SUBASSEMBLY_KEY, str)
            CacheManager.saveLong(CACHE_SUBASSEMBLY_TIME_KEY, DateUtil.getDayStartTime())
            CacheManager.saveString(
                CACHE_LANGUAGE_KEY,
                com.blankj.utilcode.util.LanguageUtils.getAppContextLanguage().toString()
            )
        }
    }

    /**
     * Public counterpart to loadCacheVideo, stored under the same day-and-language rule as the
     * menu and component caches.
     */
    fun saveCacheVideo(list: List<VideoEntity>) {
        launchIO {
            val str = Gson().toJson(list)
            CacheManager.saveString(CACHE_VIDEO_KEY, str)
            CacheManager.saveLong(CACHE_VIDEO_TIME_KEY, DateUtil.getDayStartTime())
            CacheManager.saveString(CACHE_LANGUAGE_KEY, LanguageUtils.getAppContextLanguage().toString())
        }
    }

    /**
     * Returns an empty list when the stamp is not today's day start, the app language differs from
     * the saved one, the string is empty, or Gson throws. For example, data saved at day start D
     * is rejected once the day start becomes D+1. Callers treat empty as no cache.
     */
    private fun loadCacheMenu(): List<ApplicationEntity> {
        val lastDate = CacheManager.getLong(CACHE_MENU_TIME_KEY)
        val language = CacheManager.getString(CACHE_LANGUAGE_KEY)
        val languageApp = LanguageUtils.getAppContextLanguage().toString()
        if (lastDate == DateUtil.getDayStartTime() && languageApp == language) {
            val menuStr = CacheManager.getString(CACHE_MENU_KEY)
            return if (TextUtils.isEmpty(menuStr)) listOf()
            else try {
                Gson().fromJson(menuStr, object : TypeToken<List<ApplicationEntity>>() {}.type)
            } catch (e: Exception) {
                listOf()
            }
        } else {
            return listOf()
        }
    }

    /**
     * Reads the bundled raw menu as UTF-8. Any read or parse exception yields an empty list, and
     * that empty list is still posted by the caller.
     */
    private fun loadJsonMenu(context: Context): List<ApplicationEntity> {
        return try {
            val json = context.resources.openRawResource(R.raw.menu)
                .bufferedReader(Charsets.UTF_8)
                .use { it.readText() }
            Gson().fromJson(json, object : TypeToken<List<ApplicationEntity>>() {}.type)
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * Same validity checks as loadCacheMenu, applied to the component cache and its own time key.
     */
    private fun loadCacheSubassembly(): List<SubassemblyEntity> {
        val lastDate = CacheManager.getLong(CACHE_SUBASSEMBLY_TIME_KEY)
        val language = CacheManager.getString(CACHE_LANGUAGE_KEY)
        val languageApp = LanguageUtils.getAppContextLanguage().toString()
        if (lastDate == DateUtil.getDayStartTime() && languageApp == language) {
            val subassemblyStr = CacheManager.getString(CACHE_SUBASSEMBLY_KEY)
            return if (TextUtils.isEmpty(subassemblyStr)) listOf()
            else try {
                Gson().fromJson(subassemblyStr, object : TypeToken<List<SubassemblyEntity>>() {}.type)
            } catch (e: Exception) {
                listOf()
            }
        } else {
            return listOf()
        }
    }

    /**
     * Bundled fallback for components. Failures return an empty list, which the caller adds to
     * havaList and posts.
     */
    private fun loadJsonSubassembly(context: Context): List<SubassemblyEntity> {
        return try {
            val json = context.resources.openRawResource(R.raw.subassembly)
                .bufferedReader(Charsets.UTF_8)
                .use { it.readText() }
            Gson().fromJson(json, object : TypeToken<List<SubassemblyEntity>>() {}.type)
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * Same validity checks as loadCacheMenu for the video cache. It is public, so callers outside
     * this class decide when to read it.
     */
    fun loadCacheVideo(): List<VideoEntity> {
        val lastDate = CacheManager.getLong(CACHE_VIDEO_TIME_KEY)
        val language = CacheManager.getString(CACHE_LANGUAGE_KEY)
        val languageApp = LanguageUtils.getAppContextLanguage().toString()
        if (lastDate == DateUtil.getDayStartTime() && languageApp == language) {
            val videoStr = CacheManager.getString(CACHE_VIDEO_KEY)
            return if (TextUtils.isEmpty(videoStr)) listOf()
            else try {
                Gson().fromJson(videoStr, object : TypeToken<List<VideoEntity>>() {}.type)
            } catch (e: Exception) {
                listOf()
            }
        } else {
            return listOf()
        }
    }

    /**
     * 获取视频分类
     */
    fun getHomepageChannelList() {
        // On error the failure is only logged, and channelList keeps whatever value it held
        // before.
        launchOnlyResult(
            call = {
                RetrofitManager.getInstance().apiVideo.getHomepageChannelList()
            },
            success = {
                channelList.postValue(it)
            },
            error = {
                LogUtils.e(TAG, "getHomepageChannelList fail = ${it.errMsg}")
            }
        )
    }

    /**
     * 获取关注列表用户总数
     * @param uid 用户id
     */
    fun getFollowCount(uid: String) {
        // On error it posts 0, so observers always receive a count, whether the request succeeds
        // or fails.
        launchOnlyResult(
            call = {
                RetrofitManager.getInstance().apiVideo.getFollowCount(uid)
            }, success = {
                followCountLiveData.postValue(it)
            }, error = {
                followCountLiveData.postValue(0)
                LogUtils.i(TAG, "getFollowCount fail = ${it.errMsg}")
            }
        )
    }

}
