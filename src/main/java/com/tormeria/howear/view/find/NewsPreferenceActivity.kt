/*
 * Lets the user choose which news titles are preferred. initData loads all titles through
 * FindViewModel. The observer wraps them in Beans, restores selections from JSON cached by
 * NewsCacheMgr or selects the first three, and fills the adapter. Taps toggle selection, with at
 * most three items selected at once. A switch shows or hides the list and stores its state.
 * Leaving through the top bar or the back key saves the selected beans and finishes.
 */
package com.tormeria.howear.view.find

import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.NewsCacheMgr
import com.tormeria.common.utils.ToastUtils
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ActivityNewsPreferenceBinding
import com.tormeria.howear.view.find.adapter.PreferenceAdapter
import com.tormeria.howear.view.find.adapter.PreferenceAdapter.Bean
import com.tormeria.howear.view.find.viewmodel.FindViewModel

class NewsPreferenceActivity : BaseActivity<FindViewModel, ActivityNewsPreferenceBinding>() {
    /**
     * Replaced on every list emission; the click handler indexes it by adapter position, so it
     * must be the same list given to the adapter.
     */
    var dataList: MutableList<Bean> = ArrayList()//默认标题集合列表
    var adapter = PreferenceAdapter()

    override fun addObserve() {
        super.addObserve()
        mViewModel.list.observe(this, { list ->
            //所有默认标题列表
            dataList = list.map { Bean(it, false) }.toMutableList()
            //已缓存标题列表
            val newsPreferenceList = NewsCacheMgr.getNewsPreferenceList()
            // Gson returns null for a null or empty string, and CollectionUtils.isEmpty treats
            // null as empty, so the no-cache branch is taken.
            val cacheList =
                Gson().fromJson<List<Bean>>(newsPreferenceList, object : TypeToken<List<Bean?>?>() {}.type)
            //没有缓存赋默认初始值
            if (CollectionUtils.isEmpty(cacheList)) {
                // With no saved preference, the first three titles start selected, matching the
                // three-item limit.
                dataList[0].isSelect = true
                dataList[1].isSelect = true
                dataList[2].isSelect = true
            } else {
                //已有缓存赋历史值
                for (bean2 in cacheList) {
                    val title = bean2.title
                    val select = bean2.isSelect
                    for (bean1 in dataList) {
                        if (title == bean1.title) {
                            bean1.isSelect = select
                        }
                    }
                }
            }
            adapter.setNewInstance(dataList)
        })
    }

    override fun initData() {
        mViewModel.loadNewsTitleList()
    }

    protected override fun initViews() {
        super.initViews()
        mBinding.topBar.setCallBack {
            saveSetting()
        }
        hideShow(NewsCacheMgr.getPreferenceToggle())
        mBinding.mSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            hideShow(isChecked)
            NewsCacheMgr.savePreferenceToggle(isChecked)
        }
        mBinding.rvPreference.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = dataList[position]
            if (!bean.isSelect) {
                val limits =
                    dataList.filter { it.isSelect }
                // Example: with three titles selected, tapping an unselected fourth shows a toast
                // and changes nothing. Tapping a selected title always deselects it.
                if (limits.size >= 3) {
                    ToastUtils.showToast(getString(R.string.limit_exceeded))
                    return@setOnItemClickListener
                }
            }
            bean.isSelect = !bean.isSelect
            adapter.notifyDataSetChanged()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back saves the selection and finishes before the default key handling runs.
            saveSetting()
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun hideShow(visible: Boolean) {
        if (visible) {
            mBinding.tvPreferenceDesc.visibility = View.VISIBLE
            mBinding.rvPreference.visibility = View.VISIBLE

        } else {
            // INVISIBLE keeps the views' layout space, so the switch row does not shift.
            mBinding.tvPreferenceDesc.visibility = View.INVISIBLE
            mBinding.rvPreference.visibility = View.INVISIBLE
        }
    }

    private fun saveSetting() {
        // Only selected beans are stored, so on restore matched titles become selected and all
        // others keep false.
        val select = dataList.filter { it.isSelect }
        val toJson = Gson().toJson(select)
        NewsCacheMgr.savePreference(toJson)
        finish()
    }
}
