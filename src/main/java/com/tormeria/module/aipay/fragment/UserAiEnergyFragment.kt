package com.tormeria.module.aipay.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.aipay.AiEnergyPrice
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.PayTypeDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.module.aipay.AiEnergyViewModel
import com.tormeria.module.aipay.adapter.EnergyPriceAdapter
import com.tormeria.module.aipay.adapter.EnergyPrivilegeAdapter
import com.tormeria.module.aipay.databinding.FragmentUserAiEnergyBinding

/**
 * The recharge page of the energy centre: the balance, the energy packages on sale (one is
 * chosen) and what energy gives; with the agreement ticked, the chosen package is paid the way
 * the user picks and the balance is read again.
 */
class UserAiEnergyFragment : BaseFragment<AiEnergyViewModel, FragmentUserAiEnergyBinding>() {
    private val priceAdapter = EnergyPriceAdapter()
    private val privilegeAdapter = EnergyPrivilegeAdapter()

    override fun initViews() {
        super.initViews()
        priceAdapter.setWidth((UIHelper.getWindowWidth(mContext) - UIHelper.dp2px(48)) / 3)
        mBinding.rvPrice.layoutManager = GridLayoutManager(mContext, 3)
        mBinding.rvPrice.adapter = priceAdapter
        priceAdapter.setOnItemClickListener { _, _, position ->
            select(position)
        }
        mBinding.rvPrivilege.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvPrivilege.adapter = privilegeAdapter
        mBinding.flSelected.setOnClickListener {
            mBinding.cbSelected.isChecked = !mBinding.cbSelected.isChecked
        }
        mBinding.tvSubmit.setOnClickListener { submit() }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getUserBalance()
        mViewModel.getPriceList()
        mViewModel.getPrivilegeList()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.userEnergyLiveData.observe(this) {
            mBinding.tvEnergyRemaining.text = it.toString()
        }
        mViewModel.priceLiveData.observe(this) {
            priceAdapter.setList(it)
            if (it.isNotEmpty()) select(0)
        }
        mViewModel.privilegeLiveData.observe(this) {
            mBinding.llPrivilege.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            privilegeAdapter.setList(it)
        }
    }

    private fun select(position: Int) {
        priceAdapter.data.forEachIndexed { index, price -> price.isSelected = index == position }
        priceAdapter.notifyDataSetChanged()
        val price = priceAdapter.data[position]
        mBinding.tvCurrency.text = if (price.ruleCurrency == 1) "¥" else "$"
        mBinding.tvPrice.text = price.orderPrice
    }

    private fun submit() {
        val price: AiEnergyPrice = priceAdapter.data.firstOrNull { it.isSelected } ?: return
        if (!mBinding.cbSelected.isChecked) {
            ToastUtils.showShort(R.string.device_please_read_user_agreement)
            return
        }
        PayTypeDialog(mContext, null, object : PayTypeDialog.OnPayTypeDialogCallBack {
            override fun aliPay(dialModel: DialModel?) = pay(price, PayWayEnum.ALI)

            override fun weChatPay(dialModel: DialModel?) = pay(price, PayWayEnum.WECAHT)

            override fun paypal(dialModel: DialModel?) = pay(price, PayWayEnum.PAYPAL)

            override fun stripePay(dialModel: DialModel?) = pay(price, PayWayEnum.STRIPE)

            override fun redemptionCode(dialModel: DialModel?) {}
        }).show()
    }

    private fun pay(price: AiEnergyPrice, way: PayWayEnum) {
        ServiceManager.getPayService().aiEnergyPay(requireActivity(), price.id, way) {
            if (it.isSuccess) {
                mViewModel.getUserBalance()
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }
}
