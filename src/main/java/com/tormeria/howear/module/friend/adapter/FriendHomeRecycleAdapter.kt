/*
 * Shows a friend list with one highlighted row and a trailing add-user foot row. Tapping a friend
 * stores its index, posts a GetHeadFriendListEvent saying whether that entry is the signed-in
 * user, calls itemClickInvoker, and rebinds all rows so only the selected one shows the selector,
 * the highlighted border and the name color. The foot row calls footClickInvoker instead.
 * getPositionForId maps a user id back to a list index.
 */
package com.tormeria.howear.module.friend.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evnovio.kutil.widget.SimpleAdapter2
import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.howear.model.event.GetHeadFriendListEvent
import com.tormeria.howear.module.friend.tool.BasicTool
import com.tormeria.howear.util.ImageUtil

import leo.work.support.widget.CircleImageView

import org.greenrobot.eventbus.EventBus

class FriendHomeRecycleAdapter(
    var activity: Activity,
    var itemClickInvoker: (position: Int, FriendHomeBean.FriendUserInfo) -> Unit,
    var footClickInvoker: () -> Unit
) :
    SimpleAdapter2<FriendHomeBean.FriendUserInfo>(R.layout.item_friend_home) {
    init {
        // Adds the foot row that bindFoot fills with the add-user icon.
        isHaveFoot = true
    }

    /**
     * This is the index into dataList of the highlighted row. It starts at the first entry and is
     * never checked against the list size.
     */
    var selectPosition: Int = 0

    /**
     * This method only stores the index and posts the event. Rows redraw only after
     * notifyDataSetChanged, which the row click calls.
     */
    fun setSelect(position:Int){
        selectPosition = position
        EventBus.getDefault().post(GetHeadFriendListEvent(isSekectMe()))
    }

    /**
     * Compares the selected entry's userId, as a string, with UserDao.getUid(). An out-of-range
     * index or any other exception is swallowed and gives false; for example, an empty list with
     * selectPosition 0 gives false.
     */
    fun isSekectMe():Boolean{
        try {
            val friendUserInfo = dataList[selectPosition]
            if (friendUserInfo.userId.toString() == UserDao.getUid()) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    override fun bindData(
        holder: RecyclerView.ViewHolder,
        context: Context,
        itemView: View,
        position: Int,
        data: FriendHomeBean.FriendUserInfo
    ) {
        ImageUtil.load(activity, data.userAvatar, itemView.findViewById(R.id.ivHead))
        itemView.findViewById<TextView>(R.id.tvName).setText(data.userName)
        // The order is: store the selection and post the event, tell the caller, then rebind every
        // row so the old highlight is cleared.
        itemView.setOnClickListener {
            setSelect(position)
            itemClickInvoker.invoke(position, data)
            notifyDataSetChanged()
        }
        // Both branches set all three views because rows are recycled.
        if (position == selectPosition) {
            itemView.findViewById<ImageView>(R.id.ivSelector).visibility = View.VISIBLE
            itemView.findViewById<CircleImageView>(R.id.ivHead)
                .setBorderColor(context.resources.getColor(R.color.bule))
            itemView.findViewById<TextView>(R.id.tvName).setTextColor(context.resources.getColor(R.color.bule))
        } else {
            itemView.findViewById<ImageView>(R.id.ivSelector).visibility = View.INVISIBLE
            itemView.findViewById<CircleImageView>(R.id.ivHead)
                .setBorderColor(context.resources.getColor(R.color.color_d2d2d2))
            itemView.findViewById<TextView>(R.id.tvName).setTextColor(context.resources.getColor(R.color.black))
        }
        // If locationTimestamp is null, the online dot is hidden. Position 0 never shows it.
        itemView.findViewById<View>(R.id.vOnLineState).visibility = View.INVISIBLE
        data.locationTimestamp?.let{
            itemView.findViewById<View>(R.id.vOnLineState).visibility = if (BasicTool().isFriendOnline(it) && position != 0) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * The foot row reuses the friend item layout. Its selector is always hidden, and it ignores
     * selectPosition.
     */
    override fun bindFoot(context: Context, itemView: View, position: Int) {
        super.bindFoot(context, itemView, position)
        ImageUtil.load(activity, R.mipmap.icon_user_add, itemView.findViewById(R.id.ivHead))
        itemView.findViewById<ImageView>(R.id.ivSelector).visibility = View.INVISIBLE
        itemView.findViewById<TextView>(R.id.tvName).text=StringDao.getString("ke_21_8_11_1")
        itemView.setOnClickListener {
            footClickInvoker.invoke()
        }
    }
    /**
     * A linear search returns the first index whose userId matches. With no match it returns 0,
     * the same as the first row. For ids [5, 9, 9], id 9 gives 1 and id 7 gives 0.
     */
    fun getPositionForId(userid:Long):Int{
        dataList.forEachIndexed { index, friendUserInfo ->
            if (dataList[index].userId==userid) return index
        }
        return 0
    }

}
