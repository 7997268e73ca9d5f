/*
 * Binds each feedback record into a list row: the issue number, a label picked from the problem
 * type, the user's text read from the stored issue JSON, and a log marker. A long press copies the
 * issue number to the clipboard and shows a toast. One Gson instance is shared by all rows of the
 * adapter.
 */
package com.tormeria.howear.view.app.help

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.google.gson.Gson
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ActivityMyFeedbackItemBinding

class FeedBackRecordAdapter(list: MutableList<BasicResponse.FeedBackRecord>? = null) :
    BaseAdapter<BasicResponse.FeedBackRecord, ActivityMyFeedbackItemBinding>(
        ActivityMyFeedbackItemBinding::inflate, list
    ) {

    private val gson = Gson()

    override fun convert(
        holder: BaseViewHolder<ActivityMyFeedbackItemBinding>,
        item: BasicResponse.FeedBackRecord
    ) {

        holder.binding.tvFbNum.text = item.issueNo
        // Types 2 to 7 each have their own label. Any other id, such as 1 or 8, falls back to one
        // default label.
        holder.binding.tvFeedbackTypeVal.text = when (item.problemTypeId) {
            2 -> StringUtils.getString(R.string.tip_21_0619_09)
            3 -> StringUtils.getString(R.string.tip_21_0619_02)
            4 -> StringUtils.getString(R.string.tip_21_0619_06)
            5 -> StringUtils.getString(R.string.tip_21_0619_01)
            6 -> StringUtils.getString(R.string.tip_21_0619_08)
            7 -> StringUtils.getString(R.string.tip_21_0619_07)
            else -> StringUtils.getString(R.string.tip_21_0619_10)
        }
        if (TextUtils.isEmpty(item.issue).not()) {
            // Only the content field of the parsed issue is shown. If parsing throws, the row
            // shows empty text instead of failing the bind.
            val content = try {
                "${gson.fromJson(item.issue, BasicResponse.IssueEntity::class.java).content}"
            } catch (e: Exception) {
                ""
            }
            holder.binding.tvQsVal.text = content
        } else {
            holder.binding.tvQsVal.text = ""
        }
        // Only logFlag 1 shows the marker. Any other value hides it with GONE, so it takes no
        // space.
        holder.binding.tvLog.visibility = if (item.logFlag == 1) View.VISIBLE else View.GONE
        holder.itemView.setOnLongClickListener {
            ClipboardUtils.copyText(item.issueNo)
            ToastUtils.showToast(context.getString(R.string.device_tip_2004))
            // Returning true consumes the long press, so no click is also delivered.
            return@setOnLongClickListener true
        }
    }

}
