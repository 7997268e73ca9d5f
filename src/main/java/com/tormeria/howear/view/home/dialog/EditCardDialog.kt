/*
 * A full-width bottom dialog for one home card type offers to hide that card, open
 * EditHomeCardActivity, or cancel. The card's display name, chosen from dataType by getCardName,
 * is spliced into the title and tip texts. Hiding moves the card between the visible and hidden
 * lists HomeCardManager keeps for the last connected device's MAC and saves both lists together.
 * Every button closes the dialog after its action.
 */
package com.tormeria.howear.view.home.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.HomeCardManager
import com.tormeria.common.storage.model.HomeCardModel
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.DialogEditHeartCardBinding
import com.tormeria.howear.view.home.EditHomeCardActivity

class EditCardDialog(private val dataType: Int, context: Context
) : BaseDialog<DialogEditHeartCardBinding>(context, R.style.BaseDialog) {
    override fun initViews() {
        super.initViews()
        // Title and tip are built by concatenating localized fragments around the card name, so
        // the word order is fixed by how those string resources are split.
        mBinding.tvTitle.text = mContext.getString(R.string.tip_21_0127_04) + getCardName() + mContext.getString(
            R.string.sport_card
        )
        mBinding.tvTip.text =
            mContext.getString(R.string.heart_card_diaolog_no_show_and) + getCardName() + mContext.getString(R.string.heart_card_diaolog_tip)
        mBinding.tvHide.setOnClickListener {
            hideCard()
            dismiss()
        }
        mBinding.tvEdit.setOnClickListener {
            Navigator.start(mContext, EditHomeCardActivity::class.java)
            dismiss()
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * When no visible card has this type, nothing is changed or saved. The moved card takes the
     * next free negative position: with two cards already hidden, maxPostion is 3 and its position
     * becomes -3, placing it after them.
     */
    private fun hideCard() {
        // 隐藏
        val deviceMac = DeviceDao.getLastDeviceMac()
        val showCards = HomeCardManager.getInstance().getShowCards(deviceMac)
        val hideCards = HomeCardManager.getInstance().getHideCards(deviceMac)
        // Only the first visible card whose type matches is moved, even if the type appears more
        // than once.
        val targetItem: HomeCardModel? = showCards!!.firstOrNull { it.type == dataType }
        targetItem?.let {
            val maxPostion = hideCards.size + 1
            it.position = -maxPostion
            showCards.remove(it)
            hideCards.add(it)
            // Visible cards are renumbered from 1 with no gaps (if the second of four is removed,
            // the rest become 1, 2, 3) and hidden ones -1, -2, … in list order, which keeps the
            // moved card at -(size) as set above. The saved list holds visible cards first and
            // hidden ones after, stored under the last connected device's MAC.
            HomeCardManager.getInstance().forceSave(deviceMac, showCards, hideCards)
        }

    }

    /**
     * Maps the card type to a string resource; type 13 and any unlisted value fall back to the
     * same name as type 0.
     */
    private fun getCardName(): String {
        return when (dataType) {
            5 -> {
                mContext.getString(R.string.home_xueyang)
            }

            4 -> {
                mContext.getString(R.string.home_xueya)
            }

            0 -> {
                mContext.getString(R.string.home_yundongjilv)
            }

            7 -> {
                mContext.getString(R.string.home_pilaodu)
            }

            6 -> {
                mContext.getString(R.string.tip_21_0427_06)
            }

            2 -> {
                mContext.getString(R.string.heart_healthy)
            }

            1 -> {
                mContext.getString(R.string.sleep)
            }

            3 -> {
                mContext.getString(R.string.weight_management)
            }

            8 -> {
                mContext.getString(R.string.tiwen)
            }

            9 -> {
                mContext.getString(R.string.tip_21_0628_liu_1)
            }

            10 -> {
                mContext.getString(R.string.mianyili)
            }

            11 -> {
                mContext.getString(R.string.youxiaohuodong)
            }

            12 -> {
                mContext.getString(R.string.menstrual)
            }

            14 -> {
                mContext.getString(R.string.rainbow_title)
            }

            else -> {
                mContext.getString(R.string.home_yundongjilv)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Anchors the window at the bottom, clears its animation style, stretches it to the
        // display's full pixel width while keeping the current height, and makes the window
        // background transparent so only the layout's own background shows.
        val wd = window!!
        wd.setGravity(Gravity.BOTTOM)
        wd.setWindowAnimations(0)
        val w = wd.windowManager
        val d = w.defaultDisplay
        val metrics = DisplayMetrics()
        d.getMetrics(metrics)
        wd.setLayout(metrics.widthPixels, wd.attributes.height)
        wd.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
