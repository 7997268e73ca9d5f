/*
 * Binds rows of a group member grid whose items are either Int action entries or member records
 * from the server response. Action entries get a fixed label and icon. Member rows show the
 * display name at once. Their avatar comes from the record's URL or, when that is empty, from a
 * two-step IM lookup that fetches the user info and then its avatar bitmap.
 */
package com.tormeria.feature.friend.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.model.UserInfo
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemGroupMemberBinding

class GroupMemberAdapter :
    BaseAdapter<Any, ItemGroupMemberBinding>(ItemGroupMemberBinding::inflate) {
    /**
     * Items are typed Any, so a value that is neither an Int nor the member record fails the cast
     * below with a ClassCastException.
     */
    override fun convert(holder: BaseViewHolder<ItemGroupMemberBinding>, item: Any) {
        // Int items are the action entries: 0 adds members, anything else removes them
        if (item is Int) {
            holder.binding.tvUserName.text =
                context.getString(if (item == 0) R.string.j_friend_tip_34 else R.string.j_friend_tip_40)
            holder.binding.ivHead.setImageResource(if (item == 0) R.drawable.ic_j_friend_group_add else R.drawable.ic_j_friend_group_del)
        } else {
            item as BasicResponse.IMUserInfoGroupVoList
            // An empty or null avatar URL falls back to the IM account named by imUserName. Both
            // callbacks report success with status 0, and a nonzero status at either step shows
            // the default avatar.
            if (TextUtils.isEmpty(item.avatar)) {
                JMessageClient.getUserInfo(
                    item.imUserName,
                    object : GetUserInfoCallback() {
                        override fun gotResult(status: Int, desc: String?, userInfo: UserInfo?) {
                            if (status == 0) {
                                userInfo?.getAvatarBitmap(object : GetAvatarBitmapCallback() {
                                    override fun gotResult(
                                        status: Int,
                                        desc: String?,
                                        bitmap: Bitmap?
                                    ) {
                                        if (status == 0 && bitmap != null) {
                                            ImageUtil.loadHead(holder.binding.ivHead, bitmap)
                                        } else {
                                            holder.binding.ivHead.setImageResource(R.drawable.image_default_avatar)
                                        }
                                    }
                                })
                            } else {
                                holder.binding.ivHead.setImageResource(R.drawable.image_default_avatar)
                            }
                        }
                    })
            } else {
                ImageUtil.loadHead(holder.binding.ivHead, item.avatar)
            }
            // The name is set without waiting for the avatar callbacks, which may arrive after
            // convert has returned.
            holder.binding.tvUserName.text = item.displayName
        }
    }
}
