/*
 * Shows the latest meeting records and drives each new recording through upload, speech-to-text,
 * summary and translation. A record arrives either as JSON from the settings screen or as an audio
 * file picked to retry a failed row. It is marked in progress, saved to MeetCache and submitted
 * through MeetFileUpHelp, whose post callback yields a task id that the query callback then looks
 * up for sentences. The joined text goes to the view model for a summary, then for translation,
 * and the translate observer swaps in a finished row. Every step reads the row at tempPosition, so
 * that index must keep pointing at the row in progress until the chain ends or fails.
 */
package com.tormeria.module.jacket.meeting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.FileToTextResultBean
import com.tormeria.commonui.databinding.DialogBaseCommonBinding
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.module.ai.meet.MeetFileUpHelp
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.adapter.MeetAdapter
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.jacket.databinding.ActivityMeetingBinding

class JacketMeetingActivity: BaseActivity<MeetViewModel, ActivityMeetingBinding>() {
    /**
     * Makes loadCache run only on the first onResume, so a pending task is resumed once per
     * activity instance.
     */
    private var isFirst = false
    /**
     * One-shot flag: when true, the next refreshUi skips reloading from MeetCache and clears
     * itself, so in-memory rows are not replaced on that resume.
     */
    private var isResult = false
    /**
     * Index in adapter.data of the row being processed; -1 until a row is chosen. Every callback
     * and observer below indexes with it.
     */
    private var tempPosition = -1
    /**
     * Progress text inside the upload dialog, written by the upload-progress observer; null until
     * summaryLoadingDialog runs.
     */
    private var textView: TextView? = null
    private var mMeetMoreDialog: BaseCommonDialog? = null
    private var mMeetReNameDialog: BaseCommonDialog? = null
    private var mMeetSummaryDialog: BaseCommonDialog? = null
    private var mFileUploadDialog: BaseCommonDialog? = null
    private val adapter by lazy { MeetAdapter() }
    /**
     * Receives the record built on the settings screen as JSON under "bean" and starts processing
     * it at once. Results that are not OK, lack the extra or carry an empty string are ignored.
     */
    private val launch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            if (it.data == null || !it.data!!.hasExtra("bean")) return@registerForActivityResult
            val beanString = it?.data?.getStringExtra("bean")
            if (TextUtils.isEmpty(beanString)) return@registerForActivityResult
            MeetFileUpHelp.taskCancel = false
            isResult = true
            mBinding.mMeetEmpty.visibility = View.GONE
            mBinding.mMeetRv.visibility = View.VISIBLE
            val bean = Gson().fromJson(beanString, MeetRecordBean::class.java)
            // Status 2 marks the row as in progress; the meeting button and loadCache both look
            // for it.
            bean.translateStatus = 2
            MeetCache.save(bean)
            // The new row is inserted at index 0, so the chain's callbacks must address index 0.
            tempPosition = 0
            adapter.addData(0, bean)
            adapter.notifyDataSetChanged()
            // The text service gets the stored audio path and the source language id, both as
            // strings.
            val params = mapOf("fileUrl" to bean.audioPath, "languageId" to bean.langBefore!!.id.toString())
            MeetFileUpHelp.postSpeechBigFileToText(params, meetFileUpPostCallback)
        }

    // 文件上传查询回调
    private val meetFileUpQueryCallback = object : SimpleCallback<JacketMeetingActivity, FileToTextResultBean>(this) {
        override fun onCallback(code: Int, result: FileToTextResultBean?) {
            LogUtils.i(TAG, "meetFileUpQueryCallback code $code ")
            // Only code 0 with a non-empty sentence list counts as success; any other code, a null
            // result or no sentences marks the row failed.
            if (code == 0) {
                if (result == null || CollectionUtils.isEmpty(result.result?.sentences)) {
                    generateFail()
                    return
                }
                // Sentences are joined with no separator, e.g. "Hello." and "Bye." become
                // "Hello.Bye.".
                val buffer = StringBuffer()
                for (sentence in result.result!!.sentences) {
                    buffer.append(sentence.text)
                }
                (adapter.data[tempPosition] as MeetRecordBean).text = buffer.toString()
                (adapter.data[tempPosition] as MeetRecordBean).audioDuration = result.bizDuration
                val bean = adapter.data[tempPosition]
                // The target language falls back to the source language when langAfter has id 0,
                // e.g. langBefore 3 and langAfter 0 give 3 for both.
                mViewModel.meetingSummary(buffer.toString(), bean.langBefore!!.id, if (bean.langAfter!!.id == 0) bean.langBefore!!.id else bean.langAfter!!.id)
            } else {
                generateFail()
            }
        }
    }

    // 文件上传回调
    private val meetFileUpPostCallback = object : SimpleCallback<JacketMeetingActivity, String>(this) {
        // The result string is treated as a task id and handed to the query call; the code is only
        // logged, and an empty or null result fails the row.
        override fun onCallback(code: Int, result: String?) {
            LogUtils.i(TAG, "meetFileUpQueryCallback code $code result $result ")
            if (TextUtils.isEmpty(result)) {
                generateFail()
                return
            }
            MeetFileUpHelp.getAudioIdentifyResult(result!!, meetFileUpQueryCallback)
        }
    }

    private fun generateFail() {
        // Posts to the main looper, so the adapter and cache update on the main thread whichever
        // thread the callback arrived on.
        Handler(Looper.getMainLooper()).post {
            (adapter.data[tempPosition] as MeetRecordBean).translateStatus = 3
            adapter.notifyDataSetChanged()
            MeetCache.save(adapter.data[tempPosition] as MeetRecordBean)
        }
    }

    // 上传文件行为
    private fun uploadAudioTask(t: MeetRecordBean) {
        // Remembers the failed row, then opens the audio picker; request code 888 is what
        // onActivityResult matches to continue.
        tempPosition = adapter.data.indexOf(t)
        mViewModel.selectAudioFile(this@JacketMeetingActivity, 888)
    }

    private fun loadCache() {
        val list = adapter.data
        val t = adapter.data.firstOrNull { it.translateStatus == 2 }
        // indexOf(null) gives -1 when no row is in progress, so nothing is resumed.
        tempPosition = list.indexOf(t)
        if (tempPosition == -1) {
            return
        }
        // queryCache value 1 re-queries the cached task id; 2 resubmits the cached request params;
        // any other value does nothing.
        when (MeetFileUpHelp.queryCache()) {
            1 -> {
                val taskId = MeetFileUpHelp.getCacheTaskId() ?: ""
                MeetFileUpHelp.getAudioIdentifyResult(taskId, meetFileUpQueryCallback)
            }
            2 -> {
                MeetFileUpHelp.getCacheTask()?.let {
                    MeetFileUpHelp.postSpeechBigFileToText(it, meetFileUpPostCallback)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        //头部返回按钮
        mBinding.myTitleBar.setCallBack {
            finish()
        }
        //会议设置按钮
        ClickUtils.applySingleDebouncing(mBinding.mRecordLayout) {
            Navigator.start(this, MeetSettingActivity::class.java)
        }
        ClickUtils.applySingleDebouncing(mBinding.mMeetLayout) {
            // Only one row may be in progress: with a status-2 row present, a notice is shown
            // instead of opening the settings screen.
            val t = adapter.data.firstOrNull { it.translateStatus == 2 }
            if (t == null) {
                val intent = Intent(context, MeetSettingActivity::class.java)
                intent.putExtra("type", "meet")
                launch.launch(intent)
            } else {
                fileUploadDialog()
            }
        }
        //跳转到会议记录列表页
        ClickUtils.applySingleDebouncing(mBinding.mMeetMore) {
            Navigator.start(this, MeetMoreActivity::class.java)
        }
        mBinding.mMeetRv.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.mMeetRv.adapter = adapter
        // The operate button cancels a row in progress (2) and re-picks audio for a failed row
        // (3); other statuses ignore the tap.
        adapter.setOnItemChildClickListener { _, view, position ->
            when(view.id) {
                R.id.item_meet_more -> showMeetMoreDialog(position)
                R.id.item_meet_delete -> cancelTask(adapter.data[position])
                R.id.item_meet_operate -> {
                    val t = adapter.data[position]
                    when(t.translateStatus) {
                        2 -> cancelTask(t)
                        3 -> uploadAudioTask(t)
                        else -> null
                    }
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val t = adapter.data[position]
            // Rows in progress or failed do not open details; any other row is passed as a
            // Serializable under "meetInfo".
            if (t.translateStatus != 2 && t.translateStatus != 3) {
                val bundle = Bundle()
                bundle.putSerializable("meetInfo", t)
                Navigator.start(this, MeetDetailActivity::class.java, bundle)
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // 会议摘要结果，随后开始翻译
        mViewModel.summaryLiveData.observe(this) {
            // The summary is stored only when non-empty; translation starts in either case, from
            // langBefore to langAfter.
            if (!TextUtils.isEmpty(it?.originalLanguageSummaryText)) {
                (adapter.data[tempPosition] as MeetRecordBean).summaryText = it.originalLanguageSummaryText
            }
            mViewModel.startTransfer(
                (adapter.data[tempPosition] as MeetRecordBean).langBefore!!.id.toString(),
                (adapter.data[tempPosition] as MeetRecordBean).langAfter!!.id.toString(),
                (adapter.data[tempPosition] as MeetRecordBean).text
            )
        }

        // 文本转翻译
        mViewModel.translateLiveData.observe(this) {
            // Builds the replacement record from the row at tempPosition, so the observer must
            // fire before that index moves.
            val bean = MeetRecordBean((adapter.data[tempPosition] as MeetRecordBean).id, 1,
                System.currentTimeMillis(), 1)
            bean.translateStatus = 1
            bean.audioDuration = 0
            bean.text = (adapter.data[tempPosition] as MeetRecordBean).text
            bean.meetTheme = (adapter.data[tempPosition] as MeetRecordBean).meetTheme
            bean.meetPerson = (adapter.data[tempPosition] as MeetRecordBean).meetPerson
            bean.meetAddress = (adapter.data[tempPosition] as MeetRecordBean).meetAddress
            bean.langAfter = (adapter.data[tempPosition] as MeetRecordBean).langAfter
            bean.langBefore = (adapter.data[tempPosition] as MeetRecordBean).langBefore
            bean.audioPath = (adapter.data[tempPosition] as MeetRecordBean).audioPath
            bean.copyAudioPath = (adapter.data[tempPosition] as MeetRecordBean).copyAudioPath
            bean.translateText = it
            bean.audioDuration = (adapter.data[tempPosition] as MeetRecordBean).audioDuration
            bean.summaryText = (adapter.data[tempPosition] as MeetRecordBean).summaryText
            // Replaces the processed row with a new finished record (status 1) that keeps the source
            // row's id and copies its fields, adding the translated text.
            adapter.data.removeAt(tempPosition)
            // The new record is saved before it is put back at the same index, so the row keeps
            // its place in the list.
            MeetCache.save(bean)
            adapter.data.add(tempPosition, bean)
            adapter.notifyDataSetChanged()
        }

        // Fills the upload dialog's text with the progress value through a format string; nothing
        // happens if the dialog was never built.
        mViewModel.uploadAudioProgressLiveData.observe(this) {
            textView?.text = getString(R.string.jacket_m_u_f_progress, it)
        }

        // 音频文件上传监听
        mViewModel.uploadAudioLiveData.observe(this) {
            // The progress dialog closes on both outcomes; on failure the row keeps its current
            // status.
            mMeetSummaryDialog?.dismiss()
            if (!it) {
                ToastUtils.showShort(getString(R.string.jacket_m_u_f_f))
                LogUtils.i(TAG, "文件上传失败")
                return@observe
            }
            // The public URL joins a fixed prefix, the view model's aiOssPath and the file name
            // that onActivityResult stored in audioPath; the full URL then replaces that name.
            val fileUrl = "https://files.example/" + mViewModel.aiOssPath +
                    (adapter.data[tempPosition] as MeetRecordBean).audioPath
            LogUtils.i(TAG, " 文件上传成功 $fileUrl")
            (adapter.data[tempPosition] as MeetRecordBean).translateStatus = 2
            (adapter.data[tempPosition] as MeetRecordBean).audioPath = fileUrl
            MeetCache.save(adapter.data[tempPosition] as MeetRecordBean)
            adapter.notifyDataSetChanged()
            val params = mapOf("fileUrl" to fileUrl, "languageId" to (adapter.data[tempPosition] as MeetRecordBean).langBefore!!.id.toString())
            MeetFileUpHelp.postSpeechBigFileToText(params, meetFileUpPostCallback)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but the skip flag keeps the list intact after a result or dialog.
        refreshUi()
        if (!isFirst) {
            isFirst = true
            loadCache()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 音频文件转文本
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing uri or a null file from selectAudioResult leaves the row unchanged.
            val uri = data.data ?: return
            val file = mViewModel.selectAudioResult(uri) ?: return
            isResult = true
            MeetFileUpHelp.taskCancel = false
            val bean = adapter.data[tempPosition] as MeetRecordBean
            // audioPath holds only the file name until the upload succeeds; copyAudioPath keeps
            // the local path.
            bean.audioPath = file.name
            bean.copyAudioPath = file.path
            // Opens the progress dialog before uploading. The progress observer writes the upload's
            // percentage into its textView.
            summaryLoadingDialog()
            mViewModel.uploadOss(file.path, file.name)
        }
    }

    private fun refreshUi() {
        if (isResult) { // 有结果返回
            isResult = false
            return
        }
        refresh()
    }

    private fun refresh() {
        // Reverses the cached list and shows at most five rows, e.g. seven records show the last
        // five in reverse order, with the "more" link visible.
        val list = MeetCache.getList()
        val isEmpty = CollectionUtils.isEmpty(list)
        mBinding.mMeetEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.mMeetRv.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBinding.mMeetMore.visibility = if (list.size > 5) View.VISIBLE else View.GONE
        mBinding.mMeetMoreIc.visibility = if (list.size > 5) View.VISIBLE else View.GONE
        list.reverse()
        adapter.setList(if (list.size > 5) list.subList(0, 5) else list)
    }

    /**
     * 会议记录更多
     */
    private fun showMeetMoreDialog(position: Int) {
        // Any earlier dialog is closed first, so only one stays open; the position is captured
        // when the dialog is built.
        mMeetMoreDialog?.dismiss()
        mMeetMoreDialog = BaseCommonDialog.Builder(this)
            .addContentViewRoot(R.layout.dialog_meet_more)
            .setTextContentTitle(R.id.dialog_more_m_title, adapter.data[position].meetTheme)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_more_m_delete) {
                mMeetMoreDialog?.dismiss()
                // Delete removes the record from the cache, then reloads the list from it.
                MeetCache.remove(adapter.data[position])
                refresh()
            }
            .addViewOnclick(R.id.dialog_more_m_rename) {
                mMeetMoreDialog?.dismiss()
                showMeetReNameDialog(position)
            }
            .addViewOnclick(R.id.dialog_more_m_cancel) {
                mMeetMoreDialog?.dismiss()
            }.builder()
        mMeetMoreDialog?.show()
    }

    /**
     * 重命名
     */
    private fun showMeetReNameDialog(position: Int) {
        // Sets the skip flag, so the next resume keeps the list as it is.
        isResult = true
        mMeetReNameDialog?.dismiss()
        mMeetReNameDialog = BaseCommonDialog.Builder(this)
            .addContentViewRoot(R.layout.dialog_meet_more_rename)
            .setTitle(getString(R.string.memorandum_rename))
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setTextContentTitle(R.id.et_more_m_name, adapter.getItem(position).meetTheme)
            .addViewOnclick(R.id.tv_rename_cancel) {
                mMeetReNameDialog?.dismiss()
            }
            .addViewOnclick(R.id.tv_rename_ok) { view ->
                mMeetReNameDialog?.dismiss()
                // Reads the field from the dialog's content area after the dismiss call; the
                // dialog object still holds its binding.
                val editText = (mMeetReNameDialog!!.mBinding as DialogBaseCommonBinding).commonContentArea.findViewById<EditText>(
                    R.id.et_more_m_name
                )
                val name = editText.text.toString().trim()
                // The name is trimmed; an empty or blank entry keeps the old theme, and the list
                // is redrawn either way.
                if (!TextUtils.isEmpty(name)) {
                    adapter.getItem(position).meetTheme = name
                    MeetCache.save(adapter.getItem(position))
                }
                adapter.notifyDataSetChanged()
            }.builder()
        mMeetReNameDialog?.show()
    }



    /**
     * 删除准备转文本的文件
     */
    private fun cancelTask(t: MeetRecordBean) {
        // Sets the helper's cancel flag for an in-progress row before the row is removed. The row
        // then leaves both the adapter and the cache, and the list is reloaded.
        if (t.translateStatus == 2) MeetFileUpHelp.taskCancel = true
        // The list is reloaded from the cache afterwards, so the remaining rows change order and
        // position.
        adapter.data.remove(t)
        MeetCache.remove(t)
        refresh()
    }

    private fun summaryLoadingDialog() {
        LogUtils.i(TAG, "summaryLoadingDialog")
        // Sets the skip flag so the resume that follows the picker does not reload the list.
        isResult = true
        val builder = BaseCommonDialog.Builder(this)
        mMeetSummaryDialog?.dismiss()
        mMeetSummaryDialog = builder.addContentViewRoot(R.layout.dialog_summary_end)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_summary_cancel) {
                mMeetSummaryDialog?.dismiss()
            }
            .builder()
        // Keeps the dialog's content view for the progress observer.
        textView = builder.findView(R.id.dialog_summary_content) as TextView?
        (builder.findView(R.id.dialog_summary_cancel) as TextView?)?.visibility =
            View.INVISIBLE
        mMeetSummaryDialog?.show()
    }

    /**
     * 已有文件正在处理时的提示
     */
    private fun fileUploadDialog() {
        LogUtils.i(TAG, "fileUploadDialog")
        // Sets the skip flag so closing this notice and resuming do not reload the list.
        isResult = true
        val builder = BaseCommonDialog.Builder(this)
        LogUtils.i(TAG, "loadingDialog")
        mFileUploadDialog?.dismiss()
        mFileUploadDialog = builder
            .addContentViewRoot(R.layout.dialog_meet_err)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setTitle(getString(R.string.tip89))
            .setTextContentTitle(R.id.dialog_err_title, getString(R.string.jacket_m_upload_p_w))
            .setTextContentTitle(R.id.dialog_err_tv, getString(R.string.tip38))
            .addViewOnclick(R.id.dialog_err_tv) {
                mFileUploadDialog?.dismiss()
            }
            .builder()
        mFileUploadDialog?.show()
    }

}
