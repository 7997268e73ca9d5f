/*
 * Shows a confirmation screen for a login request that carries device details taken from the
 * launching intent. Cancel closes the screen, and confirm passes those details to the view model's
 * confirmLogin. The screen then observes loginState: false shows a network-error toast and leaves
 * the screen open for another try, and true closes it. The loading hooks map to a shared
 * LoadingDialog.
 */
package com.tormeria.howear

import com.tormeria.WKAuthorizedViewModel
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.howear.databinding.ActivityWkAuthorizedBinding

class WKAuthorizedActivity : BaseActivity<WKAuthorizedViewModel, ActivityWkAuthorizedBinding>() {
    private var mac: String = ""
    private var bleName: String = ""
    private var code: String = ""
    private var sn: String = ""
    private var version: String = ""
    private var qrcodeId: String = ""

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string, so confirmLogin always receives non-null
        // values, though some may be empty.
        mac = intent.getStringExtra("mac") ?: ""
        bleName = intent.getStringExtra("bleName") ?: ""
        code = intent.getStringExtra("code") ?: ""
        sn = intent.getStringExtra("sn") ?: ""
        version = intent.getStringExtra("version") ?: ""
        qrcodeId = intent.getStringExtra("qrcodeId") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.tvCancel.setOnClickListener {
            finish()
        }
        mBinding.tvConfirm.setOnClickListener {
            // The argument order (qrcodeId, mac, bleName, code, version, sn) differs from the
            // order the fields are declared in, so any reordering here must follow confirmLogin's
            // parameters.
            mViewModel.confirmLogin(qrcodeId, mac, bleName, code, version, sn)
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.loginState.observe(this) { loginState ->
            if (!loginState) {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.jacket_m_net_err_a))
            } else {
                finish()
            }
        }
    }

    override fun showLoading() {
        LoadingDialog.showLoading(context)
    }

    override fun dismissLoading() {
        LoadingDialog.dismissLoading()
    }
}
