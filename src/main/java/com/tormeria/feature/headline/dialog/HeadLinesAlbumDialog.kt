/*
 * Shows a bottom sheet that lists headlines, marks the current play mode and song count, and
 * redraws its rows when playback changes. Each row click hands off to the player screen. It
 * registers a listener with HeadLinePlayManager when the view is created and removes it in
 * onDestroy. Each play-state change posts a delayed full refresh of the adapter. In onStart the
 * sheet is sized to the window height and the list is scrolled to the headline that is playing.
 */
package com.tormeria.feature.headline.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.headline.R
import com.tormeria.feature.headline.activity.HeadLinesPlayActivity
import com.tormeria.feature.headline.adpter.HeadLinesAlbumAdapter
import com.tormeria.feature.headline.databinding.DialogHeadlinesAlbumBinding
import com.tormeria.module.play.HeadLinePlayManager
import com.tormeria.module.play.MusicPlayListener
import android.content.DialogInterface

/**
 * Bottom sheet listing the given headlines. Tapping a row opens the player with that headline and
 * closes the sheet. Re-created by the fragment manager (rotation, restore), it lists the play list.
 */
class HeadLinesAlbumDialog(val list: List<HeadLinesBean> = HeadLinePlayManager.getPlayList()) : BottomSheetDialogFragment() {

    private lateinit var binding: DialogHeadlinesAlbumBinding
    private val adapter = HeadLinesAlbumAdapter()
    /**
     * Posts the delayed row refreshes on the main thread. All pending posts are cleared in
     * onDestroy, so none runs after the dialog is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogHeadlinesAlbumBinding.inflate(inflater)
        initView()
        // This registration is paired with the unregister call in onDestroy.
        HeadLinePlayManager.registerProgressListener(listener)
        return binding.root
    }

    private fun initView() {
        binding.rvHealthList.adapter = adapter
        // The adapter gets its own mutable copy in the same order. That is why the click position
        // below can index the original list directly.
        adapter.setNewInstance(list.toMutableList())
        adapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putParcelable("headLine", list[position])
            // Passes the manager's current topic along with the headline, so the player opens in
            // the same topic.
            bundle.putLong("topicId", HeadLinePlayManager.topicId)
            Navigator.start(context!!, HeadLinesPlayActivity::class.java, bundle)
            // The sheet closes as soon as the player screen has been started.
            dismiss()
        }
        refreshPlayModel()
    }

    // Play model: 0 = sequential, 1 = random, anything else = single loop
    private fun refreshPlayModel() {
        binding.ivPlayType.setBackgroundResource(
            when (HeadLinePlayManager.playModel) {
                0 -> R.drawable.ic_sequential_lv_model
                1 -> R.drawable.ic_random_pattern_lv
                else -> R.drawable.ic_cycle_lv_mode
            }
        )
        binding.tvPlayCount.text = when (HeadLinePlayManager.playModel) {
            0 -> getString(R.string.head_lines_order_play)
            1 -> getString(R.string.head_lines_random_play)
            else -> getString(R.string.head_lines_single_play)
        } + "(${list.size})${getString(R.string.head_lines_songs)}"
    }

    override fun onStart() {
        super.onStart()
        BarUtils.setStatusBarLightMode(dialog!!.window!!, true)
        var bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Setting the sheet to the full window height lets it cover the screen instead of wrapping
        // its content.
        bottomSheet?.layoutParams?.height = UIHelper.getWindowHeight(context)
        var behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        behavior.skipCollapsed = false
        // indexOf relies on the bean's equality. If nothing is playing, or the playing headline is
        // not in this list, the result is -1 and no scroll happens. Example: if the playing item
        // is third, index 2 is scrolled to the top with offset 0.
        val index = list.indexOf(HeadLinePlayManager.getPlayingHeadline())
        if (index != -1) {
            (binding.rvHealthList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                index,
                0
            )
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Dismisses the dialog explicitly before the default cancel handling runs.
        dialog.dismiss()
        super.onCancel(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        HeadLinePlayManager.unregisterProgressListener(listener)
        handler.removeCallbacksAndMessages(null)
    }

    private val listener = object : MusicPlayListener {
        override fun onCompletion() {
        }

        override fun onPrepared() {
        }

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            // Every state change posts its own refresh after 500 ms. notifyDataSetChanged rebinds
            // all rows, so whichever row shows the playing state updates.
            handler.postDelayed({
                adapter.notifyDataSetChanged()
            }, 500)
        }

        override fun onProgressChange(currentPosition: Int, textDuration: Int) {

        }
    }
}
