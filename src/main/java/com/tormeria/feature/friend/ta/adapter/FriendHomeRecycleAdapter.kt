/*
 * Shows friend entries with one selected entry highlighted, plus a footer built once at
 * construction that calls footClickInvoker. Tapping a row stores its position in selectPosition,
 * posts a GetHeadFriendListEvent saying whether that entry is the current user, calls
 * itemClickInvoker and then rebinds all rows so the highlight moves. selectPosition is shared
 * state read by convert, setSelect and isSekectMe. getPositionForId maps a user id back to an
 * index in data.
 */
package com.tormeria.feature.friend.ta.adapter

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
import com.tormeria.feature.friend.ta.event.GetHeadFriendListEvent
import com.tormeria.feature.friend.ta.util.BasicTool
import org.greenrobot.eventbus.EventBus

class FriendHomeRecycleAdapter(
    var activity: Activity,
    var itemClickInvoker:(Int, FriendHomeBean.FriendUserInfo)->Unit,
    var footClickInvoker:()->Unit
):BaseAdapter<FriendHomeBean.FriendUserInfo, ItemFriendHomeBinding>(ItemFriendHomeBinding::inflate) {
    /**
     * Starts at 0, so the first entry is highlighted before any tap; it is never checked against
     * data's size.
     */
    var selectPosition = 0
    fun setSelect(position:Int){
        this.selectPosition = position
        // The event is posted on every call, even when the position is unchanged.
        EventBus.getDefault().post(GetHeadFriendListEvent(isSekectMe()))
    }
    fun isSekectMe():Boolean{
        try {
        // Compares as strings; an out-of-range selectPosition, for example with empty data, throws
        // and is caught, giving false.
        return UserDao.getUid() == data[selectPosition].userId.toString()

        }catch (e:Exception){
            return false

        }
    }
    init {
        // Footer item: "add user" entry
        ItemFriendHomeBinding.inflate(LayoutInflater.from(activity)).apply {
            ImageUtil.load(activity,R.drawable.icon_user_add,ivHead)
            ivSelector.visibility = View.INVISIBLE
            tvName.text = StringUtils.getString(R.string.ke_21_8_11_1)
            root.setOnClickListener {
                footClickInvoker()
            }
            setFooterView(root, -1,0)
        }

    }
    override fun convert(holder: BaseViewHolder<ItemFriendHomeBinding>, item: FriendHomeBean.FriendUserInfo) {
        // The position comes from the item rather than the holder and is captured by the click
        // listener below.
        val position = getItemPosition(item)
        holder.binding.apply {
            ImageUtil.load(activity,item.userAvatar,ivHead)
            tvName.text = item.userName

            root.setOnClickListener {
                setSelect(position)
                itemClickInvoker(position,item)
                // Rebinding every row is what clears the highlight from the previously selected
                // row.
                notifyDataSetChanged()
            }
            if (position == selectPosition){
                ivSelector.visibility = View.VISIBLE
                ivHead.setStrokeColorResource(R.color.bule)
                tvName.setTextColor(context.resources.getColor(R.color.bule))
            }else{
                ivSelector.visibility = View.INVISIBLE
                ivHead.setStrokeColorResource(R.color.color_d2d2d2)
                tvName.setTextColor(context.resources.getColor(R.color.black))

            }
            // A null timestamp hides the dot.
            vOnLineState.visibility = View.INVISIBLE
            item.locationTimestamp?.let {
                val isOnline = BasicTool().isFriendOnline(it.toLong())
                // Position 0 never shows the dot; an online friend at index 0 stays INVISIBLE.
                vOnLineState.visibility = if ( isOnline && position != 0 ) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    fun getPositionForId(userId: Long): Int{
        for (index in  0 until  data .size){
            if ( data [index].userId == userId){
                return index
            }
        }
        // An id with no match returns 0, the same as a match at the first index; empty data also
        // returns 0.
        return 0
    }
}
