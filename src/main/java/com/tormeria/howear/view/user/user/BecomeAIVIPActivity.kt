/*
 * Shows the AI membership purchase screen. It loads price packages into a horizontal list, lets
 * the user pick one, blocks payment until the agreement checkbox is set, and starts payment
 * through the pay service. The view model delivers packages and membership info through LiveData.
 * Each info update re-reads the stored user from UserDao and rebuilds the visible bottom buttons
 * only when the status number changes. The package selected in the price adapter drives the pay
 * button price, the agreement tip, the payment route and the analytics member type. A successful
 * payment or redemption code refreshes membership info, while cancelling auto-renew sets the
 * status locally and redraws the buttons directly.
 */
package com.tormeria.howear.view.user.user

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.user.AiMemberPackage
import com.tormeria.common.network.entity.user.UserSigningResp
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.common.utils.FlowBus
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.work.IntegralTaskBiz
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.PayTypeDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.aivip.AIVipDialogUtils
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.pay.NewPayWayEnum
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.feature.health.adapter.AiVipPriceAdapter
import com.tormeria.feature.health.adapter.AiVipPrivilegeAdapter
import com.tormeria.feature.user.exchangeCode.DialExchangeActivity
import com.tormeria.feature.user.mall.PointsMallActivity
import com.tormeria.howear.databinding.ActivityAiVipBinding

class BecomeAIVIPActivity: BaseActivity<BecomeAIVipViewModel, ActivityAiVipBinding>() {

    /**
     * Holds the package list and the current selection. startPay, setTipText and reportBuryData
     * all read the selection from here, and because getSelect() is nullable each of them handles
     * the case where nothing is selected.
     */
    private val mAdapter = AiVipPriceAdapter()

    /**
     * Last membership status for which initOpenBtn ran. It starts at 0, so the first showVip with
     * a non-zero status builds the buttons. Later calls skip the rebuild, and its exposure events,
     * while the status stays the same.
     */
    private var buttonId = 0

    override fun initViews(savedInstanceState: Bundle?) {
        IntegralTaskBiz.integralTaskDone(5)
        initListener()
        showVip()
        // Horizontal so the price packages scroll sideways in one row.
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Selecting a package rewrites the agreement tip and the pay button price at once,
                // so both match the adapter's selection after every tap.
                mAdapter.setSelect(position)
                mAdapter.getSelect()?.let {
                    setTipText(it)
                    mBinding.tvPay.text = String.format(getString(R.string.ai_vip_activate_now),it.discountPrice.toString())
                }
            }
        })

        // Seven fixed privilege tiles. Every tile opens the same membership info page, so the
        // click position is ignored.
        val list = arrayListOf<Pair<Int, String>>().apply {
            add(R.drawable.shape_bg_ai_vip_1 to getString(R.string.ai_vip_privilege_1))
            add(R.drawable.shape_bg_ai_vip_2 to getString(R.string.ai_vip_privilege_2))
            add(R.drawable.shape_bg_ai_vip_3 to getString(R.string.ai_vip_privilege_3))
            add(R.drawable.shape_bg_ai_vip_4 to getString(R.string.ai_vip_privilege_4))
            add(R.drawable.shape_bg_ai_vip_5 to getString(R.string.ai_vip_privilege_5))
            add(R.drawable.shape_bg_ai_vip_6 to getString(R.string.ai_vip_privilege_6))
            add(R.drawable.shape_bg_ai_vip_7 to getString(R.string.ai_vip_privilege_7))
        }
        val adapter = AiVipPrivilegeAdapter(list)
        mBinding.gridView.adapter = adapter
        adapter.setOnItemClickListener { _, _, _ ->
            ServiceManager.getH5Service().open(context, H5Config.Builder()
                .setTitle(getString(R.string.ai_vip_membership_privilege))
                .setUrl(H5Host.aiVipInfoUrl)
                .build()
            )
        }
        // This toggled state acts as the agreement checkbox that the pay button checks before it
        // does anything else.
        mBinding.ivSelected.setOnClickListener {
            mBinding.ivSelected.isSelected = !it.isSelected
        }
        mBinding.ivRenew.setOnClickListener {
            ServiceManager.getH5Service().open(context, H5Config.Builder()
                .setTitle(getString(R.string.friend_tip_10))
                .setUrl(H5Host.vipRenewUrl)
                .build()
            )
        }
        // Caps the renewal description at the window width minus 100dp, converted to pixels.
        mBinding.des.maxWidth = UIHelper.getWindowWidth(context) - UIHelper.dp2px(100f)
    }

    override fun initData() {
        // The result arrives through the memberAIPackage observer in addObserve.
        mViewModel.getMemberAIPackage()
        // Only non-members ask the server whether to show the membership promotion dialog, using
        // the returned title. A failed request is only logged.
        if (!UserDao.isAIVip()){
            mViewModel.launchOnlyResult({
                RetrofitManager.instance.aiVipDialog.getDialogShow(TAG)
            },{
                   if (it.show){
                       AIVipDialogUtils.showAIMemberDialog(this, it.title)
                   }
            },{
                LogUtils.e(TAG, "getDialogShow ")
            })
        }
    }
    override fun addObserve() {
        // The emitted value is ignored. showVip reads the user from UserDao instead.
        mViewModel.memberAIInfo.observe(this) {
            showVip()
        }
        // Replaces the price list. When the list is non-empty, the pay text and tip are pre-filled
        // from the first package; an empty list leaves the previous text in place.
        mViewModel.memberAIPackage.observe(this) {
            mAdapter.setList(it)
            if (it.isNotEmpty()) {
                mBinding.tvPay.text =
                    String.format(getString(R.string.ai_vip_activate_now),it[0].discountPrice.toString())
                setTipText(it[0])
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible period is reported as one page
        // session.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE_VIP)
        // Re-fetches membership info on every resume, so the screen redraws through the
        // memberAIInfo observer whenever the user returns to it.
        mViewModel.getAiVipInfo()
        BuryPointManager.postEvent("enter", "aiMember_enter", "aiMember", BuryPointManager.sourcePageId, System.currentTimeMillis(), "")
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MINE_VIP)
    }

    private fun initListener() {
        mBinding.topBar.setCallBack { finish() }
        mBinding.tvPay.setOnClickListener {
            // The debounce drops rapid repeat taps. The agreement check comes next, so without it
            // nothing is reported and no payment starts.
            if (!DebouncingUtils.isValid(mBinding.tvPay)) return@setOnClickListener
            if (!mBinding.ivSelected.isSelected){
                ToastUtils.showToast(getString(R.string.privacy_check_tip))
                return@setOnClickListener
            }
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DEVICE_VIP_PAY)
            startPay()
            // Reported as button 1 only after startPay has been called.
            reportBuryData(1, "click", "aiMember_bottomButton_click")
        }
        mBinding.tvUseMembershipCode.setOnClickListener {
            // Started through launch so that a RESULT_OK from the exchange screen can refresh
            // membership and show the opened dialog.
            val intent = Intent(this, DialExchangeActivity::class.java).apply {
                putExtra("exchange_type", 4)
            }
            launch.launch(intent)
        }
        mBinding.tvMembershipCancel.setOnClickListener {
            // The user first confirms in the renew dialog, then the server is asked whether
            // cancelling is allowed. Only an eligible answer calls shutDownAutoPay; otherwise the
            // server's warning text is shown.
            AIVipDialogUtils.showRenewDialog(this){
                mViewModel.checkCancelSignInfo {
                    if (it.eligible){
                        mViewModel.shutDownAutoPay(autoPayCancelCallback)
                    }else{
                        ToastUtils.showToast(it.warnMsg)
                    }
                    LogUtils.d(TAG, "shutDownAutoPay $it")
                }
            }
        }
        mBinding.tvClickMore.setOnClickListener { Navigator.start(context, PointsMallActivity::class.java) }
        mBinding.tvExperience.setOnClickListener { 
            Navigator.start(context, "/appPage/aiFunction")
            // Reports button 4 when the stored status is 2, and 3 otherwise.
            reportBuryData(if (UserDao.getUser().getaIVipStatus() == 2) 4 else 3, "click", "aiMember_bottomButton_click")
        }
        mBinding.tvRenewPay.setOnClickListener { 
            // Goes through tvPay's click handler, so the debounce and agreement checks apply and
            // button 1 is reported there. Button 2 is still reported even when those checks stop
            // the payment.
            mBinding.tvPay.callOnClick()
            reportBuryData(2, "click", "aiMember_bottomButton_click")
        }
    }

    private fun startPay(){
        // With no selected package, tapping pay does nothing.
        val select = mAdapter.getSelect()
        if (select != null){
            // Periods below 5 let the user choose ALI, WECAHT or PAYPAL in a dialog; 5 and above
            // go straight to ALI. For example, period 3 opens the dialog and period 6 calls newPay
            // with ALI.
            if (select.period < 5){
                // 展示支付方式
                PayTypeDialog(context, null, object : PayTypeDialog.OnPayTypeDialogCallBack{
                    override fun aliPay(dialModel: DialModel) {
                        newPay(this@BecomeAIVIPActivity, select.period, select.aiMemberPackageType, NewPayWayEnum.ALI)
                    }

                    override fun weChatPay(dialModel: DialModel) {
                        newPay(this@BecomeAIVIPActivity, select.period, select.aiMemberPackageType, NewPayWayEnum.WECAHT)
                    }

                    override fun paypal(dialModel: DialModel) {
                        newPay(this@BecomeAIVIPActivity, select.period, select.aiMemberPackageType, NewPayWayEnum.PAYPAL)
                    }

                    // The redemption option in this dialog does nothing here; redemption codes use
                    // tvUseMembershipCode instead.
                    override fun redemptionCode(dialModel: DialModel) {}

                }).show()
            }else{
                newPay(this, select.period, select.aiMemberPackageType, NewPayWayEnum.ALI)
            }
        }
    }

    private fun newPay(
        activity: Activity,
        period: Int,
        aiMemberType: String,
        payWayEnum: NewPayWayEnum,
        orderFrom: String = "2"
    ){
        // Both branches report through this one callback, and the result code is compared with
        // P_SUCCESS.
        ServiceManager.getPayService().aiVipPay(activity, orderFrom, period, aiMemberType, payWayEnum){
            if (it.code == PayResultEnum.P_SUCCESS.code) {
                mViewModel.getAiVipInfo()
                // post queues the dialog on the view's message queue, so it is shown after this
                // callback returns rather than inside it.
                mBinding.root.post { AIVipDialogUtils.showAIVIPOpenDialog(this) }
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
    }


    private fun showVip(){
        // With no stored user, nothing on the header or buttons changes.
        UserDao.getUser()?.let { user ->
            ImageUtil.load(mBinding.ivAvatar, user.avatar)
            // Statuses 2 and 3 show the member icon; every other value shows the hidden icon.
            mBinding.ivVip.setImageResource(when(user.getaIVipStatus()){
                2, 3 -> R.drawable.icon_isvip_show
                else -> R.drawable.icon_isvip_hide
            })
            mBinding.tvName.text = user.nickname
            mBinding.tvTip1.text = user.getaIVipDesc()
            // Rebuilds the buttons only on a status change, so repeated resumes do not repeat
            // exposure reports.
            if (buttonId != user.getaIVipStatus()){
                buttonId = user.getaIVipStatus()
                initOpenBtn(user)
            }
        }
    }

    private fun setTipText(aiMemberPackage: AiMemberPackage){
        // Periods above 4 count as long, and the tip gains a second link to the renewal agreement.
        // For example, period 3 gives one link and period 6 gives two.
        val isLong = aiMemberPackage.period > 4
        val spannable = SpannableStringBuilder()
        // The 《》 brackets are part of the text that gets colored, bolded and made clickable.
        val spanString = "《${getString(R.string.tip_21_0522_09)}》"
        val spanString1 = getString(R.string.vip_renewal_agreement)


        val content = if (isLong){
            getString(R.string.login_protocol_tip)+spanString+getString(R.string.tip70)+spanString1
        }else{
            getString(R.string.login_protocol_tip)+spanString
        }
        spannable.append(content)

        // Span bounds come from indexOf, so they cover the first occurrence of the link text
        // within content.
        spannable.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                ServiceManager.getH5Service().open(context, H5Config.Builder()
                    .setTitle(getString(R.string.tip_21_0522_09))
                    .setUrl(H5Host.aiVipServiceUrl)
                    .build()
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // Removing the underline leaves the link marked only by color and bold.
                ds.isUnderlineText = false
            }

        }, content.indexOf(spanString), content.indexOf(spanString)+spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#F76814")), content.indexOf(spanString), content.indexOf(spanString)+spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), content.indexOf(spanString), content.indexOf(spanString)+spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (isLong){
            spannable.setSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    ServiceManager.getH5Service().open(context, H5Config.Builder()
                        .setTitle(getString(R.string.vip_renewal_agreement))
                        .setUrl(H5Host.vipProtocolUrl)
                        .build()
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

            }, content.indexOf(spanString1), content.indexOf(spanString1)+spanString1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#F76814")), content.indexOf(spanString1), content.indexOf(spanString1)+spanString1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), content.indexOf(spanString1), content.indexOf(spanString1)+spanString1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        }

        mBinding.tvTip.text = spannable
        mBinding.tvTip.movementMethod = LinkMovementMethod.getInstance() // 使点击可用
        mBinding.tvTip.highlightColor = resources.getColor(android.R.color.transparent, null) // 去除点击背景色

        // Refreshes the renewal price line for the same package as the tip.
        mBinding.des.text = String.format(getString(R.string.ai_vip_automatic_renewal),aiMemberPackage.discountPrice.toString())
    }

    private fun initOpenBtn(userModel: UserModel){
        // Statuses 1 and 4 show only the pay button, 2 shows renew and experience, and 3 shows
        // experience and cancel. Any other value leaves the visibilities as they were, but the
        // exposure reports below still run on them.
        when(userModel.getaIVipStatus()){
            1 -> {
                mBinding.tvPay.visibility = View.VISIBLE
                mBinding.tvExperience.visibility = View.GONE
                mBinding.tvRenewPay.visibility = View.GONE
                mBinding.tvMembershipCancel.visibility = View.GONE
            }

            2 ->  {
                mBinding.tvPay.visibility = View.GONE
                mBinding.tvRenewPay.visibility = View.VISIBLE
                mBinding.tvExperience.visibility = View.VISIBLE
                mBinding.tvMembershipCancel.visibility = View.GONE
                // Only status 2 sets this text; status 3 keeps whatever text tvExperience already
                // had.
                mBinding.tvExperience.text = getString(R.string.ai_vip_play_ai)
                mBinding.tvExperience.setBackgroundResource(R.drawable.shape_white_stroke_r40)
                mBinding.tvExperience.setTextColor(Color.BLACK)
            }

            3 ->  {
                mBinding.tvPay.visibility = View.GONE
                mBinding.tvExperience.visibility = View.VISIBLE
                mBinding.tvRenewPay.visibility = View.GONE
                mBinding.tvMembershipCancel.visibility = View.VISIBLE
                mBinding.tvExperience.setBackgroundResource(R.drawable.shape_bg_f76814_r40)
                mBinding.tvExperience.setTextColor(Color.WHITE)
            }

            4 -> {
                mBinding.tvPay.visibility = View.VISIBLE
                mBinding.tvExperience.visibility = View.GONE
                mBinding.tvRenewPay.visibility = View.GONE
                mBinding.tvMembershipCancel.visibility = View.GONE
            }
        }

        // Exposure is reported for each bottom button that ended up visible, after the
        // visibilities above are applied.
        if (mBinding.tvPay.visibility == View.VISIBLE){
            reportBuryData(1, "exposure", "aiMember_bottomButton_exposure")
        }

        if (mBinding.tvRenewPay.visibility == View.VISIBLE){
            reportBuryData(2, "exposure", "aiMember_bottomButton_exposure")
        }
        if (mBinding.tvExperience.visibility == View.VISIBLE){
            // Reports 3 when the status is 2, and 4 otherwise.
            reportBuryData(if (userModel.getaIVipStatus() == 2) 3 else 4, "exposure", "aiMember_bottomButton_exposure")
        }

    }

    private fun reportBuryData(buttonId: Int, type: String, click: String){
        // memberType is 1 for periods above 4, otherwise period + 1. For example, period 3 gives 4
        // and period 6 gives 1. With no selection the test uses 0, so it falls through to 1 + 1 =
        // 2.
        val number = if (4 < (mAdapter.getSelect()?.period ?: 0)){
            1
        }else{
            ((mAdapter.getSelect()?.period ?: 1)) + 1
        }
        // The extra field is a JSON object holding memberType and buttonId, serialized with the
        // shared Gson instance.
        BuryPointManager.postEvent(type, click, "aiMember", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(mapOf("memberType" to number, "buttonId" to buttonId)))
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // AI会员弹窗展示
        LogUtils.i(TAG, "registerForActivityResult code: ${it.resultCode}")
        if (it.resultCode == Activity.RESULT_OK) {
            mViewModel.getAiVipInfo()
            AIVipDialogUtils.showAIVIPOpenDialog(this)
        }
    }

    private val autoPayCallback = object : FlowBus.Callback<UserSigningResp> {
        override fun onAction(result: UserSigningResp) {
            ToastUtils.showToast(getString(R.string.ai_vip_renew_success))
        }
    }

    /**
     * Runs when shutDownAutoPay reports back. It sets the cached user's status to 2 and redraws
     * the buttons directly. buttonId is not updated, so the next showVip still compares against
     * the earlier status.
     */
    private val autoPayCancelCallback = object : FlowBus.Callback<Any> {
        override fun onAction(t: Any) {
            ToastUtils.showToast(getString(R.string.ai_vip_renew_canceled))
            UserDao.getUser()?.let {
                it.setaIVipStatus(2)
                initOpenBtn(it)
            }

        }

    }
}
