/*
 * Shows a bottom dialog where the user picks one or more report reasons from eleven fixed string
 * resources, laid out as wrapping chips. MyItemAdapter toggles each chip's selected look and adds
 * or removes its text in selectedItems, and it dims the submit button while nothing is picked.
 * Submit joins the chosen reasons into one string, passes it to invoke, then dismisses.
 */
package com.tormeria.feature.wkvideo.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.wkvideo.databinding.DialogCommentReportBinding

class CommentReportDialog(context: Context,private val invoke: (String) -> Unit) : BaseDialog<DialogCommentReportBinding>(context, R.style.fullDialog) {

    /**
     * Array order sets the adapter positions and so the order in which the chips appear.
     */
    private val items = arrayOf(
        context.getString(R.string.comment_report_1),
        context.getString(R.string.comment_report_2),
        context.getString(R.string.comment_report_3),
        context.getString(R.string.comment_report_4),
        context.getString(R.string.comment_report_5),
        context.getString(R.string.comment_report_6),
        context.getString(R.string.comment_report_7),
        context.getString(R.string.comment_report_8),
        context.getString(R.string.comment_report_9),
        context.getString(R.string.comment_report_10),
        context.getString(R.string.comment_report_11)
    )

    /**
     * Holds reason texts in tap order; unselecting removes the entry by its text.
     */
    private val selectedItems = ArrayList<String>()

    override fun initData() {

    }

    override fun initViews() {
        mBinding.rvItems.adapter = MyItemAdapter()
        mBinding.rvItems.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        mBinding.btnSubmit.setOnClickListener {
            // Every reason is followed by a comma, including the last, so picking A then B gives
            // "A,B,"; with nothing picked invoke still runs and gets an empty string.
            var res = ""
            selectedItems.forEach {
                res = "$res$it,"
            }
            invoke(res)
            dismiss()
        }
        // Alpha 100 of 255 dims the button at start, since nothing is selected yet.
        mBinding.btnSubmit.background.alpha = 100
    }

    override fun onStart() {
        super.onStart()
        window?.setGravity(Gravity.BOTTOM)
    }
    override fun dismiss() {
        super.dismiss()
    }
    inner class MyItemAdapter : RecyclerView.Adapter<MyItemAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Inflated with a null parent, so the item's root layout parameters from XML are not
            // applied.
            val view = LayoutInflater.from(context).inflate(com.tormeria.feature.wkvideo.R.layout.adapter_comment_report_item, null)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.textView.text = items[position]

            // The listener captures position at bind time and uses it to look up the reason text.
            holder.textView.setOnClickListener {
                holder.textView.isSelected = !holder.textView.isSelected

                if (holder.textView.isSelected) {
                    holder.textView.setBackgroundResource(com.tormeria.feature.wkvideo.R.drawable.shape_comment_report_item_selected_bg)
                    selectedItems.add(items[position])
                } else {
                    holder.textView.setBackgroundResource(com.tormeria.feature.wkvideo.R.drawable.shape_comment_report_item_default_bg)
                    selectedItems.remove(items[position])
                }
                // Full opacity once at least one reason is selected, dimmed again when the last
                // one is cleared.
                mBinding.btnSubmit.background.alpha = if (selectedItems.isEmpty()) 100 else 255

            }
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(com.tormeria.feature.wkvideo.R.id.tv_text)
        }
    }
}
