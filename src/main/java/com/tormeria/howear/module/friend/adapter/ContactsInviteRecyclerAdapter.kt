/*
 * Binds each contact-invite row: Glide loads the avatar with a default placeholder, the contact
 * and nick names are filled in, and the row's state sets the action button's look and the name's
 * bottom constraint. A click on the button goes to the OnContactsInviteListClickListener passed
 * in, with the row position and its bean. Both render helpers set every property they touch on
 * each bind, so a recycled row never keeps another row's look.
 */
package com.tormeria.howear.module.friend.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evnovio.kutil.widget.SimpleAdapter2
import com.bumptech.glide.Glide
import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.network.entity.friend.ContactInviteUserListBean

class ContactsInviteRecyclerAdapter(private val itemListener: OnContactsInviteListClickListener) :
    SimpleAdapter2<ContactInviteUserListBean>(R.layout.recycler_item_contacts_invite_list) {
    override fun bindData(
        holder: RecyclerView.ViewHolder,
        context: Context,
        itemView: View,
        position: Int,
        data: ContactInviteUserListBean
    ) {
        val ivAvatar = itemView.findViewById<ImageView>(R.id.iv_contacts_invite_item_avatar)
        // Glide replaces any earlier request on a reused image view, so a recycled row's old
        // avatar request does not land here.
        Glide.with(ivAvatar)
            .load(data.avatar)
            .placeholder(R.drawable.ic_user_avatar_def)
            .into(ivAvatar)
        val tvLinkName = itemView.findViewById<TextView>(R.id.tv_contacts_invite_item_link_name)
        // A null name becomes empty text, so a recycled row does not show the previous contact's
        // name.
        tvLinkName.text = data.localUserName ?: ""
        val tvNickName =
            itemView.findViewById<TextView>(R.id.tv_contacts_invite_register_item_nick_name)
        tvNickName.text = data.nickName ?: ""

        val tvBtn = itemView.findViewById<TextView>(R.id.tv_btn_contacts_invite_item_action)
        renderActionBtnByUserState(tvBtn, data)
        renderLinkNameViewByUserState(tvLinkName, data.state)

        // The listener is set again on each bind. In state 2 the button is disabled, so taps in
        // that state never reach the listener.
        tvBtn.setOnClickListener { itemListener.onContactInviteListItem(position, data) }

    }

    /**
     *  0 未邀请
     *  1 等待确认
     *  2 互相关注
     */
    private fun renderActionBtnByUserState(tvBtn: TextView, itemBean: ContactInviteUserListBean) {
        var tvText: String
        var tvBg: Drawable?
        var tvIsEnabled: Boolean
        var tvTextColor: Int
        // State 1 and the default branch use the same enabled invite background and white text and
        // differ only in the string key. State 2 uses its own background and color_1890ff, and
        // disables the button. Any value other than 1 or 2, including 0, takes the default branch.
        when (itemBean.state) {
            1 -> {
                tvText = StringDao.getString("tip_21_1102_02")
                tvBg = ContextCompat.getDrawable(tvBtn.context, R.drawable.rect_to_invite_btn_bg)
                tvIsEnabled = true
                tvTextColor = R.color.white
            }
            2 -> {
                tvText = StringDao.getString("tip_21_1102_01")
                tvBg = ContextCompat.getDrawable(tvBtn.context, R.drawable.rect_focus_each_other_btn_bg)
                tvIsEnabled = false
                tvTextColor = R.color.color_1890ff
            }
            else -> {
                tvText = StringDao.getString("zhang_21_0902_06")
                tvBg = ContextCompat.getDrawable(tvBtn.context, R.drawable.rect_to_invite_btn_bg)
                tvIsEnabled = true
                tvTextColor = R.color.white

            }
        }

        tvBtn.text = tvText
        tvBtn.background = tvBg
        tvBtn.isEnabled = tvIsEnabled
        // tvTextColor holds a color resource id, so it is resolved through ContextCompat first.
        tvBtn.setTextColor(ContextCompat.getColor(tvBtn.context, tvTextColor))
    }

    /**
     *  0 未邀请
     *  1 等待确认
     *  2 互相关注
     */
    private fun renderLinkNameViewByUserState(tvName:TextView , state:Int){
        val layoutParams = tvName.layoutParams
        // Only a ConstraintLayout parent is adjusted. Under any other parent, the name keeps its
        // layout.
        if (layoutParams is ConstraintLayout.LayoutParams){
            // State 0 and unknown values pin the name's bottom to the avatar's bottom. States 1
            // and 2 clear that constraint; for example, state 2 sets bottomToBottom to UNSET.
            when(state){
                0 -> {
                    layoutParams.bottomToBottom = R.id.iv_contacts_invite_item_avatar
                }
                1 -> {
                    layoutParams.bottomToBottom = ConstraintSet.UNSET
                }
                2 -> {
                    layoutParams.bottomToBottom = ConstraintSet.UNSET
                }
                else -> {
                    layoutParams.bottomToBottom = R.id.iv_contacts_invite_item_avatar
                }
            }
            // Setting the params back makes the view request a new layout, so the changed
            // constraint takes effect.
            tvName.layoutParams = layoutParams
        }

    }
}
