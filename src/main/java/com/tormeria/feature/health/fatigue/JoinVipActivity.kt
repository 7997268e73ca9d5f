/*
 * Membership purchase screen: it loads price plans through JoinVipViewModel, lists them in a
 * VipPriceAdapter, and keeps the price label and agreement text in step with the selected plan.
 * The "from" extra chooses between two titles and header images. The join button requires the
 * checkbox and a selected plan. Plan types 4, 5 and 6 pay with ALI directly; any other type first
 * asks for a pay way in DialogBotPayWaySelect. A successful payment, a RESULT_OK from the
 * launcher, or a RESULT_OK for request 1 all end in callBack, which returns RESULT_OK to the
 * caller and finishes. A scroll listener fades the title bar over the first 170dp.
 */
package com.tormeria.feature.health.fatigue

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.user.VipPriceModel
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.feature.health.adapter.VipPriceAdapter
import com.tormeria.feature.health.databinding.ActivityJoinVipBinding
import com.tormeria.feature.health.fatigue.viewModel.JoinVipViewModel

class JoinVipActivity : BaseActivity<JoinVipViewModel, ActivityJoinVipBinding>() {

    /**
     * Read lazily, once, on first use in initViews. A missing extra gives 0; any non-zero value
     * selects the second title and image.
     */
    private val from: Int by lazy {
        intent?.getIntExtra("from", 0) ?: 0
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED. Only RESULT_OK closes the screen; every other code is
     * ignored.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                RESULT_OK -> callBack()
            }
        }

    override fun initViews() {
        mBinding.tvTitle.text = getString(
            if (from == 0) R.string.fatigue_tip_02
            else R.string.fatigue_tip_31
        )
        mBinding.imageView.setImageResource(
            if (from == 0) com.tormeria.feature.health.R.drawable.ic_breath_train_vip
            else com.tormeria.feature.health.R.drawable.ic_breath_music_vip
        )
        mBinding.btnBack.setOnClickListener {
            finish()
        }

        // Debounced so a quick double tap cannot start two payments.
        ClickUtils.applySingleDebouncing(mBinding.btnJoin) { v ->
            if (!mBinding.checkBox.isChecked) {
                ToastUtils.showToast(getString(R.string.privacy_check_tip))
                return@applySingleDebouncing
            }
            // as? yields null before the membership list has arrived and installed the adapter; a
            // null selection ends the click silently.
            val select = (mBinding.recyclerView.adapter as? VipPriceAdapter)?.getSelect()
            if (select == null) {
                return@applySingleDebouncing
            }
            refreshPriceView()
            // These are the same three types for which setProtocolTipView shows the renewal
            // agreement.
            if (select.momberType == 4 || select.momberType == 5 || select.momberType == 6) {
                startPay(select, PayWayEnum.ALI)
            } else {
                val dialog = DialogBotPayWaySelect()
                // Pay with whichever way the user picks in the dialog
                dialog.setListener(object : BaseDialogFragment.OnDialogListener {
                    override fun onConfirmClickListener(data: Any?) {
                        // The cast assumes the dialog confirms with a PayWayEnum; any other value
                        // throws ClassCastException.
                        startPay(select, data as PayWayEnum)
                    }
                })
                dialog.show(supportFragmentManager, "pay_way")
            }
        }

        mBinding.tvUseMembershipCode.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("exchange_type", 2)
            // The trailing 1 matches the requestCode 1 branch in onActivityResult, where RESULT_OK
            // also closes this screen.
            Navigator.start(context, "/userPage/dialExchange", bundle, 1)
        }

        mBinding.nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            private var lastScrollY = 0
            // h is 170dp in pixels; the fade runs over this distance.
            private val h = SizeUtils.dp2px(170f)

            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                var y = scrollY
                // Example: with lastScrollY below h and scrollY = h/2, scale is 0.5, so alpha is
                // 0.5 and the background is white. At scrollY 0, scale is 0, so alpha is 1 and the
                // background is transparent, because scale is 0.2 or less.
                if (lastScrollY < h) {
                    y = h.coerceAtMost(y)
                    val scale = y.coerceAtMost(h) * 1f / h
                    val alpha = if (scale == 0f) 1f else scale
                    mBinding.titleBar.alpha = alpha
                    val resId = if (scale <= 0.2) R.color.transp else R.color.white
                    mBinding.titleBar.setBackgroundColor(getColor(resId))
                }
                // While below h, the stored value is clamped to h. Once it reaches h, the next
                // event skips the fade block and the bar keeps its last alpha until an event
                // stores a value below h again.
                lastScrollY = y
            }
        })
    }

    /**
     * This is the single exit for every successful path, so the caller always sees RESULT_OK.
     */
    private fun callBack() {
        setResult(RESULT_OK)
        finish()
    }

    override fun initData() {
        // The result arrives through membersKindListData, observed in addObserve.
        mViewModel.getMembersKindList()
    }

    override fun addObserve() {
        mViewModel.membersKindListData.observe(this) { list ->
            mBinding.recyclerView.adapter = VipPriceAdapter().apply {
                setList(list)
                setOnItemClickListener { adapter, view, position ->
                    setSelect(position)
                    refreshPriceView()
                    setProtocolTipView()
                }
            }
            // Renders price and agreement text for whatever getSelect returns right after setList.
            refreshPriceView()
            setProtocolTipView()
        }

        mViewModel.memberAgreementData.observe(this) {
            // The URL comes from getMemberAgreement, which the agreement span in
            // setProtocolTipView triggers.
            ServiceManager.getH5Service().open(
                context, H5Config.Builder()
                    .setTitle(getString(R.string.tip_21_0522_09))
                    .setUrl(it)
                    .build()
            )
        }
    }

    internal fun startPay(bean: VipPriceModel, payWayEnum: PayWayEnum) {
        ServiceManager.getPayService().vipPay(
            this, bean.id,
            bean.momberType,
            payWayEnum, ""
        ) {
            // On failure the service message is shown and the screen stays open for another try.
            if (!it.isSuccess) {
                ToastUtils.showToast(it.msg)
            } else {
                this.callBack()
            }
        }
    }

    private fun refreshPriceView() {
        // The hard cast throws if the adapter is not yet set. Both callers run only after it is:
        // the observer sets it first, and the join click has already returned when as? failed.
        val select = (mBinding.recyclerView.adapter as VipPriceAdapter).getSelect()
            ?: return
        mBinding.tvUnit.text = "$"
        // The unit is always "$" and the price always comes from androidPriceEn, whatever the pay
        // way.
        mBinding.tvPrice.text = "${select.androidPriceEn}"
    }

    private fun setProtocolTipView() {
        val select = (mBinding.recyclerView.adapter as VipPriceAdapter).getSelect()
            ?: return
        val showRenewal = select.momberType == 4 || select.momberType == 5 || select.momberType == 6

        val kindTitle = "《${getString(R.string.tip_21_0522_09)}》"
        val renewalTitle = getString(R.string.vip_renewal_agreement)

        // SpanUtils.with(textView) writes the built text into tvProtocol only when create() is
        // called at the end.
        val sb = SpanUtils.with(mBinding.tvProtocol)
            .append(getString(R.string.login_protocol_tip))
            .setForegroundColor(getColor(R.color.black))
            .append(kindTitle)
            .setClickSpan(getColor(R.color.color_FE6D2E), false) {
                // Only requests the URL; the page opens in the memberAgreementData observer.
                mViewModel.getMemberAgreement()
            }
        if (showRenewal) {
            sb.append(getString(R.string.tip70))
                .setForegroundColor(getColor(R.color.black))
                .append(renewalTitle)
                .setClickSpan(getColor(R.color.color_FE6D2E), false) {
                    ServiceManager.getH5Service().open(
                        context, H5Config.Builder()
                            .setTitle(renewalTitle)
                            .setUrl(H5Host.vipProtocolUrl)
                            .build()
                    )
                }
        }
        sb.create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(TAG, "onActivityResult = $resultCode ; $requestCode")
        // Only request 1 with RESULT_OK closes the screen; other codes are logged only.
        when (requestCode) {
            1 -> if (resultCode == RESULT_OK) {
                callBack()
            }
        }
    }
}
