/*
 * Shows the local e-book screen: on load it asks the view model for a web address and displays it
 * as a clickable link under a grey tip, or hides the link when there is none. The add button
 * starts the e-book flow from the base class. Loading hooks from the base class also show and
 * dismiss a shared loading dialog.
 */
package com.tormeria.feature.device.book

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.feature.device.databinding.ActivityLocalEbookBinding

class LocalEBookActivity : BaseEBookActivity<EBookViewModel, ActivityLocalEbookBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
        mBinding.addTv.setOnClickListener {
            startEBook()
            // Runs after startEBook, so the call does not see this -1 value.
            mCurrentPosition = -1
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestLocalEBookWeb()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.localEBookWebLiveData.observe(this) {
            runOnUiThread {
                // TextUtils.isEmpty is true for both null and "", so a missing address hides the
                // link row.
                if (TextUtils.isEmpty(it)) {
                    mBinding.tvLink.visibility = View.GONE
                } else {
                    mBinding.tvLink.visibility = View.VISIBLE
                    // Builds the tip in grey, then the address in orange and underlined; tapping
                    // it parses that same string as a Uri and opens it with ACTION_VIEW.
                    SpanUtils.with(mBinding.tvLink).append(getString(R.string.local_ebook_tip))
                        .setForegroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_828282
                            )
                        )
                        .append(it)
                        .setClickSpan(
                            ContextCompat.getColor(this, R.color.color_ff7300),
                            true
                        ) { _ ->
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                        }
                        .create()
                }
            }

        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }
}
