/*
 * A test screen whose button checks camera permissions and then opens a single-image picker that
 * crops to 240 by 240. If the permission is denied, a bottom dialog offers a button that opens the
 * app's system settings page. A callback that logs transfer states by code is also defined here.
 */
package com.tormeria.module.ai

import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.module.ai.databinding.ActivityTestBinding
import java.util.ArrayList

class TestActivity : BaseActivity<BaseViewModel, ActivityTestBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack {
            finish()
        }
        mBinding.tvConnect.setOnClickListener {
            // Image selection always goes through the permission check in addImg instead of
            // calling selectImg directly.
            addImg()
        }
    }

    private fun addImg() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                selectImg()
            }

            override fun onDenied() {
                // The second label in the array is the permission-turn-on text, and the dialog's
                // callback opens the app details settings so the user can grant the camera
                // permission by hand.
                CommonBottomTipDialog(context, getString(com.tormeria.commonui.R.string.permission_title),getString(com.tormeria.commonui.R.string.permission_description_camera),
                    arrayOf(getString(com.tormeria.commonui.R.string.tip40), getString(com.tormeria.commonui.R.string.permission_to_turn_on))).apply {
                    setCallBack {
                        AppUtils.launchAppDetailsSettings()
                    }
                }.show()
            }
        }, *PermissionGroup.CAMERA_PERMISSIONS)
    }

    private fun selectImg() {
        // The false argument and the 240 by 240 values are passed straight to PictureSelectorUtil,
        // which asks for a single picture cropped to that ratio.
        PictureSelectorUtil.selectPicSingleWithCropRatio(this, false,
            240, 240, object : OnResultCallbackListener<LocalMedia> {

                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first result is read, and the handler stops when that item has no
                    // compressed path.
                    if (TextUtils.isEmpty(result[0].compressPath)) {
                        return
                    }
                    ActivityUtils.assertValidRequest(context)
                }
            })
    }

    // Codes: 0 start, 1 progress, 2 success, -1 fail
    private val transferCallback = object : SimpleCallback<Int>(this){
        // The state code i selects the log line: 0 start, 1 progress with value as the progress, 2
        // success, -1 failure. Any other code logs nothing.
        override fun onCallback(i: Int, value: Int) {
            when(i){
                0->LogUtils.i(TAG,"STATE_START")
                1->LogUtils.i(TAG,"STATE_PROCESS: $value")
                2->LogUtils.i(TAG,"STATE_SUCCESS")
                -1->LogUtils.i(TAG,"STATE_FAIL")
            }
        }
    }
}
