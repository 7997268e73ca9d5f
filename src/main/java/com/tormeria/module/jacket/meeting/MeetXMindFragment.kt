/*
 * Shows a meeting's mind map: it reads the meeting record from the arguments, chooses the original
 * or translated map file, parses it with XmindParser and gives the root node to the map view. When
 * the record has no stored file name for the chosen variant, or a refresh is requested, it asks
 * MeetXMindViewModel to generate one. The observer then stores the returned name on the record,
 * saves the record through MeetCache and runs initXMindData again to load the file. The
 * isSupportTrans and showTextStatus fields decide which variant is used, and uiShowState switches
 * between the map and the generating or error panels. Node expansion flags go to MeetXMindActivity
 * as JSON, and syncXMind accepts the same kind of data back.
 */
package com.tormeria.module.jacket.meeting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.databinding.FragmentMDXmindBinding
import com.tormeria.module.jacket.meeting.xmind.XmindParser
import java.io.File
import java.lang.reflect.Type

class MeetXMindFragment : BaseFragment<MeetXMindViewModel, FragmentMDXmindBinding>() {
    /**
     * Read lazily from the "meetInfo" argument, so the fragment must be created with that argument
     * set.
     */
    private val mMeetBean: MeetRecordBean by lazy {
        arguments?.getSerializable("meetInfo") as MeetRecordBean
    }

    /**
     * True when the translated variant is used, meaning file names that end in _trans.xmind.
     */
    private var isSupportTrans = false
    /**
     * A value of 0 means the original text; setShowTextStatus makes any non-zero value select the
     * translated variant.
     */
    private var showTextStatus = 0

    /**
     * Target language for translated generation; when it is null, the record's langBefore language
     * is used instead.
     */
    var xMindLanguage: AiLanguage? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        initControls()
        // Restores the status stored on the record, which also sets isSupportTrans and the
        // language button's visibility before anything is loaded.
        showTextStatus = mMeetBean.mindTextStatus
        setShowTextStatus(showTextStatus)
        if (mMeetBean.mindLanguage != null) xMindLanguage = mMeetBean.mindLanguage
    }

    /**
     * Aligns this fragment with a state set elsewhere. It reloads the map only when the variant
     * changed or isRefresh is set, then applies the per-node flags and the fold and expand
     * buttons. For example, isTrans true while the original is loaded switches to the _trans file
     * even without a refresh.
     */
    fun syncXMind(isTrans: Boolean, isRefresh: Boolean, isExpand: Boolean, nodeMap: String?) {
        if (isSupportTrans != isTrans || isRefresh) {
            isSupportTrans = isTrans
            initXMindData()
        }
        // nodeMap is JSON mapping a node key to its expanded flag; if parsing fails, the error is
        // logged and the view's nodes are left as they are.
        if (!TextUtils.isEmpty(nodeMap)) {
            var map : MutableMap<String, Boolean>? = null
            try {
                val gson = Gson()
                val type: Type = object : TypeToken<Map<String, Boolean>>() {}.type
                 map = gson.fromJson<Map<String, Boolean>>(nodeMap, type).toMutableMap()
            } catch (e: Exception) {
                LogUtils.e(TAG, " GsonUtils.fromJson map err ", e)
            }
            if (map != null) mBinding.clXmindLayout.xmindView.updateNodes(map)
        }
        mBinding.clXmindLayout.cvFold.isVisible = !isExpand
        mBinding.clXmindLayout.cvExpand.isVisible = isExpand
        // The switch button's tag holds the current expanded flag, which the click handlers read
        // back.
        mBinding.clXmindLayout.cvSwitchState.tag = isExpand
    }

    /**
     * The file name for generation is the meeting time formatted as yyyyMMddHHmmss followed by
     * _trans.xmind or .xmind, depending on the variant.
     */
    fun initXMindData(isForce : Boolean = false) {
        val xMindFileName = DateUtil.toString(mMeetBean.time, "yyyyMMddHHmmss") + if (isSupportTrans) "_trans.xmind" else ".xmind"
        LogUtils.i(TAG, "initXMindData")
        if (TextUtils.isEmpty(if (isSupportTrans) mMeetBean.xMindTransFileName else mMeetBean.xMindFileName)) {
            LogUtils.i(TAG, "FileName isEmpty")
            uiShowState(0)
            // Fixed fallback ids apply when the record has no langBefore; the summary language
            // equals the source language unless translation is on.
            val langType = mMeetBean.langBefore?.languageId ?: 175
            val exportLangType = xMindLanguage?.languageId ?: mMeetBean.langBefore?.languageId ?: 83
            // Generation is asynchronous; the result arrives through xMindLiveData in addObserve,
            // which calls this method again.
            mViewModel.generateXMind(xMindFileName, mMeetBean.text, langType, if (!isSupportTrans) langType else exportLangType)
            return
        }
        if (isForce){
            LogUtils.i(TAG, "xMindFileName isForce, showTextStatus $showTextStatus")
            showLoading()
            val langType = mMeetBean.langBefore?.languageId ?: 175
            val exportLangType = xMindLanguage?.languageId ?: mMeetBean.langBefore?.languageId ?: 83
            // Unlike the empty-name path above, this path picks the summary language by
            // showTextStatus instead of isSupportTrans, and it shows the loading dialog.
            mViewModel.generateXMind(xMindFileName, mMeetBean.text, langType, if (showTextStatus == 0) langType else exportLangType)
            return
        }

        // Statuses 1 and 2 use the stored name for the current variant; any other status loads the
        // original file name.
        val filePath = AppPath.getAiLocalFileDir() + when(showTextStatus) {
            1 -> if (isSupportTrans) mMeetBean.xMindTransFileName else mMeetBean.xMindFileName
            2 -> if (isSupportTrans) mMeetBean.xMindTransFileName else mMeetBean.xMindFileName
            else -> mMeetBean.xMindFileName
        }
        val xmindFile = File(filePath)
        val rootNode = XmindParser.parse(xmindFile)
        // A null root means the file could not be read or parsed, which is shown as load-error
        // state 3.
        if (rootNode == null) {
            LogUtils.i(TAG, "initXMindData rootNode is null")
            uiShowState(3)
        } else {
            uiShowState(1)
            mBinding.clXmindLayout.xmindView.setRootNode(rootNode)
            // A newly set tree starts folded: the fold button is shown and the switch tag is
            // false.
            mBinding.clXmindLayout.cvFold.isVisible = true
            mBinding.clXmindLayout.cvExpand.isVisible = false
            mBinding.clXmindLayout.cvSwitchState.tag = false
        }
    }

    /**
     * The language button is offered only in status 1.
     */
    fun setShowTextStatus(status: Int) {
        mBinding.clXmindLayout.ivLanguage.isVisible = status == 1
        showTextStatus = status
        isSupportTrans = status != 0
        LogUtils.i(TAG, "setShowTextStatus tag isSupportTrans $isSupportTrans")
    }

    fun getShowTextStatus() = showTextStatus

    override fun addObserve() {
        super.addObserve()
        mViewModel.xMindLiveData.observe(this) {
            dismissLoading()
            // second is the success flag; on failure the stored file name is left unchanged and
            // the generate-error panel with a retry button is shown.
            if (!it.second) {
                LogUtils.i(TAG, "XMindLiveData second err")
                uiShowState(2)
                return@observe
            }
            // The name is stored for the variant that is active when the result arrives, which is
            // the variant initXMindData reads next.
            if (isSupportTrans) mMeetBean.xMindTransFileName =
                it.first else mMeetBean.xMindFileName = it.first

            MeetCache.save(mMeetBean)
            initXMindData()
        }
    }

    private fun initControls() {
        mBinding.clXmindLayout.cvSwitchState.setOnClickListener {
            // A null tag counts as folded, so the first click expands every node.
            val isExpand = it.tag != null && it.tag != false
            mBinding.clXmindLayout.cvFold.isVisible = isExpand
            mBinding.clXmindLayout.cvExpand.isVisible = !isExpand

            val xmindView = mBinding.clXmindLayout.xmindView
            if (!isExpand) xmindView.expandAll() else xmindView.collapseToFirstLevel()
            // Flips the stored flag so that the next click does the reverse.
            it.tag = !isExpand
        }

        mBinding.clXmindLayout.ivLocation.setOnClickListener { mBinding.clXmindLayout.xmindView.resetToOptimalView() }
        mBinding.clXmindLayout.ivZoomIn.setOnClickListener { mBinding.clXmindLayout.xmindView.zoomIn() }
        mBinding.clXmindLayout.ivZoomOut.setOnClickListener { mBinding.clXmindLayout.xmindView.zoomOut() }

        // Sends the record, the language, the node flags as JSON, the status and the fold state to
        // MeetXMindActivity with request code 999.
        mBinding.clXmindLayout.ivExpand.setOnClickListener {
            val isExpand = mBinding.clXmindLayout.cvSwitchState.tag != null && mBinding.clXmindLayout.cvSwitchState.tag != false
            val bundle = Bundle()
            bundle.putSerializable("meetInfo", mMeetBean)
            bundle.putSerializable("xMindLanguage", xMindLanguage)
            val mapData: MutableMap<String, Boolean> = mBinding.clXmindLayout.xmindView.expandedStates
            bundle.putString("nodeMap", GsonUtils.toJson(mapData))
            bundle.putInt("showTextStatus", showTextStatus)
            bundle.putBoolean("isTrans", isSupportTrans)
            bundle.putBoolean("isExpand", isExpand)
            Navigator.start(mContext, MeetXMindActivity::class.java, bundle, 999)
        }

        mBinding.clXmindLayout.ivRefresh.setOnClickListener {
            generateLoading(isTrans = isSupportTrans, isRefresh = true)
        }

        // Loads or generates the other variant, then flips isSupportTrans so the observer stores
        // the result under that variant.
        mBinding.clXmindLayout.ivLanguage.setOnClickListener {
            generateLoading(isTrans = !isSupportTrans, isRefresh = false)
            isSupportTrans = !isSupportTrans
        }

        mBinding.includeXState.tvAgain.setOnClickListener {
            generateLoading(isTrans = isSupportTrans, isRefresh = true)
        }
    }

    /**
     * Builds the file name from the meeting time rather than from the stored name. A parsable file
     * is shown directly unless isRefresh is set; otherwise the map is regenerated.
     */
    private fun generateLoading(isTrans: Boolean = false, isRefresh: Boolean = false) {
        val xMindFileName = DateUtil.toString(mMeetBean.time, "yyyyMMddHHmmss") + if (isTrans) "_trans.xmind" else ".xmind"
        val xmindFile = File(AppPath.getAiLocalFileDir() + xMindFileName)
        val rootNode = XmindParser.parse(xmindFile)
        if (rootNode != null && !isRefresh) {
            uiShowState(1)
            mBinding.clXmindLayout.xmindView.setRootNode(rootNode)
            mBinding.clXmindLayout.cvFold.isVisible = true
            mBinding.clXmindLayout.cvExpand.isVisible = false
            mBinding.clXmindLayout.cvSwitchState.tag = false
        } else {
            showLoading()
            val langType = mMeetBean.langBefore?.languageId ?: 175
            val exportLangType = xMindLanguage?.languageId ?: mMeetBean.langBefore?.languageId ?: 83
            mViewModel.generateXMind(xMindFileName, mMeetBean.text, langType, if (!isTrans) langType else exportLangType)
        }
    }

    /**
     * States: 0 generating, 1 map visible, 2 generation failed with retry, 3 local file failed to
     * load with retry; any other value changes nothing.
     */
    private fun uiShowState(state: Int) {
        when (state) {
            0 -> {
                mBinding.includeXState.clStateRoot.visibility = View.VISIBLE
                mBinding.includeXState.ivGenerateState.setImageResource(R.drawable.ic_xmind_generate)
                mBinding.includeXState.tvGenerate.visibility = View.VISIBLE
                mBinding.includeXState.tvAgain.visibility = View.GONE
                mBinding.clXmindLayout.clXmindRoot.visibility = View.GONE
            }

            1 -> {
                mBinding.includeXState.clStateRoot.visibility = View.GONE
                mBinding.clXmindLayout.clXmindRoot.visibility = View.VISIBLE
            }

            2 -> {
                mBinding.includeXState.tvGenerate.visibility = View.VISIBLE
                mBinding.includeXState.tvAgain.visibility = View.VISIBLE
                mBinding.includeXState.ivGenerateState.setImageResource(R.drawable.ic_xmind_err)
                mBinding.includeXState.tvGenerate.text = getString(com.tormeria.commonui.R.string.xmind_g_err)
                mBinding.includeXState.clStateRoot.visibility = View.VISIBLE
                mBinding.clXmindLayout.clXmindRoot.visibility = View.GONE
            }

            3 -> {
                mBinding.includeXState.clStateRoot.visibility = View.VISIBLE
                mBinding.includeXState.tvGenerate.visibility = View.VISIBLE
                mBinding.includeXState.tvAgain.visibility = View.VISIBLE
                mBinding.includeXState.ivGenerateState.setImageResource(R.drawable.ic_xmind_err)
                mBinding.includeXState.tvGenerate.text = getString(com.tormeria.commonui.R.string.xmind_l_err)
                mBinding.clXmindLayout.clXmindRoot.visibility = View.GONE
            }
        }
    }

    /**
     * Also shows the shared LoadingDialog, which dismissLoading closes when the view model reports
     * back.
     */
    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

}
