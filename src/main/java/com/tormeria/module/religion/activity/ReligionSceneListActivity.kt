/*
 * Shows a list of prayer scene entries, taken from PraySceneHelper's config and narrowed by an
 * integer tag passed in the intent, and opens SceneContentActivity for the tapped entry. initViews
 * reads and checks the tag and subtitle and builds the adapter; loadData then fills mSuraList and
 * hands the filtered list to the adapter. A tap recomputes the same filter, so its index lines up
 * with the rows the adapter shows.
 */
package com.tormeria.module.religion.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.PraySceneSuraBean
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.module.religion.BaseReligionActivity
import com.tormeria.module.religion.adapter.MySceneAdapter
import com.tormeria.module.religion.databinding.ActivitySceneListBinding
import com.tormeria.module.religion.util.PraySceneHelper

class ReligionSceneListActivity : BaseReligionActivity<NoViewModel, ActivitySceneListBinding>() {

    private var mAdapter: MySceneAdapter? = null
    private val mSuraList = mutableListOf<PraySceneSuraBean>()
    /**
     * Stays -1 when the intent carries no tag, which initViews treats as invalid and closes the
     * screen.
     */
    private var tag: Int = -1

    override fun initViews() {
        super.initViews()
        tag = intent.getIntExtra(INTENT_EXTRA_TAG_KEY, -1)
        val subTitle = intent.getStringExtra(INTENT_EXTRA_SUB_TITLE_KEY)
        if (tag == -1 || TextUtils.isEmpty(subTitle)) {
            LogUtils.w(TAG, "tag or subtitle invalid")
            finish()
            return
        }
        mBinding.sceneSubtitle.text = subTitle
        mAdapter = MySceneAdapter()
        val layoutParams = mBinding.sceneTitle.tvTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = UIHelper.dp2px(20f)
        mBinding.sceneTitle.setCallBack { finish() }
        mBinding.sceneTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        if (CommonUtil.isAr()) {
            mBinding.sceneTitle.ivBack.rotation = 180f
        }
        val layoutManager = mBinding.sceneRv
        layoutManager.adapter = mAdapter
        mAdapter?.let {
            it.setOnItemClickListener { _, _, i ->
                val bundle = Bundle()
                // The list is filtered again here rather than kept; since mSuraList is only added
                // to in loadData, the result matches what the adapter was given and index i points
                // at the tapped row.
                val bean = filterTagSura(tag)[i]
                bundle.putInt(SceneContentActivity.PARAMS_EXTRA_KEY, bean.sura)
                bundle.putString(SceneContentActivity.PARAMS_EXTRA_KEY_TITLE, bean.title)
                Navigator.start(context, SceneContentActivity::class.java, bundle)
            }
        }
    }

    /**
     * Tag 1 returns mSuraList itself with every entry; any other tag returns a new list of entries
     * whose tag matches, e.g. entry tags [1, 2, 2] with tag 2 give two entries. An empty source
     * yields a fresh empty list.
     */
    private fun filterTagSura(tag: Int): List<PraySceneSuraBean> {
        if (CollectionUtils.isEmpty(mSuraList)) {
            return mutableListOf()
        }
        if (tag == 1) {
            LogUtils.i(TAG, "filterTagSura 1 suraSize ", mSuraList.size)
            return mSuraList
        }
        val filterList = mutableListOf<PraySceneSuraBean>()
        for (bean in mSuraList) {
            if (bean.tag == tag) {
                filterList.add(bean)
            }
        }
        LogUtils.i(TAG, "filterTagSura suraSize ", filterList.size)
        return filterList
    }

    override fun loadData() {
        super.loadData()
        mSuraList.addAll(PraySceneHelper.getPraySceneSuraConfig(this))
        val filterList = filterTagSura(tag)
        // If initViews finished early, mAdapter is still null and the safe call skips setList.
        mAdapter?.setList(filterList)
    }

    companion object {
        const val INTENT_EXTRA_TAG_KEY = "INTENT_EXTRA_TAG_KEY"
        const val INTENT_EXTRA_SUB_TITLE_KEY = "INTENT_EXTRA_SUB_TITLE_KEY"
    }
}
