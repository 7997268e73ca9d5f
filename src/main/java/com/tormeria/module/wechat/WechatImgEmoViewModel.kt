/*
 * Fetches WeChat image and emoji entries from the server and downloads a full image and a 120x120
 * thumbnail for each entry to local storage. It merges these with up to five custom entries,
 * uploads each full file to OSS, and sends the thumbnails of successful uploads to the transfer
 * service. loadImgEmoList publishes the server list through imgEmoList, and getImgEmoCache fills
 * in local paths from the JSON that selectHandler stores under IMG_EMO_KEY. Custom entries are
 * stored as JSON under CUSTOM_IMG_EMO_KEY and edited by saveCustom and removeCustom. selectHandler
 * runs on the IO dispatcher and then calls upload, which waits for each OSS upload in turn.
 */
package com.tormeria.module.wechat

import android.graphics.Bitmap
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.wechat.ImgEmoEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.data.sync.OssManager

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 微信的相关配置
 */
class WechatImgEmoViewModel : BaseViewModel() {

    companion object {

        /**
         * OSS key prefix. uploadAudioOss appends the user id, the device MAC and the file name to
         * it.
         */
        val aiOssPath: String = "wechatReply/ImageEmo/"

        val IMG_EMO_KEY = "IMG_EMO_KEY"
        val IMG_EMO_PNG = ".png"
        val IMG_EMO_GIF = ".gif"
    }

    // 存储微信 需要上传的
    private val CUSTOM_IMG_EMO_KEY = "CUSTOM_IMG_EMO_KEY"

    /**
     * Candidate ids for custom entries. saveCustom takes the first id not yet used, so it can add
     * at most five custom entries.
     */
    private val customIds = intArrayOf(1, 2, 3, 4, 5)

    // 微信的图片、表情 表情
    var imgEmoList = MutableLiveData<List<ImgEmoEntity>>()

    /**
     * 获取 微信的 表情
     */
    fun loadImgEmoList() {
        // Both outcomes post to imgEmoList, so observers get a value even when the request fails.
        // A failure posts an empty list.
        launchOnlyResult(
            {
                RetrofitManager.instance.wechatReply.queryImgEmo()
            },
            {
                imgEmoList.postValue(it)
            },
            {
                imgEmoList.postValue(listOf())
            }
        )
    }

    /**
     * 当前选中的表情 开始 传输
     */
    fun selectHandler(data: List<ImgEmoEntity>, customData: List<ImgEmoEntity>, callback: BaseCallback<Int>) {
        // 因为有耗时操作，放工作线程来处理
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Holds the same entity objects as data, updated in place, so the caller's list
                // also receives the new paths.
                val newData = ArrayList<ImgEmoEntity>()
                val wechatApi = WeChatApi()
                data.forEach {
                    // Downloads only when no local path is set, so entries restored by
                    // getImgEmoCache do not go to the network again.
                    if (TextUtils.isEmpty(it.filePath)) {
                        val originalBitmap = wechatApi.downloadImg(it.emojiUrl)
                        val outPath = ImageUtils.saveBitMap(originalBitmap, it.id.toString() + IMG_EMO_PNG, 80)
                        it.filePath = outPath
                    }
                    if (TextUtils.isEmpty(it.smallFilePath)) {
                        val originalBitmap = wechatApi.downloadImg(it.smallEmojiUrl)
                        val smallOriginalBitmap = BitmapUtils.scale(originalBitmap, 120, 120)
                        val smallOutPath = ImageUtils.saveBitMap(smallOriginalBitmap, "small" + it.id.toString() + IMG_EMO_PNG, 60)
                        it.smallFilePath = smallOutPath
                    }
                    newData.add(it)
                }
                // 缓存已下载的表情路径
                CacheManager.saveString(IMG_EMO_KEY, Gson().toJson(newData))
                // 合并自定义的
                val customList = ArrayList<ImgEmoEntity>()
                customData.forEach {
                    // Custom entries without a file path are skipped because upload has nothing to
                    // send for them.
                    if (!TextUtils.isEmpty(it.filePath)) {
                        customList.add(it)
                    }
                }
                newData.addAll(customList)
                LogUtils.i(TAG, "selectHandler size " + newData.size)
                if (CollectionUtils.isEmpty(newData)) {
                    LogUtils.w(TAG, "selectHandler newData isEmpty")
                    return@launch
                }
                this@WechatImgEmoViewModel.upload(newData, callback)
            } catch (e: Exception) {
                LogUtils.e(TAG, "selectHandler err ", e)
            }
        }
    }

    // 加载表情，发送 文件到 设备
    suspend fun upload(filesData: MutableList<ImgEmoEntity>, callback: BaseCallback<Int>) {
        if (CollectionUtils.isEmpty(filesData)) {
            return
        }
        val uploadSuccess = ArrayList<Bitmap>()
        val dataName = ArrayList<String>()
        filesData.forEach {
            // Category 0 maps to png and any other value maps to gif. For example, id 7 with
            // category 1 becomes "7.gif".
            val imgType = if (it.category == 0) "png" else "gif"
            val audioName = "" + it.id + "." + imgType
            if (TextUtils.isEmpty(it.filePath)) {
                return@forEach
            }
            val imgPath = it.filePath
            // Waits for the OSS result. An empty string means failure, and the entry is left out.
            val imgUrl = uploadAudioOss(audioName, imgPath)
            if (!TextUtils.isEmpty(imgUrl)) {
                // 上传成功了
                dataName.add(it.id.toString())
                val smallBitmap = BitmapUtils.getBitmap(it.smallFilePath)
                uploadSuccess.add(smallBitmap)
            }
        }
        LogUtils.i(TAG, "uploadSuccess size " + uploadSuccess.size)
        // When no upload succeeds, the callback is never passed on and is never called.
        if (CollectionUtils.isEmpty(uploadSuccess)) {
            LogUtils.w(TAG, "upload 未有上传成功的图片表情")
            return
        }
        ServiceManager.getTransferService().startWxImgEmo(uploadSuccess, dataName, callback)
    }

    /**
     * @param realFilePath 文件本地路径
     * @return 文件url
     */
    private suspend fun uploadAudioOss(fileName: String, realFilePath: String): String = suspendCoroutine {
        // The upload runs synchronously inside the suspend block, and resume is called exactly
        // once in either branch. For example, uid 42 and file 7.png give
        // "wechatReply/ImageEmo/42/<mac>/7.png".
        val userId = UserDao.getUser().uid
        val deviceMac = DeviceDao.getLastDeviceMac()
        val pathName = aiOssPath + userId + "/" + deviceMac + "/" + fileName
        val isOk = OssManager.uploadOssFile(pathName, realFilePath)
        LogUtils.i(TAG, " pathName " + pathName + " isOk " + isOk)
        if (isOk) {
            it.resume("https://emoji-bucket.example/" + pathName)
        } else {
            it.resume("")
        }
    }

    // 获取已经下载好的表情，对应的id 可以对应上 才行
    fun getImgEmoCache(curData: List<ImgEmoEntity>): List<ImgEmoEntity> {
        // Matches entries by id and copies the cached paths into curData's own objects. Entries
        // without a cached match keep their current paths, and the same list is returned.
        val newJson = CacheManager.getString(IMG_EMO_KEY)
        if (!TextUtils.isEmpty(newJson)) {
            val newCache = ArrayList<ImgEmoEntity>()
            val data = Gson().fromJson<List<ImgEmoEntity>>(newJson, object : TypeToken<List<ImgEmoEntity>>() {}.type)
            newCache.addAll(data)
            curData.forEach {
                val item = newCache.firstOrNull { t -> t.id == it.id }
                if (item != null) {
                    it.smallFilePath = item.smallFilePath
                    it.filePath = item.filePath
                }
            }
        }
        return curData
    }

    // 获取 自定义的 表情
    fun getCustomImgEmoList(): List<ImgEmoEntity> {
        val newJson = CacheManager.getString(CUSTOM_IMG_EMO_KEY)
        // With nothing saved, the list holds only a placeholder whose id is 9999, which is outside
        // customIds.
        if (TextUtils.isEmpty(newJson)) {
            val newCache = ArrayList<ImgEmoEntity>()
            val addItem = ImgEmoEntity(9999, "add", "", "", 0, true)
            newCache.add(addItem)
            return newCache
        } else {
            val newCache = ArrayList<ImgEmoEntity>()
            val data = Gson().fromJson<List<ImgEmoEntity>>(newJson, object : TypeToken<List<ImgEmoEntity>>() {}.type)
            newCache.addAll(data)
            return newCache
        }
    }

    // 保存自定义的表情，占用第一个空闲的id
    fun saveCustom(curData: List<ImgEmoEntity>, newFilePath: String, thumbPath: String): List<ImgEmoEntity> {
        val customIdsMap = HashMap<Int, ImgEmoEntity>()
        curData.forEach {
            customIdsMap[it.id] = it
        }
        // 0 is not in customIds, so it means "no free id". When all five ids are taken, the list
        // is returned unchanged and nothing is saved.
        var emptyId = 0
        for (item in customIds) {
            if (!customIdsMap.containsKey(item)) {
                emptyId = item
                break
            }
        }
        if (emptyId == 0) {
            return curData
        }
        val customList = ArrayList<ImgEmoEntity>()
        customList.addAll(curData)
        val customItem = ImgEmoEntity(emptyId, "" + emptyId, newFilePath, newFilePath, 0, true)
        customItem.filePath = newFilePath
        customItem.smallFilePath = thumbPath
        // Inserts the new entry at index emptyId - 1 to keep slot order. For example, [placeholder
        // 9999] gets id 1 at index 0, giving [1, 9999]. From [1, 9999], id 2 goes to index 1,
        // giving [1, 2, 9999]. The list must hold at least emptyId - 1 items.
        customList.add(emptyId - 1, customItem)
        CacheManager.saveString(CUSTOM_IMG_EMO_KEY, Gson().toJson(customList))
        return customList
    }

    // 移除 自定义的
    fun removeCustom(curData: List<ImgEmoEntity>, data: ImgEmoEntity) {
        val needRemove = ArrayList<ImgEmoEntity>()
        needRemove.addAll(curData)
        // Removes only the first element equal to data. If nothing matches, the list is saved
        // unchanged. Nothing is returned, so the caller must update its own list.
        needRemove.remove(data)
        CacheManager.saveString(CUSTOM_IMG_EMO_KEY, Gson().toJson(needRemove))
    }
}
