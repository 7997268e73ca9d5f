/*
 * Shows a meeting's mind map in a landscape, full-screen view, parsing a local .xmind file chosen
 * by the translation flag from the bean passed in the intent. The layout state restored from the
 * intent (translation flag, expand flag, per-node expanded map) is written back under the same
 * keys when the user goes back, so a caller can round-trip it. Regeneration and language switching
 * go through generateLoading, which either shows an existing file or asks the view model to build
 * one. The view model's result arrives in addObserve, which records the new file name on the bean,
 * saves it with MeetCache and reloads through initXMindData. uiShowState switches between the map
 * and an error panel.
 */
package com.tormeria.module.jacket.meeting

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.databinding.ActivityMDXmindBinding
import com.tormeria.module.jacket.meeting.xmind.XmindParser
import java.io.File

class MeetXMindActivity : BaseActivity<MeetXMindViewModel, ActivityMDXmindBinding>() {

    private val mMeetBean: MeetRecordBean by lazy {
        intent.getSerializableExtra("meetInfo") as MeetRecordBean
    }

    /**
     * Optional target language; when it is absent, generateLoading falls back to the bean's
     * langBefore.
     */
    private val xMindLanguage: AiLanguage? by lazy {
        intent.getSerializableExtra("xMindLanguage") as AiLanguage?
    }

    private val showTextStatus: Int by lazy {
        intent.getIntExtra("showTextStatus", 0)
    }

    private val nodeMap: String? by lazy {
        intent.getStringExtra("nodeMap")
    }

    /**
     * Selects which file is shown, the translated one when true. It is read at open, flipped by
     * the language button and sent back on exit.
     */
    private var mIsTrans = false

    //区分总展开
    private var isExpand = false

    override fun initViews() {
        super.initViews()
        mIsTrans = intent.getBooleanExtra("isTrans", false)
        isExpand = intent.getBooleanExtra("isExpand", false)
        val filePath =
            AppPath.getAiLocalFileDir() + if (mIsTrans) mMeetBean.xMindTransFileName else mMeetBean.xMindFileName
        val file = File(filePath)
        val rootNode = XmindParser.parse(file)
        // When the parser yields no root node, the screen closes at once instead of showing the
        // error panel.
        if (rootNode == null) {
            LogUtils.i(TAG, "initViews rootNode is null")
            finish()
        } else {
            requestedOrientation = SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            mBinding.clXmindLayout.ivExpand.visibility = View.GONE

            mBinding.includeXState.clStateRoot.visibility = View.GONE
            mBinding.clXmindLayout.clXmindRoot.visibility = View.VISIBLE

            if (!TextUtils.isEmpty(nodeMap)) {
                // A malformed nodeMap is logged and treated as absent, so the map opens with its
                // default expansion.
                val m = try {
                    Gson().fromJson<Map<String, Boolean>>(
                        nodeMap,
                        object : TypeToken<Map<String, Boolean>>() {}.type
                    )
                        .toMutableMap()
                } catch (e: Exception) {
                    LogUtils.e(TAG, " GsonUtils.fromJson map err ", e)
                    null
                }
                if (m != null) {
                    mBinding.clXmindLayout.xmindView.setRootNode(rootNode, m)
                } else {
                    mBinding.clXmindLayout.xmindView.setRootNode(rootNode)
                }
            } else {
                mBinding.clXmindLayout.xmindView.setRootNode(rootNode)
            }

            initControls()
            setupUI()

            // Runs after setupUI and replaces its flags, so the final state also hides the
            // navigation and status bars.
            hideSystemUI()

            setShowTextStatus(showTextStatus)
        }

    }

    /**
     * Reloads after a successful generation. Here a failed parse shows the load-error panel (state
     * 3) rather than closing, and expansion is reset to collapsed with the fold indicator shown.
     */
    private fun initXMindData() {
        val filePath =
            AppPath.getAiLocalFileDir() + if (mIsTrans) mMeetBean.xMindTransFileName else mMeetBean.xMindFileName
        val file = File(filePath)
        val rootNode = XmindParser.parse(file)
        if (rootNode == null) {
            LogUtils.i(TAG, "initXMindData rootNode is null")
            uiShowState(3)
        } else {
            uiShowState(1)
            isExpand = false
            mBinding.clXmindLayout.xmindView.setRootNode(rootNode)

            mBinding.clXmindLayout.cvFold.visibility = if (!isExpand) View.VISIBLE else View.GONE
            mBinding.clXmindLayout.cvExpand.visibility = if (!isExpand) View.GONE else View.VISIBLE
        }
    }

    private fun setShowTextStatus(state: Int) {
        if (state == 1) {
            mBinding.clXmindLayout.ivLanguage.visibility = View.VISIBLE
        } else {
            mBinding.clXmindLayout.ivLanguage.visibility = View.GONE
        }
    }

    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requests fixed landscape; initViews asks for sensor landscape, so whichever runs last
        // takes effect.
        requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun addObserve() {
        super.addObserve()
        // Each emission pairs the produced file name with a success flag; loading is dismissed for
        // both outcomes.
        mViewModel.xMindLiveData.observe(this) {
            dismissLoading()
            isExpand = false
            if (it.second) {
                //更新完成，初始化XMind内容
                if (mIsTrans) {
                    // mIsTrans has already been flipped by the language button when this runs, so
                    // the name lands in the field for the language just requested.
                    mMeetBean.xMindTransFileName = it.first
                } else {
                    mMeetBean.xMindFileName = it.first
                }
                MeetCache.save(mMeetBean)
                initXMindData()
            } else {
                uiShowState(2)
            }
        }
    }


    private fun setupUI() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    private fun initControls() {
        mBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // 折叠/展开
        mBinding.clXmindLayout.cvSwitchState.setOnClickListener {
            // cvFold is shown while collapsed and cvExpand while expanded. A tap swaps the
            // indicators, runs the matching view action and then flips isExpand.
            val isExpanded = isExpand
            mBinding.clXmindLayout.cvFold.visibility = if (isExpanded) View.VISIBLE else View.GONE
            mBinding.clXmindLayout.cvExpand.visibility = if (isExpanded) View.GONE else View.VISIBLE
            if (!isExpanded) {
                mBinding.clXmindLayout.xmindView.expandAll()
            } else {
                mBinding.clXmindLayout.xmindView.collapseToFirstLevel()
            }
            isExpand = !isExpanded
        }
        mBinding.clXmindLayout.cvFold.visibility = if (!isExpand) View.VISIBLE else View.GONE
        mBinding.clXmindLayout.cvExpand.visibility = if (!isExpand) View.GONE else View.VISIBLE
        // 一键回正
        mBinding.clXmindLayout.ivLocation.setOnClickListener {
            mBinding.clXmindLayout.xmindView.resetToOptimalView()
        }
        // 放大
        mBinding.clXmindLayout.ivZoomIn.setOnClickListener {
            mBinding.clXmindLayout.xmindView.zoomIn()
        }
        // 缩小
        mBinding.clXmindLayout.ivZoomOut.setOnClickListener {
            mBinding.clXmindLayout.xmindView.zoomOut()
        }
        //重新生成
        mBinding.clXmindLayout.ivRefresh.setOnClickListener {
            // The tag marks that a regeneration was requested; it is reported back on exit as
            // isRefresh.
            it.tag = true
            generateLoading(mIsTrans, true)
        }
        mBinding.clXmindLayout.ivLanguage.setOnClickListener {
            //切换语言，生成脑图
            generateLoading(!mIsTrans)
            mIsTrans = !mIsTrans
        }

        //重试
        mBinding.includeXState.tvAgain.setOnClickListener {
            generateLoading(mIsTrans, isRefresh = true)
        }
    }

    /**
     * Builds the name from the meeting time in yyyyMMddHHmmss form plus "_trans.xmind" or
     * ".xmind". An existing parsable file is shown directly unless isRefresh is set. Otherwise the
     * view model is asked to generate the map from the meeting text, and its result arrives in
     * addObserve.
     */
    private fun generateLoading(isTrans: Boolean = false, isRefresh: Boolean = false) {
        val fileName =
            DateUtil.toString(mMeetBean.time, "yyyyMMddHHmmss") + if (isTrans) "_trans.xmind" else ".xmind"
        val file = File(AppPath.getAiLocalFileDir() + fileName)
        val rootNode = XmindParser.parse(file)
        if (rootNode != null && !isRefresh) {
            mBinding.clXmindLayout.xmindView.setRootNode(rootNode)
        } else {
            showLoading()
            val lb = mMeetBean.langBefore
            // The source is the bean's langBefore id, else 175. The target is xMindLanguage's id,
            // then langBefore's, else 83. For a non-translated map the target equals the source,
            // so a langBefore id of 175 requests 175 to 175.
            val from = lb?.languageId ?: 175
            val fLb = xMindLanguage ?: mMeetBean.langBefore
            val to = fLb?.languageId ?: 83
            mViewModel.generateXMind(fileName, mMeetBean.text, from, if (!isTrans) from else to)
        }
    }

    /**
     * 1 shows the map. 2 shows the generation-error text and 3 the load-error text, both with the
     * retry button and with the map hidden. Any other value changes nothing.
     */
    private fun uiShowState(state: Int) {
        when (state) {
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

            else -> {}
        }
    }

    // 在 onBackPressed 方法中设置返回结果
    override fun onBackPressed() {
        // The keys match those read in initViews, so passing them back when reopening restores
        // translation, expansion and per-node state.
        val resultIntent = Intent().apply {
            putExtra("isTrans", mIsTrans) // 将翻译状态传递回去
            putExtra("isExpand", isExpand) // 将展开状态传递回去
            // True only after the refresh button was tapped while this screen was open.
            putExtra("isRefresh", mBinding.clXmindLayout.ivRefresh.tag == true) // 将是否重新生成传递回去
            putExtra(
                "nodeMap",
                GsonUtils.toJson(mBinding.clXmindLayout.xmindView.expandedStates)
            ) // 将节点展开状态传递回去
        }
        // 设置返回结果并结束活动
        setResult(RESULT_OK, resultIntent)
        super.onBackPressed()
    }


    override fun showLoading() {
        super.showLoading()
        // Adds the shared loading dialog on top of the base indicator; dismissLoading removes
        // both.
        LoadingDialog.showLoading(context)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

}
