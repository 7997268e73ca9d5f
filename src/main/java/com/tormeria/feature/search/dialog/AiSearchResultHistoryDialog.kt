/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists search responses read
 * back from a JSON string cached under "searchHistory". The string is read when the dialog object
 * is built, but it is parsed only when initViews first fills the adapter. initViews sizes and
 * places the window, wires the close button, and then binds the parsed list to a vertical
 * RecyclerView.
 */
package com.tormeria.feature.search.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.search.adapter.AiSearchResponseAdapter
import com.tormeria.feature.search.bean.AiSearchBean
import com.tormeria.feature.search.databinding.DialogSearchResultHistoryBinding

class AiSearchResultHistoryDialog(mContext: Context) :
    BaseDialog<DialogSearchResultHistoryBinding>(mContext, R.style.DialogStyle) {

    private val adapter: AiSearchResponseAdapter by lazy { AiSearchResponseAdapter() }

    /**
     * Read at construction; because this is a public var, assigning it before initViews runs
     * changes what gets parsed.
     */
    var json = CacheManager.getString("searchHistory")
    /**
     * Parsed once, from whatever json holds on first access; later changes to json are not seen by
     * this instance.
     */
    private val list: List<AiSearchBean.SearchResponse> by lazy {
        Gson().fromJson<List<AiSearchBean.SearchResponse>>(
            json,
            object : TypeToken<List<AiSearchBean.SearchResponse?>?>() {}.type
        )
    }

    override fun initViews() {
        super.initViews()
        initWindowParams()
        initHistoryData()
    }

    private fun initWindowParams() {
        val screenWidth = ScreenUtils.getScreenWidth()
        val window = getWindow()
        if (window != null) {
            val params: WindowManager.LayoutParams = window.getAttributes() //获取对话框当前的参数值
            params.width = screenWidth
            // Height is the screen height in pixels minus 550, e.g. 2400 gives a 1850-pixel-tall
            // dialog.
            params.height = ScreenUtils.getScreenHeight() - 550
            params.verticalMargin
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.dialogAnim)
            // The edited params only take effect once written back here.
            window.setAttributes(params)
        }
        mBinding.tvClose.setOnClickListener {
            dismiss()
        }
    }

    private fun initHistoryData() {
        // Adds the parsed entries to the adapter, so parsing happens on this line.
        adapter.addData(list)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.adapter = adapter
    }
}
