/*
 * Shows one sport music album in a full-height bottom sheet and lets the user play its tracks or
 * make it the saved sport album. loadData asks SportMusicViewModel for the album by albumId, and
 * the observer in addObserve stores the result in mCurrBean and renders the cover, name, count and
 * track list. Tapping a track turns musicList into MusicEntity objects, starts playback through
 * MusicPlayManager only when needed, and opens SportMusicPlayActivity. mListener is registered in
 * onCreate and removed in onDestroy, and it refreshes the rows whenever the play state changes.
 * Hiding, going back or destroying the sheet also finishes the host activity.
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
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.sport.SportAlbumInfoBean
import com.tormeria.common.storage.SportMusicManager
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.sport.activity.music.SportMusicPlayActivity
import com.tormeria.feature.sport.adapter.AlbumDetailsAdapter
import com.tormeria.feature.sport.databinding.DialogAlbumDetailsBinding
import com.tormeria.feature.sport.viewmodel.SportMusicViewModel
import com.tormeria.module.play.MusicPlayListener
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity

class AlbumDetailsDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogAlbumDetailsBinding
    private lateinit var viewModel: SportMusicViewModel
    /**
     * Stays 0 until setAlbumId is called or the value is restored from saved state, and the album
     * request is sent with whatever value it holds when onCreateView runs.
     */
    private var albumId = 0L;
    private val TAG = "AlbumDetailsDialog"
    private val mAdapter = AlbumDetailsAdapter()
    private var mCurrBean: SportAlbumInfoBean? = null
    /**
     * Runs on the main looper, so the delayed adapter refresh always happens on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so each onStart can remove the callback it added before and not stack duplicate
     * callbacks on the behavior.
     */
    private var mSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private val mListener: MusicPlayListener = object : MusicPlayListener {
        override fun onProgressChange(progress: Int, duration: Int) {}
        override fun onPrepared() {}
        override fun onCompletion() {}

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            LogUtils.i(TAG, "onMusicPlayStateChange isPlay: $isPlay")
            // Clearing pending work before posting makes this a debounce: several state changes
            // within 100 ms, such as a pause followed by a play, cause only one refresh.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({
                mAdapter.notifyDataSetChanged()
            }, 100)
        }
    }

    /**
     * Must be called before the view is created, because loadData reads albumId at that time.
     */
    fun setAlbumId(albumId: Long) {
        this.albumId = albumId
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key, so a recreated dialog reloads the same album.
        outState.putLong("albumId", albumId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is missing, the current value is kept.
        savedInstanceState?.let { albumId = it.getLong("albumId", albumId) }
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
        // Scoped to this fragment's own store, so the album data lives only as long as this
        // dialog.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(SportMusicViewModel::class.java)
        MusicPlayManager.registerProgressListener(mListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogAlbumDetailsBinding.inflate(inflater)
        initView()
        addObserve()
        loadData()
        return binding.root
    }

    private fun addObserve() {
        // A null value from the LiveData would throw at the non-null assertion.
        viewModel.albumInfo.observe(this) {
            mCurrBean = it
            showView(it!!)
        }
    }

    private fun showView(bean: SportAlbumInfoBean) {
        ImageUtil.load(binding.ivAlbumCover, bean.cover)
        binding.tvAlbumName.text = bean.favoritesName
        binding.tvOnlineSongs.text = getString(R.string.sport_online_track, bean.count)
        // 修改歌单状态
        val tvSate = binding.tvSate
        // The button state depends on whether this album is the one saved in SportMusicManager.
        setSongListSate(tvSate, albumId)
        mAdapter.addData(bean.musicList)
        mAdapter.albumId = albumId
    }

    private fun initView() {
        binding.rvSongList.adapter = mAdapter
        binding.rvSongList.layoutManager = LinearLayoutManager(context)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mCurrBean == null) return@setOnItemClickListener
            // The list is rebuilt from mCurrBean on each tap, so the tapped position indexes the
            // same order as musicList.
            val list = ArrayList<MusicEntity>()
            list.addAll(mCurrBean!!.musicList.map {
                MusicEntity(
                    it.musicId,
                    it.filePath,
                    it.musicName,
                    it.cover,
                    it.source
                )
            })
            val musicId = list[position].musicId
            // Playback restarts only when nothing is playing, or a different track or album is
            // active. Tapping the track that is already playing from this album just opens the
            // player.
            if (!MusicPlayManager.isPlaying() || MusicPlayManager.getPlayMusicId() != musicId || MusicPlayManager.getPlayAlbumId() != albumId) {
                MusicPlayManager.startPlay(list, musicId, albumId)
            }
            val bundle = Bundle()
            bundle.putLong("musicId", musicId)
            bundle.putLong("albumId", albumId)
            // The player screen gets the same list, track id and album id that were passed to
            // startPlay.
            bundle.putParcelableArrayList("musicList", list)
            Navigator.start(requireContext(), SportMusicPlayActivity::class.java, bundle)
        }
        binding.imgBack.setOnClickListener {
            dismiss()
            // Going back closes both the sheet and its host activity.
            activity?.finish()
        }
        binding.tvSate.setOnClickListener {
            // 使用
            if (albumId != SportMusicManager.getAlbumId()) {
                // Nothing is saved until the album has loaded.
                if (mCurrBean == null) return@setOnClickListener
                SportMusicManager.saveAlbumId(albumId)
                SportMusicManager.saveAlbumCover(mCurrBean!!.cover)
                playMusic()
            } else {
                SportMusicManager.saveAlbumId(-1)
                SportMusicManager.saveAlbumCover("")
                MusicPlayManager.finishPlay()
            }
            // 修改歌单状态
            val tvSate = binding.tvSate
            // Runs after either branch, so the label always matches the newly saved album id.
            setSongListSate(tvSate, albumId)
        }
    }

    private fun loadData() {
        viewModel.getSportAlbumInfo(albumId)
    }

    private fun playMusic() {
        val list = ArrayList<MusicEntity>()
        list.addAll(mCurrBean!!.musicList.map {
            MusicEntity(
                it.musicId,
                it.filePath,
                it.musicName,
                it.cover,
                it.source
            )
        })
        // Starts from the first track, and does nothing when musicList is empty. The album id read
        // back here is the one saved just before playMusic() is called.
        if (list.isEmpty()) return
        MusicPlayManager.startPlay(list, mCurrBean!!.musicList[0].musicId, SportMusicManager.getAlbumId())
    }


    // 显示BottomSheetDialog最顶部
    override fun onStart() {
        super.onStart()
        // Assumes the dialog and its window exist by onStart; the non-null assertions throw
        // otherwise.
        BarUtils.setStatusBarLightMode(dialog!!.window!!, true)
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet!!.run {
            val layoutParams = layoutParams
            // Sets the sheet to the full window height and opens it expanded with collapse
            // skipped, so dragging it down goes straight to hidden.
            layoutParams.height = UIHelper.getWindowHeight(this@AlbumDetailsDialog.context)
            val behavior = BottomSheetBehavior.from(this)
            behavior.peekHeight = -1
            //展开
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            //跳过折叠状态
            behavior.skipCollapsed = true
            mSheetCallback?.let { behavior.removeBottomSheetCallback(it) }
            mSheetCallback = object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    //如果是隐藏状态就销毁
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // A hidden sheet ends the host activity, just like the back button.
                        activity?.finish()
                    }
                }

                //拖拽中的回调
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
            behavior.addBottomSheetCallback(mSheetCallback!!)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
        super.onCancel(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on return, so the shown play state catches up with changes made in the
        // player screen.
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Finishes the host activity and detaches the playback listener, so no delayed refresh
        // comes from a later state change.
        activity?.finish()
        MusicPlayManager.unregisterProgressListener(mListener)
    }

    private fun setSongListSate(tvSate: TextView, albumId: Long) {
        // A different saved album shows the "use" label in white on a filled orange shape. The
        // same album shows the cancel label in orange on an outlined shape.
        if (SportMusicManager.getAlbumId() != albumId) {
            tvSate.text = resources.getText(R.string.sport_song_list_use)
            tvSate.setTextColor(resources.getColor(R.color.white))
            tvSate.background = resources.getDrawable(R.drawable.shape_ff7300_r16)
        } else {
            tvSate.text = resources.getText(R.string.btn_cancel)
            tvSate.setTextColor(resources.getColor(R.color.color_ff7300))
            tvSate.background = resources.getDrawable(R.drawable.shape_ff7300_r16_line)
        }
    }
}
