/*
 * Test screen for the driving service API, with one button per call and a text view for raw
 * replies. initEvent adds the buttons, and onClick switches on the clicked view's tag, using the
 * same labels passed to addTextName. The entries depend on each other through fields. The NLU
 * entry fills mDrivingEntity, which the estimate needs, and the estimate's reply goes into fee,
 * which booking needs. The detail and current-order entries replace orderId, which the track,
 * cancel-reason, cancel, delete and pay entries use. Each callback shows its reply and reports
 * success or failure under its own label.
 */
package com.dravavio.sdktest.skill;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.api.Driving;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.scene.Scene;
import com.dravavio.qiwu.bean.skillbean.MsgEntity;
import com.dravavio.qiwu.bean.skillbean.OrderEntity;
import com.dravavio.qiwu.bean.skillbean.driving.DrivingCancelReasons;
import com.dravavio.qiwu.bean.skillbean.driving.DrivingEntity;
import com.dravavio.qiwu.bean.skillbean.driving.DrivingOrderDetailEntity;
import com.dravavio.qiwu.bean.skillbean.driving.DrivingOrderServiceEntity;
import com.dravavio.qiwu.bean.skillbean.driving.DrivingTraceEntity;
import com.dravavio.qiwu.module.nlu.INluManager;
import com.dravavio.qiwu.module.skill.IQWSkillAPIManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DrivingTestFragment extends BaseSkillFragment  implements View.OnClickListener {
    public static final String TAG = "DrivingTestFragment";
/**
 * Holds the estimation parsed from the NLU reply. The estimate entry reads its source and target
 * GPS, and the book entry passes it on whole.
 */
private DrivingEntity mDrivingEntity;
private String phone="13000000000";
/**
 * Raw JSON reply of the estimate call. The book entry parses it again to read the "free" field.
 */
private String fee;
/**
 * Order id used by every order-scoped entry until a detail or current-order reply replaces it.
 */
private String orderId="d20211106155752716010193";
    /**
     * Cancel reasons from the last cancel-reason query. The cancel entry sends only the first
     * element.
     */
    private List<DrivingCancelReasons> drivingOrderDetailEntity;
    @Override
    protected void initEvent() {
        tv_text=addText(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);
        addTextName("获取代驾语义",this);
        addTextName("获取预估价格",this);
        addTextName("下单",this);
        addTextName("获取代驾订单详情",this);
        addTextName("获取代驾轨迹",this);
        addTextName("获取正在服务的代驾",this);
        addTextName("获取取消订单的理由",this);
        addTextName("取消代驾订单",this);
        addTextName("去支付",this);
        addTextName("删除代驾订单",this);

        // Adds the inherited pay panel under the buttons so the pay entry can call openPay.
        bindPayView();
    }


    public DrivingTestFragment() {
    }

@Override
public void onClick(View v) {
    // 5: NLU service, 7: skill API service
    INluManager mNluManager = (INluManager) ModuleManager.getAppService(5);
    IQWSkillAPIManager mQHSkillAPIManager = (IQWSkillAPIManager) ModuleManager.getAppService(7);
    Driving driving = mQHSkillAPIManager.getDriving();

    switch ((String)v.getTag()) {
        case "获取代驾语义":
            mNluManager.request("帮我叫个代驾，我要去世界之窗", new INluManager.NLUResultCallBack() {
                @Override
                public void onResult(Scene scene, String data) {
                    LogUtil.i(TAG, "data:" + data);
                    // The reply is parsed into MsgEntity and only its estimation is kept, while
                    // the raw string is still shown.
                    MsgEntity msgEntity = GsonUtil.fromJson(data, new TypeToken<MsgEntity>() {
                    }.getType());
                    mDrivingEntity = msgEntity.getData().getEstimation();
                    updateText(data);
                    setTestResult("获取代驾语义",true);
                }

                @Override
                public void onError(int code, String msg) {
                    setTestResult("获取代驾语义",false);
                }
            });

            break;

        case "获取代驾轨迹":
            // Order-scoped entries return at once when orderId is empty and report no result
            // either way.
            if (TextUtils.isEmpty(orderId)){
                return;
            }
            driving.getTrack(orderId, new APICallback<DrivingTraceEntity>() {
                @Override
                public void onSucceed(DrivingTraceEntity traceEntity) {
                    handleTrace(traceEntity);
                }
                private void handleTrace(DrivingTraceEntity traceEntity) {
                    updateText(traceEntity.toString());
                    setTestResult("获取代驾轨迹",true);
                }

                @Override
                public void onError(int code, String message) {
                    updateText(message);
                    setTestResult("获取代驾轨迹",false);
                }
            });
            break;

        case "删除代驾订单":
            if (TextUtils.isEmpty(orderId)){
                return;
            }
            driving.deleteOrder(orderId, new APICallback<String>() {
                @Override
                public void onSucceed(String s) {
                    handleDeleteOrder(s);
                }

                private void handleDeleteOrder(String s) {
                updateText(s);
                setTestResult("删除代驾订单",true);
                }

                @Override
                public void onError(int code, String message) {
                    updateText(message);
                    setTestResult("删除代驾订单",false);
                }
            });
            break;
        case "获取预估价格":
            // With no NLU result there are no coordinates, so the entry is reported as failed
            // without a request.
            if (mDrivingEntity == null) {
                setTestResult("获取预估价格",false);
                return;
            }

            String sourceGPS = mDrivingEntity.getSourceGPS();
            String targetGPS = mDrivingEntity.getTargetGPS();
            // Each GPS string is split as longitude then latitude. For example, "1.5,2.5" gives
            // lng 1.5 and lat 2.5.
            String[] s1 = sourceGPS.split(",");
            String[] s2 = targetGPS.split(",");
            double s_start_lng = Double.parseDouble(s1[0]);
            double s_start_lat = Double.parseDouble(s1[1]);
            double s_reach_lng = Double.parseDouble(s2[0]);
            double s_reach_lat = Double.parseDouble(s2[1]);
            driving.getEstimate(
                    phone,
                    s_start_lng,
                    s_start_lat,
                    s_reach_lng,
                    s_reach_lat,
                    new APICallback<String>() {
                        @Override
                        public void onSucceed(String s) {
                            handleEstimate(s);
                        }
                        private void handleEstimate(String s) {
                          updateText(s);
                          // The whole reply is kept so that booking can read its "free" field
                          // later.
                          fee=s;
                          setTestResult("获取预估价格",true);
                        }
                        @Override
                        public void onError(int code, String message) {
                            updateText(message);
                            setTestResult("获取预估价格",false);
                        }
                    });
            break;
        case "下单":
            // Booking needs a phone, an estimate and an NLU entity, and if any is missing the
            // click does nothing.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(fee) || mDrivingEntity == null) {
                return;
            }else {
                try {
                    JSONObject jsonObject = new JSONObject(fee);
                    // getString throws JSONException when "free" is absent, and the catch only
                    // prints the trace, so no result is reported.
                    String free = jsonObject.getString("free");
                    driving.book(phone, free, mDrivingEntity, new APICallback<String>() {
                        @Override
                        public void onSucceed(String s) {
                        handleBook(s);
                        }

                        private void handleBook(String s) {
                            updateText(s);
                            setTestResult("下单",true);
                        }

                        @Override
                        public void onError(int code, String message) {
                            updateText(message);
                            setTestResult("下单",false);
                        }

                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            break;

        case "获取代驾订单详情":
            if (TextUtils.isEmpty(orderId)){
                return;
            }
            driving.getOderDetail(orderId, new APICallback<DrivingOrderDetailEntity>() {
                @Override
                public void onSucceed(DrivingOrderDetailEntity o) {
                    handleOrderDetail(o);
                }
                private void handleOrderDetail(DrivingOrderDetailEntity o) {
                    updateText(o.toString());
                    // The reply's order id replaces the field, so later order entries target this
                    // order.
                    orderId = o.getOrderId();
                    setTestResult("获取代驾订单详情",true);
                }

                @Override
                public void onError(int code, String message) {
                    updateText(message);
                    setTestResult("获取代驾订单详情",false);
                }
            });
            break;
        case "获取代驾订单列表":
            // The reply is only logged, and no test result is reported for this case.
            mQHSkillAPIManager.getOrderApi().getOrders(1, null, 50, new APICallback<ArrayList<OrderEntity>>() {
                @Override
                public void onSucceed(ArrayList<OrderEntity> orderEntities) {
                    handleOrders(orderEntities);
                }
                private void handleOrders(ArrayList<OrderEntity> orderEntities) {
                    LogUtil.i(TAG,"orderEntities:"+orderEntities);
                }

                @Override
                public void onError(int code, String message) {
                    LogUtil.i(TAG,"onError:"+message);
                }
            });
            break;
        case "去支付":
            // Hands the current order to BaseSkillFragment's pay flow, which reports under the pay
            // entry once it reaches a paid, failed or timed-out result.
            if (!TextUtils.isEmpty(orderId)) {
                openPay(orderId);
            }
            break;
        case "获取取消订单的理由":
            if (TextUtils.isEmpty(orderId)){
                return;
            }
            driving.getCancelReason(orderId, new APICallback<List<DrivingCancelReasons>>() {
                @Override
                public void onSucceed(List<DrivingCancelReasons> drivingCancelReasons) {
                    handleCancelReasons(drivingCancelReasons);
                }
                private void handleCancelReasons(List<DrivingCancelReasons> drivingCancelReasons) {
                    updateText(drivingCancelReasons.toString());
                    // Kept so that the cancel entry has a reason code and detail to send.
                    drivingOrderDetailEntity = drivingCancelReasons;
                    setTestResult("获取取消订单的理由",true);
                }

                @Override
                public void onError(int code, String message) {
                    updateText(message);
                    setTestResult("获取取消订单的理由",false);
                }
            });
            break;
        case "取消代驾订单":
            // Needs an order id and at least one fetched cancel reason, so the cancel-reason entry
            // must succeed first.
            if (TextUtils.isEmpty(orderId)||drivingOrderDetailEntity == null || drivingOrderDetailEntity.size() == 0 ){
                return;
            }  else {
            // The first reason's detail and code go with the cancellation.
            DrivingCancelReasons drivingCancelReasons = drivingOrderDetailEntity.get(0);

            driving.cancelOrder(orderId, drivingCancelReasons.getReasonDetail(), drivingCancelReasons.getReasonCode(), new APICallback<DrivingOrderDetailEntity>() {
                @Override
                public void onSucceed(DrivingOrderDetailEntity o) {
                    handleCancelOrder(o);
                }
                        private void handleCancelOrder(DrivingOrderDetailEntity o) {
                            updateText(o.toString());
                            setTestResult("取消代驾订单",true);
                        }

                @Override
                public void onError(int code, String message) {
                    updateText(message);
                    setTestResult("取消代驾订单",false);
                }
            });
            }

            break;
        case "获取正在服务的代驾":
            // The request itself takes no id, but the click is still ignored while orderId is
            // empty.
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            driving.getCurrentOder(new APICallback<List<DrivingOrderServiceEntity>>() {
                @Override
                public void onSucceed(List<DrivingOrderServiceEntity> drivingOrderServiceEntity) {
                  handleCurrentOrder(drivingOrderServiceEntity);
                }

              private void handleCurrentOrder(List<DrivingOrderServiceEntity> drivingOrderServiceEntity) {
                  // Only a non-empty list updates orderId, taking the first entry's id, and an
                  // empty or null list is still reported as success.
                  if (drivingOrderServiceEntity != null && drivingOrderServiceEntity.size() > 0) {
                      updateText(drivingOrderServiceEntity.toString());
                      orderId = drivingOrderServiceEntity.get(0).getOrderId();
                  }
                  setTestResult("获取正在服务的代驾",true);
              }

              @Override
                public void onError(int code, String message) {
                    updateText(message);
                    setTestResult("获取正在服务的代驾",false);
                }
            });
            break;
    }
}

    @Override
    public String getClassName() {
        // Fixed display name returned for this test screen.
        return "代驾测试类";
    }
}
