/*
 * Opens a single headline from an "id" extra: it requests the headline's details, forwards the
 * result to the player screen, and then closes itself. A loading dialog covers the wait for the
 * request.
 */
package com.tormeria.feature.headline.activity

import android.os.Bundle
import android.text.TextUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.databinding.ActivityEmptyBinding
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.feature.headline.HeadLineViewModel

class HeadlinesTransferActivity : BaseActivity<HeadLineViewModel, ActivityEmptyBinding>() {
    override fun initViews() {
        super.initViews()
        // A missing or empty id closes the screen right away, and no request is made.
        val id = intent.getStringExtra("id") ?: ""
        if (TextUtils.isEmpty(id)) {
            finish()
            return
        }
        mViewModel.getHeadlineDetail(id)
    }

    override fun addObserve() {
        super.addObserve()
        // finish runs in both cases, so a null detail simply closes the screen without opening the
        // player.
        mViewModel.headlinesDetailLiveData.observe(this) {
            if (it != null) {
                val bundle = Bundle()
                bundle.putLong("topicId", it.topicId)
                bundle.putParcelable("headLine", it)
                Navigator.start(context, HeadLinesPlayActivity::class.java, bundle)
            }
            finish()
        }
    }

    override fun showLoading() {
        super.showLoading()
        // This is shown on top of whatever the base class shows.
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }
}
