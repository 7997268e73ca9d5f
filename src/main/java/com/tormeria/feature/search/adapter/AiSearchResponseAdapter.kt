/*
 * Binds each AI search answer to a result card showing the question, the answer text, a
 * source-count line and a horizontal list of source pages drawn by a nested AiSearchSourceAdapter.
 * The card also lets the user copy the answer to the clipboard and tap the source header to show
 * or hide the source list.
 */
package com.tormeria.feature.search.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.search.bean.AiSearchBean
import com.tormeria.feature.search.databinding.AiSearchResultItemBinding

class AiSearchResponseAdapter : BaseAdapter<AiSearchBean.SearchResponse,AiSearchResultItemBinding> (AiSearchResultItemBinding::inflate) {

    private val innerAdapter by lazy { AiSearchSourceAdapter() }

    override fun convert(holder: BaseViewHolder<AiSearchResultItemBinding>, item: AiSearchBean.SearchResponse) {
        holder.binding.let{ viewBinding->
            val innerAdapter = (viewBinding.recyclerViewSource.adapter as? AiSearchSourceAdapter) ?: AiSearchSourceAdapter()

            viewBinding.recyclerViewSource.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
            viewBinding.recyclerViewSource.adapter = innerAdapter

            viewBinding.tvAiSearchResultItemQuestion.text = item.question
            viewBinding.tvAiSearchResultItemContent.text = item.text
            // The count comes from webNum, not from the size of webItem, so the two can differ.
            viewBinding.tvAiSearchSourceNum.text = " · 找到${item.webNum}篇内容生成"
            innerAdapter.setList(item.webItem)
            viewBinding.tvSearchResultCopy.setOnClickListener {
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies what the TextView shows when tapped, which is item.text as bound above.
                val clipData: ClipData = ClipData.newPlainText("search_result_label", viewBinding.tvAiSearchResultItemContent.getText())
                clipboardManager.setPrimaryClip(clipData)
                ToastUtils.showToast(context.getString(R.string.ai_search_content_copied))
            }

            viewBinding.recyclerViewSource.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
            viewBinding.recyclerViewSource.adapter = innerAdapter

            // This listener is the only code here that sets visibility, so a recycled row keeps
            // the shown or hidden state the previous item left.
            viewBinding.llAiSearchResultSourceTitle.setOnClickListener {
                if(viewBinding.recyclerViewSource.visibility == View.GONE){
                    viewBinding.recyclerViewSource.visibility = View.VISIBLE
                }else{
                    viewBinding.recyclerViewSource.visibility = View.GONE
                }
            }
        }
    }
}
