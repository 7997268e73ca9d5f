/*
 * Shows one memorandum recording with play and pause, seeking and file sharing, and hands all
 * playback to MemorandumViewModel. The recording comes from the "model" intent extra read in
 * initData, and later handlers use its path and name. The view model posts progress and play state
 * through LiveData, and addObserve turns these into seek bar, time label and button updates. The
 * seek bar writes back to the view model only when the user drags it. Pressing back cancels and
 * destroys playback.
 */
package com.tormeria.feature.device.memorandum

import android.view.View
import android.widget.SeekBar
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.memorandum.MemorandumModel
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.databinding.ItemPopupTextBinding
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityMemorandumDescBinding

class MemorandumDesActivity : BaseActivity<MemorandumViewModel, ActivityMemorandumDescBinding>() {

    private lateinit var mModel:MemorandumModel

    override fun initData() {
        super.initData()
        // A missing or differently typed extra makes this cast throw, because mModel is non-null.
        mModel = this.intent.getSerializableExtra("model") as MemorandumModel
    }
    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                ShareUtils.shareFile(context,mModel.path)
            }

        })

        mBinding.ivPlay.setOnClickListener {
            // One button toggles playback: it pauses while playing and otherwise starts playing
            // the recording's path.
            if (mViewModel.isPlaying()) {
                mViewModel.pausePlay()
            } else {
                mViewModel.startPlayMusic(mModel.path)
            }
        }
        mBinding.seekPlayBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                //Used to prevent callbacks from setProgress
                if (fromUser) {
                    mViewModel.setSeek(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        mBinding.playNameTv.text = mModel.generateName
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Playback is stopped here only on the back action, after the default back handling has
        // run.
        mViewModel.cancel()
        mViewModel.destroy()
    }
    /**
     * 观察ViewModel中的值，更新UI
     *
     */
    override fun addObserve() {
        super.addObserve()
        // The !! throws if a null progress is posted. A play state of 1 means playing, and any
        // other value shows the play icon.
        mViewModel.playProgress.observe(this) { progress: Int? ->
            onProgressChange(
                progress!!
            )
        }
        mViewModel.playState.observe(this) { musicPlayState: Int? ->
            onMusicPlayStateChange(
                musicPlayState == 1
            )
        }
    }

    private fun onProgressChange(progress: Int) {
        mBinding.seekPlayBar.progress = progress
        // Progress and duration are in milliseconds and are divided by 1000 for display, so 65000
        // is passed on as 65 seconds.
        mBinding.tvCurrentTime.text =
            TimeUtils.formattedMusicDuration(progress / 1000)
        val duration = mViewModel.duration()
        // The max and the total time label are rewritten only when the duration changes, not on
        // every progress tick.
        if (mBinding.seekPlayBar.max != duration) {
            mBinding.seekPlayBar.max = duration
            mBinding.tvTotalTime.text =
                TimeUtils.formattedMusicDuration(duration / 1000)
        }
    }

    private fun onMusicPlayStateChange(isPlay: Boolean) {
        LogUtils.i(TAG, "onMusicPlayStateChange isPlay $isPlay")
        if (isPlay) {
            mBinding.ivPlay.setBackgroundResource(R.drawable.ic_music_b_stop)
        } else {
            mBinding.ivPlay.setBackgroundResource(R.drawable.ic_music_b_play)
        }
    }

    /**
     * Row adapter for popup text lists. The last row's divider uses GONE, so unlike INVISIBLE it
     * takes up no space.
     */
    class PopupTextAdapter : BaseAdapter<String, ItemPopupTextBinding>(ItemPopupTextBinding::inflate) {
        override fun convert(holder: BaseViewHolder<ItemPopupTextBinding>, item: String) {
            val position = getItemPosition(item)
            holder.binding.tvText.text = item
            if (position == itemCount - 1) {
                holder.binding.line.visibility = View.GONE
            } else {
                holder.binding.line.visibility = View.VISIBLE
            }
        }
    }

}
