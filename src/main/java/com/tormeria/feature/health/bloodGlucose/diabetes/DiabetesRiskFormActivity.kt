package com.tormeria.feature.health.bloodGlucose.diabetes

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ActivityDiabetesRiskFormBinding
import com.tormeria.module.ai.port.MoeAgiStreamListener
import java.io.File
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The diabetes risk form that the blood glucose pages' entry opens, with the page's glucose summary
 * filled in. Step 1 gathers the lab values: a lab report is uploaded and parsed by the AI ("upload"
 * mode; a failed parse offers a new upload or the manual input), or they are typed in ("manual");
 * step 2 the lifestyle; step 3 runs the risk analysis and opens the result page with its answer.
 */
class DiabetesRiskFormActivity : BaseActivity<NoViewModel, ActivityDiabetesRiskFormBinding>() {

    private val formData = DiabetesFormData()
    private val repository = DiabetesAiRepository()
    private var page: View? = null
    private var resultSource = DiabetesRiskTracker.RESULT_SOURCE_MANUAL

    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { uploadFile(it) }
    }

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
        mBinding.uploadEmptyZone.setOnClickListener { pickFile.launch("*/*") }
        mBinding.btnReselectFile.setOnClickListener { pickFile.launch("*/*") }
        mBinding.btnFailedReupload.setOnClickListener { showMode(MODE_UPLOAD) }
        mBinding.btnUploadManual.setOnClickListener { showMode(MODE_MANUAL) }
        mBinding.btnFailedManual.setOnClickListener { showMode(MODE_MANUAL) }
        mBinding.btnStartParse.setOnClickListener { parseReport() }
        mBinding.btnNext.setOnClickListener {
            if (page == mBinding.scrollLifestyle) analyze() else showLifestyle()
        }
        showMode(intent.getStringExtra(EXTRA_MODE).orEmpty())
    }

    private fun showPage(shown: View, step: Int) {
        page = shown
        listOf(
            mBinding.scrollModeSelect, mBinding.scrollUpload, mBinding.scrollUploadReview,
            mBinding.scrollUploadFailed, mBinding.scrollManual, mBinding.scrollLifestyle,
            mBinding.layoutProcessing,
        ).forEach { it.visibility = if (it == shown) View.VISIBLE else View.GONE }
        listOf(mBinding.barStep1, mBinding.barStep2, mBinding.barStep3).forEachIndexed { i, bar ->
            bar.setBackgroundColor(if (i < step) STEP_DONE else STEP_TODO)
        }
        // Next is offered where a step is complete: the manual values, a parsed report, the lifestyle.
        mBinding.layoutBottom.visibility = if (shown == mBinding.scrollManual ||
            shown == mBinding.scrollUploadReview || shown == mBinding.scrollLifestyle
        ) View.VISIBLE else View.GONE
    }

    private fun showMode(mode: String) {
        when (mode) {
            MODE_UPLOAD -> {
                resultSource = DiabetesRiskTracker.RESULT_SOURCE_UPLOAD
                showPage(mBinding.scrollUpload, 1)
                refreshUploadCard()
            }
            MODE_MANUAL -> {
                resultSource = DiabetesRiskTracker.RESULT_SOURCE_MANUAL
                formData.uploadedFiles.clear()
                fillFields(mBinding.manualFieldsContainer, LAB_FIELDS, emptyList())
                showPage(mBinding.scrollManual, 1)
            }
            else -> showPage(mBinding.scrollModeSelect, 0)
        }
    }

    private fun refreshUploadCard() {
        val file = formData.uploadedFiles.firstOrNull()
        mBinding.uploadEmptyZone.visibility = if (file == null) View.VISIBLE else View.GONE
        mBinding.uploadFileCard.visibility = if (file == null) View.GONE else View.VISIBLE
        mBinding.uploadFilesContainer.removeAllViews()
        file?.let {
            mBinding.uploadFilesContainer.addView(TextView(this).apply {
                text = it.displayName
                // A PDF report opens in the preview page.
                if (it.displayName.endsWith(".pdf", true)) {
                    setOnClickListener { _ -> DiabetesPdfPreviewActivity.start(context, File(it.localPath), it.displayName) }
                }
            })
        }
        mBinding.tvFileReady.setText(
            when (file?.uploadState) {
                DiabetesUploadedFile.UploadState.READY -> R.string.diabetes_form_file_ready
                DiabetesUploadedFile.UploadState.FAILED -> R.string.diabetes_request_failed
                else -> R.string.diabetes_form_uploading
            }
        )
        val ready = file?.uploadState == DiabetesUploadedFile.UploadState.READY
        mBinding.btnStartParse.isEnabled = ready
        mBinding.btnStartParse.alpha = if (ready) 1f else 0.4f
    }

    /** Copies the picked report into the cache and uploads it; the parse starts from its file id. */
    private fun uploadFile(uri: Uri) {
        lifecycleScope.launch {
            val name = withContext(Dispatchers.IO) {
                runCatching {
                    contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                        if (it.moveToFirst()) it.getString(0) else null
                    }
                }.getOrNull() ?: uri.lastPathSegment?.substringAfterLast('/') ?: "report"
            }
            val file = withContext(Dispatchers.IO) {
                runCatching {
                    File(cacheDir, "diabetes_$name").also { out ->
                        contentResolver.openInputStream(uri)!!.use { input ->
                            out.outputStream().use { input.copyTo(it) }
                        }
                    }
                }.getOrNull()
            }
            if (file == null) {
                showPage(mBinding.scrollUploadFailed, 1)
                return@launch
            }
            val item = DiabetesUploadedFile(file.path, name, file.length(), uploadState = DiabetesUploadedFile.UploadState.UPLOADING)
            formData.uploadedFiles.clear()
            formData.uploadedFiles.add(item)
            refreshUploadCard()
            val result = withContext(Dispatchers.IO) { repository.uploadReport(file) }
            result.onSuccess { item.fileId = it }
            item.uploadState = if (result.isSuccess) DiabetesUploadedFile.UploadState.READY else DiabetesUploadedFile.UploadState.FAILED
            refreshUploadCard()
        }
    }

    private fun parseReport() {
        showProcessing(R.string.diabetes_form_parsing)
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { repository.parseReport(formData.fileIds()) }
            val parsed = result.getOrNull() as? DiabetesFormData
            if (parsed == null || parsed.recognizedFieldCount() == 0) {
                showPage(mBinding.scrollUploadFailed, 1)
                return@launch
            }
            formData.mergeParsed(parsed)
            mBinding.tvParseSuccessTitle.text =
                getString(R.string.diabetes_form_parse_success, formData.recognizedFieldCount())
            mBinding.parsePreviewContainer.removeAllViews()
            formData.recognizedMetrics().forEach { metric ->
                mBinding.parsePreviewContainer.addView(TextView(this@DiabetesRiskFormActivity).apply {
                    text = "${metric.label}  ${metric.value} ${metric.unit}"
                })
            }
            showPage(mBinding.scrollUploadReview, 1)
        }
    }

    private fun showLifestyle() {
        fillFields(mBinding.lifestyleFieldsContainer, BODY_FIELDS, LIFESTYLE_FLAGS)
        showPage(mBinding.scrollLifestyle, 2)
    }

    /** Step 3: streams the risk analysis and hands the whole answer to the result page. */
    private fun analyze() {
        showProcessing(R.string.diabetes_form_analyzing)
        val answer = StringBuilder()
        repository.analyze(formData, formData.fileIds(), object : MoeAgiStreamListener {
            override fun onOpen() = Unit

            override fun onAnswerChunk(text: String) {
                answer.append(text)
            }

            override fun onComplete() {
                DiabetesRiskResultActivity.start(
                    this@DiabetesRiskFormActivity, formData, formData.fileIds(), answer.toString(), resultSource
                )
                finish()
            }

            override fun onError(message: String) {
                ToastUtils.showToast(DiabetesAiErrorMapper.toUserMessage(this@DiabetesRiskFormActivity, message))
                showLifestyle()
            }
        })
    }

    private fun showProcessing(label: Int) {
        mBinding.tvProcessingLabel.setText(label)
        showPage(mBinding.layoutProcessing, 3)
    }

    /** One input row per text field and one check box per flag, each written back to the form. */
    private fun fillFields(
        container: android.widget.LinearLayout,
        fields: List<Triple<String, String, KMutableProperty1<DiabetesFormData, String>>>,
        flags: List<Pair<String, KMutableProperty1<DiabetesFormData, Boolean>>>,
    ) {
        container.removeAllViews()
        fields.forEach { (label, unit, property) ->
            container.addView(TextView(this).apply { text = "$label ($unit)" })
            container.addView(EditText(this).apply {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                setText(property.get(formData))
                doAfterTextChanged { property.set(formData, it?.toString()?.trim().orEmpty()) }
            })
        }
        flags.forEach { (label, property) ->
            container.addView(CheckBox(this).apply {
                text = label
                isChecked = property.get(formData)
                setOnCheckedChangeListener { _, checked -> property.set(formData, checked) }
            })
        }
    }

    override fun onDestroy() {
        repository.cancel()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_MODE = "mode"
        private const val EXTRA_PREFILL = "prefill"
        private const val EXTRA_TAB = "tab"
        private const val MODE_UPLOAD = "upload"
        private const val MODE_MANUAL = "manual"
        private const val STEP_DONE = 0xFF3A7BFF.toInt()
        private const val STEP_TODO = 0xFFCCCCCC.toInt()

        private val LAB_FIELDS = listOf(
            Triple("空腹血糖", "mmol/L", DiabetesFormData::glucoseValue),
            Triple("餐后2小时血糖", "mmol/L", DiabetesFormData::postprandialGlucose),
            Triple("糖化血红蛋白", "%", DiabetesFormData::hba1c),
            Triple("总胆固醇", "mmol/L", DiabetesFormData::tc),
            Triple("甘油三酯", "mmol/L", DiabetesFormData::tg),
            Triple("高密度脂蛋白", "mmol/L", DiabetesFormData::hdl),
            Triple("低密度脂蛋白", "mmol/L", DiabetesFormData::ldl),
            Triple("谷丙转氨酶", "U/L", DiabetesFormData::alt),
            Triple("谷草转氨酶", "U/L", DiabetesFormData::ast),
            Triple("血肌酐", "μmol/L", DiabetesFormData::creatinine),
            Triple("血尿酸", "μmol/L", DiabetesFormData::uricAcid),
            Triple("肾小球滤过率", "mL/min", DiabetesFormData::egfr),
        )
        private val BODY_FIELDS = listOf(
            Triple("身高", "cm", DiabetesFormData::height),
            Triple("体重", "kg", DiabetesFormData::weight),
            Triple("年龄", "岁", DiabetesFormData::age),
        )
        private val LIFESTYLE_FLAGS = listOf(
            "父母患有糖尿病" to DiabetesFormData::familyHistory,
            "经常运动" to DiabetesFormData::exerciseRegularly,
            "吸烟" to DiabetesFormData::smoking,
            "经常饮酒" to DiabetesFormData::drinking,
            "脂肪肝" to DiabetesFormData::fattyLiver,
            "高血压" to DiabetesFormData::hypertension,
        )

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
