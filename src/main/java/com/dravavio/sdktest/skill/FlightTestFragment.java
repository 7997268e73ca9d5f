/*
 * Test screen that walks a flight booking flow one button at a time, with each button's label
 * serving as its key in onClick. Each step reads what an earlier step stored in a field. An NLU
 * query fills mFlightBean, and its first ticket feeds getInfo. The first info group then feeds
 * booking, whose returned string becomes mOrderID. The order-id steps use mOrderID or, failing
 * that, the typed text, and the refund step needs the reason list fetched just before it. Every
 * callback shows the returned text or error, records pass or fail through setTestResult, and
 * toasts.
 */
package com.dravavio.sdktest.skill;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravavio.comm.Global;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.GsonUtil;
import com.dravavio.comm.util.ToastUtils;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.api.NewFlight;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.scene.Scene;
import com.dravavio.qiwu.bean.skillbean.FlightBean;
import com.dravavio.qiwu.bean.skillbean.FlightRefundReasonEntity;
import com.dravavio.qiwu.bean.skillbean.MsgBean;
import com.dravavio.qiwu.bean.skillbean.NewFlightInfoEntity;
import com.dravavio.qiwu.bean.skillbean.NewOrderFlightEntity;
import com.dravavio.qiwu.bean.skillbean.PassengerEntity;
import com.dravavio.qiwu.module.nlu.INluManager;
import com.dravavio.qiwu.module.skill.IQWSkillAPIManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the click listener of every button it adds, so onClick is the single entry
 * point. All state fields start null and are filled only by the callbacks below, which is why the
 * buttons must be pressed in flow order.
 */
public class FlightTestFragment extends ButtonTextFragment implements View.OnClickListener {

    public static final String TAG = "FlightTestFragment";
    /**
     * Manual order id input, used by the order steps only while mOrderID is empty.
     */
    private EditText mEditText;
    /**
     * Replaced on every NLU result, even when the result carries no data, so a failed query clears
     * the ticket from an earlier run and blocks the pre-order and booking steps.
     */
    private FlightBean mFlightBean;
    /**
     * Raw string returned by a successful booking. It takes precedence over the edit text and is
     * never cleared, so after one successful booking the typed id is ignored by all order steps.
     */
    private String  mOrderID;
    /**
     * First inner group returned by getInfo. It is kept only when the outer list is non-empty, so
     * an empty reply leaves the previous group in place.
     */
    private List<NewFlightInfoEntity>       mNewFlightInfoEntityList;
    /**
     * Reasons from the last non-empty getRefundReason reply. They are not tied to any order id, so
     * they belong to whichever order was queried last.
     */
    private List<FlightRefundReasonEntity> mFlightRefundReasonEntityList;

    @Override
    public String getClassName() {
        return "机票测试";
    }

    @Override
    protected void initEvent() {
        // -1 is MATCH_PARENT, so the result text view fills the width and height offered by its
        // parent.
        tv_text = addText(new LinearLayout.LayoutParams(-1, -1));
        tv_text.setTextColor(Color.BLACK);
        mEditText = new EditText(Global.getContext());
        mEditText.setTextColor(Color.BLACK);
        // A freshly constructed view has no layout params until it is added to a parent, so this
        // normally falls through to the fallback: full width and a fixed 160 pixel height.
        ViewGroup.LayoutParams logLayout = mEditText.getLayoutParams();
        if (logLayout == null) {
            logLayout = new ViewGroup.LayoutParams(-1, 160);
        }
        mEditText.setHint("请输入订单号");
        mEditText.setLayoutParams(logLayout);
        addView(mEditText);
        // Each label passed here must match a case string in onClick character for character,
        // otherwise a click on that button falls through the switch and does nothing.
        addTextName("获取航班信息", this);
        addTextName("机票预下单", this);
        addTextName("机票下单", this);
        addTextName("获取机票订单详情", this);
        addTextName("取消待支付订单", this);
        addTextName("删除支付订单", this);
        addTextName("获取退票手续及理由", this);
        addTextName("机票申请退票", this);
    }

    @Override
    public void onClick(View v) {
        // module 5 is the NLU service, module 7 the skill API service
        INluManager appService = (INluManager) ModuleManager.getAppService(5);
        // Both services are fetched on every click before dispatch, even for steps that only use
        // the flight API.
        IQWSkillAPIManager skillApi = (IQWSkillAPIManager) ModuleManager.getAppService(7);
        final NewFlight newFlightApi = skillApi.getNewFlightApi();
        // Dispatches on the clicked button's tag, compared with String equality.
        switch ((String) v.getTag()) {
            case "获取航班信息":
                // Fixed natural-language query. The answer arrives asynchronously, so pressing the
                // next button before it returns still sees the previous mFlightBean.
                appService.request("订一张10天后成都到西安的飞机票", new INluManager.NLUResultCallBack() {

                    @Override
                    public void onResult(Scene scene, String resultJson) {
                        // The anonymous TypeToken subclass keeps the generic argument, letting
                        // Gson build the data field as a FlightBean; with a raw MsgBean class Gson
                        // would produce a generic map instead.
                        Type type = new TypeToken<MsgBean<FlightBean>>() {}.getType();
                        MsgBean<FlightBean> flightBeanMsgBean = GsonUtil.fromJson(resultJson, type);
                        mFlightBean = flightBeanMsgBean.getData();
                        // A reply counts as success only when it holds at least one ticket;
                        // otherwise nothing is recorded through setTestResult, only a toast is
                        // shown.
                        if (mFlightBean != null && mFlightBean.getTickets() != null && !mFlightBean.getTickets().isEmpty()) {
                            updateText(resultJson);

                            setTestResult("获取航班信息", true);
                            ToastUtils.showToast(getContext(), "获取航班信息--成功");
                        } else {
                            ToastUtils.showToast(getContext(), "获取航班信息失败，请重新获取");
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // int plus String concatenates with no separator, for example code 500 and
                        // message "busy" display as "500busy".
                        updateText(errorCode + errorMessage);
                        setTestResult("获取航班信息", false);
                        ToastUtils.showToast(getContext(), "获取航班信息--失败");
                    }
                });


                break;
            case "机票预下单":
                // Same ticket check as the success test above, so this step runs only after a
                // successful flight query.
                if (mFlightBean != null && mFlightBean.getTickets() != null && !mFlightBean.getTickets().isEmpty()) {
                    // Only the first ticket is priced; any others are ignored.
                    newFlightApi.getInfo(mFlightBean.getTickets().get(0), new APICallback<List<List<NewFlightInfoEntity>>>() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            updateText(errorCode + errorMessage);
                            ToastUtils.showToast(getContext(), "机票预下单--失败");
                            setTestResult("机票预下单", false);
                        }

                        @Override
                        public void onSucceed(List<List<NewFlightInfoEntity>> successBean) {
                            if (successBean != null && !successBean.isEmpty()) {
                                // Only the first group is kept, and that group may itself be
                                // empty, which the booking step checks before use.
                                mNewFlightInfoEntityList = successBean.get(0);
                                ToastUtils.showToast(getContext(), "机票预下单--成功");
                                updateText(GsonUtil.toJson(successBean));
                                setTestResult("机票预下单", true);
                            } else {
                                ToastUtils.showToast(getContext(), "机票预下单(空数据)--失败");
                                setTestResult("机票预下单", false);
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(getContext(), "获取航班信息失败，无法调用机票预下单");
                }
                break;
            case "机票下单":
                if (mFlightBean != null && mFlightBean.getTickets() != null && !mFlightBean.getTickets().isEmpty()) {
                    if (mNewFlightInfoEntityList != null && !mNewFlightInfoEntityList.isEmpty()) {
                        NewFlightInfoEntity mNewFlightInfoEntity = mNewFlightInfoEntityList.get(0);
                        // Builds a single adult passenger from fixed sample values; the contact
                        // name and phone passed to booking below repeat the same values.
                        PassengerEntity mPassengerEntity = new PassengerEntity();

                        String orderEditText = "1993-03-03";

                        mPassengerEntity.setBirthday(orderEditText);
                        mPassengerEntity.setName("李小明");

                        mPassengerEntity.setCardNo("110101199303030000");
                        mPassengerEntity.setCardType(1);
                        mPassengerEntity.setGender(0);
                        mPassengerEntity.setPhoneNumber("13800000000");
                        mPassengerEntity.setPriceTag(PassengerEntity.FlightOrderTagEnum.ADULT);
                        List<PassengerEntity> mPassengerEntityList = new ArrayList<>();
                        mPassengerEntityList.add(mPassengerEntity);
                        // The cast succeeds only because the list is created as an ArrayList just
                        // above; building it as another List type would make this throw
                        // ClassCastException.
                        newFlightApi.booking(mNewFlightInfoEntity,
                                (ArrayList<PassengerEntity>) mPassengerEntityList,
                                "李小明",
                                "13800000000", null,
                                new APICallback<String>() {
                                    @Override
                                    public void onError(int errorCode, String errorMessage) {
                                        ToastUtils.showToast(getContext(), "机票下单--失败");
                                        updateText(errorCode + errorMessage);
                                        setTestResult("机票下单", false);
                                    }

                                    @Override
                                    public void onSucceed(String successBean) {
                                        ToastUtils.showToast(getContext(), "机票下单--成功");
                                        updateText(successBean);
                                        setTestResult("机票下单", true);
                                        // Stored exactly as returned. The order-detail step
                                        // unwraps a bracketed form before use, while cancel,
                                        // delete and refund pass it on unchanged.
                                        mOrderID = successBean;
                                    }
                                });
                    } else {
                        ToastUtils.showToast(getContext(), "获取机票预下单失败，无法调用机票下单");
                    }
                } else {
                    ToastUtils.showToast(getContext(), "获取航班信息失败，无法调用机票下单");
                }

                break;
            case "获取机票订单详情":
                // The step is refused only when both sources are empty; when both are present,
                // mOrderID wins.
                if (TextUtils.isEmpty(mOrderID) && TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ToastUtils.showToast(getContext(), "订单号为空，无法调用获取机票订单详情");
                } else {
                    String orderIdStr = "";
                    if (!TextUtils.isEmpty(mOrderID)) {
                        orderIdStr = mOrderID;
                    } else {
                        orderIdStr = mEditText.getText().toString().trim();
                    }

                    // Strips the first and last characters, then again if a quote remains. For
                    // example, ["A1"] becomes "A1" and then A1, and [A1] becomes A1. Only the end
                    // characters are removed, wherever the brackets actually sit.
                    if (orderIdStr.contains("[") && orderIdStr.contains("]")) {
                        orderIdStr = orderIdStr.substring(1, orderIdStr.length() - 1);
                        if (orderIdStr.contains("\"")) {
                            orderIdStr = orderIdStr.substring(1, orderIdStr.length() - 1);
                        }
                    }
                    newFlightApi.getOrder(orderIdStr, false, new APICallback<List<NewOrderFlightEntity>>() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            updateText(errorCode + errorMessage);
                            ToastUtils.showToast(getContext(), "机票订单详情--失败");
                            setTestResult("获取机票订单详情", false);
                        }

                        @Override
                        public void onSucceed(List<NewOrderFlightEntity> successBean) {
                            // An empty or null list is reported as a failed test even though the
                            // call itself succeeded.
                            if (successBean != null && !successBean.isEmpty()) {
                                ToastUtils.showToast(getContext(), "机票订单详情--成功");
                                updateText(GsonUtil.toJson(successBean));
                                setTestResult("获取机票订单详情", true);
                            } else {
                                ToastUtils.showToast(getContext(), "机票订单详情(空数据)--失败");
                                setTestResult("获取机票订单详情", false);
                            }
                        }
                    });
                }
                break;
            case "取消待支付订单":
                // Same precedence as the detail step, but the id is passed as is with no bracket
                // or quote stripping.
                if (TextUtils.isEmpty(mOrderID) && TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ToastUtils.showToast(getContext(), "订单号为空，无法调用取消待支付订单");
                } else {
                    String mOrderIDString = "";
                    if (!TextUtils.isEmpty(mOrderID)) {
                        mOrderIDString = mOrderID;
                    } else {
                        mOrderIDString = mEditText.getText().toString().trim();
                    }
                    newFlightApi.cancel(mOrderIDString, new APICallback<String>() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            updateText(errorCode + errorMessage);
                            ToastUtils.showToast(getContext(), "取消待支付订单--失败");
                            setTestResult("取消待支付订单", false);
                        }

                        @Override
                        public void onSucceed(String successBean) {
                            updateText(successBean);
                            ToastUtils.showToast(getContext(), "取消待支付订单--成功");
                            setTestResult("取消待支付订单", true);
                        }
                    });
                }

                break;
            case "删除支付订单":
                // Same id selection and no unwrapping as the cancel step.
                if (TextUtils.isEmpty(mOrderID) && TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ToastUtils.showToast(getContext(), "订单号为空，无法调用删除支付订单");
                } else {
                    String mOrderIDString = "";
                    if (!TextUtils.isEmpty(mOrderID)) {
                        mOrderIDString = mOrderID;
                    } else {
                        mOrderIDString = mEditText.getText().toString().trim();
                    }
                    newFlightApi.delete(mOrderIDString, new APICallback<String>() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            updateText(errorCode + errorMessage);
                            ToastUtils.showToast(getContext(), "删除支付订单--失败");
                            setTestResult("删除支付订单", false);
                        }

                        @Override
                        public void onSucceed(String successBean) {
                            updateText(successBean);
                            ToastUtils.showToast(getContext(), "删除支付订单--成功");
                            setTestResult("删除支付订单", true);
                        }
                    });
                }
                break;
            case "获取退票手续及理由":
                // Same id selection, and the id is again used without unwrapping.
                if (TextUtils.isEmpty(mOrderID) && TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ToastUtils.showToast(getContext(), "订单号为空，无法调用获取退票手续及理由");
                } else {
                    String mOrderIDStr = "";
                    if (!TextUtils.isEmpty(mOrderID)) {
                        mOrderIDStr = mOrderID;
                    } else {
                        mOrderIDStr = mEditText.getText().toString().trim();
                    }
                    newFlightApi.getRefundReason(mOrderIDStr, new APICallback<List<FlightRefundReasonEntity>>() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            updateText(errorCode + errorMessage);
                            ToastUtils.showToast(getContext(), "获取退票手续及理由--失败");
                            setTestResult("获取退票手续及理由", false);
                        }

                        @Override
                        public void onSucceed(List<FlightRefundReasonEntity> successBean) {
                            if (successBean != null && !successBean.isEmpty()) {
                                // The list is replaced only on a non-empty reply, so an empty
                                // reply or an error keeps the reasons from an earlier query for
                                // the refund step.
                                mFlightRefundReasonEntityList = successBean;
                                ToastUtils.showToast(getContext(), "获取退票手续及理由--成功");
                                updateText(GsonUtil.toJson(successBean));
                                setTestResult("获取退票手续及理由", true);
                            } else {
                                ToastUtils.showToast(getContext(), "获取退票手续及理由(空数据)--失败");

                                setTestResult("获取退票手续及理由", false);
                            }
                        }
                    });
                }
                break;
            case "机票申请退票":
                if (TextUtils.isEmpty(mOrderID) && TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ToastUtils.showToast(getContext(), "订单号为空，无法调用机票申请退票");
                } else {
                    // Requires a reason list from the previous step. The order id chosen below is
                    // not checked against the order those reasons were fetched for.
                    if (mFlightRefundReasonEntityList != null && !mFlightRefundReasonEntityList.isEmpty()) {
                        String mOrderIDStr = "";
                        if (!TextUtils.isEmpty(mOrderID)) {
                            mOrderIDStr = mOrderID;
                        } else {
                            mOrderIDStr = mEditText.getText().toString().trim();
                        }
                        // The refund uses the first reason's code and message, together with the
                        // first passenger price entry listed under that reason.
                        FlightRefundReasonEntity mFlightRefundReasonEntity = mFlightRefundReasonEntityList.get(0);
                        List<FlightRefundReasonEntity.RefundPassenger> mRefundPassengerPriceInfoList = mFlightRefundReasonEntity.getRefundPassengerPriceInfoList();

                        if (mRefundPassengerPriceInfoList != null && !mRefundPassengerPriceInfoList.isEmpty()) {
                            FlightRefundReasonEntity.RefundPassenger mRefundPassenger = mRefundPassengerPriceInfoList.get(0);

                            newFlightApi.refund(mOrderIDStr, mFlightRefundReasonEntity.getCode(), mFlightRefundReasonEntity.getMsg(), mRefundPassenger, new APICallback<String>() {
                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    updateText(errorCode + errorMessage);
                                    ToastUtils.showToast(getContext(), "机票申请退票--失败");
                                    setTestResult("机票申请退票", false);
                                }

                                @Override
                                public void onSucceed(String successBean) {
                                    updateText(successBean);
                                    ToastUtils.showToast(getContext(), "机票申请退票--成功");
                                    setTestResult("机票申请退票", true);
                                }
                            });
                        } else {
                            // Reached when a reason exists but carries no passenger price entries,
                            // so there is no passenger to refund.
                            ToastUtils.showToast(getContext(), "获取退票手续及理由数据异常，无法调用机票申请退票");
                        }

                    } else {

                        ToastUtils.showToast(getContext(), "获取退票手续及理由数据为空，无法调用机票申请退票");
                    }
                }
                break;
        }
    }
}
