/*
 * Sets up a breathing-training session before it starts: the user picks a duration on a wheel
 * picker, changes the background sound, or opens the instructions or membership screens. initData
 * requests the training info by id, and the observer in addObserve lays any saved sound choice
 * over the result before calling refreshView. bean and beanAction are assigned only in that
 * observer, so the code paths that run on user actions check bean first. A chosen sound is saved
 * to a per-id file and restored by wrapData on the next load.
 */
package com.tormeria.feature.health.fatigue.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ImageUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicResponse.BackgroundMusicBean
import com.tormeria.common.network.entity.BasicResponse.BreathingTrainInfo
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.SerializableUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_BREATHE
import com.tormeria.feature.health.bean.BreathTrainActionBean
import com.tormeria.feature.health.databinding.ActivityBreathTrainConfigBinding
import com.tormeria.feature.health.fatigue.JoinVipActivity
import com.tormeria.feature.health.fatigue.viewModel.BreathTrainMainViewModel

class BreathTrainConfigActivity :
    BaseActivity<BreathTrainMainViewModel, ActivityBreathTrainConfigBinding>() {

    /**
     * Per-training file for the saved sound choice; for example, id 7 gives "background_sound_7",
     * and a missing id extra falls back to 0.
     */
    private val fileName by lazy {
        String.format("background_sound_%s", musicId)
    }
    private val musicId by lazy {
        intent.getLongExtra("id", 0)
    }
    private lateinit var bean: BreathingTrainInfo
    private lateinit var beanAction: BreathTrainActionBean
    private val soundSelectActivityLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result is ignored if it arrives before the observer has set bean; otherwise the
            // sound fields are copied onto bean, saved so that wrapData restores them later, and
            // redrawn.
            if (it.resultCode == RESULT_OK && this::bean.isInitialized) {
                val data = it.data!!
                val bgBean =
                    data.getSerializableExtra("bean") as BackgroundMusicBean
                bean.run {
                    backgroundMusicName = bgBean.name
                    backgroundMusicCover = bgBean.cover
                    backgroundMusicFile = bgBean.filePath
                    backgroundMusicId = bgBean.id
                }
                SerializableUtil.saveSerializable(this, bean, fileName)
                refreshView()
            }
        }
    private val vipActivityLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // Hides the prompt only for the current screen; the next refreshView decides again
                // from UserDao.
                mBinding.tvVipTip.visibility = View.GONE
                mBinding.tvOpenVip.visibility = View.GONE
            }
        }

    private val trainActivityLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Finishing the training screen with RESULT_OK leads straight to the membership screen.
        if (it.resultCode == RESULT_OK) {
            toVipActivity()
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.btnBack.setOnClickListener {
            finish()
        }
        mBinding.ivSelect.setOnClickListener {
            val intent = Intent(this, BreathTrainSoundSelectActivity::class.java)
            soundSelectActivityLaunch.launch(intent)
        }
        mBinding.tvOpenVip.setOnClickListener {
            toVipActivity()
        }
        mBinding.btnMark.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BreathTrainInstructionsActivity::class.java

                ).putExtra("id", musicId)
            )
        }
        // Debounced so a quick double tap starts one training screen. Members-only trainings for
        // non-VIP users are fixed at 30.0; otherwise the 1-based wheel index (position 2 gives 3)
        // is mapped by the view model with beanAction to the duration sent as "param_2".
        ClickUtils.applySingleDebouncing(mBinding.btnStart) {
            if (!this::bean.isInitialized) return@applySingleDebouncing
            var finnalDuration = 30.0
            if (bean.memberEnable == 1 && !UserDao.isVip()) {
                finnalDuration = 30.0
            } else {
                val position = mBinding.wheelPicker.currentItemPosition
                val curIndexOfDuration = position + 1
                finnalDuration = mViewModel.getFinalTrainDuration(
                    curIndexOfDuration,
                    beanAction
                )
            }

            trainActivityLaunch.launch(
                Intent(
                    this,
                    BreathTrainActivity::class.java

                ).putExtra("bean", bean).putExtra("param_1", beanAction)
                    .putExtra("param_2", finnalDuration)
            )
        }
    }

    private fun toVipActivity() {
        var intent = Intent(
            this,
            JoinVipActivity::class.java
        ).putExtra("from", 0)
        vipActivityLaunch.launch(intent)
    }

    override fun initData() {
        // The result arrives through musicInfoLiveData; the AP_TASK_FIRST_BREATHE task is reported
        // as completed whenever data is requested.
        mViewModel.musicInfo(musicId)
        ServiceManager.getApService().completeTask(AP_TASK_FIRST_BREATHE)
    }

    /**
     * The 1-based wheel index is used both to look up the frequency and as the second format
     * argument.
     */
    private fun refreshTipView() {
        val position = mBinding.wheelPicker.currentItemPosition
        val curIndexOfDuration = position + 1
        mBinding.tvTip.text =
            getString(
                R.string.fatigue_tip_11,
                mViewModel.getTrainFrequency(curIndexOfDuration, beanAction),
                curIndexOfDuration
            )
    }

    override fun addObserve() {
        mViewModel.musicInfoLiveData.observe(this) {
            // beanAction must be set before refreshView, which uses it for the wheel data and the
            // tip.
            beanAction = mViewModel.getBreathTrainInfoBean(musicId)
            bean = wrapData(it)
            refreshView()
        }
    }

    /**
     * Only saved sound fields that are non-null replace the server values, and the same musicBean
     * is changed and returned.
     */
    private fun wrapData(musicBean: BreathingTrainInfo): BreathingTrainInfo {
        val originBean =
            SerializableUtil.readSerializable(this, fileName) as BreathingTrainInfo?
        originBean?.let {
            it.backgroundMusicCover?.let { bgMusicCover ->
                musicBean.backgroundMusicCover = bgMusicCover
            }
            it.backgroundMusicFile?.let { bgMusicFile ->
                musicBean.backgroundMusicFile = bgMusicFile
            }
            it.backgroundMusicName?.let { bgMusicName ->
                musicBean.backgroundMusicName = bgMusicName
            }
            it.backgroundMusicId?.let { bgMusicId ->
                musicBean.backgroundMusicId = bgMusicId
            }
        }
        return musicBean
    }

    private fun refreshView() {
        mBinding.wheelPicker.run {
            setData(mViewModel.getListDuration(beanAction))
            // Each refresh resets the selection to the third item, so returning from sound
            // selection discards a chosen duration.
            setSelectedItemPosition(2, false)
            refreshTipView()
            setOnItemSelectedListener { picker, data, position ->
                refreshTipView()
            }
        }
        mBinding.tvTitle.text = bean.name
        // The membership prompt is shown only to a non-VIP user on a training with memberEnable 1.
        if (UserDao.getUser().isVip == 0) {
            if (bean.memberEnable == 1) {
                mBinding.tvVipTip.visibility = View.VISIBLE
                mBinding.tvOpenVip.visibility = View.VISIBLE
            } else {
                mBinding.tvVipTip.visibility = View.GONE
                mBinding.tvOpenVip.visibility = View.GONE
            }
        } else {
            mBinding.tvVipTip.visibility = View.GONE
            mBinding.tvOpenVip.visibility = View.GONE
        }
        // Prefers the chosen sound's cover over the training's image; a null bitmap leaves both
        // views unchanged.
        ImageUtil.loadBitmap(
            bean.backgroundMusicCover ?: bean.backgroundMusicImage,
            200f, {
                if (it != null) {
                    mBinding.ivCover.setImageBitmap(ImageUtils.stackBlur(it, 10))
                    mBinding.ivCover2.setImageBitmap(it)
                }
            }
        )
        mBinding.tvMusicName.text = bean.backgroundMusicName
    }

}
