/*
 * Runs the real-name certification step for either an identity card (front and back photos) or a
 * passport (one photo). Five intent extras fill a RealNameCertModel up front. Each picked photo
 * updates its preview and stored path, then rechecks whether submit can be enabled and copies the
 * paths into the model. Submitting hands the model to the view model. Its result LiveData then
 * opens CertResultActivity, and that screen's result code decides whether this activity finishes
 * and reports success to its caller.
 */
package com.tormeria.feature.wkvideo.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.user.RealNameCertModel
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.ActivityCertificationUploadBinding

//身份证认证 or 护照认证
class IdCardCertActivity : BaseActivity<WKVideoViewModel, ActivityCertificationUploadBinding>() {

    /**
     * "passport" selects the passport layout and any other value shows the identity card layout,
     * but only "passport" or "id_card" can ever enable submit.
     */
    private val mVerifyType: String? by lazy {
        intent.getStringExtra("verifyType")
    }

    private val mRealName: String? by lazy {
        intent.getStringExtra("realName")
    }

    private val mIdNum: String? by lazy {
        intent.getStringExtra("idNum")
    }

    private val mTelNum: String? by lazy {
        intent.getStringExtra("telNum")
    }

    private val mVerifyCode: String? by lazy {
        intent.getStringExtra("verifyCode")
    }

    /**
     * Filled from the extras in initComponent and completed with image paths in
     * updateButtonEnabledStatus; this one instance is what gets submitted.
     */
    private val mCertModel = RealNameCertModel()

    override fun initViews() {
        super.initViews()
        initComponent()
    }

    override fun addObserve() {
        // Each emitted result closes the loading dialog shown by the submit click, then passes the
        // Boolean on to the result screen.
        mViewModel.certResultLiveData.observe(this) {
            LoadingDialog.dismissLoading()
            val intent = Intent(this, CertResultActivity::class.java)
            //认证结果 true 成功 false 失败
            certResultLauncher.launch(intent.putExtra("certResult", it))
        }
    }

    private fun initComponent() {
        // All five extras are required: a missing one makes the !! throw while the views are being
        // set up.
        mCertModel.idName = mRealName!!
        mCertModel.idType = mVerifyType!!
        mCertModel.idNo = mIdNum!!
        mCertModel.phoneNo = mTelNum!!
        mCertModel.verifyCode = mVerifyCode!!

        // Toolbar
        mBinding.realNameCertificationTitleBar.ivBack.setOnClickListener {
            finish()
        }

        if (mVerifyType.equals("passport")) {
            mBinding.llPassportCertContent.visibility = View.VISIBLE //护照
            mBinding.llIdCardCertContent.visibility = View.GONE
        } else {
            mBinding.llPassportCertContent.visibility = View.GONE
            mBinding.llIdCardCertContent.visibility = View.VISIBLE //身份证
        }

        mBinding.apply {
            cllSelectIdCardFront.setOnClickListener {
                // Each picker asks for a single image with a 4:3 crop ratio; the three pickers
                // differ only in which preview and path field they update.
                PictureSelectorUtil.selectPicSingleWithCropRatio(
                    this@IdCardCertActivity,
                    false,
                    4,
                    3,
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // Only the first entry is used, so the callback relies on the picker
                            // returning at least one item.
                            val selectedMedia = result[0]
                            // 已裁剪时取裁剪后的路径，否则取原图路径
                            val path = if (selectedMedia.isCut) {
                                selectedMedia.cutPath
                            } else {
                                selectedMedia.realPath
                            }
                            ivIdCardFront.setImageURI(Uri.parse(path))
                            // The picked path is the value later copied into the model as the
                            // image URL.
                            imagePathFront = path
                            updateButtonEnabledStatus()
                        }

                        // Cancelling keeps any earlier selection and leaves the button state
                        // unchanged.
                        override fun onCancel() {
                        }
                    }
                )
            }

            cllSelectIdCardBack.setOnClickListener {
                PictureSelectorUtil.selectPicSingleWithCropRatio(
                    this@IdCardCertActivity,
                    false,
                    4,
                    3,
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            val selectedMedia = result[0]
                            val path = if (selectedMedia.isCut) {
                                selectedMedia.cutPath
                            } else {
                                selectedMedia.realPath
                            }
                            ivIdCardBack.setImageURI(Uri.parse(path))
                            imagePathBack = path
                            updateButtonEnabledStatus()
                        }

                        // As with the front picker, cancelling keeps the previous back image.
                        override fun onCancel() {
                        }
                    }
                )
            }

            cllSelectPassport.setOnClickListener {
                PictureSelectorUtil.selectPicSingleWithCropRatio(
                    this@IdCardCertActivity,
                    false,
                    4,
                    3,
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            val selectedMedia = result[0]
                            val path = if (selectedMedia.isCut) {
                                selectedMedia.cutPath
                            } else {
                                selectedMedia.realPath
                            }
                            ivPassportImg.setImageURI(Uri.parse(path))
                            imagePathPassport = path
                            updateButtonEnabledStatus()
                        }

                        // Cancelling keeps the previous passport image.
                        override fun onCancel() {
                        }
                    }
                )
            }

            tvIdCardCertSummit.setOnClickListener {
                // Sends whatever the model holds at click time; the loading dialog stays up until
                // certResultLiveData emits.
                mViewModel.submitCertification(mCertModel)
                LoadingDialog.showLoading(context)
            }
        }

    }

    /**
     * Called only after a path has just been set, so the passport !! sees a non-null value. In
     * identity card mode, picking the front first changes nothing; picking the back afterwards
     * enables submit and copies both paths. Nothing here ever disables the button again.
     */
    private fun updateButtonEnabledStatus() {
        if (mVerifyType.equals("passport")) {//护照模式
            mBinding.tvIdCardCertSummit.isEnabled = imagePathPassport != null
            mCertModel.passportUrl = imagePathPassport!!
        } else if (mVerifyType.equals("id_card")) {//身份证模式
            mBinding.apply {
                if (imagePathFront != null && imagePathBack != null) {
                    tvIdCardCertSummit.isEnabled = true
                    mCertModel.idCardFrontUrl = imagePathFront!!
                    mCertModel.idCardBackUrl = imagePathBack!!
                }
            }
        }
    }


    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val certResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Passes success back to whoever opened this screen before closing.
                setResult(Activity.RESULT_OK)
                finish()//结束掉当前activity
            }
            // A cancelled result screen closes this one without setting a result; any other code
            // leaves it open.
            if (it.resultCode == Activity.RESULT_CANCELED) {
                finish()
            }
        }

    /**
     * Stay null until the matching picker returns; updateButtonEnabledStatus reads them to decide
     * whether submit can be enabled.
     */
    var imagePathFront: String? = null
    var imagePathBack: String? = null
    var imagePathPassport: String? = null
}
