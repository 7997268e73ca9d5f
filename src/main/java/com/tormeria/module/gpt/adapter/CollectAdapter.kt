/*
 * Binds saved question-and-answer entries, each with a classification label and colour, the
 * question, the answer, a reminder time and a checkbox that mirrors the item's isSelect flag.
 * isEdit switches every row between selection mode, which shows the checkbox, and normal mode,
 * which shows the share and delete actions. The flag is read only during binding, so rows change
 * only when they are bound again. Each checkbox change writes back to the item and calls
 * checkRefresh on the CheckoutSelect passed in.
 */
package com.tormeria.module.gpt.adapter

import android.view.View
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.gpt.R
import com.tormeria.module.gpt.databinding.ItemCollectBinding
import com.tormeria.module.gpt.entity.CollectEntity
import com.tormeria.module.gpt.utils.CommonUtils

class CollectAdapter(private val checkout: CheckoutSelect) : BaseAdapter<CollectEntity, ItemCollectBinding>(ItemCollectBinding::inflate) {
    init {
        addChildClickViewIds(R.id.ll_share)
        addChildClickViewIds(R.id.ll_delete)
    }
    override fun convert(holder: BaseViewHolder<ItemCollectBinding>, item: CollectEntity) {
        val mBinding = holder.binding
        // The listener is cleared before setting isChecked so that restoring a recycled row's
        // state does not fire the previous item's listener and flip its isSelect.
        mBinding.cbSelect.setOnCheckedChangeListener(null)
        mBinding.cbSelect.isChecked = item.isSelect
        mBinding.tvType.text = CommonUtils.getClassifyStr(item.entity.classify)
        mBinding.tvNoteQuestion.text = item.entity.question
        mBinding.tvNoteAnswer.text = item.entity.answer
        mBinding.tvRemind.text = DateUtil.timeStamp2Date(item.entity.todoTime * 1000, null)
        mBinding.ivColor.setBackgroundColor(CommonUtils.getClassifyColor(item.entity.classify))
        mBinding.cbSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            item.isSelect = isChecked
            checkout.checkRefresh()
        }
        if(isEdit) {
            mBinding.cbSelect.visibility = View.VISIBLE
            mBinding.llDelete.visibility = View.GONE
            mBinding.llShare.visibility = View.GONE
        } else {
            mBinding.cbSelect.visibility = View.GONE
            mBinding.llDelete.visibility = View.VISIBLE
            mBinding.llShare.visibility = View.VISIBLE
        }
    }

    var isEdit = false

    interface CheckoutSelect {
        /*选中状态变化后的刷新*/
        fun checkRefresh()
    }
}
