/*
 * Binds FamilyMemberModel results into item_addfamily rows showing avatar, nickname and an "ID："
 * label. The row's status picks the tvStatus text from StringDao. It also decides whether tapping
 * tvStatus does anything. Only status 2 forwards the tapped item to the onAddFamilyInvoke lambda
 * given in the constructor.
 */
package com.tormeria.howear.view.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evnovio.kutil.widget.SimpleAdapter2
import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.howear.util.ImageUtil

import leo.work.support.widget.CircleImageView

class FriendByIdAdapter(private val activity: Activity, private val onAddFamilyInvoke: (item: FamilyMemberModel)->Unit) :
    SimpleAdapter2<FamilyMemberModel>(R.layout.item_addfamily) {

    override fun bindData(
        holder: RecyclerView.ViewHolder,
        context: Context,
        itemView: View,
        position: Int,
        data: FamilyMemberModel
    ) {
        ImageUtil.load(activity, data.avatar, itemView.findViewById<CircleImageView>(R.id.ivAvatar))
        itemView.findViewById<TextView>(R.id.tvName).text = data.nickname
        // The full-width colon is part of the format, so userId 1024 shows as "ID：1024".
        itemView.findViewById<TextView>(R.id.tv_id).text = String.format("ID：%s", data.userId)

        when (data.status) {
            0 -> {
                // The empty listener replaces any listener left by an earlier bind of this
                // recycled view. Without it, a status-0 row could still trigger the add callback.
                itemView.findViewById<TextView>(R.id.tvStatus).setOnClickListener {
                }
                itemView.findViewById<TextView>(R.id.tvStatus).text =
                    StringDao.getString("tip_21_0712_")
            }

            1 -> {
                // Also emptied here, so rows for an already-added member cannot call
                // onAddFamilyInvoke.
                itemView.findViewById<TextView>(R.id.tvStatus).setOnClickListener {
                }
                itemView.findViewById<TextView>(R.id.tvStatus).text =
                    StringDao.getString("qinyou_yitianjia")
            }

            // Status 2 is the only case whose tap calls back with the bound item.
            2 -> {
                itemView.findViewById<TextView>(R.id.tvStatus).setOnClickListener {
                    onAddFamilyInvoke.invoke(data)
                }
                itemView.findViewById<TextView>(R.id.tvStatus).text =
                    StringDao.getString("contact_tianjia")
            }
        }
    }
}
