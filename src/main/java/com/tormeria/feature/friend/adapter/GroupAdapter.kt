/*
 * Binds chat group rows from the JPush IM SDK's GroupInfo: a title, an avatar fetched
 * asynchronously and a divider hidden on the last row. When a group has no name, convert builds
 * one from its members through getGroupName. The avatar request is tied to the row through the
 * image view's tag, so late callbacks for a recycled row are dropped.
 */
package com.tormeria.feature.friend.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.model.GroupInfo
import cn.jpush.im.android.api.model.GroupMemberInfo
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemJGroupBinding

class GroupAdapter : BaseAdapter<GroupInfo, ItemJGroupBinding>(ItemJGroupBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemJGroupBinding>, groupInfo: GroupInfo) {
        var groupName: String? = null
        // Unnamed groups are titled with the names of their first five members
        if (TextUtils.isEmpty(groupInfo.groupName)) {
            val userInfoList = groupInfo.groupMemberInfos
            if (userInfoList.size <= 5) {
                groupName = getGroupName(userInfoList, StringBuilder())
            } else {
                // subList returns a view of the first five members; userInfoList itself is not
                // copied or changed.
                val newUserList = userInfoList.subList(0, 5)
                groupName = getGroupName(newUserList, StringBuilder())
            }
        } else {
            groupName = groupInfo.groupName
        }
        holder.binding.tvName.text = groupName
        // The tag records which group this view currently shows. The callback below compares it by
        // identity before touching the image.
        holder.binding.ivHead.tag = groupInfo
        groupInfo.getAvatarBitmap(object : GetAvatarBitmapCallback() {
            override fun gotResult(i: Int, s: String, bitmap: Bitmap?) {
                if (holder.binding.ivHead.tag !== groupInfo) return
                // A result code of 0 sets the returned bitmap; any other code falls back to the
                // default group icon.
                if (i == 0) {
                    holder.binding.ivHead.setImageBitmap(bitmap)
                } else {
                    holder.binding.ivHead.setImageResource(R.drawable.ic_group_default)
                }
            }
        })

        holder.binding.divider.visibility = if (holder.layoutPosition+1==itemCount) View.INVISIBLE else View.VISIBLE
    }

    private fun getGroupName(grupMemberInfos: List<GroupMemberInfo>, sb: StringBuilder): String {
        for (member in grupMemberInfos) {
            sb.append(member.displayName).append(",")
        }
        // Each name is followed by a comma, and only the part before the last comma is kept.
        // Members Ann and Bo give "Ann,Bo," and then "Ann,Bo". An empty member list gives an empty
        // string.
        return if (sb.isEmpty()) "" else sb.substring(0, sb.lastIndexOf(","))
    }
}
