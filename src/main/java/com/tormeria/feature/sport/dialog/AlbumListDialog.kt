/*
 * Shows a bottom sheet that lists featured sport albums and lets the user open an album or start
 * and stop its playback. In onCreate it gets SportMusicViewModel and registers mListener with
 * MusicPlayManager. onCreateView wires the adapter, attaches the observers and then requests the
 * featured list. A child tap either stops the album whose id SportMusicManager has stored, or
 * stores the new album and fetches its info, and the albumInfo observer then starts playback.
 * Hiding the sheet or destroying the fragment finishes the host activity, and onDestroy
 * unregisters the listener.
 */
package com.tormeria.feature.sport.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.SportMusicManager
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.sport.activity.music.SportAlbumInfoActivity
import com.tormeria.feature.sport.adapter.AlbumListAdapter
import com.tormeria.feature.sport.databinding.DialogAlbumListBinding
import com.tormeria.feature.sport.viewmodel.SportMusicViewModel
import com.tormeria.module.play.MusicPlayListener
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity

/// 跑步音乐-可用音乐列表
class AlbumListDialog : BottomSheetDialogFragment() {
    /**
     * Also serves as the debounce key for row taps, so all row taps in this dialog share one 300
     * ms window.
     */
    private val TAG = "AlbumListDialog"
    private lateinit var binding: DialogAlbumListBinding
    private val mAdapter = AlbumListAdapter()
    private lateinit var viewModel: SportMusicViewModel
    /**
     * Kept so that onStart can remove the callback it added earlier, because onStart runs again
     * each time the fragment returns to the foreground.
     */
    private var mSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(SportMusicViewModel::class.java)
        // mListener is a property initialised during construction, so it already exists here; this
        // registration is matched by the unregister call in onDestroy.
        MusicPlayManager.registerProgressListener(mListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAlbumListBinding.inflate(inflater)
        initView()
        // Observers are attached before loadData so that the featured-list result has a receiver.
        addObserve()
        loadData()
        return binding.root
    }

    private fun addObserve() {
        viewModel.albumList.observe(this) {
            mAdapter.addData(it.data)
        }
        // Runs after a child tap requests album info; each track bean becomes a MusicEntity, in
        // list order.
        viewModel.albumInfo.observe(this) { it ->
            val musicList = ArrayList<MusicEntity>()
            for (bean in it.musicList) {
                musicList.add(
                    MusicEntity(
                        bean.musicId,
                        bean.filePath,
                        bean.musicName,
                        bean.cover,
                        bean.source
                    )
                )
            }
            // Playback starts at the first track; an album with no tracks plays nothing.
            if (it.musicList.isEmpty()) return@observe
            // The album id is read back from storage, where the click handler saved it before
            // requesting this info.
            MusicPlayManager.startPlay(
                musicList,
                it.musicList[0].musicId,
                SportMusicManager.getAlbumId()
            )
        }
    }

    private fun loadData() {
        viewModel.getSportFeaturedPlayList()
    }

    private fun initView() {
        binding.tvFeaturedPlaylist.text =
            getString(R.string.sport_featured_playlist, "Wearfit")

        binding.rvSongList.adapter = mAdapter
        binding.rvSongList.layoutManager = LinearLayoutManager(context)
        // A row tap only opens the album detail screen and does not change playback.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(TAG, 300)) return@setOnItemClickListener
            val item = mAdapter.getItem(position)
            val bundle = Bundle()
            bundle.putLong("albumId", item.favoritesId)
            Navigator.start(requireContext(), SportAlbumInfoActivity::class.java, bundle)
        }
        //执行暂停/播放功能（切换专辑）
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // The stored album id marks the current album. If stored is 5 and album 5 is tapped,
            // the id becomes -1, the cover is cleared and playback stops. If album 7 is tapped, 7
            // and its cover are stored first, then its info is fetched, and the observer reads
            // that id back when playback starts.
            if (item.favoritesId == SportMusicManager.getAlbumId()) {
                SportMusicManager.saveAlbumId(-1)
                SportMusicManager.saveAlbumCover("")
                MusicPlayManager.finishPlay()
            } else {
                SportMusicManager.saveAlbumId(item.favoritesId)
                SportMusicManager.saveAlbumCover(item.cover)
                viewModel.getSportAlbumInfo(item.favoritesId)
            }
            // Redraws every row as soon as the stored album id has changed, without waiting for a
            // play-state callback.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Both are asserted non-null, which holds because the dialog and its window are created
        // before onStart.
        val window = dialog!!.window!!
        BarUtils.setStatusBarLightMode(window, true)
        val layout = dialog
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        // The sheet takes the full window height and opens expanded with collapse skipped, so
        // dragging it down hides it instead of leaving it half open.
        layout.layoutParams.height = UIHelper.getWindowHeight(context)
        val behavior = BottomSheetBehavior.from(layout)
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        mSheetCallback?.let { behavior.removeBottomSheetCallback(it) }
        mSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                //当为隐藏状态时并销毁页面
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Hiding the sheet by dragging also closes the host activity.
                    activity?.finish()
                }
            }

            override fun onSlide(bottomSheet: View, sliderOffset: Float) {}
        }
        behavior.addBottomSheetCallback(mSheetCallback!!)
    }

    private val mHandler = Handler(Looper.getMainLooper())

    override fun onResume() {
        super.onResume()
        // Rows are refreshed on resume so that they match playback changes made while the fragment
        // was not resumed.
        mAdapter.notifyDataSetChanged()
    }

    private val mListener: MusicPlayListener = object : MusicPlayListener {
        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            LogUtils.i(TAG, "onMusicPlayStateChange isPlay: $isPlay")
            // Pending refreshes are dropped before each new one is posted, so a burst collapses
            // into one. Callbacks at 0, 40 and 80 ms give a single redraw at 180 ms.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({
                mAdapter.notifyDataSetChanged()
            }, 100)
        }

        override fun onCompletion() {
        }

        override fun onPrepared() {
        }

        override fun onProgressChange(progress: Int, duration: Int) {
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
        super.onCancel(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host activity closes along with this fragment.
        activity?.finish()
        MusicPlayManager.unregisterProgressListener(mListener)
    }
}
