/*
 * Handles a click on a full-screen dialog ad by putting the ad's jump data into a bundle and
 * navigating to the transfer page route.
 */
package com.tormeria.howear.view.home

import android.os.Bundle
import com.tormeria.common.network.entity.opts.DialogAdModel
import com.tormeria.commonui.ad.AdFullDialog
import com.tormeria.commponent.Navigator

class AdvDialogClickListener(private val fragment: HomePageFragment, private val model: DialogAdModel) :
    AdFullDialog.OnCallBack {
    override fun onClick() {
        val bundle = Bundle()
        // The jump data is stored under the key "model", so any reader of this bundle must use
        // that same key.
        bundle.putSerializable(
            "model",
            model.jumpVo
        )
        Navigator.start(fragment.mContext, "/appPage/transfer", bundle)
    }
}
