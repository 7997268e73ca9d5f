/*
 * Lists QR code categories the user can configure. When the "type" extra is TYPE_WALLET, which is
 * also the default, it shows three payment wallets; for any other value it shows five messaging
 * and social apps. The title, the tip text and whether tv1 is shown all follow the same switch,
 * with text taken from StringDao. Tapping an entry opens SetQrActivity and passes that entry's
 * string constant as its "type" extra.
 */
package com.tormeria.howear.view.device;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.DeviceQrItemAdapter;
import com.tormeria.howear.view.user.BaseADBannerActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class QrListActivity extends BaseADBannerActivity implements DeviceQrItemAdapter.OnDeviceQrItemAdapterCallBack {

    /**
     * These values are put into the list and forwarded unchanged as the "type" extra when tapped.
     * ITEM_QQ_PAY is never added to either list here.
     */
    public static final String ITEM_FACEBOOK = "FaceBook";
    public static final String ITEM_WECHAT = "WeChat";
    public static final String ITEM_QQ = "QQ";
    public static final String ITEM_WHATSAPP = "WhatsAPP";
    public static final String ITEM_TWITTER = "Twitter";

    public static final String ITEM_WECHATPAY = "WeChatPay";
    public static final String ITEM_ALIPAY = "AliPay";
    public static final String ITEM_QQ_PAY = "QQPay";
    public static final String ITEM_PAYPAL = "PayPal";
    /**
     * Only 0 selects the wallet list. TYPE_BUSINESS, and any other value, selects the social list.
     */
    public static final int TYPE_WALLET = 0;
    public static final int TYPE_BUSINESS = 1;

    @BindView(R.id.layout_topbar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<String> mList;
    private DeviceQrItemAdapter adapter;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    private int type = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_qrlist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the extra is absent, the screen falls back to TYPE_WALLET.
        type = getIntent().getIntExtra("type", TYPE_WALLET);
        // Views must be bound before the adapter and the layout manager are attached.
        ButterKnife.bind(this);
        mList = new ArrayList<>();

        // The adapter receives entries in the order they are added here.
        if (type == TYPE_WALLET) {
            mList.add(ITEM_WECHATPAY);
            mList.add(ITEM_ALIPAY);
            mList.add(ITEM_PAYPAL);
        } else {
            mList.add(ITEM_WECHAT);
            mList.add(ITEM_QQ);
            mList.add(ITEM_FACEBOOK);
            mList.add(ITEM_WHATSAPP);
            mList.add(ITEM_TWITTER);
        }
        adapter = new DeviceQrItemAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mTopBar.setTitle(StringDao.getString(type == TYPE_WALLET ? "tip_21_0414_01" : "tip_21_0414_02"));
        // tv1 is shown only for the wallet list and is hidden entirely for the social one.
        tv1.setVisibility(type == TYPE_WALLET ? View.VISIBLE : View.GONE);
        tv1.setText(StringDao.getString("tip_21_0414_05"));
        tvTip.setText(StringDao.getString(type == TYPE_WALLET ? "tip_21_0414_04" : "tip_21_0414_03"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Back closes this screen, and the menu action does nothing.
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    public void onClickItem(String item) {
        Bundle bundle = new Bundle();
        bundle.putString("type", item);
        JumpUtil.go(activity, SetQrActivity.class, bundle);
    }
}
