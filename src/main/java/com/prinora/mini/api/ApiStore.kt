/*
 * Builds the process-wide table of mini-program API classes and answers lookups by name. When the
 * object is first initialized, its init block registers each built-in module class with ApiTable,
 * grouped by area. It then asks an optional extra-API service to register its own APIs. ApiEngine
 * calls findApiClass to turn an API name into the class that handles it. Both public methods only
 * forward to ApiTable, so the name-to-class mapping lives there and not in this object.
 */
package com.prinora.mini.api

import com.prinora.mini.MiniSDK
import com.prinora.mini.api.app.AppModule
import com.prinora.mini.api.debug.DebugModule
import com.prinora.mini.api.device.AppAuthorizeModule
import com.prinora.mini.api.device.AppAuthorizeSettingModule
import com.prinora.mini.api.device.BatteryModule
import com.prinora.mini.api.device.CalendarModule
import com.prinora.mini.api.device.ClipboardModule
import com.prinora.mini.api.device.ContactModule
import com.prinora.mini.api.device.DeviceInfoModule
import com.prinora.mini.api.device.NetworkModule
import com.prinora.mini.api.device.PhoneCallModule
import com.prinora.mini.api.device.ScanCodeModule
import com.prinora.mini.api.device.ScreenModule
import com.prinora.mini.api.device.SystemInfoModule
import com.prinora.mini.api.device.SystemSettingModule
import com.prinora.mini.api.device.VibrateModule
import com.prinora.mini.api.env.EnvModule
import com.prinora.mini.api.file.FileModule
import com.prinora.mini.api.file.FileSystemManager
import com.prinora.mini.api.lifecycle.LifecycleModule
import com.prinora.mini.api.location.LocationModule
import com.prinora.mini.api.media.ImageAPI
import com.prinora.mini.api.media.ImageInfoModule
import com.prinora.mini.api.media.ImageModule
import com.prinora.mini.api.media.InnerAudioContextModule
import com.prinora.mini.api.media.MediaModule
import com.prinora.mini.api.media.VideoModule
import com.prinora.mini.api.navigate.NavigateModule
import com.prinora.mini.api.network.DownloadModule
import com.prinora.mini.api.network.DownloadTaskModule
import com.prinora.mini.api.network.RequestModule
import com.prinora.mini.api.network.RequestTaskModule
import com.prinora.mini.api.network.SocketModule
import com.prinora.mini.api.network.UploadModule
import com.prinora.mini.api.network.UploadTaskModule
import com.prinora.mini.api.security.SecurityModule
import com.prinora.mini.api.setting.AuthModule
import com.prinora.mini.api.setting.SettingModule
import com.prinora.mini.api.storage.StorageModule
import com.prinora.mini.api.ui.AlertModule
import com.prinora.mini.api.ui.BackgroundModule
import com.prinora.mini.api.ui.CanvasModule
import com.prinora.mini.api.ui.CapsuleModule
import com.prinora.mini.api.ui.DialogModule
import com.prinora.mini.api.ui.KeyboardModule
import com.prinora.mini.api.ui.PageMetaModule
import com.prinora.mini.api.ui.PageModule
import com.prinora.mini.api.ui.ShareModule
import com.prinora.mini.api.ui.TabBarModule
import com.prinora.mini.api.ui.ToastModule
import com.prinora.mini.api.ui.UserAgentModule
import com.prinora.mini.api.update.UpdateManager
import com.prinora.mini.api.webview.H5Module
import com.prinora.mini.api.webview.H5WebViewModule
import com.prinora.mini.core.IApi
import com.prinora.mini.core.api.ApiTable
import com.prinora.mini.service.IExtraApiService
import com.prinora.mini.utils.MiniServices

object ApiStore {
    private const val TAG = "ApiStore"
    @JvmStatic
    fun <T : IApi> registerApi(apiClass: Class<T>) {
        ApiTable.registerApi(apiClass)
    }
    /**
     * The result is nullable, so callers must handle a name that has no class. Because this is a
     * member of the object, the first call runs the init block first, so the built-in modules are
     * already registered when the first lookup happens.
     */
    @JvmStatic
    fun findApiClass(api: String): Class<out IApi>? {
        return ApiTable.findApiClass(api)
    }

    /**
     * This block runs once, when the object is first initialized. Every registration below
     * therefore finishes before an outside call to registerApi or findApiClass gets to run its
     * body. The section markers group the modules as framework, app, device, media, network, data
     * cache, UI, file and open APIs.
     */
    init {
        // The object's default toString includes an identity hash. That lets this line and the
        // closing log be paired as the start and end of the same initialization.
        MiniSDK.d(TAG, "init: $this")
        //////// 框架
        registerApi(H5WebViewModule::class.java)
        registerApi(H5Module::class.java)
        registerApi(DebugModule::class.java)
        registerApi(UpdateManager::class.java)
        //////// 应用
        registerApi(EnvModule::class.java)
        registerApi(LifecycleModule::class.java)
        registerApi(AppModule::class.java)
        registerApi(NavigateModule::class.java)
        //////// 设备
        registerApi(ClipboardModule::class.java)
        registerApi(PhoneCallModule::class.java)
        registerApi(SystemInfoModule::class.java)
        registerApi(ScanCodeModule::class.java)
        registerApi(ContactModule::class.java)
        registerApi(AppAuthorizeModule::class.java)
        registerApi(SystemSettingModule::class.java)
        registerApi(DeviceInfoModule::class.java)
        registerApi(AppAuthorizeSettingModule::class.java)
        registerApi(NetworkModule::class.java)
        registerApi(ScreenModule::class.java)
        registerApi(LocationModule::class.java)
        //////// 媒体
        registerApi(ImageModule::class.java)
        registerApi(ImageInfoModule::class.java)
        registerApi(VideoModule::class.java)
        registerApi(MediaModule::class.java)
        registerApi(ImageAPI::class.java)
        registerApi(InnerAudioContextModule::class.java)
        //////// 网络
        registerApi(RequestModule::class.java)
        registerApi(RequestTaskModule::class.java)
        registerApi(DownloadModule::class.java)
        registerApi(DownloadTaskModule::class.java)
        registerApi(UploadModule::class.java)
        registerApi(UploadTaskModule::class.java)
        registerApi(SocketModule::class.java)
        //////// 数据缓存
        registerApi(StorageModule::class.java)
        //////// 界面
        registerApi(DialogModule::class.java)
        registerApi(PageModule::class.java)
        registerApi(ToastModule::class.java)
        registerApi(CapsuleModule::class.java)
        registerApi(CanvasModule::class.java)
        registerApi(KeyboardModule::class.java)
        registerApi(ShareModule::class.java)
        registerApi(UserAgentModule::class.java)
        registerApi(AlertModule::class.java)
        registerApi(BackgroundModule::class.java)
        registerApi(PageMetaModule::class.java)
        registerApi(TabBarModule::class.java)
        //////// 文件
        registerApi(FileModule::class.java)
        registerApi(FileSystemManager::class.java)
        ////// 开放
        registerApi(SettingModule::class.java)
        registerApi(AuthModule::class.java)
        registerApi(CalendarModule::class.java)
        registerApi(BatteryModule::class.java)
        registerApi(VibrateModule::class.java)
        registerApi(SecurityModule::class.java)
        // Extra APIs are registered last, after all built-in ones. A null service value skips
        // registration. Any Exception thrown while reading the value, casting it to
        // IExtraApiService or registering is printed and swallowed, so the built-in registrations
        // above stay usable.
        try {
            (MiniServices.extraApi.value as IExtraApiService?)?.registerExtraApis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MiniSDK.d(TAG, "init done: $this")
    }
}
