/*
 * Displays the details of a single order. initData reads the order id and type from the launching
 * intent and binds the views, and initViews fills the fixed labels. loadData fetches the order
 * through BleNet and stores it in orderModel for showOrderInfo to render. The sync label is shown
 * only when the order status is not "1"; it calls sync(), which posts the order number and, on
 * success, calls loadData again so the screen redraws from a fresh fetch. A loading dialog covers
 * each network call and is dismissed on both success and failure.
 */
package com.tormeria.howear.view.user.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.MyOrderModel;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.app.help.EditHelpActivity;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_orderItem)
    TextView tvOrderItem;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    @BindView(R.id.tv_sync)
    TextView tvSync;
    /**
     * Taken from the "orderId" intent extra; it is 0 when the extra is absent, and that 0 is still
     * sent to the fetch.
     */
    private long orderId;
    private int orderType;
    /**
     * Holds the last model returned by the fetch and is null until the first success.
     * showOrderInfo guards against that null, and sync() reads the order number from it.
     */
    private MyOrderModel orderModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_orderdetails;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every later use of a bound view field depends on this call having run first.
        ButterKnife.bind(this);
        orderId = getIntent().getLongExtra("orderId",0);
        orderType = getIntent().getIntExtra("orderType",0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("tip_21_0618_01"));
        mTopBar.setMenuText(StringDao.getString("tip_21_0630_dev_2"));
        mTopBar.isShowMenu(true);

        tv1.setText(StringDao.getString("tip_21_0618_02"));
        tv2.setText(StringDao.getString("tip_21_0618_03"));
        tv3.setText(StringDao.getString("tip_21_0618_04"));
        tv4.setText(StringDao.getString("tip_21_0618_05"));
        tv5.setText(StringDao.getString("tip_21_0618_06"));
        tv6.setText(StringDao.getString("tip_21_0618_07"));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        LoadingDialog.showLoading(context);
        new BleNet().getOrderDetailsList(orderId,orderType,new BleNet.OnGetOrderDetailsListCallBack(){
            @Override
            public void onFail(int error, String msg) {
                Talk.showToast(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(MyOrderModel model) {
                LoadingDialog.dismissLoading();
                // Stored before the call because showOrderInfo reads the field rather than taking
                // the model as an argument.
                orderModel = model;
                showOrderInfo();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                JumpUtil.go(activity, EditHelpActivity.class);
            }
        });
        tvSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sync();
            }
        });
    }

    /**
     * Returns without touching any view if no order has loaded yet.
     */
    public void showOrderInfo() {
        if (orderModel == null) return;

        tvOrderItem.setText(orderModel.getOrderName());

        // Only the exact status string "1" hides the sync label. A null, empty or any other status
        // shows it so the user can re-sync.
        if (!Is.isEmpty(orderModel.getOrderStatus()) && orderModel.getOrderStatus().equals("1")) {
            tvStatus.setText(StringDao.getString("tip_21_0519_28"));
            tvSync.setVisibility(View.GONE);
        } else {
            tvStatus.setText(StringDao.getString("tip_21_0630_dev_1"));
            tvSync.setVisibility(View.VISIBLE);
        }

        // The currency sign follows the app language, not the order: a price of 9.90 reads "￥
        // 9.90" in Chinese and "＄ 9.90" otherwise.
        if(CommonUtil.isZh()){
            tvAmount.setText(String.format("￥ %s", orderModel.getAndroidOrderPrice()));
        }else{
            tvAmount.setText(String.format("＄ %s", orderModel.getAndroidOrderPrice()));
        }
        tvOrderNum.setText(orderModel.getOrderNo());
        // The order time is in seconds and becomes milliseconds through the long multiplier, so 1
        // becomes 1000L.
        tvDate.setText(DateSupport.toString(orderModel.getOrderTime()*1000L, "yyyy-MM-dd HH:mm:ss"));
        // Pay types "1" to "4" each pick a label. Any other value leaves tvMethod with whatever
        // text it already had.
        switch (orderModel.getOrderPayType()) {
            case "1":
                tvMethod.setText(StringDao.getString("tip_21_0628_03"));
                break;
            case "2":
                tvMethod.setText(StringDao.getString("tip_21_0628_04"));
                break;
            case "3":
                tvMethod.setText(StringDao.getString("tip_21_0628_05"));
                break;

            case "4":
                tvMethod.setText(StringDao.getString("tip_21_0628_06"));
                break;

            default:

                break;
        }



    }

    /**
     * Sends the current order number for syncing. On success it reloads the whole order, so the
     * status and the sync label's visibility are redrawn from the server's reply.
     */
    private void sync() {
        LoadingDialog.showLoading(context , StringDao.getString("tip_21_0602_dev_1"));
        new BleNet().syncOrder(orderModel.getOrderNo() ,new BleNet.OnSyncOrdersCallBack(){

            @Override
            public void onFail(int error, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The dialog was already dismissed, and loadData opens its own for the reload.
                loadData();
            }
        });
    }
}
