/*
 * Shows prayer scene categories in a two-column staggered grid, with a search box that finds scene
 * chapters by title. loadData fills mSuraList and mList from PraySceneHelper, attaches each
 * category's chapters, and gives each category a cover by its position. Tapping a category or a
 * search hit opens ReligionSceneListActivity with a tag and a title. A search filters mSuraList,
 * labels each hit with its category title, and swaps the grid for the result list. Clearing the
 * text swaps back, and isSearch records which list is showing.
 */
package com.tormeria.module.religion.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.PraySceneBean
import com.tormeria.common.network.entity.qibla.PraySceneSuraBean
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.module.religion.R
import com.tormeria.module.religion.activity.ReligionSceneListActivity
import com.tormeria.module.religion.adapter.PraySceneSearchAdapter
import com.tormeria.module.religion.adapter.PraySceneAdapter
import com.tormeria.module.religion.databinding.FragmentSceneBinding
import com.tormeria.module.religion.util.PraySceneHelper

class PrayerSceneFragment : BaseFragment<NoViewModel, FragmentSceneBinding>() {

    /**
     * Only searchContent sets this to true, and only after the category list has loaded. An
     * emptied search field resets it, so the grid is restored at most once per search.
     */
    private var isSearch = false
    private var mAdapter = PraySceneAdapter()
    private var mSearchAdapter = PraySceneSearchAdapter()
    /**
     * Holds the categories behind the grid. Click positions index this list, and filterTag looks
     * titles up in it.
     */
    private var mList: MutableList<PraySceneBean> = ArrayList()
    /**
     * Holds every chapter from the config, and is the only source that searches filter.
     */
    private var mSuraList: MutableList<PraySceneSuraBean> = ArrayList()

    /**
     * Covers are assigned by index, so mList can have at most twelve entries. A thirteenth would
     * make covertPraySceneList throw.
     */
    private val praySceneIcon = arrayOf(
        R.drawable.img_scenes_1,
        R.drawable.img_scenes_2,
        R.drawable.img_scenes_3,
        R.drawable.img_scenes_4,
        R.drawable.img_scenes_5,
        R.drawable.img_scenes_6,
        R.drawable.img_scenes_7,
        R.drawable.img_scenes_8,
        R.drawable.img_scenes_9,
        R.drawable.img_scenes_10,
        R.drawable.img_scenes_11,
        R.drawable.img_scenes_12
    )


    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.fragmentSceneRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.fragmentSceneRv.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putInt("INTENT_EXTRA_TAG_KEY", mList[position].tag)
            //ContentTag   章节名
            bundle.putString("INTENT_EXTRA_SUB_TITLE_KEY", mList[position].title)
            // Only grid taps send an analytics event, and search-result taps do not.
            sendPageMessageEvent(position)
            Navigator.start(mContext, ReligionSceneListActivity::class.java, bundle)
        }

        mSearchAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // Search hits are read from the adapter's own data, because their positions do not
            // match mList.
            bundle.putInt("INTENT_EXTRA_TAG_KEY", mSearchAdapter.data[position].tag)
            //ContentTag   章节名
            bundle.putString("INTENT_EXTRA_SUB_TITLE_KEY", mSearchAdapter.data[position].title)
            Navigator.start(mContext, ReligionSceneListActivity::class.java, bundle)
        }

        mBinding.sceneSearch.searchTv.setOnClickListener(View.OnClickListener {
            // Input is trimmed before this check, so whitespace-only input counts as empty
            // and no search is run.
            if (TextUtils.isEmpty(mBinding.sceneSearch.searchEt.text.toString().trim())){
                LogUtils.i(TAG, "SearchTv click content is null")
                return@OnClickListener
            }
            //查询章节名
            val list = searchContent(mBinding.sceneSearch.searchEt.text.toString().trim())
            mBinding.fragmentSceneSearchRv.visibility = View.VISIBLE
            mBinding.fragmentSceneRv.visibility = View.GONE

            // If the categories are not loaded, searchContent returns null, and that null is
            // passed to the adapter.
            mSearchAdapter.setNewInstance(list?.toMutableList())
        })


        mBinding.sceneSearch.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Only a fully empty field restores the grid. A field of spaces leaves the results
                // showing.
                if (TextUtils.isEmpty(s.toString())){

                    if (isSearch){
                        isSearch = false
                        mBinding.fragmentSceneSearchRv.visibility = View.GONE
                        mBinding.fragmentSceneRv.visibility = View.VISIBLE
                    }
                }
            }
        })
        mBinding.fragmentSceneSearchRv.adapter = mSearchAdapter
    }

    /**
     * Returns null before setting isSearch if mList is empty. Matching is a case-sensitive
     * substring test on the chapter title.
     */
    private fun searchContent(search: String): List<PraySceneSuraBean>?{

        if (CollectionUtils.isEmpty(mList)){
            return null
        }

        isSearch = true
        val filter = mSuraList.filter {
            it.title.contains(search)
        }
        // The map is used only for its side effect, writing tagName onto the same bean objects
        // that mSuraList holds. Those labels stay set for later searches.
        filter.map {
            it.tagName = filterTag(it.tag)
        }
        return filter
    }

    override fun loadData() {
        super.loadData()
        // Both lists are appended to rather than replaced, so a second call would add every entry
        // again.
        mSuraList.addAll(PraySceneHelper.getPraySceneSuraConfig(mContext))
        mList.addAll(PraySceneHelper.getPraySceneConfig(mContext))
        mList.forEach { item ->
            if (item.chapters == null) {
                item.chapters = ArrayList()
            }
            // Each category's chapters are those whose tag matches the category's tag. A null
            // chapters list is created first so that addAll has a target.
            item.chapters?.addAll(PraySceneHelper.filterTagSura(item.tag, mSuraList))
        }
        LogUtils.i(TAG, "mList ", mList.size)
        // Covers must be set before the list reaches the adapter.
        covertPraySceneList(mList)
        mAdapter.setNewInstance(mList)
    }

    /**
     * Scans the categories in order and returns the first title with a matching tag. It returns an
     * empty string when nothing matches or the list is empty.
     */
    private fun filterTag(tag: Int): String{
        if (CollectionUtils.isEmpty(mList)){
            return ""
        }
        for (item in mList){
            if (item.tag == tag){
                return item.title
            }
        }
        return ""
    }

    private fun covertPraySceneList(list: MutableList<PraySceneBean>){
        for (index in list.indices){
            list[index].cover = praySceneIcon[index]
        }
    }

    /**
     * Positions 0 to 11 map one-to-one to the twelve scene events, and any other position sends
     * nothing.
     */
    private fun sendPageMessageEvent(position: Int){
        when(position){
            0 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_1)
            1 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_2)
            2 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_3)
            3 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_4)
            4 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_5)
            5 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_6)
            6 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_7)
            7 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_8)
            8 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_9)
            9 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_10)
            10 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_11)
            11 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_12)
        }
    }
}
