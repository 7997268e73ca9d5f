/*
 * Shows a paged list of AI-generated songs for the list type passed in the arguments, and plays
 * them through AudioPlayManager. Pull-to-refresh and load-more request a page from the view model,
 * and the musicList observer either replaces the adapter data on page 1 or appends later pages.
 * When the player is already on this type, appended pages are also pushed into the play queue.
 * Tapping a finished row starts that song alone and then queues all finished rows on an IO
 * coroutine. For type 1003, startCreate inserts placeholder rows, updateCreate fills them, and
 * complete or setCreateErr reload the list or remove them.
 */
package com.tormeria.module.sound.music

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AICreateMusicBean
import com.tormeria.common.network.entity.ai.AIMusicBean
import com.tormeria.common.network.entity.ai.AIMusicLrc
import com.tormeria.module.play.AudioPlayManager
import com.tormeria.module.play.models.AudioEntity
import com.tormeria.module.sound.adapter.AiMusicAdapter
import com.tormeria.module.sound.databinding.FragmentMusicPageBinding
import com.tormeria.module.sound.viewmodel.AiMusicViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MusicPageFragment : BaseFragment<AiMusicViewModel, FragmentMusicPageBinding>() {
    private val adapter by lazy {
        AiMusicAdapter()
    }

    /**
     * One-based page index shared by refresh, load-more and the observer; the observer steps it
     * back when a later page comes back empty, so the next load-more asks for the same page again.
     */
    private var pageNum = 1;

    /**
     * Read once from the arguments; it is null only when there are no arguments, and then no list
     * is ever requested.
     */
    private val type by lazy {
        arguments?.getInt("type");
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        LogUtils.i(TAG, "initViews")
        mBinding.musicRefresh.setRefreshListener(object : BaseRefreshListener{
            override fun refresh() {
                // While a song is being generated, refresh is refused and the spinner is closed
                // after a second, because reloading page 1 would replace the placeholder rows from
                // startCreate.
                if (mViewModel.isCreating()){
                    LogUtils.i(TAG, " 停止刷新，因为正在生成歌曲")
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(Runnable {mBinding.musicRefresh.finishRefresh()}, 1000)
                    return
                }
                pageNum = 1;
                type?.let { mViewModel.getMusicList(it, pageNum) }
            }


            override fun loadMore() {
                // Incremented before the request; the observer undoes this if the page is empty.
                pageNum++;
                type?.let { mViewModel.getMusicList(it, pageNum) }
            }
        })

        mBinding.musicRv.adapter = adapter;

        adapter.setOnItemClickListener { _, view, position ->
            if (!DebouncingUtils.isValid(view, 600)){
                return@setOnItemClickListener
            }

            if (adapter.data[position].itemType == 0){ //只有生成完成的数据才允许播放
                playMusic(position)
            }
        }
    }

    private fun playMusic(position:Int){
        val playMusic = AudioPlayManager.getCurrentPlay()

        if (playMusic != null) {
            // If the current track's ext cannot be turned into an AIMusicLrc, the method returns
            // without playing anything.
            val lrc = GsonUtils.fromJson<AIMusicLrc>(playMusic.ext, AIMusicLrc::class.java) ?: return
            // Tapping the song that is already loaded toggles play and pause instead of restarting
            // it.
            if (lrc.id == adapter.data[position].id) {
                LogUtils.i(TAG, "playMusic Playing " +lrc.id)
                AudioPlayManager.playPause();
                return
            }
        }
        val musicList = adapter.data.filter { it.itemType == 0 }
        // Counts the placeholder rows, which startCreate puts at the top. Subtracting it turns an
        // adapter position into an index among finished songs: with 2 placeholders, tapping
        // position 5 gives 3, the same index that song gets in the queue built below.
        val notPlayListSize = adapter.data.size - musicList.size
        val gson = Gson()
        val playlist = arrayListOf<AudioEntity>()

        val playAudio =  adapter.data[position].run {
            AudioEntity(audioUrl, audioTitle, imageUrl).apply {
                ext = gson.toJson(AIMusicLrc(id, audioLyric, audioUser, status))
                type = position - notPlayListSize
            }

        }
        playlist.add(playAudio)

        //先播放单曲
        (activity as AiMusicActivity).let { activity ->
            if (type == 1003){
                activity.playMusic(playlist, 0, true);
            }else{
                activity.playMusic(playlist, 0, false);
            }
        }

        // Builds the queue of all finished songs off the main thread, each with type equal to its
        // index in musicList, after the tapped song has already started.
        GlobalScope.launch (Dispatchers.IO){
            try {
                val runPlayList = arrayListOf<AudioEntity>()
                musicList.forEachIndexed { index, item ->
                    AudioEntity(item.audioUrl, item.audioTitle, item.imageUrl).apply {
                        ext = gson.toJson(AIMusicLrc(item.id, item.audioLyric, item.audioUser, item.status))
                        type = index
                        runPlayList.add(this)
                    }
                }
                AudioPlayManager.addMusicList(runPlayList, -2)
            }catch (e:Exception){
                LogUtils.i(TAG, "playMusic addMusicList err " + e.message)
            }

        }

    }



    override fun initData() {
        super.initData()
        type?.let { mViewModel.getMusicList(it, pageNum) }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.musicList.observe(this) {
            // Both spinners are closed on every emission, including empty or null ones.
            mBinding.musicRefresh.finishRefresh()
            mBinding.musicRefresh.finishLoadMore()
            if (it == null || CollectionUtils.isEmpty(it.records)){
                if (pageNum == 1){
                    mBinding.notMusic.visibility = View.VISIBLE
                    mBinding.musicRv.visibility = View.GONE
                } else {
                    pageNum--
                }
                return@observe
            }

            mBinding.notMusic.visibility = View.GONE
            mBinding.musicRv.visibility = View.VISIBLE
            if (pageNum == 1){
                // Page 1 replaces all rows, placeholders included, so the playing marker must be
                // set again.
                adapter.setNewInstance(it.records.toMutableList())
                refreshPlayState()
            }else{
                adapter.addData(it.records)
                adapter.notifyDataSetChanged()
                // Position -1 matches no index, so every record of the new page is queued.
                addData(it.records, -1)
            }
        }
    }

    private fun addData(records: List<AIMusicBean>, position: Int){
        // Queues only when a track is loaded and the player's business type string equals this
        // fragment's type.
        if (AudioPlayManager.getCurrentPlay() != null && AudioPlayManager.getBusinessType() == type.toString()){
            GlobalScope.launch(Dispatchers.IO){
                try {
                    val gson = Gson()
                    val playlist = arrayListOf<AudioEntity>()
                    for (i in 0..<records.size){
                        // Skips the record whose index equals position.
                        if (position == i){
                            continue
                        }
                        val entity = records[i].run {
                            AudioEntity(
                                audioUrl,
                                audioTitle,
                                imageUrl
                            ).apply {
                                ext =
                                    gson.toJson(
                                        AIMusicLrc(
                                            id,
                                            audioLyric,
                                            audioUser,
                                            status
                                        )
                                    )
                                // The index is within this page's records, not within the whole
                                // list.
                                type = i
                            }
                        }
                        playlist.add(entity)
                    }
                    AudioPlayManager.addMusicList(playlist, position)
                }catch (e: Exception){
                    LogUtils.i(TAG, " addData err " + e.message)
                }
            }
        }
    }

    /**
     * Clears every row's flag first, then marks only the row whose id matches the current track
     * with the player's isPlaying value.
     */
    fun refreshPlayState(){
        adapter.data.forEach {
            it.playState = false;
        }
        adapter.notifyDataSetChanged()

        if (CollectionUtils.isEmpty(adapter.data)){
            return
        }

        var playMusic = AudioPlayManager.getCurrentPlay()
        var lrc:AIMusicLrc? = null
        playMusic?.let {
            GsonUtils.fromJson<AIMusicLrc>(it.ext, AIMusicLrc::class.java)?.let {
                lrc = it
            }
        }
        lrc?.let { it ->
            val find = adapter.data.find { item -> item.id == it.id }
            find?.let {
                it.playState = AudioPlayManager.isPlaying()
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun startCreate(create: List<AICreateMusicBean>){
        // Only type 1003 shows generation placeholders.
        if (type != 1003) return
        mBinding.notMusic.visibility = View.GONE
        mBinding.musicRv.visibility = View.VISIBLE

        LogUtils.i(TAG, "startCreate")
        val items = mutableListOf<AIMusicBean>()
        for (i in 0..<create.size){
            // Each placeholder carries the creation id and itemType 1, so taps do not play it and
            // updateCreate can find it by id.
            val aiMusicBean = AIMusicBean(create[i].id, itemType = 1)
            aiMusicBean.type = true;
            items.add(aiMusicBean);
        }
        adapter.data.addAll(0, items)
        adapter.notifyDataSetChanged()
    }

    private fun updateCreate(create: AICreateMusicBean){
        if (CollectionUtils.isEmpty(adapter.data)){
            LogUtils.i(TAG, "updateCreate  adapter.data isEmpty")
            return
        }
        // Falls back to the first row when no id matches, and overwrites that row's fields in
        // place. itemType is not changed here, so the row stays unplayable until complete reloads
        // the list.
        val aiMusicBean = adapter.data.find { it.id == create.id } ?: adapter.data[0]
        aiMusicBean.let {
            it.type = false
            it.id = create.id
            // An empty title falls back to the metadata tags.
            it.audioTitle = if (TextUtils.isEmpty(create.title)) create.metadata.tags else create.title
            it.audioUser = create.displayName
            it.audioLyric = create.metadata.prompt
            it.status = create.status
            it.audioUrl = create.audioUrl
            it.imageUrl = create.imageUrl
        }
        adapter.notifyDataSetChanged()
        LogUtils.i(TAG, "updateCreate create.id" + aiMusicBean.id + " data[0].id " + adapter.data[0].id)
    }

    fun complete(){
        // Reloading page 1 replaces the placeholders with the server's records.
        if (type == 1003){
            pageNum = 1
            type?.let { mViewModel.getMusicList(it, pageNum) }
        }
    }

    fun setCreateErr(){
        LogUtils.i(TAG, "setCreateErr")
        // Collects every placeholder row (itemType 1) and removes them all, leaving finished songs
        // untouched.
        val filter = adapter.data.filter { it.itemType == 1 }
        if (adapter.data.size > 0){
            filter.forEach {
                adapter.data.remove(it)
            }
        }
        adapter.notifyDataSetChanged()
    }
}
