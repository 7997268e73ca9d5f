/*
 * A bottom dialog for picking a language pair. isHome chooses between the home (talk) pair and the
 * text pair. Two tabs flip isLeft, which decides which side a tapped list item replaces. getLeft,
 * getRight, saveLeft and saveRight route every read and write to the matching LanguageDataMgr
 * pair. Each tab switch or save calls refreshView, which restyles the tabs, reloads both names
 * from the stored pair and rebinds the list. A choice is persisted as soon as it is tapped, with
 * no confirm step.
 */
package com.tormeria.feature.translate.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.translate.adapter.HomeLanguageAdapter
import com.tormeria.feature.translate.common.LanguageDataMgr
import com.tormeria.feature.translate.databinding.DialogHomeSelectBinding
import com.tormeria.feature.translate.entity.LanguageEntity

/**
 * isLeft is a var because the tabs change it after construction. isHome defaults to the home pair.
 */
class HomeSelectDialog(
    context: Context, var isLeft: Boolean,
    val list: List<LanguageEntity>, val isHome: Boolean = true
) : BaseDialog<DialogHomeSelectBinding>(context, R.style.BaseDialog) {

    /**
     * The adapter gets isHome once, at construction. Its isLeft is updated on every refreshView.
     */
    private val mAdapter = HomeLanguageAdapter(isHome)

    override fun initViews() {
        super.initViews()
        setCancelable(true)
        mBinding?.ivClose?.setOnClickListener { dismiss() }
        mBinding?.tvLeftLanguage?.setOnClickListener { isLeft = true;refreshView() }
        mBinding?.tvRightLanguage?.setOnClickListener { isLeft = false;refreshView() }
        mBinding?.rvLanguage?.layoutManager = LinearLayoutManager(context)
        mBinding?.rvLanguage?.adapter = mAdapter
        // Tapping the language already held by the other side is ignored, so the two sides never
        // share an id. For example, if the right side is id 3 and the left tab is active, tapping
        // id 3 returns without saving.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position] as LanguageEntity
            if (isLeft) {
                if (data.id == getRight().id) {
                    return@setOnItemClickListener
                }
                saveLeft(data)
            } else {
                if (data.id == getLeft().id) {
                    return@setOnItemClickListener
                }
                saveRight(data)
            }
            refreshView()
        }
        // The first render uses the isLeft value passed to the constructor.
        refreshView()
    }

    private fun refreshView() {
        if (isLeft) {
            // 选左边
            mBinding?.tvLeftLanguage?.setBackgroundResource(com.tormeria.feature.translate.R.drawable.drawable_tv_select_normal_left)
            mBinding?.tvRightLanguage?.setBackgroundResource(com.tormeria.feature.translate.R.drawable.drawable_tv_unselect_right)
        } else {
            mBinding?.tvLeftLanguage?.setBackgroundResource(com.tormeria.feature.translate.R.drawable.drawable_tv_unselect_gray)
            mBinding?.tvRightLanguage?.setBackgroundResource(com.tormeria.feature.translate.R.drawable.drawable_tv_select_normal)
        }
        val left = getLeft()
        val right = getRight()
        // Both labels are looked up by id through LanguageDataMgr, reading the just-saved pair.
        mBinding?.tvLeftLanguage?.text = LanguageDataMgr.getLanguageStr(left.id)
        mBinding?.tvRightLanguage?.text = LanguageDataMgr.getLanguageStr(right.id)
        mAdapter.isLeft = isLeft
        // The same list is set again each time, so items are rebound against the new isLeft and
        // the stored pair.
        mAdapter.setList(list)
    }

    private fun getLeft(): LanguageEntity {
        return if (isHome) {
            LanguageDataMgr.getHomeLeft()
        } else LanguageDataMgr.getTextLeft()
    }
    private fun getRight(): LanguageEntity {
        return if (isHome) {
            LanguageDataMgr.getHomeRight()
        } else LanguageDataMgr.getTextRight()
    }
    private fun saveLeft(entity: LanguageEntity) {
        if (isHome) {
            LanguageDataMgr.saveHomeLeft(entity)
        } else LanguageDataMgr.saveTextLeft(entity)
    }
    private fun saveRight(entity: LanguageEntity) {
        if (isHome) {
            LanguageDataMgr.saveHomeRight(entity)
        } else LanguageDataMgr.saveTextRight(entity)
    }

    /**
     * Window settings are applied in onStart, when the window exists. They pin the dialog to the
     * bottom, turn off animations, widen it and clear the background.
     */
    override fun onStart() {
        super.onStart()
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            // 无动画
            setWindowAnimations(0)
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            // The width is the full display width in pixels, and the current height attribute is
            // kept.
            setLayout(dm.widthPixels, attributes.height)
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
            setBackgroundDrawable(ColorDrawable(0))
        }
    }
}
