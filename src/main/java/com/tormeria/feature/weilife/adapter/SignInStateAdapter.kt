/*
 * Binds sign-in day configurations to cells that each show a status text, an icon and the day
 * name. convert chooses signIn or notSignIn from item.state and passes along the holder's adapter
 * position. That position alone decides whether a cell is a reward day. Both helpers test the same
 * positions, so a reward day's unsigned and signed icons stay paired.
 */
package com.tormeria.feature.weilife.adapter

import android.widget.ImageView
import android.widget.TextView
import com.tormeria.common.network.wsh.SignConfiguration
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.weilife.databinding.ItemSignInStateBinding

class SignInStateAdapter : BaseAdapter<SignConfiguration, ItemSignInStateBinding>(ItemSignInStateBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemSignInStateBinding>, item: SignConfiguration) {
        // A false state means the day is not yet signed.
        if (item.state.not()) {
            notSignIn(holder.binding.itemSignInStateTv, holder.binding.itemSignInStateIv, item, holder.adapterPosition)
        } else {
            signIn(holder.binding.itemSignInStateTv, holder.binding.itemSignInStateIv, item, holder.adapterPosition)
        }
        holder.binding.itemSignInStateDays.text = item.name
    }

    /**
     * Adapter positions start at zero, so positions 2 and 6 are the third and seventh cells.
     */
    private fun notSignIn(
        itemSignInStateTv: TextView,
        itemSignInStateIv: ImageView,
        item: SignConfiguration,
        position: Int
    ) {
        // Positions 2 and 6 are the reward days
        if (position==2 || position==6){
            itemSignInStateTv.text = context.getString(R.string.my_integral_spree)
            itemSignInStateIv.setImageResource(com.tormeria.feature.weilife.R.drawable.ic_sign_in_reward_normal)
        }else{
            // The point value comes first, then the points string. For example, point 10 shows
            // "10" followed by that string.
            itemSignInStateTv.text = "${item.point}${context.getString(R.string.my_integral_points)}"
            itemSignInStateIv.setImageResource(com.tormeria.feature.weilife.R.drawable.ic_sign_in_normal)
        }
    }

    /**
     * Every signed cell shows the same signed-in text. Only the icon depends on position: position
     * 2 gets the reward-complete icon, and position 3 gets the plain one.
     */
    private fun signIn(
        itemSignInStateTv: TextView,
        itemSignInStateIv: ImageView,
        item: SignConfiguration,
        position: Int
    ) {
        itemSignInStateTv.text = context.getString(R.string.my_integral_signed_in)
        if (position==2 || position==6){
            itemSignInStateIv.setImageResource(com.tormeria.feature.weilife.R.drawable.ic_sign_in_reward_complate)
        }else{
            itemSignInStateIv.setImageResource(com.tormeria.feature.weilife.R.drawable.ic_sign_in_complate)
        }
    }
}
