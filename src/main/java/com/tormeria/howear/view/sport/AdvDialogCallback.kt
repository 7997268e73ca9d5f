/*
 * Opens a transfer page with the ad's jump data when the full-screen ad dialog is clicked.
 */
package com.tormeria.howear.view.sport

import android.os.Bundle

import com.tormeria.common.network.entity.opts.DialogAdModel
import com.tormeria.commonui.ad.AdFullDialog
import com.tormeria.commponent.Navigator

import java.io.Serializable

class AdvDialogCallback(
    private val model: DialogAdModel,
    private val fragment: TabSportFragment) : AdFullDialog.OnCallBack {
    override fun onClick() {
        val bundle = Bundle()
        // The nullable cast lets a null jumpVo be stored as a null extra.
        bundle.putSerializable("model",model.jumpVo as Serializable?)
        Navigator.start(fragment.mContext,"/appPage/transfer",bundle)
    }

}
