/*
 * Binds registered contacts to list rows with an avatar, local name, nickname and action button.
 * For each RegisterUserEntity, convert fills in the text and image, then restyles the button and
 * moves the name according to item.status. Status 0, status 1 and any other value map to three
 * follow states. Taps on the button and the avatar are registered as child clicks, so the owning
 * screen handles them through the adapter's child-click listener.
 */
package jiguang.chat.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.tormeria.common.network.entity.friend.RegisterUserEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.RecyclerItemContactsInviteListBinding

class ContactsInviteRecyclerAdapter : BaseAdapter<RegisterUserEntity, RecyclerItemContactsInviteListBinding>(
    RecyclerItemContactsInviteListBinding::inflate
) {
    init {
        addChildClickViewIds(R.id.tv_btn_contacts_invite_item_action)
        addChildClickViewIds(R.id.iv_contacts_invite_item_avatar)
    }

    override fun convert(holder: BaseViewHolder<RecyclerItemContactsInviteListBinding>, item: RegisterUserEntity) {
        // A null or empty avatar falls back to the default image. Setting it explicitly also
        // clears a picture left over from a recycled row.
        if (!TextUtils.isEmpty(item.avatar)) {
            ImageUtil.loadHead(holder.binding.ivContactsInviteItemAvatar, item.avatar)
        } else {
            holder.binding.ivContactsInviteItemAvatar.setImageResource(R.drawable.image_default_avatar)
        }
        holder.binding.tvContactsInviteItemLinkName.text = item.localName
        holder.binding.tvContactsInviteRegisterItemNickName.text = item.nickname

        renderActionBtnByUserState(holder.binding.tvBtnContactsInviteItemAction, item)
        renderLinkNameViewByUserState(holder.binding.tvContactsInviteItemLinkName, item.status)

    }


    private fun renderLinkNameViewByUserState(tvName: TextView, state: Int) {
        val layoutParams = tvName.layoutParams
        // Only ConstraintLayout params have bottomToBottom. Under any other parent, the name view
        // is left unchanged.
        val params = if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams
        } else {
            null
        } ?: return

        // Status 0 pins the bottom of the name to the bottom of the avatar, and other states unset
        // it. Because both branches assign the constraint, a recycled row never keeps the previous
        // row's alignment.
        if (state == 0) {
            params.bottomToBottom = R.id.iv_contacts_invite_item_avatar
        } else {
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }
        // Assigning the params back makes the view request a new layout, so the changed constraint
        // takes effect.
        tvName.layoutParams = params
    }

    private fun renderActionBtnByUserState(tvBtn: TextView, itemBean: RegisterUserEntity) {
        val actionText: String
        val dr: Drawable?
        val txtColorRes: Int
        // Every branch sets the text, background and color, so a recycled button never keeps an
        // earlier style. Status 2, or any value other than 0 and 1 (negatives included), gets the
        // third style.
        when (itemBean.status) {
            0 -> {//我未关注，对方如果也未关注
                actionText = context.getString(R.string.zhang_21_0902_06)
                dr = ContextCompat.getDrawable(tvBtn.context, R.drawable.rect_to_invite_btn_bg)
                txtColorRes = R.color.white
            }
            1 -> {//我关注了，对方还未关注我
                actionText = context.getString(R.string.friend_tip_36)//已关注
                dr = ContextCompat.getDrawable(tvBtn.context, R.drawable.rect_to_add_btn_bg)
                txtColorRes = R.color.white
            }
            else -> {//互相关注
                actionText = context.getString(R.string.send_message)//发消息
                dr = ContextCompat.getDrawable(tvBtn.context, R.drawable.rect_focus_each_other_btn_bg)
                txtColorRes = R.color.color_ff7300
            }
        }
        tvBtn.text = actionText
        tvBtn.background = dr
        tvBtn.setTextColor(ContextCompat.getColor(tvBtn.context, txtColorRes))
    }
}
