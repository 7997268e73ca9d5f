/*
 * Reset-password screen that reuses SetPwdActivity. It hides the menu and title and relabels the
 * button. It sends the new password with the inherited account and code to rePassword, and on any
 * result it opens the login page and closes.
 */
package com.tormeria.howear.view.user.login.ui

import android.view.View
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.ActivitySetPwdBinding
import com.tormeria.howear.view.user.login.viewmodel.RegisterViewModel

class FindPwdActivity : SetPwdActivity<RegisterViewModel, ActivitySetPwdBinding>() {
    override fun initViews() {
        super.initViews()
        mBinding.topBar.isShowMenu(false)
        mBinding.topBar.setTitle(getString(R.string.reset_password))
        mBinding.btnOk.text = getString(R.string.safe_xiugaimima)
        mBinding.tvTitle.visibility = View.GONE
    }

    override fun onSubmitNext(pwd: String) {
        // rePassword takes account, password, code, an order different from the binding calls.
        mViewModel.rePassword(account!!, pwd, code!!)
    }

    override fun addObserve() {
        // The emitted string is ignored; any result counts as done.
        mViewModel.rePasswordResult.observe(this) { s: String? ->
            Navigator.start(context, "/appPage/login")
            finish()
        }
    }
}
