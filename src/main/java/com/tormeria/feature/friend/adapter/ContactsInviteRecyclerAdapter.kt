/*
 * Binds contact-invite rows: each row loads the avatar with a default placeholder, shows the local
 * and nick names, then styles the action button and moves the link name according to item.state.
 * Both helpers branch on the same values, so states 1, 2 and all others stay in step. Only state 2
 * disables the button and changes its text colour.
 */
package com.tormeria.feature.friend.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.friend.ContactInviteUserListBean
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.databinding.RecyclerItemContactsInviteListBinding

class ContactsInviteRecyclerAdapter :
    BaseAdapter<ContactInviteUserListBean, RecyclerItemContactsInviteListBinding>(
        RecyclerItemContactsInviteListBinding::inflate
    ) {
    override fun convert(
        holder: BaseViewHolder<RecyclerItemContactsInviteListBinding>,
        item: ContactInviteUserListBean
    ) {
        holder.binding.apply {
            Glide.with(context)
                .load(item.avatar)
                .placeholder(R.drawable.ic_user_avatar_def)
                .into(ivContactsInviteItemAvatar)

            // 关联名称
            tvContactsInviteItemLinkName.text = item.localUserName ?: ""

            // Both names fall back to empty text when null.
            tvContactsInviteRegisterItemNickName.text = item.nickName ?: ""

            // 操作按钮文字
            renderActionBtnByUserState(tvBtnContactsInviteItemAction, item)

            // 调整关联名称相对头像的位置
            renderLinkNameViewByUserState(tvContactsInviteItemLinkName, item.state)
        }
    }

    // 根据用户状态设置操作按钮的文字、背景、文字颜色及是否可点击
    private fun renderActionBtnByUserState(tvBtn: TextView, itemBean: ContactInviteUserListBean) {
        // Every branch assigns tipString and isActionEnable, so both are set before use; colour
        // and background start with defaults that the branches override.
        val tipString: String
        var textColorId =
            R.color.white
        var bgDrawable: Drawable? =
            null
        val isActionEnable: Boolean

        // State 1 and the fallback share the same background and enabled state and differ only in
        // label; state 2 gets another background and a blue text colour.
        when (itemBean.state) {
            1 -> {
                tipString = StringUtils.getString(R.string.tip_21_1102_02)
                bgDrawable =
                    ContextCompat.getDrawable(
                        tvBtn.context,
                        com.tormeria.feature.friend.R.drawable.rect_to_invite_btn_bg
                    )
                isActionEnable = true
            }
            2 -> {
                tipString = StringUtils.getString(R.string.tip_21_1102_01)
                bgDrawable =
                    ContextCompat.getDrawable(
                        tvBtn.context,
                        com.tormeria.feature.friend.R.drawable.rect_focus_each_other_btn_bg
                    )
                isActionEnable = false
                textColorId =
                    R.color.color_1890ff
            }
            else -> {
                tipString = StringUtils.getString(R.string.zhang_21_0902_06)
                bgDrawable =
                    ContextCompat.getDrawable(
                        tvBtn.context,
                        com.tormeria.feature.friend.R.drawable.rect_to_invite_btn_bg
                    )
                isActionEnable = true
            }
        }
        tvBtn.text = tipString
        tvBtn.background = bgDrawable
        tvBtn.isEnabled = isActionEnable

        // The colour is set on every bind, so a recycled row that last showed state 2 goes back to
        // white.
        tvBtn.setTextColor(ContextCompat.getColor(tvBtn.context, textColorId))
    }

    private fun renderLinkNameViewByUserState(tvName: TextView, state: Int) {
        val layoutParams = tvName.layoutParams
        // Only ConstraintLayout params are adjusted; any other params type leaves the view
        // untouched.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            when (state) {
                1 -> {
                    // -1 is ConstraintLayout's unset value, which removes the bottom constraint to
                    // the avatar.
                    layoutParams.bottomToBottom = -1
                }
                2 -> {
                    layoutParams.bottomToBottom = -1
                }
                else -> {
                    // Other states pin the name's bottom to the avatar's bottom.
                    layoutParams.bottomToBottom = com.tormeria.feature.friend.R.id.iv_contacts_invite_item_avatar
                }
            }
        } else {
            return
        }

        // Reassigning the params makes the view lay out again so the changed constraint takes
        // effect.
        tvName.layoutParams = layoutParams
    }

}
