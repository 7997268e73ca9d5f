/*
 * Shows the membership purchase screen: the user's avatar, VIP state and expiry, a priced list of
 * membership kinds, two privilege grids and the agreement text, and starts payment for the
 * selected kind. Arguments stored by newInstance are read back in initData, initViews wires the
 * views, and addObserve reacts to the view model's LiveData and two EventMgr streams. Refreshing
 * runs as a chain: a call to getMembersUserInfo feeds membersUserInfoData, whose observer saves
 * the user, redraws the header and requests the kind list, whose observer fills mAdapter and
 * rebuilds the agreement tip. Payment goes to an H5 page when an AB flag is on, and otherwise to
 * the native pay service, directly or through PayTypeDialog. The subscriptions made in addObserve
 * are released in onDestroyView.
 */
package com.tormeria.howear.view.user.user

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts

import com.blankj.utilcode.util.DebouncingUtils
import com.google.gson.JsonObject
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.MemberInfoExtendInfo
import com.tormeria.common.burypoint.MemberTypeExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.network.host.Host
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ChannelUtil
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.LocalWebPageUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.work.IntegralTaskBiz
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.PayTypeDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.api.MallJsApi
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.feature.device.dial.js.DevelopmentEnvironmentJsApi
import com.tormeria.feature.device.dial.js.MemberJsApi
import com.tormeria.feature.device.dial.js.UserJsApi
import com.tormeria.feature.health.adapter.VipPriceAdapter
import com.tormeria.feature.health.adapter.VipPrivilegeAdapter
import com.tormeria.feature.user.adapter.MembershipInterestsAdapter
import com.tormeria.feature.user.exchangeCode.DialExchangeActivity
import com.tormeria.feature.user.mall.PointsMallActivity
import com.tormeria.howear.databinding.ActivityBecomevipBinding
import com.tormeria.howear.view.dialog.BeComeVipDialog

class BecomeVIPFragment : BaseFragment<BecomeVipViewModel, ActivityBecomevipBinding>(){
    /**
     * Price list adapter shared by the item click handler, the kind list observer and startPay;
     * its current selection decides which kind is paid for.
     */
    private val mAdapter = VipPriceAdapter()
    /**
     * Passed unchanged into every analytics payload built here; 3 matches the default used in
     * newInstance and initData.
     */
    private var source = 3
    /**
     * Goes into the analytics payloads, the extra JSON of newPay and newSignPay, and the query
     * string of both H5 payment URLs.
     */
    private var from = 6
    /**
     * When true, applyEmbeddedStyle hides the top bar and moves the avatar down.
     */
    private var hideTitle = true
    /**1：连接智能手表；2：未连接智能手表**/
    private var watchConnectStatus =1

    companion object {
        private const val ARG_SOURCE = "source"
        private const val ARG_FROM = "from"
        private const val ARG_HIDE_TITLE = "hideTitle"

        /**
         * The defaults equal the field defaults, so an omitted argument leaves behaviour
         * unchanged; the values ride in the arguments bundle so initData can restore them.
         */
        fun newInstance(
            source: Int = 3,
            from: Int = 6,
            hideTitle: Boolean = true
        ): BecomeVIPFragment {
            val f = BecomeVIPFragment()
            f.arguments = Bundle().apply {
                putInt(ARG_SOURCE, source)
                putInt(ARG_FROM, from)
                putBoolean(ARG_HIDE_TITLE, hideTitle)
            }
            return f
        }
    }

    /**
     * The Elvis fallback covers a null arguments bundle and the getInt/getBoolean default covers a
     * missing key; for example newInstance(from = 2) gives source 3, from 2, hideTitle true.
     */
    override fun initData() = with(this) {
        source = arguments?.getInt(ARG_SOURCE, 3) ?: 3
        from = arguments?.getInt(ARG_FROM, 6) ?: 6
        hideTitle = arguments?.getBoolean(ARG_HIDE_TITLE, true) ?: true
    }

    /**
     * Registered as a property initializer because AndroidX only accepts registerForActivityResult
     * before the fragment is created; results other than RESULT_OK are only logged.
     */
    private val launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        LogUtils.i(TAG,"registerForActivityResult code: ${it.resultCode}")
        if (it.resultCode == Activity.RESULT_OK) {
            // showVip draws from the cached UserDao user straight away; the fetched data redraws
            // the header again when the membersUserInfoData observer runs.
            mViewModel.getMembersUserInfo()
            showVip()
        }
    }
    override fun initViews(savedInstanceState: Bundle?)  = with(this){
        IntegralTaskBiz.integralTaskDone(5)
        // Runs first so the layout change applies before the header and lists are filled.
        applyEmbeddedStyle()
        initListener()
        showVip()
        watchConnectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
        mBinding.recyclerView.setAdapter(mAdapter)
        // The selection is updated before the tip is rebuilt, so setTipText and the click event
        // both see the newly tapped kind; types 4 to 7 get the renewal agreement link added.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.setSelect(position)
            mAdapter.getSelect()?.let {
                if (it.momberType == 4 || it.momberType == 5 || it.momberType == 6
                    || it.momberType == 7){
                    setTipText(true,it.momberType)
                }else{
                    setTipText(false,it.momberType)
                }
            }

            mAdapter.getSelect()?.let {
                BuryPointManager.postEvent("click",
                    "Memberpage_membertype_click", "Memberpage",
                    BuryPointManager.sourcePageId, System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(MemberTypeExtendInfo(it.membersName, source, from, watchConnectStatus,
                        BuryPointManager.launchId, BuryPointManager.sessionId)))
            }


        }
        // Drawable and label pairs for the privilege grid, shown in list order.
        val tip = arrayListOf(
            R.drawable.shape_bg_becomevip_1 to getString(R.string.tip_21_0522_10),
            R.drawable.shape_bg_becomevip_2 to getString(R.string.tip_21_0522_11),
            R.drawable.shape_bg_becomevip_3 to getString(R.string.tip_21_0522_12),
            R.drawable.shape_bg_becomevip_4 to getString(R.string.tip_21_0522_13),
            R.drawable.shape_bg_becomevip_5 to getString(R.string.tip_21_0522_14),
            R.drawable.shape_bg_becomevip_7 to getString(R.string.tip_21_0723_01),
            R.drawable.shape_bg_becomevip_8 to getString(R.string.course_tip_100),
            R.drawable.shape_bg_becomevip_9 to getString(R.string.menu_wallpaper_title),
            R.drawable.shape_bg_becomevip_10 to getString(R.string.personal_ring),
            R.drawable.shape_bg_becomevip_6 to getString(R.string.tip_21_0522_15)
        )
        val adapter = VipPrivilegeAdapter(tip)
        mBinding.gridView.adapter = adapter
        // Every cell opens the same vipInfoUrl page; the position is not used.
        adapter.setOnItemClickListener { adapter, view, position ->
            ServiceManager.getH5Service().open(mContext,
                H5Config.Builder()
                    .setTitle(getString(R.string.tip_21_0522_07))
                    .setUrl(H5Host.vipInfoUrl)
                    .build()
            )
        }

        // This toggle is the agreement consent: the pay button refuses to continue while it is not
        // selected.
        mBinding.ivSelected.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        mBinding.ivRenew.setOnClickListener {
            //跳转自动续费说明
            ServiceManager.getH5Service().open(mContext,
                H5Config.Builder()
                    .setTitle("服务说明")
                    .setUrl(H5Host.vipRenewUrl)
                    .build()
            )
        }
        // Caps the description width at the window width less 100 dp converted by dp2px.
        mBinding.des.setMaxWidth(UIHelper.getWindowWidth(mContext) - UIHelper.dp2px(100f))

        //仅华为渠道显示解除支付宝自动续费入口
        if ("huawei" == ChannelUtil.getChannel(mContext.applicationContext)) {
            // Outside that channel the entry keeps the visibility set in the layout.
            mBinding.tvUnbindAlipay.visibility = View.VISIBLE
        }
        // The loading dialog and unbind call start only from the confirm callback; the
        // unbindResult observer dismisses the loading and toasts the message.
        mBinding.tvUnbindAlipay.setOnClickListener {
            val dialog = CommonTipDialog(
                mContext, getString(R.string.tip89),
                "确认要解除会员自动续费吗？",
                arrayOf(getString(R.string.btn_cancel), getString(R.string.btn_confirm))
            )
            dialog.setCallBack {
                LoadingDialog.showLoading(mContext)
                mViewModel.unbind()
            }
            dialog.show()
        }
    }

    /**
     * 隐藏标题时调整布局：隐藏标题栏并设置头像上边距
     */
    private fun applyEmbeddedStyle() {
        // Pages that keep their title skip all layout changes.
        if (!hideTitle) return
        mBinding.topBar.visibility = View.GONE
        val lp = mBinding.ivAvatar.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = UIHelper.dp2px(24f)
        // Reassigning layoutParams makes the view request a new layout so the new top margin takes
        // effect.
        mBinding.ivAvatar.layoutParams = lp
    }

    override fun addObserve() = with(this) {
        // saveUserByVip runs before showVip so the header reads the freshly saved user; the free
        // activity status is passed on to the kind list request.
        mViewModel.membersUserInfoData.observe(viewLifecycleOwner) {
            mViewModel.getMembersKindList(it?.member7dFreeActivityStatus!!)
            UserDao.saveUserByVip(it)
            showVip()
        }
        mViewModel.membersKindListData.observe(viewLifecycleOwner) {
            // A null or empty list keeps the previous list and tip text.
            if (it.isNullOrEmpty()) return@observe
            mAdapter.setList(it)
            // The selection survives a refresh unless it is out of range: with selectIndex 3, a
            // list of size 3 resets to 0, while size 4 keeps 3; the tip is then rebuilt for that
            // item with the same 4 to 7 rule as the click handler.
            if (it.size <=  mAdapter.selectIndex){
                mAdapter.setSelect(0)
            }
            if (it[mAdapter.selectIndex].momberType == 4 || it[mAdapter.selectIndex].momberType == 5 || it[mAdapter.selectIndex].momberType == 6
                || it[mAdapter.selectIndex].momberType == 7){
                setTipText(true,it[mAdapter.selectIndex].momberType)
            }else{
                setTipText(false,it[mAdapter.selectIndex].momberType)
            }

        }
        // Fires after getMemberAgreement, which the agreement link in setTipText calls; the
        // emitted value is the URL to open.
        mViewModel.memberAgreementData.observe(viewLifecycleOwner) {
            ServiceManager.getH5Service().open(mContext,
                H5Config.Builder()
                    .setTitle(getString(R.string.tip_21_0522_09))
                    .setUrl(it)
                    .build()
            )
        }

        // Each emission replaces the gridViewTwo adapter; a cell with an empty url opens the
        // points mall, otherwise it posts its pointId event and opens the url with MallJsApi
        // attached.
        mViewModel.memberInterestListResult.observe(viewLifecycleOwner) {
            val adapter = MembershipInterestsAdapter(it)
            mBinding.gridViewTwo.adapter = adapter
            adapter.setOnItemClickListener { adapter, view, position ->


                val data = it[position]
                if (TextUtils.isEmpty(data.url)) {
                    Navigator.start(mContext, PointsMallActivity::class.java)
                } else {
                    PageEventManager.get().onEventMessage(data.pointId)
                    ServiceManager.getH5Service().open(mContext,H5Config.Builder()
                        .setTitle(data.name)
                        .setUrl(data.url)
                        .addApi(MallJsApi())
                        .build()
                    )

                }
            }
        }
        mViewModel.unbindResult.observe(viewLifecycleOwner) {
            LoadingDialog.dismissLoading()
            ToastUtils.showToast(it)
        }
        // Only a true value shows the dialog, and each true emission shows a new one and records
        // an exposure; closing records 2 and the button records 1 before opening the xmly service.
        mViewModel.hasxmlyVipLiveData.observe(viewLifecycleOwner){
            if(!it) return@observe
            BeComeVipDialog(mContext,object :BeComeVipDialog.OnCallBack{
                override fun dismissDialog() {
                    super.dismissDialog()
                    mViewModel.xmlyClickBuryPoint(2)
                }

                override fun btnDialog() {
                    super.btnDialog()
                    mViewModel.xmlyClickBuryPoint(1)
                                        //去看VIP
                    ServiceManager.getXmlyService().open("")
                }
            }).show()
            mViewModel.xmlyExposureBuryPoint()
        }

        //兑换码兑换
        EventMgr.getRedemptionCodeMember().subscribe(this) {
            val intent = Intent(mContext, DialExchangeActivity::class.java)
            intent.putExtra("exchange_type", 2)
            launch.launch(intent)
        }
        //paypal跳浏览器
        EventMgr.getPaypalPaymentMember().subscribe(this) {
            if(it.isEmpty()){
                return@subscribe
            }
            val uri = Uri.parse(it)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }


    /**
     * Member info is refetched on every resume, so returning from a pay page or another screen
     * refreshes the header and list; the page start here pairs with the page end in onPause.
     */
    override fun onResume() = with(this) {
        super.onResume()
        mViewModel.getMembersUserInfo()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE_VIP)
        BuryPointManager.postEvent("exposure", "Memberpage_exposure", "Memberpage",
            BuryPointManager.sourcePageId, System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(MemberInfoExtendInfo(source, from, watchConnectStatus,
                BuryPointManager.launchId, BuryPointManager.sessionId)))
    }

    override fun onPause() = with(this) {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MINE_VIP)
    }

    private fun initListener() = with(this){
        mBinding.topBar.setCallBack {
            activity?.onBackPressed()
        }
        mBinding.tvPay.setOnClickListener {
            // DebouncingUtils.isValid drops repeated taps on the same view within its debounce
            // window.
            if (DebouncingUtils.isValid(mBinding.tvPay)) {
                // Consent is checked before any payment or analytics work is done.
                if (!mBinding.ivSelected.isSelected) {
                    ToastUtils.showToast(getString(R.string.privacy_check_tip))
                    return@setOnClickListener
                }
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DEVICE_VIP_PAY)
                // startPay and the buy click event both do nothing when no kind is selected.
                startPay()
                mAdapter.getSelect()?.let {
                    BuryPointManager.postEvent("click",
                        "Memberpage_memberbuy_click", "Memberpage",
                        BuryPointManager.sourcePageId, System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(MemberTypeExtendInfo(it.membersName, source, from, watchConnectStatus,
                            BuryPointManager.launchId, BuryPointManager.sessionId)))
                }
            }
        }
        mBinding.tvUseMembershipCode.setOnClickListener {
            val intent = Intent(mContext, DialExchangeActivity::class.java)
            intent.putExtra("exchange_type", 2)
            launch.launch(intent)
        }
        mBinding.tvClickMore.setOnClickListener {
            Navigator.start(mContext, PointsMallActivity::class.java)
        }
    }

    /**
     * Chooses the payment route for the selected kind: with the overseasmembers flag on it goes to
     * H5 with countryCode defaulting to "US"; otherwise type 7 signs with ALI, types 4 to 6 pay
     * with ALI, and any other type opens PayTypeDialog. For example type 5 calls newPay with ALI
     * and type 2 shows the dialog.
     */
    private fun startPay(){
        mAdapter.getSelect()?.let {
            if(NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/overseasmembers", false)){
                val countryCode = it.countryCode ?: "US"
                gotoH5Pay(it.id, countryCode)
            }else{
                if (it.momberType == 4 || it.momberType == 5 || it.momberType == 6 || it.momberType == 7) {
                    //支付方式，直接选择支付宝、不弹框
                    if (it.momberType == 7){
                        newSignPay(it.id, it.momberType, PayWayEnum.ALI)
                    }else{
                        newPay(it.id, it.momberType, PayWayEnum.ALI)
                    }
                    // Leaves the let block so the dialog branch is never reached for these types.
                    return@let
                } else {
                    // Each callback uses the item captured when the dialog opened, so changing the
                    // selection afterwards does not change what is paid for; aliPay keeps the type
                    // 7 sign rule.
                    val dialog = PayTypeDialog(mContext, null, object : PayTypeDialog.OnPayTypeDialogCallBack {
                        override fun paypal(dialModel: DialModel?) {
                            newPay(it.id, it.momberType, PayWayEnum.PAYPAL)
                            payTypeDialogBuyPoint("paypal")
                        }

                        override fun aliPay(dialModel: DialModel?) {
                            if (it.momberType == 7){
                                newSignPay(it.id, it.momberType, PayWayEnum.ALI)
                            }else{
                                newPay(it.id, it.momberType, PayWayEnum.ALI)
                            }
                            payTypeDialogBuyPoint("aliPay")
                        }

                        override fun weChatPay(dialModel: DialModel?) {
                            newPay(it.id, it.momberType, PayWayEnum.WECAHT)
                            payTypeDialogBuyPoint("weChatPay")
                        }

                        override fun redemptionCode(dialModel: DialModel?) {

                        }

                    })
                    dialog.show()
                    // The exposure is posted right after the dialog is shown, using the selected
                    // kind's name.
                    BuryPointManager.postEvent("exposure",
                        "deviceModule_member_old_pay_dialog_exposure",
                        "deviceModule_member_old",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(
                            MemberTypeExtendInfo(
                                it.membersName,
                                source,
                                from,
                                watchConnectStatus,
                                BuryPointManager.launchId,
                                BuryPointManager.sessionId
                            )
                        )
                    )
                }
            }

        }
    }
    /**
     * The speedup flag picks the bundled local page; the remote page is used otherwise and as the
     * fallback.
     */
    private fun gotoH5Pay(memberId: Int, countryCode: String) {
        if(NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/speedup", false)){
            localH5Pay(memberId, countryCode)
        }else{
            urlH5Pay(memberId, countryCode)
        }
    }

    /**
     * An empty result from loadLocalWebPage means no local page, which falls back to urlH5Pay;
     * both build the same hash route, e.g. memberId 12, countryCode "US", from 6, status 1 gives
     * "#/payment?orderType=1&memberId=12&countryCode=US&email=...&from=6&connectionStatus=1", with
     * an empty email when there is no user.
     */
    private fun localH5Pay(memberId: Int, countryCode: String) {
        val localPage = LocalWebPageUtils.loadLocalWebPage(mContext, "pay.zip", "pay", listOf("index.html", "payment.html"))
        if(!TextUtils.isEmpty(localPage)){
            val user = UserDao.getUser()
            val email = user?.email ?: ""
            val destUrl = "#/payment?orderType=1&memberId=$memberId&countryCode=$countryCode&email=$email&from=$from&connectionStatus=$watchConnectStatus"
            val url = localPage + destUrl
            // Same API set and isFinish flag as urlH5Pay, opened through openPay rather than open.
            val config = H5Config.Builder()
                .setUrl(url)
                .isFinish(true)
                .addApi(MemberJsApi())
                .addApi(UserJsApi(user!!))
                .addApi(DevelopmentEnvironmentJsApi())
                .build()
            ServiceManager.getH5Service().openPay(mContext,config)
        }else{
            urlH5Pay(memberId, countryCode)
        }
    }
    /**
     * Builds the route on overseasPaymentHost under "payer/" with the same query as the local
     * page.
     */
    private fun urlH5Pay(memberId: Int, countryCode: String) {
        val user = UserDao.getUser()
        val email = user?.email ?: ""
        val destUrl = "${Host.overseasPaymentHost}payer/#/payment?orderType=1&memberId=$memberId&countryCode=$countryCode&email=$email&from=$from&connectionStatus=$watchConnectStatus"
        ServiceManager.getH5Service().openPay(mContext,
            H5Config.Builder()
                .setUrl(destUrl)
                .isFinish(true)
                .addApi(MemberJsApi())
                .addApi(UserJsApi(user!!))
                .addApi(DevelopmentEnvironmentJsApi())
                .build()
        )
    }
    /**
     * The event name embeds payType, so "aliPay" gives "deviceModule_member_aliPay_pay_click";
     * unlike the exposure, the payload carries no member name.
     */
    fun payTypeDialogBuyPoint(payType: String){
        BuryPointManager.postEvent("click",
            "deviceModule_member_${payType}_pay_click",
            "deviceModule_member_old",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(MemberInfoExtendInfo(source, from, watchConnectStatus,
                BuryPointManager.launchId, BuryPointManager.sessionId)))
    }
    /**
     * 会员支付
     */
    fun newPay(membersKindId: Int, membersTypeId: Int, payWayEnum: PayWayEnum) {
        // Extra data for the pay service as a JSON string, e.g. {"from":6,"connectionStatus":1}.
        val obj = JsonObject()
        obj.addProperty("from",from)
        obj.addProperty("connectionStatus",watchConnectStatus)
        // On success the header is redrawn from the cached user only; fresh member info arrives
        // with the next getMembersUserInfo, such as on resume.
        ServiceManager.getPayService().vipPay(requireActivity(), membersKindId, membersTypeId,payWayEnum,obj.toString(),{
            if (it.code == PayResultEnum.P_SUCCESS.code) {
                ToastUtils.showToast(getString(R.string.tip_21_0603_liu_1))
                showVip()
            }else{
                ToastUtils.showToast(it.msg)
            }
        })
    }

    /**
     * 自动续费签约支付
     */
    private fun newSignPay(membersKindId: Int, membersTypeId: Int, payWayEnum: PayWayEnum) {
        // Same extra JSON as newPay.
        val obj = JsonObject()
        obj.addProperty("from",from)
        obj.addProperty("connectionStatus",watchConnectStatus)
        ServiceManager.getPayService().vipSignPay(requireActivity(), membersKindId, membersTypeId, payWayEnum,obj.toString(),{
            if (it.code == PayResultEnum.P_SUCCESS.code) {
                ToastUtils.showToast(getString(R.string.tip_21_0603_liu_1))
                showVip()
            } else {
                ToastUtils.showToast(it.msg)
            }
            // Unlike newPay, member info is refetched after every result, success or failure.
            mViewModel.getMembersUserInfo()
        })
    }


    /**
     * Does nothing when no user is cached. dueTime is in seconds and is multiplied by 1000 for
     * DateUtil, so 1700000000 becomes 1700000000000 ms; for a non-VIP user a non-zero dueTime
     * picks one tip string and zero picks another.
     */
    private fun showVip() {
        val user = UserDao.getUser() ?: return
        ImageUtil.load(mBinding.ivAvatar, user.avatar)
        mBinding.ivVip.setImageResource(
            if (user.isVip == 1) {
                R.drawable.icon_isvip_show
            } else {
                R.drawable.icon_isvip_hide
            }
        )
        mBinding.tvName.setText(user.nickname)
        if (user.isVip == 0) {
            mBinding.tvTip1.setText("")
            if (user.dueTime != 0L) {
                mBinding.tvTip2.setText(getString(R.string.tip_21_0522_17))
            } else {
                mBinding.tvTip2.setText(getString(R.string.tip_21_0522_02))
            }
        } else {
            mBinding.tvTip1.setText(DateUtil.toString(user.dueTime * 1000,"yyyy-MM-dd"))
            mBinding.tvTip2.setText(getString(R.string.tip_21_0524_liu_2))
        }
    }
    /**
     * Builds the consent line as the protocol tip plus the bracketed agreement name, adding tip70
     * and the renewal agreement name when isRenewal is true. Each linked part gets a clickable
     * span without underline and a colour span over the range starting at its first indexOf match
     * and running for its length.
     */
    private fun setTipText(isRenewal:Boolean,momberType:Int){
        val  sp =  SpannableStringBuilder()
        var tipGoogle = getString(R.string.login_protocol_tip)+"《"+getString(R.string.tip_21_0522_09)+"》"
        val tip1 =  "《"+getString(R.string.tip_21_0522_09)+"》"
        val tip2 =  getString(R.string.vip_renewal_agreement)

        if (isRenewal){
            tipGoogle = tipGoogle + getString(R.string.tip70) + tip2
        }
        sp.append(tipGoogle)
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                mViewModel.getMemberAgreement()
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, tipGoogle.indexOf(tip1),tipGoogle.indexOf(tip1) + tip1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(
            ForegroundColorSpan(Color.parseColor("#1C80C5")),
            tipGoogle.indexOf(tip1),
            tipGoogle.indexOf(tip1) + tip1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (isRenewal){
            // The renewal link opens vipProtocolUrl directly, while the agreement link goes
            // through the view model to fetch its URL.
            sp.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    ServiceManager.getH5Service().open(mContext,
                        H5Config.Builder()
                            .setTitle(getString(R.string.vip_renewal_agreement))
                            .setUrl(H5Host.vipProtocolUrl)
                            .build()
                    )
                }
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, tipGoogle.indexOf(tip2),tipGoogle.indexOf(tip2) + tip2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(
                ForegroundColorSpan(Color.parseColor("#1C80C5")),
                tipGoogle.indexOf(tip2),
                tipGoogle.indexOf(tip2) + tip2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.tvTip.text =sp
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; the transparent
        // highlight stops the tapped range from being tinted.
        mBinding.tvTip.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvTip.setHighlightColor(resources.getColor(android.R.color.transparent))
    }

    override fun onDestroyView() {
        // Releases the subscriptions made in addObserve before the view is torn down.
        EventMgr.getRedemptionCodeMember().unsubscribe(this)
        EventMgr.getPaypalPaymentMember().unsubscribe(this)
        super.onDestroyView()
    }

}
