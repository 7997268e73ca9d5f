/*
 * Holds shared helpers for the video feature: one checks the user's identification status over the
 * network, one builds a two-option publish bottom sheet, and two open a video picker from a
 * Fragment or an Activity. The certification check shows a loading dialog on the main thread,
 * fetches on the IO dispatcher, caches the outcome and hands it back on the main thread. Both
 * picker paths take the first chosen video, pack its name, path, size and duration into a Bundle
 * and start PublishVideoActivity. The pickers grant access only through the camera permission
 * group, asked for via PermissionsManager.
 */
package com.tormeria.feature.wkvideo.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.IdentificationStatusEntity
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.activity.PublishVideoActivity
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WKUtils {



    /**
     * Caches the result under "certification_status" and then reports it through the callback with
     * code 200; on any exception the error is only logged and the callback is not called.
     */
    fun getCertificationStatus(callback: BaseCallback<Boolean>) {
        // Starts on the IO dispatcher so the network call below runs off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The dialog is touched on the main thread, and this happens before the request,
                // so it is visible while the fetch runs.
                withContext(Dispatchers.Main) {
                    LoadingDialog.showLoading(BaseApplication.getContext())
                }
                val data =
                    RetrofitManager.getInstance().apiVideo.getIdentificationStatus().data as IdentificationStatusEntity
                val idStatus = data.idStatus
                LogUtils.d("franksight", "WKUtils.getCertificationStatus=$idStatus")
                var isCertification = false
                // A null or any status other than exactly "success" counts as not certified, and
                // that outcome is cached as false.
                isCertification = if ("success" == idStatus) {
                    CacheManager.saveBoolean("certification_status", true)
                    true
                } else {
                    CacheManager.saveBoolean("certification_status", false)
                    false
                }
                // Switches back to the main thread so the dialog is dismissed and the caller is
                // notified on the UI thread.
                withContext(Dispatchers.Main) {
                    LoadingDialog.dismissLoading()
                    callback.callback(200, isCertification)
                }
            } catch (e: Exception) {
                LogUtils.i("franksight", "WKUtils.getCertificationStatus error$e")
            }
        }
    }

    /**
     * Builds a bottom sheet in code, with no layout file: "发布视频" sends 0 to the callback, "发布图文"
     * sends 1, and "取消" only closes the sheet.
     */
    private fun showPublishTypeSheet(context: Context, callback: (Int) -> Unit) {
        val dialog = BottomSheetDialog(context)
        val sheetView = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(0, 24, 0, 0)
            setBackgroundColor(android.graphics.Color.WHITE)
        }
        // Each row is centred text with 40px vertical padding, and it runs the given click
        // listener.
        val createTextView = { text: String, listener: android.view.View.OnClickListener ->
            android.widget.TextView(context).apply {
                this.text = text
                textSize = 17f
                setTextColor(android.graphics.Color.parseColor("#333333"))
                gravity = android.view.Gravity.CENTER
                setPadding(0, 40, 0, 40)
                setOnClickListener(listener)
            }
        }

        // Returns a new 1px line on every call, so one instance is never added twice.
        val createDivider = {
            android.view.View(context).apply {
                setBackgroundColor(android.graphics.Color.parseColor("#F0F0F0"))
                layoutParams = android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    1
                )
            }
        }

        // Closes the dialog before calling back, so the sheet is already gone when the caller
        // reacts.
        sheetView.addView(createTextView("发布视频") {
            dialog.dismiss()
            callback(0)
        }, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        ))
        sheetView.addView(createDivider())
        sheetView.addView(createTextView("发布图文") {
            dialog.dismiss()
            callback(1)
        }, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        ))
        // A 20px light-grey gap sets the cancel row apart from the two publish choices.
        sheetView.addView(android.view.View(context).apply {
            setBackgroundColor(android.graphics.Color.parseColor("#F5F5F5"))
            layoutParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                20
            )
        })
        sheetView.addView(createTextView("取消") {
            dialog.dismiss()
        }.apply {
            setTextColor(android.graphics.Color.parseColor("#999999"))
        }, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        ))

        dialog.setContentView(sheetView)
        dialog.show()
    }

    const val PICKVIDEO = 2

    /**
     * Does nothing when the fragment has no context, such as when it is not attached.
     */
    fun openGallery(fragment: Fragment) {
        if (fragment.context == null) {
            return
        }

        // 直接打开视频选择器
        openVideoGalleryInFragment(fragment)
    }

    /**
     * The result listener opens the publish screen, and the intercept listener routes permission
     * checks through PermissionsManager.
     */
    private fun openVideoGalleryInFragment(fragment: Fragment) {

        PictureSelectorUtil.selectVideoInFragment(fragment,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first selected item is used.
                    val videoMedia = result[0]
                    val fileName = videoMedia.fileName
                    val videoPath = videoMedia.realPath
                    // Divides by 1024.0, so a size of 2,048,000 becomes 2000.0.
                    val size = videoMedia.size / 1024.0
                    val bundle = Bundle()
                    bundle.putString("videoName", fileName)
                    bundle.putString("videoPath", videoPath)
                    bundle.putDouble("videoSize", size)
                    // Integer division drops the remainder, so a duration of 15500 becomes 15.
                    bundle.putLong("videoDuration", videoMedia.duration / 1000)
                    // Reads the context again because the fragment may have detached while the
                    // picker was open.
                    fragment.context?.let {
                        Navigator.start(it, PublishVideoActivity::class.java, bundle)
                    }
                }

                override fun onCancel() {
                }
            },
            object : OnPermissionsInterceptListener {
                // Checks the camera permission group rather than permissionArray.
                override fun hasPermissions(fragment: Fragment?, permissionArray: Array<out String>?): Boolean {
                    return PermissionsManager.checkPermission(*PermissionGroup.CAMERA_PERMISSIONS)
                }

                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?,
                    call: OnRequestPermissionListener?
                ) {
                    val callback = object : PermissionsManager.Callback() {
                        override fun onGranted() {
                            // Reports the grant only while the fragment is still added and its
                            // activity is neither finishing nor destroyed, so the picker does not
                            // go on in a dead screen.
                            if (fragment != null && fragment.activity != null && fragment.isAdded() && !fragment.requireActivity().isFinishing() && !fragment.requireActivity().isDestroyed()) {
                                call?.onCall(permissionArray, true)
                            }
                        }

                        // On denial, call is never invoked.
                        override fun onDenied() {
                        }

                        // Shows the permission explanation as a Snackbar on the current top
                        // activity, or shows nothing when there is no such activity.
                        override fun onShowDesc(): Snackbar? {
                            val top = ActivityUtils.getTopActivity()
                                ?: return null
                            return PermissionsTipHelper.showDesc(
                                top.window.decorView, "FILE", "CAMERA"
                            )
                        }
                    }
                    PermissionsManager.queryPermission(callback, *PermissionGroup.CAMERA_PERMISSIONS)
                }
            })
    }

    /**
     * Unlike the fragment overload, this has no null guard, and the publish screen is started from
     * context rather than activity.
     */
    fun openGallery(context: Context, activity: Activity) {
        openVideoGalleryInActivity(context, activity)
    }

    private fun openVideoGalleryInActivity(context: Context, activity: Activity) {
        PictureSelectorUtil.selectVideoInActivity(activity,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val videoMedia = result[0]
                    val fileName = videoMedia.fileName
                    val videoPath = videoMedia.realPath
                    val size = videoMedia.size / 1024.0
                    val bundle = Bundle()
                    bundle.putString("videoName", fileName)
                    bundle.putString("videoPath", videoPath)
                    bundle.putDouble("videoSize", size)
                    bundle.putLong("videoDuration", videoMedia.duration / 1000)
                    // Starts the publish screen from the context passed in, not from the activity
                    // that hosts the picker.
                    Navigator.start(context, PublishVideoActivity::class.java, bundle)
                }

                override fun onCancel() {
                }
            },
            object : OnPermissionsInterceptListener {
                override fun hasPermissions(fragment: Fragment?, permissionArray: Array<out String>?): Boolean {
                    return PermissionsManager.checkPermission(*PermissionGroup.CAMERA_PERMISSIONS)
                }

                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?,
                    call: OnRequestPermissionListener?
                ) {
                    val callback = object : PermissionsManager.Callback() {
                        override fun onGranted() {
                            // Reports the grant without the lifecycle checks that the fragment
                            // variant applies.
                            call?.onCall(permissionArray, true)
                        }

                        override fun onDenied() {
                        }

                        override fun onShowDesc(): Snackbar? {
                            val top = ActivityUtils.getTopActivity()
                                ?: return null
                            return PermissionsTipHelper.showDesc(
                                top.window.decorView, "FILE", "CAMERA"
                            )
                        }
                    }
                    PermissionsManager.queryPermission(callback, *PermissionGroup.CAMERA_PERMISSIONS)
                }
            })
    }
}
