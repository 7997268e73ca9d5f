/*
 * Renders the friend avatar list with one selected row and a fixed footer that calls
 * footClickInvoker. selectPosition is shared between binding and clicks. A row click updates it
 * through setSelect, which posts a GetHeadFriendListEvent saying whether the selected user is the
 * logged-in one. The click then calls itemClickInvoker and redraws every row so that only the new
 * selection shows the marker. getPositionForId maps a user id back to a row index.
 */
package com.tormeria.feature.friend.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemFriendHomeBinding
import com.tormeria.feature.friend.model.GetHeadFriendListEvent
import com.tormeria.feature.friend.temp.BasicTool
import org.greenrobot.eventbus.EventBus

class FriendHomeRecycleAdapter(
    var activity: Activity,
    var itemClickInvoker: (position: Int, item: FriendHomeBean.FriendUserInfo) -> Unit,
    var footClickInvoker: () -> Unit
) :
    BaseAdapter<FriendHomeBean.FriendUserInfo, ItemFriendHomeBinding>(ItemFriendHomeBinding::inflate) {


    /**
     * Starts at 0, so the first row is selected until setSelect is called.
     */
    var selectPosition = 0
    fun setSelect(position: Int) {
        selectPosition = position
        // 切换选中头像后通知是否选中了自己
        EventBus.getDefault().post(GetHeadFriendListEvent(isSekectMe()))

    }

    fun isSekectMe(): Boolean {
        // Any exception, such as null data or a position past the end, counts as not selected.
        return try {
            data!![selectPosition].userId.toString() == UserDao.getUid()
        } catch (e: Exception) {
            return false
        }

    }


    init {
        // The footer is inflated once with the add icon, no selection marker and a fixed label; it
        // is not in data, so it never becomes selected.
        ItemFriendHomeBinding.inflate(LayoutInflater.from(activity)).apply {
            ImageUtil.load(activity, R.drawable.icon_user_add, ivHead)
            ivSelector.visibility = View.INVISIBLE
            tvName.text = StringUtils.getString(com.tormeria.commonui.R.string.ke_21_8_11_1)
            root.setOnClickListener {
                footClickInvoker.invoke()
            }
            setFooterView(root, -1, 0)
        }
    }


    override fun convert(holder: BaseViewHolder<ItemFriendHomeBinding>, item: FriendHomeBean.FriendUserInfo) {
        // The position is captured at bind time and reused by the click handler below.
        val itemPosition = getItemPosition(item)
        holder.binding.apply {
            ImageUtil.load(activity, item.userAvatar, ivHead)
            tvName.text = item.userName
            root.setOnClickListener {
                setSelect(itemPosition)
                itemClickInvoker.invoke(itemPosition, item)
                notifyDataSetChanged()
            }

            if (itemPosition == selectPosition) {
                ivSelector.visibility = View.VISIBLE
                tvName.setTextColor(context.resources.getColor(com.tormeria.commonui.R.color.bule))
            } else {
                ivSelector.visibility = View.INVISIBLE
                tvName.setTextColor(context.resources.getColor(com.tormeria.commonui.R.color.black))
            }
            // 判断用户是否在线
            // A null timestamp hides the dot.
            vOnLineState.visibility = View.INVISIBLE
            item.locationTimestamp?.let {
                vOnLineState.visibility =
                    if ( !BasicTool().isFriendOnline(it)!!||itemPosition== 0) View.INVISIBLE else View.VISIBLE
            }
        }

    }

    fun getPositionForId(userId: Long): Int {
        data!!.forEachIndexed { index, friendModel ->
            if (friendModel.userId == userId) {
                return index
            }
        }
        // An unknown id falls back to 0, the first row.
        return 0
    }


}
