/*
 * Shows the membership purchase screen: the stored user's avatar, name and membership status, a
 * three-column grid of price plans, a grid of seven privilege tiles and an agreement checkbox. On
 * load it refreshes the user's member info and then always fetches the price plans, which refill
 * mList with the first plan preselected. Tapping pay needs the agreement ticked, asks for a
 * payment method, and sends the selected plan to the server, whose signed reply goes to the
 * Alipay, WeChat or PayPal flow. A PayEvent posted on EventBus refreshes the status header; the
 * registration made in initData is undone in onDestroy.
 */
package com.tormeria.howear.view.user.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormeria.howear.R;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.howear.biz.LanguageBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.network.entity.user.VipPayModel;
import com.tormeria.howear.model.entity.other.VipPriceModel;
import com.tormeria.howear.model.entity.other.VipPrivilegeModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.PayEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.aliPay.AliPayUtil;
import com.tormeria.howear.view.PaypalCheckActivity;
import com.tormeria.howear.view.adapter.VipPriceAdapter;
import com.tormeria.howear.view.adapter.VipPrivilegeAdapter;
import com.tormeria.howear.view.app.AgentWebActivity;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.dialog.PayTypeDialog;
import com.tormeria.howear.wxapi.PayModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成为会员
 */
public class BecomeVIPActivity extends BaseActivity implements VipPriceAdapter.OnVipPriceAdapterCallBack {

    /**
     * 控件
     */
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.mGridView)
    GridView mGridView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Created once in initData; every change to mList below is followed by notifyDataSetChanged on
     * this adapter so the grid redraws.
     */
    private VipPriceAdapter adapter;

    /**
     * Price plans from the server; the code keeps at most one entry flagged as selected, and pay()
     * buys the first selected one it finds.
     */
    private List<VipPriceModel> mList;


    private VipPrivilegeAdapter privilegeAdapter;
    private List<VipPrivilegeModel> privilegeModelList;

    /**
     * Starts false in initData; only the ll_protocol toggle changes it, and the tv_pay handler
     * refuses to go on while it is false.
     */
    private boolean protocol;//是否同意协议



    /**
     * 设置布局
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_becomevip;
    }

    @Override
    protected void initData(Bundle bundle) {
        IntegralTaskBiz.integralTaskDone(5);
        // Registered so onPayEvent receives PayEvent on the main thread; onDestroy unregisters,
        // and without that EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
        // Binds every @BindView field and @OnClick handler; all view access after this, including
        // mRecyclerView a few lines down, needs this call to have run first.
        ButterKnife.bind(this);

        //会员价格
        mList = new ArrayList<>();
        // Item width is the window width minus 76 dp, split over three columns: on a 1080 px wide
        // window where 76 dp is 228 px, each plan cell is (1080 - 228) / 3 = 284 px.
        adapter = new VipPriceAdapter(context, (Get.getWindowWidth(activity) - A2BSupport.dp2px(76)) / 3, mList, this);
        // Three columns, matching the divisor used for the item width above.
        RecyclerSupport.setGridLayoutManager(context, mRecyclerView, 3);
        mRecyclerView.setAdapter(adapter);

        //会员权益
        privilegeModelList = new ArrayList<>();
        // Seven fixed tiles built locally; the grid's item click opens the same page whichever
        // tile is tapped.
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_1, StringDao.getString("tip_21_0522_10")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_2, StringDao.getString("tip_21_0522_11")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_3, StringDao.getString("tip_21_0522_12")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_4, StringDao.getString("tip_21_0522_13")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_5, StringDao.getString("tip_21_0522_14")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_7, StringDao.getString("tip_21_0723_01")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_6, StringDao.getString("tip_21_0522_15")));
        privilegeAdapter = new VipPrivilegeAdapter(context, activity, privilegeModelList);
        mGridView.setAdapter(privilegeAdapter);

        protocol = false;

    }

    @Override
    protected void initViews(Bundle bundle) {
        LeoSupport.fullScreen(activity, false);

        mTopBar.setTitle(StringDao.getString("tip_21_0522_01"));

        // Fills the header from the locally stored user; loadData calls it again once the server
        // returns fresh member info.
        showVip();

        tv1.setText(StringDao.getString("tip_21_0522_06"));
        tv2.setText(StringDao.getString("tip_21_0522_08"));
        // Wraps the agreement title in book-title brackets; tapping this view fetches the
        // agreement URL through getProtocol.
        tvProtocol.setText("《" + StringDao.getString("tip_21_0522_09") + "》");
        tv3.setText(StringDao.getString("tip_21_0522_07"));
        tvPay.setText(StringDao.getString("tip_21_0522_16"));

        ivSelected.setImageResource(protocol ? R.mipmap.ic_selected : R.mipmap.ic_unselected);
    }

    @Override
    protected void initListener() {
        super.initListener();
        /**
         * 控件监听
         */
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is ignored: the page depends only on the app language, with
                // "zh" and "zh-tw" both getting the Chinese page and any other value, such as
                // "en", the English one.
                String language = LanguageBiz.getLanguage();
                String urlEN = "http://h5.example/vipPrivilege/memberRightsEn.html";
                String urlCN = "http://h5.example/vipPrivilege/memberRightsCn.html";
                String url = "";
                if (language.equals("zh")) {
                    url = urlCN;
                } else if (language.equals("zh-tw")) {
                    url = urlCN;
                } else {
                    url = urlEN;
                }
                AgentWebActivity.openByUrl(activity, StringDao.getString("tip_21_0522_07"), url);
            }
        });
    }


    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        super.loadData();
        // One loading dialog spans both requests: neither branch here dismisses it, and
        // getMemberskindList's callbacks close it instead.
        LoadingDialog.showLoading(context);
        new UserNet().getMembersUserInfo(new UserNet.OnGetMembersUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // A failed refresh still goes on to load the price plans, so the screen stays
                // usable with the user data already stored.
                Talk.showToast(msg);
                getMemberskindList();
            }

            @Override
            public void onSuccess(UserModel user) {
                showVip();
                getMemberskindList();
            }
        });
    }

    /**
     * 支付事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Only type 1 is handled; a PayEvent of any other type is ignored.
        switch (event.getType()) {
            case 1:
                Talk.showToast(StringDao.getString("tip_21_0603_liu_1"));
                showVip();
                break;
        }
    }

    @OnClick({R.id.ll_protocol, R.id.tv_pay, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_protocol:
                // Toggles the agreement flag and mirrors it in the checkbox image.
                protocol = !protocol;
                ivSelected.setImageResource(protocol ? R.mipmap.ic_selected : R.mipmap.ic_unselected);
                break;
            case R.id.tv_pay:
                // Payment is blocked until the agreement is ticked; the toast joins two localized
                // strings with no separator.
                if (!protocol) {
                    Talk.showToast(StringDao.getString("tip_21_0602_liu_23") + StringDao.getString("tip_21_0522_09"));
                    return;
                }
                // The dialog gets no DialModel; each callback ignores its argument and maps the
                // chosen method to the pay type code sent to the server: "2" for Alipay, "1" for
                // WeChat, "3" for PayPal.
                new PayTypeDialog(context, null, new PayTypeDialog.OnPayTypeDialogCallBack() {
                    @Override
                    public void aliPay(DialModel dial) {
                        pay("2");
                    }
                    @Override
                    public void weChatPay(DialModel dial) {
                        pay("1");
                    }
                    @Override
                    public void paypal(DialModel dial) {
                        pay("3");
                    }
                    @Override
                    public void redemptionCode(DialModel dial) {
                    }
                }).show();
                break;
            case R.id.tv_protocol:
                getProtocol();
                break;
        }

    }

    @Override
    public void onClickItem(int position) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Uses the first selected plan; with an empty plan list or no stored user it returns before
     * showing any dialog, so the tap has no visible effect.
     */
    private void pay(String payType) {
        VipPriceModel priceModel = null;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                priceModel = mList.get(i);
                break;
            }
        }
        if (priceModel == null) {
            return;
        }
        UserModel user = UserDao.getUser();
        if (user == null) {
            return;
        }
        // Dismissed in both callbacks before any payment SDK is started.
        LoadingDialog.showLoading(context);
        UserNet net = new UserNet();
        // The reply carries an order number and a pay sign whose format depends on the payment
        // route.
        net.openVIP(priceModel.getId(), priceModel.getMomberType(), payType, user.getUid(), new UserNet.OnOpenVIPCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(VipPayModel vipPay) {
                LoadingDialog.dismissLoading();
                // Switches on the pay type echoed in the reply, not the one sent; a value other
                // than "1", "2" or "3" starts no payment.
                switch (vipPay.getPayType()) {
                    case "2"://支付宝
                        // Each branch records the order number under the "VIP" tag in the PayModel
                        // singleton before handing control to the payment flow.
                        PayModel.getInstance().setVipPay("VIP", vipPay.getOrderNo());
                        AliPayUtil aliPayUtil = AliPayUtil.getInstance();
                        // For Alipay the pay sign is passed on unchanged.
                        aliPayUtil.pay(activity, vipPay.getPaySign());
                        break;
                    case "1"://微信
                        try {
                            PayModel.getInstance().setVipPay("VIP", vipPay.getOrderNo());
                            // For WeChat the pay sign is a JSON object whose appid, partnerid,
                            // prepay_id, nonceStr, timeStamp and paySign fields are copied into a
                            // PayReq; if any is missing, JSONException is thrown and sendReq is
                            // never reached.
                            JSONObject json = new JSONObject(vipPay.getPaySign());
                            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            PayReq request = new PayReq();
                            request.appId = json.getString("appid");
                            request.partnerId = json.getString("partnerid");
                            request.prepayId = json.getString("prepay_id");
                            request.nonceStr = json.getString("nonceStr");
                            request.timeStamp = json.getString("timeStamp");
                            // A fixed value the WeChat SDK expects for app payments, not a field
                            // from the reply.
                            request.packageValue = "Sign=WXPay";
                            request.sign = json.getString("paySign");
                            api.sendReq(request);
                        } catch (JSONException e) {
                        }
                        break;
                    case "3"://PayPal
                        try {
                            PayModel.getInstance().setVipPay("VIP", vipPay.getOrderNo());
                            // For PayPal the pay sign is JSON whose payHref is opened by
                            // PaypalCheckActivity together with the order number.
                            JSONObject json = new JSONObject(vipPay.getPaySign());
                            PaypalCheckActivity.pay(activity, json.getString("payHref"),vipPay.getOrderNo());
                        } catch (JSONException e){
                        }
                        break;
                }
            }
        });

    }

    /**
     * Refills the plan list from the server and preselects index 0, which keeps the
     * single-selection rule onClickItem relies on; an empty reply leaves no plan selected. Both
     * callbacks close the loading dialog opened by loadData.
     */
    private void getMemberskindList() {
        UserNet net = new UserNet();
        net.getMemberskindList(new UserNet.OnGetMemberskindListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
            @Override
            public void onSuccess(List<VipPriceModel> mVipPriceList) {
                LoadingDialog.dismissLoading();
                mList.clear();
                for (int i = 0; i < mVipPriceList.size(); i++) {
                    mVipPriceList.get(i).setSelect(i == 0);
                    mList.add(mVipPriceList.get(i));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server for the agreement URL on every tap of tv_protocol and opens it in
     * WebActivity, titled with the agreement name.
     */
    private void getProtocol() {
        LoadingDialog.showLoading(context);
        UserNet net = new UserNet();
        net.getMemberAgreement(new UserNet.OnGetMemberAgreementCallBack() {
            @Override
            public void onSuccess(String url) {
                LoadingDialog.dismissLoading();
                WebActivity.openByUrl(activity, StringDao.getString("tip_21_0522_09"), url);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }
    /**
     * Returns without touching the views when no user is stored. The VIP badge tests isVip == 1,
     * while the tip texts branch on isVip == 0, so any nonzero value shows the due date.
     */
    private void showVip() {
        UserModel user = UserDao.getUser();
        if (user == null) {
            return;
        }
        ImageUtil.load(activity, user.getAvatar(), ivAvatar);
        ImageUtil.load(activity, user.getIsVip() == 1 ? R.mipmap.icon_isvip_show : R.mipmap.icon_isvip_hide, ivVip);
        tvName.setText(user.getNickname());
        if (user.getIsVip() == 0) {
            tvTip1.setText("");
            // A non-member with a nonzero dueTime gets a different tip from one whose dueTime is
            // 0.
            if (user.getDueTime() != 0){
                tvTip2.setText(StringDao.getString("tip_21_0522_17"));
            }else {
                tvTip2.setText(StringDao.getString("tip_21_0522_02"));
            }
        } else {
            // dueTime is treated as seconds; the 1000L factor makes the product long, so
            // 1700000000 becomes 1700000000000 ms instead of overflowing an int.
            tvTip1.setText(DateSupport.toString(user.getDueTime() * 1000L, "yyyy-MM-dd"));
            tvTip2.setText(StringDao.getString("tip_21_0524_liu_2"));
        }
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
