/*
 * Shows one order's details, found by the id passed in the arguments, and lets the user copy the
 * id or start payment. Each time the fragment becomes visible, and when the error view is tapped,
 * refresh queries the order from QiWuService. The success handler runs on the UI thread: it hides
 * the pay-time, countdown and pay-button rows, reveals those that match the order state, and fills
 * the text fields. It also rebinds click listeners that capture the fetched order. A second query
 * by the order's skill name then fills the story intro and cover image. Errors from either query
 * leave the views as they were.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.qiwuentity.StoryInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.New_OrderInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.module.pay.PayAction;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

public class UserOrderDesFragment extends BaseFragment {
    /**
     * Argument key read in onInitParam; UserOrderListFragment stores an order id under it when
     * opening the detail screen.
     */
    public static final String KEY_ORDER_ID = "OrderId";
    public static final String Tag = "UserOrderDesFragment";
    private String orderId;
    private StateLayout stateLayout;
    private UniverseView errorView;
    private ImageView pay_state_icon;
    private TextView pay_state_text;
    private TextView pay_work_name;
    private TextView pay_work_des;
    private TextView pay_work_price;
    private ImageView pay_work_icon;
    private TextView order_id;
    private TextView order_create_time;
    private TextView order_pay_time;
    private TextView order_pay_time_des;
    private TextView order_pay_count_down_time_des;
    private TextView order_pay_count_down_time;
    private TextView wait_pay_btn;
    private TextView pay_price;
    private TextView copy_order;


    @Override
    public void onInitParam(Bundle arguments) {
        super.onInitParam(arguments);
        // A missing key falls back to an empty id rather than leaving orderId null.
        if (arguments.containsKey(KEY_ORDER_ID)) {
            orderId = arguments.getString(KEY_ORDER_ID);
        } else {
            orderId = "";
        }
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("订单详情");
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_orde_des;
    }

    @Override
    public void onSupportCreate(Bundle savedState) {
        super.onSupportCreate(savedState);
        // Starts on the content state; refresh itself never switches the state layout.
        stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_content));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view re-runs the same order query that onSupportVisible runs.
                refresh(new Consumer<New_OrderInfo>() {
                    @Override
                    public void accept(New_OrderInfo info) {

                    }
                });
            }
        });
    }

    /**
     * 刷新订单详情
     */
    private void refresh(Consumer<New_OrderInfo> completeCallback) {
        // Callbacks may arrive on any thread, so all view work is posted to the UI thread. Only
        // orderInfo from a successful reply is used.
        QiWuService.getInstance().queryOrderInfo(orderId, new APICallback<New_OrderInfo>() {
            @Override
            public void onSuccess(New_OrderInfo orderInfo) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pay_work_name.setText(orderInfo.getSkillName());
                        // The same views are reused across refreshes, so every optional row is
                        // reset to GONE first. Without this, an order seen once as paid and later
                        // as pending would keep showing the pay-time row.
                        order_pay_time_des.setVisibility(View.GONE);
                        order_pay_time.setVisibility(View.GONE);
                        order_pay_count_down_time_des.setVisibility(View.GONE);
                        order_pay_count_down_time.setVisibility(View.GONE);
                        wait_pay_btn.setVisibility(View.GONE);
                        // 订单状态：3 交易成功，8 交易关闭
                        if (orderInfo.getState() == 3) {
                            pay_state_text.setText("交易成功");
                            pay_state_icon.setImageResource(R.mipmap.qiwu_success_pay);
                            order_pay_time_des.setVisibility(View.VISIBLE);
                            order_pay_time.setVisibility(View.VISIBLE);
                        } else if (orderInfo.getState() == 8) {
                            pay_state_text.setText("交易关闭");
                            pay_state_icon.setImageResource(R.mipmap.qiwu_error_pay);
                            order_pay_time_des.setVisibility(View.VISIBLE);
                            order_pay_time.setVisibility(View.VISIBLE);
                        } else {
                            pay_state_text.setText("待支付");
                            wait_pay_btn.setVisibility(View.VISIBLE);
                        }
                        // A second request, keyed by the order's skill name rather than an id,
                        // runs on every refresh. Its result only fills the intro text and the
                        // cover image.
                        QiWuService.getInstance().queryStoryInfo(orderInfo.getSkillName(), new APICallback<StoryInfo>() {
                            @Override
                            public void onSuccess(StoryInfo storyInfo) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This reply arrives after the order reply, when the
                                        // fragment may already be detached. So the icon view and
                                        // the context are checked before writing, since
                                        // getContext() returns null once detached.
                                        if (pay_work_icon != null) {
                                            pay_work_des.setText(storyInfo.getIntro());
                                            if (getContext() != null) {
                                                ImageLoader.loadImage(getContext(), storyInfo.getImage(), R.mipmap.qiwu_pic_story_default, pay_work_icon);
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(com.dravavio.qiwuentity.Error error) {

                            }
                        });
                        // Rebound on each refresh so the click uses the latest fetched orderInfo.
                        wait_pay_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Whether or not the order has a node value, payment is started
                                // through PayAction for this order id with the host activity.
                                // Payment results are not handled in this fragment.
                                if (TextUtils.isEmpty(orderInfo.getNode())) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            PayAction.getInstance().startPay(getActivity(), orderInfo.getOrderId(), new PayAction.OnPayListener() {
                                                @Override
                                                public void onError(com.dravavio.qiwuentity.Error error) {

                                                }

                                                @Override
                                                public void onSuccess() {

                                                }
                                            });
                                        }
                                    });

                                } else {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            PayAction.getInstance().startPay(getActivity(), orderInfo.getOrderId(), new PayAction.OnPayListener() {
                                                @Override
                                                public void onError(com.dravavio.qiwuentity.Error error) {

                                                }

                                                @Override
                                                public void onSuccess() {

                                                }
                                            });
                                        }
                                    });

                                }
                            }
                        });
                        pay_work_price.setText(String.valueOf(orderInfo.getAmount()));
                        order_id.setText(orderInfo.getOrderId());
                        order_create_time.setText(orderInfo.getCreateTime());
                        // The pay-time row shows the order's update time; it is made visible only
                        // for states 3 and 8.
                        order_pay_time.setText(orderInfo.getUpdateTime());
                        pay_work_price.setText(String.valueOf(orderInfo.getAmount()));
                        // Amounts are shown via String.valueOf, with no currency or decimal
                        // formatting.
                        pay_price.setText(String.valueOf(orderInfo.getAmount()));
                        // Rebound on each refresh so the copied id always matches the order
                        // currently displayed.
                        copy_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("orderInfo_id", orderInfo.getOrderId());
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                // Confirms the copy only after the clip has been set on the system
                                // clipboard.
                                ToastUtils.show("复制成功");
                            }
                        });
                    }
                });
            }

            // Query failures are ignored, so whatever the previous refresh drew stays on screen.
            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {

            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh(new Consumer<New_OrderInfo>() {
            @Override
            public void accept(New_OrderInfo info) {

            }
        });

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }
}
