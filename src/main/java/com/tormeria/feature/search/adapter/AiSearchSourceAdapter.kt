/*
 * Binds one source page of an AI answer as a chip in the horizontal source list, showing its site
 * name, snippet and number. Tapping the chip opens the page's URL in HotInfoDetailActivity.
 */
package com.tormeria.feature.search.adapter

import android.content.Context
import android.content.Intent
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.search.activity.HotInfoDetailActivity
import com.tormeria.feature.search.bean.AiSearchBean
import com.tormeria.feature.search.databinding.AiSearchResultSourceItemBinding

class AiSearchSourceAdapter : BaseAdapter<AiSearchBean.WebSiteBean, AiSearchResultSourceItemBinding>(AiSearchResultSourceItemBinding::inflate) {

    override fun convert(holder: BaseViewHolder<AiSearchResultSourceItemBinding>, item: AiSearchBean.WebSiteBean) {
        holder.binding.let{
            // A site name that arrives as the literal text "null" is shown blank instead of
            // printing the word.
            if(item.siteName.equals("null")){
                it.tvSourceTitle.text = ""
            }else{
                it.tvSourceTitle.text = item.siteName
            }


            it.tvSourceContent.text = item.siteContent
            // siteNum is turned into text here because setting a bare number on a TextView would
            // be read as a string resource id.
            it.tvAiSearchSourceItemNum.text= item.siteNum.toString()

            it.llAiSearchWebSource.setOnClickListener {

                val hotInfoDetailUrl = item.siteUrl
                val context: Context = holder.itemView.context
                val intent = Intent(context, HotInfoDetailActivity::class.java)
                // The URL travels under the extra key "hotInfoDetailUrl", so the screen that reads
                // it must use the same key.
                intent.putExtra("hotInfoDetailUrl",hotInfoDetailUrl)
                context.startActivity(intent)

            }

        }
    }
}
