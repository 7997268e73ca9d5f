/*
 * Shows a centered, cancelable dialog that hosts CreatePhysicalStatusFragment, seeded with the
 * position, body form, injured part and whether the stored user's gender equals 1. When the
 * fragment reports a Pair, the dialog forwards it to the caller's callback and dismisses itself.
 */
package com.tormeria.feature.course.dialog

import android.os.Bundle
import android.view.Gravity

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.course.databinding.DialogCreatePhysicalStatusBinding
import com.tormeria.feature.course.fragment.CreatePhysicalStatusFragment

import kotlin.Pair

class CreatePhysicalStatusDialog(
    private var position: Int,
    private var bodilyForm: Int,
    private var injuredPart: Int,
    private var callback: BaseCallback<Pair<Int, Int>>
) :
    BaseDialogFragment<BaseViewModel, DialogCreatePhysicalStatusBinding>() {


    override fun gravity(): Int {
        return Gravity.CENTER
    }


    override fun isCancelable(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // replace clears any fragment already in the container, so the dialog keeps at most one
        // fragment there.
        childFragmentManager.beginTransaction().replace(
            mBinding.container.id,
            CreatePhysicalStatusFragment.newInstance(
                position,
                bodilyForm,
                injuredPart,
                UserDao.getUser().gender == 1,
                object : BaseCallback<Pair<Int, Int>>() {
                    override fun callback(code: Int, t: Pair<Int, Int>) {
                        // The fragment's own code is dropped, and the caller always receives 0.
                        callback?.callback(0, t)
                        dismiss()
                    }

                })
        ).commit()
    }


    override fun getDialogWidth(): Int {
        // The width is the window width less 24dp. For example, a 1080px window at density 3 gives
        // 1080 − 72 = 1008px.
        return UIHelper.getWindowWidth(context) - UIHelper.dp2px(
            24f
        )
    }


}
