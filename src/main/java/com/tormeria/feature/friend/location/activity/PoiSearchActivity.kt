/*
 * Runs a place-search screen. Each edit of the search box sends an asynchronous AMap input-tips
 * query, and the results are shown in a PoiSearchAdapter, which highlights the typed keyword. When
 * a cached last location exists, the query carries its city and coordinates as a bias. Tapping a
 * row returns that Tip to the caller with RESULT_OK under the "result" extra and closes the
 * screen.
 */
package com.tormeria.feature.friend.location.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.location.LocationManager
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.feature.friend.databinding.ActivityPoiSearchBinding
import com.tormeria.feature.friend.location.adapter.PoiSearchAdapter

/**
 * 选择地点界面
 */
class PoiSearchActivity : BaseActivity<NoViewModel, ActivityPoiSearchBinding>() {

    private val mAdapter = PoiSearchAdapter()
    /**
     * Read once, on the first non-empty edit, then reused for every later query. It can be null,
     * which selects the unbiased branch below.
     */
    private val location by lazy { LocationManager.Builder().build().lastLocationByCache }

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.btnBack.setOnClickListener {
            finish()
        }

        mBinding.btnCancel.setOnClickListener {
            finish()
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                // Clearing the box empties the list and returns early, so an empty keyword is
                // never sent as a query.
                if (editable.isEmpty()) {
                    mAdapter.setList(arrayListOf())
                    return
                }
                if (location != null) {
                    doSearchQuery(
                        editable.toString(), location!!.city,
                        LatLonPoint(location!!.lat, location!!.lon)
                    )
                } else {
                    // With no cached location, the query gets an empty city and no centre point.
                    doSearchQuery(editable.toString(), "", null)
                }
            }
        })

        mBinding.recyclerView.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.setSelect(position)
            // The caller reads the chosen Tip from this extra; the setSelect above only flashes
            // briefly because finish follows.
            setResult(Activity.RESULT_OK, Intent().putExtra("result", mAdapter.getItem(position)))
            finish()
        }

    }

    private fun doSearchQuery(keyWord: String, city: String?, lpTemp: LatLonPoint?) {
        val query = InputtipsQuery(keyWord, city)
        // With the city limit off, the city only biases the results instead of filtering them.
        query.setCityLimit(false)//设置是否限制城市，true为限制，false为不限制
        if (lpTemp != null) {//设置周边搜索的中心点
            query.location = lpTemp
        }
        val inputTips = Inputtips(applicationContext, query)
        inputTips.setInputtipsListener(inputtipsListener)
        // Each keystroke starts a separate request, and its results arrive later through
        // inputtipsListener.
        inputTips.requestInputtipsAsyn()
    }

    /**
     * 输入提示监听器
     */
    private val inputtipsListener = Inputtips.InputtipsListener { tipList, rCode ->
        if (rCode == 1000) {// 正确返回
            // The keyword is read from the box when the response arrives, so the highlight follows
            // the current text even if tipList came from an earlier query. Any code other than
            // 1000 leaves the list unchanged.
            val keyWord = mBinding.etSearch.text.toString()
            mAdapter.setList(tipList, keyWord)
            // The first row is marked as selected after every new result set.
            mAdapter.setSelect(0)
            mBinding.recyclerView.smoothScrollToPosition(0)
        }
    }
}
