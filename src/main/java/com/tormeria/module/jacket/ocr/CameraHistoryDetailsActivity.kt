/*
 * Shows one saved translation record, received as the "details" extra. It displays the source and
 * translated text, and each text has a copy button that is hidden when that text is empty.
 */
package com.tormeria.module.jacket.ocr

import android.text.TextUtils
import androidx.core.view.isInvisible
import com.blankj.utilcode.util.ClipboardUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.module.jacket.bean.TransBean
import com.tormeria.module.jacket.databinding.ActivityCameraHistoryDetailsBinding

class CameraHistoryDetailsActivity : BaseActivity<BaseViewModel, ActivityCameraHistoryDetailsBinding>() {

    /**
     * The extra is read lazily, on first use in initViews. If the extra is missing or is not a
     * TransBean, the cast throws.
     */
    private val content by lazy { intent.getSerializableExtra("details") as TransBean }

    override fun initViews() {
        super.initViews()
        mBinding.viewTitleBar.setCallBack { finish() }
        // take(10) keeps at most ten characters, so "Hello world" becomes "Hello worl" and shorter
        // text is shown whole.
        mBinding.viewTitleBar.setTitleText(content.sourceLan.take(10))
        mBinding.tvSource.text = content.sourceLan
        mBinding.tvTrans.text = content.transLan
        // isInvisible hides the icon but keeps its space in the layout, so the row keeps its
        // shape.
        mBinding.ivSourceCopy.isInvisible = TextUtils.isEmpty(content.sourceLan)
        mBinding.ivTransCopy.isInvisible = TextUtils.isEmpty(content.transLan)
        mBinding.ivSourceCopy.setOnClickListener {
            // Copies the text shown on screen, which is the sourceLan value set above.
            ClipboardUtils.copyText(mBinding.tvSource.text.toString())
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
        mBinding.ivTransCopy.setOnClickListener {
            ClipboardUtils.copyText(mBinding.tvTrans.text.toString())
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
    }
}
