/*
 * Binds each HeadsetKeyEntity to a key row. Its type picks the gesture label and icon, and its
 * function code becomes text through HeadsetKey.getKeyDes. The two are set independently of each
 * other.
 */
package com.tormeria.module.bt.headset.adapter

import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.device.headset.HeadsetKey
import com.tormeria.module.bt.headset.bean.HeadsetKeyEntity
import com.tormeria.module.bt.headset.databinding.ItemHeadsetKeyBinding

class HeadsetKeyAdapter : BaseAdapter<HeadsetKeyEntity, ItemHeadsetKeyBinding>(
    ItemHeadsetKeyBinding::inflate
) {
    override fun convert(holder: BaseViewHolder<ItemHeadsetKeyBinding>, item: HeadsetKeyEntity) {
        val keyType = item.type
        initKeyTypeView(holder.binding, keyType)
        holder.binding.apply {
            tvKeyFunction.text = HeadsetKey.getKeyDes(item.function)
        }
    }

    /**
     * Maps type 1 to single click, 2 to double click, 3 to three clicks and 4 to long press, each
     * with its own string and drawable. Any other type matches no branch, so the label and icon
     * keep whatever text and background they already had.
     */
    private fun initKeyTypeView(binding: ItemHeadsetKeyBinding, type: Int) {
        when (type) {
            1 -> {
                binding.tvKeyType.text = context.getString(R.string.hs_control_single_click)
                // The strings come from the commonui R, while the drawables come from this
                // module's R, so this module's R is written in full.
                binding.ivKeyType.setBackgroundResource(
                    com.tormeria.module.bt.headset.R.drawable.ic_headset_click
                )
            }

            2 -> {
                binding.tvKeyType.text = context.getString(R.string.headphone_double_click)
                binding.ivKeyType.setBackgroundResource(
                    com.tormeria.module.bt.headset.R.drawable.ic_headset_d_click
                )
            }

            3 -> {
                binding.tvKeyType.text = context.getString(R.string.headphone_three_click)
                binding.ivKeyType.setBackgroundResource(
                    com.tormeria.module.bt.headset.R.drawable.ic_headset_t_click
                )
            }

            4 -> {
                binding.tvKeyType.text = context.getString(R.string.headphone_long_press)
                binding.ivKeyType.setBackgroundResource(
                    com.tormeria.module.bt.headset.R.drawable.ic_headset_l_click
                )
            }
        }
    }


}
