/*
 * Shows a dialog that exports one meeting record as a .docx transcript or summary, shares its
 * audio file, or exports its mind map. Clicks in the content group call typeClick, which stores
 * contentType and reconfigures the format label, file-name field and range group. Clicks in the
 * range group store rangeType. The confirm button reads both fields: contentType 1 shares the
 * audio, 3 goes to exMind, and every other value goes to exWord. The availability flags are set
 * once in initViews and then read by typeClick.
 */
package com.tormeria.module.jacket.meeting.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.meeting.Content
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.InputFilterUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.jacket.databinding.DialogExportFileBinding
import com.tormeria.module.jacket.meeting.MeetCache
import com.tormeria.module.jacket.meeting.MeetDownloadActivity

/**
 * convertWordClick receives the edited file name and a one-element Content list; on that path the
 * dialog stays open and only shows its progress view.
 */
class ExportDialog(context: Context, private val meet: MeetRecordBean, private val convertWordClick : (String, List<Content>) -> Unit)
    : BaseDialog<DialogExportFileBinding>(context, R.style.BaseDialog) {
    private val TAG = "ExportDialog"
    /**
     * Index of the checked child in radioGroupDownloadContent: 0 transcript, 1 audio, 2 summary, 3
     * mind map.
     */
    private var contentType = 0
    /**
     * Index in radioGroupSelectionRange; exWord treats 0 as original only, 2 as translation only
     * and any other value as both. It is kept across content switches.
     */
    private var rangeType = 0
    private var mindRange = false
    private var showMind = false

    private var oldRange = false
    private var summaryRange = false
    /**
     * Default file name, the meeting time as 14 digits; typeClick restores it for the transcript
     * and summary types.
     */
    private var tempName = DateUtil.toString(meet.time, "yyyyMMddHHmmss")

    override fun initViews() {
        super.initViews()
        // With cancel disabled, only the Cancel button or the export paths dismiss the dialog.
        setCancelable(false)
        mindRange = !TextUtils.isEmpty(meet.xMindTransFileName)
        showMind = !TextUtils.isEmpty(meet.xMindFileName)

        oldRange = !TextUtils.isEmpty(meet.translateText)
        summaryRange = !TextUtils.isEmpty(meet.translateSummaryText)


        // The mind-map option appears when either the original or the translated mind map file
        // name is set.
        mBinding.rbDownloadXmind.visibility = if (showMind || mindRange)  View.VISIBLE else View.GONE
        mBinding.dialogDownloadEditFileName.setText(tempName)

        // The range choice starts hidden unless a translated transcript exists, matching the
        // initial contentType 0.
        mBinding.dialogElectionRange.visibility = if (oldRange) View.VISIBLE else View.GONE
        mBinding.radioGroupSelectionRange.visibility = if (oldRange) View.VISIBLE else View.GONE

        initClicks()
        // Input filters include a 30-character length limit on the file name.
        mBinding.dialogDownloadEditFileName.filters = arrayOf(
            InputFilterUtils.getInputFilterWithSpace(),
            InputFilterUtils.getInputFilterWithEmoji(),
            InputFilterUtils.getInputFilterWithMaxLength(30)
        )
    }

    private fun initClicks() {
        // Each button is made exclusive by hand: a click unchecks every sibling and then checks
        // itself.
        for (i in 0 until mBinding.radioGroupDownloadContent.childCount) {
            mBinding.radioGroupDownloadContent.getChildAt(i).setOnClickListener {
                val num = mBinding.radioGroupDownloadContent.childCount
                for (i in 0 until num) {
                    val childAt = mBinding.radioGroupDownloadContent.getChildAt(i)
                    (childAt as RadioButton).isChecked = false
                }
                (it as RadioButton).isChecked = true
                // This i is the outer loop index captured by the listener; the inner loop's i only
                // shadows it inside that loop.
                typeClick(i)
            }
        }
        for (i in 0 until mBinding.radioGroupSelectionRange.childCount) {
            mBinding.radioGroupSelectionRange.getChildAt(i).setOnClickListener {
                val num = mBinding.radioGroupSelectionRange.childCount
                for (i in 0 until num) {
                    val childAt = mBinding.radioGroupSelectionRange.getChildAt(i)
                    (childAt as RadioButton).isChecked = false
                }
                (it as RadioButton).isChecked = true
                // In mind-map mode, range index 2 loads the translated mind map name without its
                // extension, and any other index loads the original name.
                rangeType = i
                if (contentType == 3 && i == 2){
                    mBinding.dialogDownloadEditFileName.setText(meet.xMindTransFileName.removeSuffix(".xmind"))
                }else if (contentType == 3) {
                    mBinding.dialogDownloadEditFileName.setText(meet.xMindFileName.removeSuffix(".xmind"))
                }
            }
        }
        mBinding.dialogDownloadCancel.setOnClickListener {
            dismiss()
        }
        mBinding.dialogDownloadEnd.setOnClickListener {
            // Audio export skips the name check: source 1 shares copyAudioPath, any other source
            // shares wavPath.
            if (contentType == 1) {
                dismiss()
                val source = meet.source
                ShareUtils.shareFile(context, if (source == 1) meet.copyAudioPath else meet.wavPath)
            } else {
                val editName = mBinding.dialogDownloadEditFileName.text.toString().trim()

                // A blank or whitespace-only name shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(editName)) {
                    ToastUtils.showToast(context.getString(R.string.string_file_name_is_not_empty))
                    return@setOnClickListener
                }

                if (contentType == 3) {
                    exMind(editName)
                } else {
                    exWord(editName)
                }
            }
        }
    }

    private fun typeClick(index: Int) {
        contentType = index
        when (index) {
            0 -> {
                mBinding.radioGroupDownloadFormat.visibility = View.VISIBLE
                mBinding.dialogDownloadFileStyle.visibility = View.VISIBLE
                mBinding.dialogLlFileName.visibility = View.VISIBLE
                mBinding.rbDocxFormat.text = ".docx"
                mBinding.dialogElectionRange.visibility = View.VISIBLE
                mBinding.radioGroupSelectionRange.visibility = View.VISIBLE
                mBinding.rbExAll.visibility = View.VISIBLE
                mBinding.dialogElectionRange.visibility = if (oldRange) View.VISIBLE else View.GONE
                mBinding.radioGroupSelectionRange.visibility = if (oldRange) View.VISIBLE else View.GONE
                mBinding.dialogDownloadEditFileName.setText(tempName)

                // A programmatic click re-runs the range listener, so the button matching the
                // remembered rangeType is checked again, including a 2 left over from mind-map
                // mode.
                mBinding.radioGroupSelectionRange.getChildAt(rangeType).performClick()
            }

            1 -> {
                // The format label is reused for audio. It defaults to .wav, and for source 1 it
                // shows the extension of copyAudioPath. If that path has no extension, both format
                // rows are hidden.
                mBinding.rbDocxFormat.text = ".wav"
                mBinding.dialogLlFileName.visibility = View.GONE
                mBinding.dialogElectionRange.visibility = View.GONE
                mBinding.radioGroupSelectionRange.visibility = View.GONE
                if (meet.source == 1) {
                    LogUtils.i(TAG, "audioPath ${meet.audioPath}, ${meet.copyAudioPath}")
                    val extension = FileUtils.getFileExtension(meet.copyAudioPath)
                    if (TextUtils.isEmpty(extension)) {
                        mBinding.radioGroupDownloadFormat.visibility = View.GONE
                        mBinding.dialogDownloadFileStyle.visibility = View.GONE
                    } else {
                        mBinding.rbDocxFormat.text = extension
                    }
                }
            }

            2 -> {
                // contentType is already 2 here, so this click only restores the checked range
                // button and does not change the file name.
                mBinding.radioGroupSelectionRange.getChildAt(rangeType).performClick()

                mBinding.radioGroupDownloadFormat.visibility = View.VISIBLE
                mBinding.dialogDownloadFileStyle.visibility = View.VISIBLE
                mBinding.dialogLlFileName.visibility = View.VISIBLE
                mBinding.rbDocxFormat.text = ".docx"
                mBinding.rbExAll.visibility = View.VISIBLE
                mBinding.dialogElectionRange.visibility = if (summaryRange) View.VISIBLE else View.GONE
                mBinding.radioGroupSelectionRange.visibility = if (summaryRange) View.VISIBLE else View.GONE
                mBinding.dialogDownloadEditFileName.setText(tempName)
            }
            3 -> {
                //思维导图
                mBinding.radioGroupDownloadFormat.visibility = View.VISIBLE
                mBinding.dialogDownloadFileStyle.visibility = View.VISIBLE
                mBinding.dialogLlFileName.visibility = View.VISIBLE
                mBinding.rbDocxFormat.text = ".xmind"
                mBinding.rbExAll.visibility = View.GONE
                // The range choice matters only when both mind maps exist; otherwise the single
                // available file is used.
                mBinding.dialogElectionRange.visibility = if (showMind && mindRange) View.VISIBLE else View.GONE
                mBinding.radioGroupSelectionRange.visibility = if (showMind && mindRange) View.VISIBLE else View.GONE
                // Prefer the translated mind map when one exists
                if (mindRange) {
                    (mBinding.radioGroupSelectionRange.getChildAt(0) as RadioButton).isChecked = false
                    (mBinding.radioGroupSelectionRange.getChildAt(2) as RadioButton).isChecked = true
                    // The button is checked directly rather than clicked, so rangeType and the
                    // file name are set here without going through the listener.
                    rangeType = 2
                    mBinding.dialogDownloadEditFileName.setText(meet.xMindTransFileName.removeSuffix(".xmind"))
                } else{
                    rangeType = 0
                    mBinding.dialogDownloadEditFileName.setText(meet.xMindFileName.removeSuffix(".xmind"))
                }
            }

        }
    }

    private fun exMind(editName: String) {
        // The dialog is dismissed before the rename, so a failed rename ends the export without
        // any visible message.
        dismiss()
        val trans = rangeType == 2

        val dir = AppPath.getAiLocalFileDir()
        val subName = if (trans) meet.xMindTransFileName else meet.xMindFileName
        val oldFilePath = dir + subName
        // tName equals subName. The file is renamed only when the edited name plus .xmind differs
        // from it. For example, a.xmind with the edited name b is renamed to b.xmind, while the
        // edited name a leaves it as is.
        val tName = if (trans) meet.xMindTransFileName else meet.xMindFileName
        //需要修改文件名
        if (editName + ".xmind" != tName) {
            val success = FileUtils.rename(oldFilePath, "$editName.xmind")
            if (success) {
                if (trans) {
                    meet.xMindTransFileName = editName + ".xmind"
                } else {
                    meet.xMindFileName = editName + ".xmind"
                }

                // The record is saved so the cache holds the new file name that
                // MeetDownloadActivity and later opens will look up.
                MeetCache.save(meet)
            } else {
                return
            }
        }
        // MeetDownloadActivity reads the record, the isXMind flag and rangeType from these keys.
        val param = Bundle()
        param.putSerializable("meetInfo", meet)
        param.putBoolean("isXMind", true)
        param.putInt("rangeType", rangeType)
        Navigator.start(context, MeetDownloadActivity::class.java, param)
    }

    private fun exWord(editName: String) {
        // The Word path leaves the dialog open; the caller of convertWordClick decides when it
        // closes.
        mBinding.dialogDownloadProgress.visibility = View.VISIBLE
        var zhText = meet.text
        var fzText = meet.translateText
        //总结
        if (contentType == 2) {
            zhText = meet.summaryText
            fzText = meet.translateSummaryText
        }
        // 0: original text only, 2: translation only
        if (rangeType == 0) {
            fzText = ""
        } else if (rangeType == 2 && !TextUtils.isEmpty(fzText)) {
            zhText = ""
        }

        // The first argument is 0 for a summary and 1 otherwise. The duration is converted from ms
        // to whole seconds by integer division, so 125500 becomes 125.
        val content = Content(if (contentType == 2) 0 else 1, zhText, fzText, TimeUtils.formattedMusicDuration(meet.audioDuration / 1000, true), "")
        val data = listOf(content)

        mBinding.dialogDownloadTv.text = context.getString(R.string.jacket_m_s_exporting)
        convertWordClick(editName, data.toList())
    }

    override fun onStart() {
        super.onStart()
        // checkNotNull throws IllegalStateException if the dialog has no window yet.
        val dialogWindow = this.window
        checkNotNull(dialogWindow)
        dialogWindow.setGravity(Gravity.CENTER)
        dialogWindow.setWindowAnimations(0)
        val dm = DisplayMetrics()
        dialogWindow.windowManager.defaultDisplay.getMetrics(dm)
        // The window width is set to the full display width, with the height the window already
        // has.
        dialogWindow.setLayout(dm.widthPixels, dialogWindow.attributes.height)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
