/*
 * Runs a photo-translation screen. A cover stays visible until CameraTransActivity returns a
 * result; then the screen shows the recognized source text and its translation, each with a copy
 * button. The language pair is loaded from the AI service under the "phoneTrans" key, changed
 * through a dialog for whichever side was tapped, and saved back after every change. The two text
 * views hold the screen's state, because the source and trans getters read them, so visibility,
 * copying, the next camera launch and the save prompt on back all depend on what showData wrote.
 */
package com.tormeria.module.jacket.ocr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.jacket.bean.TransBean
import com.tormeria.module.jacket.databinding.ActivityPhotoTransBinding
import com.tormeria.module.jacket.msg.TransRecordMgr
import com.tormeria.module.jacket.ocr.viewmodel.CameraTransViewModel

class PhotoHomeActivity : BaseActivity<CameraTransViewModel, ActivityPhotoTransBinding>() {


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code goCamera uses when it starts the camera screen.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                showData(data!!)
                // source and trans here are the trimmed getters over the text views, not the
                // locals inside showData, so this checks the text that was just displayed; if both
                // are empty the cover comes back.
                if (TextUtils.isEmpty(source) &&  TextUtils.isEmpty(trans)){
                    goneView()
                }else{
                    showView()
                }
            } else {
                LogUtils.i(TAG, "analysis result error ")
                // A cancelled or empty result hides the content even if an earlier result was on
                // screen.
                goneView()
            }
        }
    }


    private fun showData(data:Intent){
        val source = data.getStringExtra("source")
        val trans = data.getStringExtra("translate")
        // These casts are non-null, so a result without the language extras throws here.
        langBefore = data.getSerializableExtra("beforeLan") as AiLanguage
        langAfter = data.getSerializableExtra("afterLan") as AiLanguage

        mBinding.tvSource.text =source
        mBinding.tvTrans.text =trans
        refreshLange()
        // The code extra defaults to 0 when it is absent, so only an explicit -2 from the result
        // opens the energy dialog.
        checkArrears(data.getIntExtra("code", 0))
    }

    override fun initViews() {
        super.initViews()
        goneView()
        initLang()
        mBinding.viewTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickExpand() {
                super.onClickExpand()
                Navigator.start(
                    this@PhotoHomeActivity,
                    CameraHistoryActivity::class.java
                )
            }
        })
        mBinding.ivCamera.setOnClickListener {
            goCamera()
        }
        mBinding.llCamera.setOnClickListener {
            goCamera()
        }
        mBinding.tvLanLeft.isSelected = true
        mBinding.tvLanLeft.setOnClickListener {
            if (DebouncingUtils.isValid(mBinding.tvLanLeft)) {
                // mSelectLan records the tapped side: 0 is the source language on the left and 1
                // is the target on the right. showLangDialog and its callback read this value to
                // know which field to mark and replace.
                mSelectLan = 0
                // Until the list has loaded, a tap requests it; the list observer opens the dialog.
                val langList = mViewModel.languageListLiveData.value ?: arrayListOf()
                if (langList.isNotEmpty()) {
                    showLangDialog(langList)
                } else {
                    // 28 is the same id passed to getRule below.
                    mViewModel.requestLangList(28)
                }
            }
        }
        mBinding.tvLanRight.isSelected = true
        mBinding.tvLanRight.setOnClickListener {
            if (DebouncingUtils.isValid(mBinding.tvLanRight)) {
                mSelectLan = 1
                val langList = mViewModel.languageListLiveData.value ?: arrayListOf()
                if (langList.isNotEmpty()) {
                    showLangDialog(langList)
                } else {
                    mViewModel.requestLangList(28)
                }
            }
        }
        mBinding.ivSourceCopy.setOnClickListener {
            // Copies the trimmed text currently in the view, which can be empty if no result has
            // been shown.
            ClipboardUtils.copyText(source)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
        mBinding.ivTransCopy.setOnClickListener {
            ClipboardUtils.copyText(trans)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
        // The callback's code is ignored, and t may be null when it reaches setData.
        ServiceManager.getAiPayService()
            .getRule(28, object : SimpleCallback<PhotoHomeActivity, AiEnergyRule>(this) {
                override fun onCallback(code: Int, t: AiEnergyRule?) {
                    mBinding.aeePhoto.setData(t)
                }
            })
    }

    private fun goneView() {
        mBinding.clPhotoCover.visibility = View.VISIBLE
        mBinding.clPhotoContent.visibility = View.GONE
    }

    private fun showView() {
        mBinding.clPhotoCover.visibility = View.GONE
        mBinding.clPhotoContent.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the layout space of a copy button whose text is empty.
        mBinding.ivSourceCopy.visibility = if (TextUtils.isEmpty(source)) View.INVISIBLE else View.VISIBLE
        mBinding.ivTransCopy.visibility = if (TextUtils.isEmpty(trans)) View.INVISIBLE else View.VISIBLE
    }

    override fun addObserve() {
        super.addObserve()
        // Every emission of the list opens the dialog for the side stored in mSelectLan by the
        // last tap. The t!! throws if a null value is posted.
        mViewModel.languageListLiveData.observe(this, Observer { t -> showLangDialog(t!!) })
    }

    private fun goCamera() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                // Passes the current language pair and any displayed texts to the camera screen,
                // whose result comes back through onActivityResult with code 1001.
                val intent = Intent(context, CameraTransActivity::class.java)
                intent.putExtra("beforeLan", langBefore)
                intent.putExtra("afterLan", langAfter)
                intent.putExtra("source", source)
                intent.putExtra("trans", trans)
                startActivityForResult(
                    intent,
                    1001
                )
            }

            override fun onDenied() {
                // When permission is denied only the tip is shown and the camera screen is not
                // started.
                CommonTipDialog.showPermissionsTip(this@PhotoHomeActivity.context, null)
            }
        }, *PermissionGroup.MultipleBuild().append(PermissionGroup.CAMERA_PERMISSIONS).build())
    }

    private fun showLangDialog(langList: List<AiLanguage>) {
        // Marks the tapped side's current language as checked and disables the language on the
        // other side, so both sides cannot be set to the same language. Example: left tapped,
        // langBefore id 3, langAfter id 5, so item 3 is checked and item 5 is disabled.
        for (language in langList) {
            language.isCheck =
                language.languageId == (if (mSelectLan == 0) langBefore else langAfter).languageId
            language.isEnable =
                language.languageId != (if (mSelectLan == 0) langAfter else langBefore).languageId
        }
        // The flags are written into the list objects themselves, so they stay in the LiveData
        // value until the next call recomputes them.
        HSSelectLTTDialog(this, langList, callback = {
                if (mSelectLan == 0) {
                    langBefore = it
                } else {
                    langAfter = it
                }
                refreshLange()
                if (mBinding.clPhotoContent.visibility == View.VISIBLE){
                    if (!TextUtils.isEmpty(mBinding.tvSource.text)){
                    }
                }
            }).show()
    }

    private var mSelectLan = 0
    /**
     * These placeholders are replaced by initLang, which initViews calls.
     */
    private var langBefore: AiLanguage = AiLanguage()
    private var langAfter: AiLanguage = AiLanguage()

    private fun initLang() {
        // Reads the saved pair for "phoneTrans"; refreshLange then writes the same pair straight
        // back.
        langBefore = ServiceManager.getAiService().getSourceAiLanguage("phoneTrans")
        langAfter = ServiceManager.getAiService().getTransAiLanguage("phoneTrans")
        refreshLange()
    }

    /**
     * Both getters re-read the views on every access, so they always reflect the current display,
     * trimmed.
     */
    private val source: String get() = mBinding.tvSource.text.toString().trim()
    private val trans: String get() = mBinding.tvTrans.text.toString().trim()

    private fun refreshLange() {
        val context: Context = this
        mBinding.tvLanLeft.text =ServiceManager.getAiService().getLanguageStr(context, langBefore)
        mBinding.tvLanRight.text = ServiceManager.getAiService().getLanguageStr(context, langAfter)
        // Persists the pair on every refresh, so a language picked in the dialog survives the next
        // visit.
        ServiceManager.getAiService().saveAiLanguage("phoneTrans", langBefore, langAfter)
    }

    override fun onBackPressed() {
        // The save prompt appears only when both texts are non-empty; otherwise back behaves
        // normally.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(trans)) {
            val desc = getString(R.string.sound_save_current_record)
            saveVoiceRecord(desc)
        } else {
            super.onBackPressed()
        }
    }

    private fun saveVoiceRecord(msg: String) {
        val dialog = CommonCenterTipDialog(
            this,
            getString(R.string.sound_save_record),
            msg,
            arrayOf(getString(R.string.tip40), getString(R.string.set_baocun))
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
                // The first button finishes without saving a record.
                finish()
            }

            override fun onGreen() {
                // Checks the texts again when the button is pressed before building the record,
                // then finishes in either case.
                if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(trans)){
                    // The id is the current time in milliseconds as a string, and the timestamp
                    // field uses a second read of the clock.
                    val bean = TransBean(
                        System.currentTimeMillis().toString(),
                        source,
                        trans,
                        System.currentTimeMillis()
                    )
                    TransRecordMgr.add(bean)
                }

                finish()
            }
        })
        // Skips showing the dialog if the activity is already finishing.
        if (!isFinishing)
            dialog.show()
    }

    /**
     * 检测拖欠
     */
    private fun checkArrears(status: Int) {
        // Only -2, the status delivered through the camera result's code extra, opens the energy
        // tip dialog.
        if (status == -2) {
            ServiceManager.getAiPayService().getEnergyTipDialog(this@PhotoHomeActivity).show()
        }
    }
}
