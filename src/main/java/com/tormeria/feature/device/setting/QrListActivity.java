/*
 * Lists the QR entries the user can set up, either payment wallets or social business cards,
 * chosen by the integer "type" intent extra. initData builds the list and its adapter, and
 * initViews sets the title, the hint texts and whether tv1 is shown, all from that same type. A
 * tapped entry opens SetQrActivity with the entry's name under the "type" key, while onResume and
 * onPause report page start and end for the matching page.
 */
package com.tormeria.feature.device.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.R;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.device.adapter.DeviceQrItemAdapter;
import com.tormeria.feature.device.databinding.ActivityQrlistBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包、名片列表
 */
public class QrListActivity extends BaseActivity<BaseViewModel, ActivityQrlistBinding> implements DeviceQrItemAdapter.OnDeviceQrItemAdapterCallBack {

    /**
     * Values of the "type" extra that select which list and texts are shown.
     */
    public static final int TYPE_WALLET = 0;
    public static final int TYPE_BUSINESS = 1;

    /**
     * Entry names shown in the list and passed as the "type" string to SetQrActivity.
     */
    public static final String ITEM_WECHAT = "WeChat";//微信名片
    public static final String ITEM_QQ = "QQ";
    public static final String ITEM_FACEBOOK = "FaceBook";
    public static final String ITEM_WHATSAPP = "WhatsAPP";
    public static final String ITEM_TWITTER = "Twitter";

    public static final String ITEM_WECHATPAY = "WeChatPay";//微信支付
    public static final String ITEM_ALIPAY = "AliPay";
    public static final String ITEM_PAYPAL = "PayPal";
    public static final String ITEM_QQ_PAY = "QQPay";


    private int type;
    private List<String> mList;
    private DeviceQrItemAdapter adapter;
    @Override
    protected void initData() {
        // A missing extra defaults to 0, so the wallet list is shown.
        type = getIntent().getIntExtra("type", 0);
        mList = new ArrayList<>();
        if (type==TYPE_WALLET)
        {
            // Each payment entry is added only when DeviceDao.isSupport returns false for its own
            // id, keeping the order WeChatPay, AliPay, PayPal; the list can therefore be empty.
            if (!DeviceDao.isSupport(206))
            {
                mList.add(ITEM_WECHATPAY);
            }
            if (!DeviceDao.isSupport(207))
            {
                mList.add(ITEM_ALIPAY);
            }
            if (!DeviceDao.isSupport(208))
            {
                mList.add(ITEM_PAYPAL);
            }

        }
        else
        {
            // The card list is fixed at five entries regardless of the device.
            mList.add(ITEM_WECHAT);
            mList.add(ITEM_QQ);
            mList.add(ITEM_FACEBOOK);
            mList.add(ITEM_WHATSAPP);
            mList.add(ITEM_TWITTER);

        }
        adapter = new DeviceQrItemAdapter(this, mList, this);
        mBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mBinding.mTopBar.setTitle(StringUtils.getString(type==TYPE_WALLET?R.string.tip_21_0414_01:R.string.tip_21_0414_02));
        // tv1 is shown only for the wallet list and is hidden for cards.
        mBinding.tv1.setVisibility(type==TYPE_WALLET?View.VISIBLE:View.GONE);
        mBinding.tv1.setText(StringUtils.getString(R.string.tip_21_0414_05));
        mBinding.tvTip.setText(StringUtils.getString(type==TYPE_WALLET?R.string.tip_21_0414_04:R.string.tip_21_0414_03));
        mBinding.mTopBar.setCallBack(() -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page constant as onPause, so each start event has a matching end event.
        PageEventManager.get().onPageStart(type==TYPE_WALLET? PageEventConstants.PAGE_DEVICE_WALLET:PageEventConstants.PAGE_DEVICE_CARD);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(type==TYPE_WALLET? PageEventConstants.PAGE_DEVICE_WALLET:PageEventConstants.PAGE_DEVICE_CARD);
    }

    @Override
    public void onClickItem(String item) {
        Bundle bundle = new Bundle();
        bundle.putString("type", item);
        Navigator.start(context, SetQrActivity.class, bundle);
    }
}
