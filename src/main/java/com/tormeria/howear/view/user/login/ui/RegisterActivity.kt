/*
 * Runs the first step of account registration. The user enters an account, requests a verification
 * code, ticks the agreement box and, when isOver is set, picks a region; the view model then
 * checks the code. initViews sets up the account field and region row from isOver, builds the
 * agreement text and wires the listeners, while addObserve reacts to view model results. The
 * chosen region is stored as the tag of rlRegion, which next() requires and the verification
 * observer reads. A 60-second timer locks the code button after each successful send.
 */
package com.tormeria.howear.view.user.login.ui

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.location.LocationManager
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.network.host.H5HostV2
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.howear.databinding.ActivityRegBinding
import com.tormeria.howear.view.user.login.viewmodel.RegisterViewModel
import com.tormeria.howear.view.user.user.SelectCountryActivity

class RegisterActivity : BaseActivity<RegisterViewModel, ActivityRegBinding>() {

    //true邮箱注册false手机号注册
    private val isOver = true;

    override fun initViews() {
        // isOver is a constant true, so the region row is shown and the account field is set up
        // for e-mail; the phone branches only run if that constant changes.
        mBinding.rlRegion.setVisibility(if (isOver) View.VISIBLE else View.GONE);
        mBinding.etPhone.setHint(if (isOver) R.string.login_dianziyouxiang else R.string.login_shoujihaoma);
        mBinding.etPhone.setInputType(if (isOver) InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS else InputType.TYPE_CLASS_PHONE);
        // setForegroundColor styles only the segment appended just before it, so only the
        // go-to-login text, which starts on a new line, is coloured.
        SpanUtils.with(mBinding.btnLogin)
                .append(getString(R.string.login_have_account))
                .appendLine(getString(R.string.login_go_login))
                .setForegroundColor(getResources().getColor(R.color.color_F96623))
                .create();
        // Each setClickSpan applies to the segment appended just before it, so only the tip69 and
        // tip71 segments open the user agreement and privacy pages.
        SpanUtils.with(mBinding.tvTip)
                .append(getString(R.string.login_protocol_tip))
                .append(getString(R.string.tip69))
                .setClickSpan(getResources().getColor(R.color.color_1C80C5), false) { ServiceManager.getH5Service().open(context, H5Config.Builder()
                        .setTitle(getString(R.string.protocol_yonghuxieyi))
                        .setUrl(H5HostV2.userProtocolUrl)
                        .build()) }
                .append(getString(R.string.tip70)).append(getString(R.string.tip71))
                .setClickSpan(getResources().getColor(R.color.color_1C80C5), false) { ServiceManager.getH5Service().open(context, H5Config.Builder()
                        .setTitle(getString(R.string.protocol_yinsizhengce))
                        .setUrl(H5HostV2.privacyProtocolUrl)
                        .build()) }
                .create()
        // A transparent highlight stops a tapped span from being painted with a selection colour.
        mBinding.tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
        initListener();
        if (isOver) {
            // Asks for a country with an empty argument; a non-null result comes back through
            // countryModelData and preselects the region.
            mViewModel.findCountryModel("");
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible period of this page is reported as one
        // start and end.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_REGISTER)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_REGISTER)
    }

    override fun onDestroy() {
        // Cancelling the timer stops onTick and onFinish from writing to views after the activity
        // is gone.
        countDownTimer.cancel()
        mLocationManager.destroyLocation()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back always opens the login route and finishes this screen, rather than popping to
        // whatever was underneath.
        Navigator.start(context, "/appPage/login");
        finish();
    }

    private val mLocationManager by lazy { LocationManager.Builder().build() }

    private fun initListener() {
        mBinding.topBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickMenu() {
                ServiceManager.getH5Service()
                        .open(context, H5Config.Builder()
                                .setTitle(getString(R.string.help))
                                .setUrl(H5Host.loginHelpUrl)
                                .build())
            }
        })
        mBinding.btnLogin.setOnClickListener { onBackPressed() }
        mBinding.etPhone.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().contains(" ")) {
                    val str = s.toString().replace(" ", "")
                    mBinding.etPhone.setText(str)
                    mBinding.etPhone.setSelection(str.length)
                }
                setLoginView();
            }
        })
        mBinding.etCode.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                setLoginView();
            }
        })
        mBinding.tvCode.setOnClickListener {
            val account = mBinding.etPhone.getText().toString();
            // The account must match the format for the current mode before a code is requested;
            // otherwise only a toast is shown and the timer never starts.
            if ((isOver && RegexUtils.isEmail(account)) || (!isOver && RegexUtils.isMobileSimple(account))) {
                mViewModel.sendCode(mBinding.etPhone.getText().toString(), "1");
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_REGISTER_VERIFICATION_CODE);
            } else {
                ToastUtils.showShort(R.string.tip50);
            }
        };
        // Re-checks the next button whenever the agreement box changes.
        mBinding.cbOk.setOnCheckedChangeListener { buttonView, isChecked -> setLoginView() }
        mBinding.btnNext.setOnClickListener {
            // DebouncingUtils rejects a second tap on this button within 1000 ms, so rapid taps
            // send only one verification request.
            if (!DebouncingUtils.isValid(mBinding.btnNext, 1000)) return@setOnClickListener
            next()
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_REGISTER_NEXT);
        };
        mBinding.rlRegion.setOnClickListener {
            val intent = Intent(this, SelectCountryActivity::class.java)
            // Passes the located country as param_1 and the current selection as param_2, so the
            // selection screen can get either.
            locationCountryModel?.let { country ->
                intent.putExtra("param_1", country)
            }
            if (mBinding.rlRegion.getTag() != null) {
                intent.putExtra("param_2", mBinding.rlRegion.getTag() as BasicResponse.CountryModel)
            }
            selectCountryActivityResultLauncher.launch(intent);
        }
    }

    override fun addObserve() {
        mViewModel.sendCodeResult.observe(this) {
            // Starts the countdown only when the view model reports a sent code, for any emitted
            // value.
            countDownTimer.start()
        }
        mViewModel.verificationResult.observe(this) {
            // Account and code are read from the fields when the result arrives; next() has
            // already required a region tag before verification when isOver is true.
            startActivity(Intent(this, SetPwdActivity::class.java)
                    .putExtra("account", mBinding.etPhone.text.toString())
                    .putExtra("code", mBinding.etCode.text.toString())
                    .putExtra("param_1", if (isOver)(mBinding.rlRegion.tag as BasicResponse.CountryModel).areaId else 22))
            finish()
        };
        // Null results are ignored; a non-null country becomes both the located country and the
        // current selection.
        mViewModel.countryModelData.observe(this) { countryModel ->
            countryModel?.let { country ->
                locationCountryModel = country
                showRegionViewData(country)
            }
        };
    }

    override fun showLoading() {
        LoadingDialog.showLoading(context)
    }

    override fun dismissLoading() {
        LoadingDialog.dismissLoading()
    }

    private var locationCountryModel: BasicResponse.CountryModel? = null

    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * the Activity Result API requires.
     */
    private val selectCountryActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        run {
            if (result.resultCode == Activity.RESULT_OK) {
                // Only an OK result is applied, and it replaces both the shown label and the
                // stored tag.
                showRegionViewData(result.data?.getSerializableExtra("param_2") as BasicResponse.CountryModel)
            }
        }
    }

    /**
     * 根据输入内容更新下一步按钮是否可用
     */
    private fun setLoginView() {
        val account = mBinding.etPhone.getText().toString()
        val code = mBinding.etCode.getText().toString()
        if (mBinding.etPhone.getInputType() == InputType.TYPE_CLASS_PHONE) {
            if (RegexUtils.isMobileSimple(account) && !TextUtils.isEmpty(code)) {
                mBinding.btnNext.setEnabled(true)
            } else {
                mBinding.btnNext.setEnabled(false)
            }
        } else {
            if (RegexUtils.isEmail(account) && !TextUtils.isEmpty(code)) {
                mBinding.btnNext.setEnabled(true)
            } else {
                mBinding.btnNext.setEnabled(false)
            }
        }
    }

    private fun next() {
        // Checks run in order: agreement first, then region; a failed check shows a toast and
        // sends no request.
        if (!mBinding.cbOk.isChecked) {
            ToastUtils.showShort(R.string.privacy_check_tip)
            mBinding.llAgreement.startAnimation(AnimationUtils.loadAnimation(this, com.tormeria.howear.R.anim
                    .translate_checkbox_shake))
            return;
        }
        if (isOver && mBinding.rlRegion.tag == null) {
            ToastUtils.showShort(R.string.register_tip_03);
            return;
        }
        mViewModel.verification(mBinding?.etPhone?.text.toString(), mBinding?.etCode?.text.toString());
    }

    /**
     * Runs for 60 s and ticks once per second; integer division turns 59500 ms into "59 S" while
     * the button stays disabled.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            mBinding?.tvCode?.apply {
                text = "${(millisUntilFinished / 1000).toInt()} S"
                isEnabled = false
            }
        }

        // When the countdown ends, the send-code label returns and the button can be tapped again.
        override fun onFinish() {
            mBinding?.tvCode?.apply {
                setText(R.string.registered_fasongyanzhengma)
                isEnabled = true
            }

        }
    }

    /**
     * The tag holds the whole model, so rlRegion acts as the store for the selected region.
     */
    private fun showRegionViewData(model: BasicResponse.CountryModel) {
        mBinding.tvCountry.text = model.locale
        mBinding.rlRegion.tag = model
    }
}
