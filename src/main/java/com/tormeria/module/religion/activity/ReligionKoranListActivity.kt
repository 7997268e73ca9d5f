/*
 * Lists Koran chapters from KoranHelper's chapter config and lets the user search them. loadData
 * fills mList and the adapter with the full config. The search button shows a filtered list, and
 * clearing the field after a search reloads the full config into mList. isSearch records that a
 * filtered list was shown, so an empty field triggers a reload only once per search. Tapping an
 * item logs a page event and opens ReligionKoranActivity with that chapter's id and text.
 */
package com.tormeria.module.religion.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.KoranBean
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.HideKeyboardUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.module.religion.BaseReligionActivity
import com.tormeria.module.religion.adapter.KoranChapterAdapter
import com.tormeria.module.religion.databinding.ActivityKoranListBinding
import com.tormeria.module.religion.util.KoranHelper

class ReligionKoranListActivity : BaseReligionActivity<NoViewModel, ActivityKoranListBinding>() {
    private val mList = mutableListOf<KoranBean>()
    /**
     * Set to true by a search that ran on a non-empty config, and stays true until the search
     * field becomes empty.
     */
    private var isSearch = false
    private val searchWidth = 30
    private var mAdapter: KoranChapterAdapter? = null
    override fun initViews() {
        super.initViews()
        mAdapter = KoranChapterAdapter(mList)
        mBinding.koranListTitle.setCallBack { finish() }
        mBinding.koranListTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        if (CommonUtil.isAr()) {
            mBinding.koranListTitle.ivBack.rotation = 180f
        }
        mBinding.koranListRv.setAdapter(mAdapter)
        mBinding.koranSearch.searchTv.setOnClickListener {
            // An empty field runs no search and leaves the current list on screen.
            if (TextUtils.isEmpty(mBinding.koranSearch.searchEt.text.toString())) {
                LogUtils.i(TAG, "SearchTv click content is null")
                return@setOnClickListener
            }
            val list = searchContent(mBinding.koranSearch.searchEt.text.toString())
            mAdapter?.setList(list)
        }
        mBinding.koranSearch.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Restores the full chapter list only after a search has run; typing or deleting
                // at other times does nothing here.
                if (TextUtils.isEmpty(s.toString()) && isSearch) {
                    isSearch = false
                    mList.clear()
                    mList.addAll(KoranHelper.getKoranSuraConfig(this@ReligionKoranListActivity))
                    mAdapter?.setList(mList)
                }
            }
        })
        mAdapter?.setOnItemClickListener { _, _, position ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_KORAN_CLICK)
            // The item is read from mList using the clicked position.
            LogUtils.i(TAG, "mList[position]", mList[position].id, ":", mList[position].content)
            jumpKoranActivity(mList[position].id, mList[position].content)
        }
    }

    private fun searchContent(content: String): List<KoranBean>? {
        val all = KoranHelper.getKoranSuraConfig(this)
        // An empty config returns null without setting isSearch, so clearing the field afterwards
        // reloads nothing.
        if (all.isEmpty()) {
            return null
        }
        isSearch = true
        // Case-sensitive substring match on the chapter text of the full chapter list. The result is
        // a new list and mList itself is not filtered.
        return all.filter { item -> item.content.contains(content) }
    }

    override fun loadData() {
        super.loadData()
        mList.addAll(KoranHelper.getKoranSuraConfig(this))
        mAdapter?.setList(mList)
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // On each finger-down, HideKeyboardUtils checks the focused view against the touch and the
        // keyboard is hidden when it says so. The event is always passed on to super, so views
        // still receive it.
        if (me.action == MotionEvent.ACTION_DOWN) {
            val v = if (context is Activity) {
                (context as Activity).currentFocus
            } else {
                null
            }
            if (HideKeyboardUtils.isShouldHideKeyboard(v, me, true)) {
                HideKeyboardUtils.hideKeyboard(this, v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(me)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun jumpKoranActivity(id: Int, title: String?) {
        val bundle = Bundle()
        // The opened activity must read the chapter id and title under these same keys.
        bundle.putInt("PARAMS_EXTRA_KEY", id)
        bundle.putString("PARAMS_EXTRA_KEY_TITLE", title)
        Navigator.start(context, ReligionKoranActivity::class.java, bundle)
    }
}
