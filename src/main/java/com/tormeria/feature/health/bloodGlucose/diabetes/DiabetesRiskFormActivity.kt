package com.tormeria.feature.health.bloodGlucose.diabetes

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.health.databinding.ActivityDiabetesRiskFormBinding

/**
 * The diabetes risk form that the blood glucose pages' entry opens: it keeps the form data with the
 * page's glucose summary filled in and shows the step of the mode it was opened with ("upload" a
 * lab report or "manual" input); the mode cards switch between them.
 */
class DiabetesRiskFormActivity : BaseActivity<NoViewModel, ActivityDiabetesRiskFormBinding>() {

    private val formData = DiabetesFormData()

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        val prefill = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_PREFILL, DiabetesFormPrefill::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_PREFILL) as? DiabetesFormPrefill
        }
        prefill?.let { formData.applyPrefill(it) }
        mBinding.cardUploadMode.setOnClickListener { showMode(MODE_UPLOAD) }
        mBinding.cardManualMode.setOnClickListener { showMode(MODE_MANUAL) }
        showMode(intent.getStringExtra(EXTRA_MODE).orEmpty())
    }

    private fun showMode(mode: String) {
        mBinding.scrollModeSelect.visibility = if (mode != MODE_UPLOAD && mode != MODE_MANUAL) View.VISIBLE else View.GONE
        mBinding.scrollUpload.visibility = if (mode == MODE_UPLOAD) View.VISIBLE else View.GONE
        mBinding.scrollManual.visibility = if (mode == MODE_MANUAL) View.VISIBLE else View.GONE
    }

    companion object {
        private const val EXTRA_MODE = "mode"
        private const val EXTRA_PREFILL = "prefill"
        private const val EXTRA_TAB = "tab"
        private const val MODE_UPLOAD = "upload"
        private const val MODE_MANUAL = "manual"

        fun start(context: Context, mode: String, prefill: DiabetesFormPrefill, tab: String) {
            context.startActivity(
                Intent(context, DiabetesRiskFormActivity::class.java)
                    .putExtra(EXTRA_MODE, mode)
                    .putExtra(EXTRA_PREFILL, prefill)
                    .putExtra(EXTRA_TAB, tab)
            )
        }
    }
}
