/*
 * Fills each item_focus row with a family member's avatar, nickname and user ID, and lets the
 * member's status decide which controls appear. bindData calls initView to set up the views, then
 * initListener to attach click handlers for the same position and item. Status 0 shows the yes/no
 * pair, status 1 shows the right arrow and makes the main row clickable, and any other status
 * hides all three controls. Clicks go to the OnFocusAdapterCallBack passed in, and the adapter's
 * dataList is only read to find the last row.
 */
package com.tormeria.howear.view.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evnovio.kutil.widget.SimpleAdapter2
import com.tormeria.howear.R
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.howear.util.ImageUtil

import leo.work.support.widget.CircleImageView

class FocusAdapter(private val activity: Activity, private val callBack: OnFocusAdapterCallBack) :
    SimpleAdapter2<FamilyMemberModel>(R.layout.item_focus) {

    override fun bindData(
        holder: RecyclerView.ViewHolder,
        context: Context,
        itemView: View,
        position: Int,
        data: FamilyMemberModel
    ) {
        initView(itemView, position, data)
        initListener(itemView, position, data)
    }

    fun initView(itemView: View, position: Int, item: FamilyMemberModel) {
        val line = itemView.findViewById<View>(R.id.line)
        // The divider is hidden only on the last row; with 3 items, position 2 gives 2 + 1 == 3,
        // so it is GONE there and VISIBLE on rows 0 and 1.
        line.visibility = if ((position + 1) == (dataList.size)) View.GONE else View.VISIBLE

        itemView.findViewById<CircleImageView>(R.id.ivAvatar).run {
            ImageUtil.load(activity, item.avatar, this)
        }
        itemView.findViewById<TextView>(R.id.tvName).run {
            text = item.nickname
        }
        itemView.findViewById<TextView>(R.id.tvMessage).run {
            // tvMessage shows the numeric userId as text, not a message.
            text = item.userId.toString()
        }

        // Hidden before the when, so none of the branches ever shows tvStatus.
        itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
        when (item.status) {
            // Status 0 asks for a decision, so the yes/no pair is shown and the arrow is hidden.
            0 -> {
                itemView.findViewById<LinearLayout>(R.id.llYesno).run {
                    visibility = View.VISIBLE
                }
                itemView.findViewById<ImageView>(R.id.ivRight).run {
                    visibility = View.GONE
                }
            }

            // Status 1 swaps the controls: the arrow is shown and the yes/no pair is hidden.
            1 -> {
                itemView.findViewById<LinearLayout>(R.id.llYesno).run {
                    visibility = View.GONE
                }
                itemView.findViewById<ImageView>(R.id.ivRight).run {
                    visibility = View.VISIBLE
                }
            }

            else -> {
                itemView.findViewById<TextView>(R.id.tvStatus).run {
                    visibility = View.GONE
                }
                itemView.findViewById<LinearLayout>(R.id.llYesno).run {
                    visibility = View.GONE
                }
                itemView.findViewById<ImageView>(R.id.ivRight).run {
                    visibility = View.GONE
                }
            }
        }
    }

    fun initListener(itemView: View, position: Int, item: FamilyMemberModel) {
        // A listener is attached to every row, but taps reach onClickMain only when status is 1;
        // for other statuses it does nothing.
        itemView.findViewById<LinearLayout>(R.id.rlMain).setOnClickListener {
            if (item.status == 1) {
                callBack.onClickMain(item)
            }
        }
        // tvNo sends operate 1 and tvYes sends operate 0, together with the position captured when
        // the row was bound.
        itemView.findViewById<TextView>(R.id.tvNo).setOnClickListener {
            callBack.onClickVerify(position, item, 1)
        }
        itemView.findViewById<TextView>(R.id.tvYes).setOnClickListener {
            callBack.onClickVerify(position, item, 0)
        }
    }

    /**
     * The host implements this; onClickVerify gets that bound position plus the operate code, and
     * onClickMain gets only the item.
     */
    interface OnFocusAdapterCallBack {
        fun onClickVerify(position: Int, item: FamilyMemberModel, operate: Int)
        fun onClickMain(item: FamilyMemberModel)
    }
}
