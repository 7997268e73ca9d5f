/*
 * Shows each operation guide entry as its name plus an icon picked from its numeric type.
 */
package com.tormeria.feature.user.adapter

import com.tormeria.common.network.entity.redemptioncode.OperationGuideBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.R
import com.tormeria.feature.user.databinding.ActivityOperartionGuideItemBinding

/**
 * mList may be null; it is passed straight to BaseAdapter.
 */
class OperationGuideAdapter(mList: MutableList<OperationGuideBean>? = null) : BaseAdapter<OperationGuideBean, ActivityOperartionGuideItemBinding>(ActivityOperartionGuideItemBinding::inflate, mList){
    override fun convert(mGuideItemBinding: BaseViewHolder<ActivityOperartionGuideItemBinding>, operationGuideBean: OperationGuideBean) {
        mGuideItemBinding.binding.tvGuideName.text = operationGuideBean.name;
        // Type 1 shows ic_dial_guide and type 2 shows ic_user_guide; any other type makes no image
        // call, so the view's current image stays as it is.
        if (operationGuideBean.type == 1){
            mGuideItemBinding.binding.ivGuide.setImageResource(R.drawable.ic_dial_guide)
        }else if (operationGuideBean.type == 2) {
            mGuideItemBinding.binding.ivGuide.setImageResource(R.drawable.ic_user_guide)
        }
    }

}
