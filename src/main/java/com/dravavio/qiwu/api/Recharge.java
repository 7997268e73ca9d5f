/*
 * Client for phone recharge, split into two paths. uploadRecharge and clearRecharge go through a
 * fresh Bot, writing or clearing a JSON payload under the RECHARGE skill and the
 * RECHARGE_MEMORY_UPDATE key. The other methods call the ApiFactory service API directly. Each
 * reply reaches an anonymous SkillResponseBeanCallBack, whose onNext does one of three things:
 * parses the data string with Gson, forwards the raw string, or forwards the response message.
 */
package com.dravavio.qiwu.api;

import android.text.TextUtils;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.params.RequestParams;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.OrderPhoneRechargeEntity;
import com.dravavio.qiwu.bean.skillbean.RechargeFeeEntity;
import com.dravavio.qiwu.bean.skillbean.RechargeInfoEntity;
import com.dravavio.qiwu.bean.skillbean.RechargePayEntity;
import com.dravavio.qiwu.http.ApiFactory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Recharge {

    /**
     * 上传话费充值动作
     *
     * @param phone
     * @param name
     * @param money
     * @param apiCallback
     */
    public void uploadRecharge(String phone, String name, String money,
                               final APICallback<String> apiCallback) {
        // A new Bot is made on each call, and nothing is kept between calls.
        Bot bot = new Bot();
        JSONObject jsonObject = new JSONObject();
        // The payload keys are phone_num, money and name; money stays a string exactly as
        // received.
        try {
            jsonObject.put("phone_num", phone);
            jsonObject.put("money", money);
            // name is optional, so null or empty skips the key. The literal 未知号码 is removed
            // wherever it occurs, but only after the empty check. A name of exactly 未知号码 is
            // therefore sent as an empty string, and A未知号码 becomes A.
            if (!TextUtils.isEmpty(name)) {
                jsonObject.put("name", name.replace("未知号码", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On success the raw data string is forwarded without parsing.
        bot.setFiled("RECHARGE", "RECHARGE_MEMORY_UPDATE", jsonObject, new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String data) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }

    /**
     * Clears the same RECHARGE / RECHARGE_MEMORY_UPDATE pair that uploadRecharge writes, again
     * through a new Bot.
     */
    public void clearRecharge(final APICallback<String> apiCallback) {
        Bot bot = new Bot();
        bot.clearFiled("RECHARGE", "RECHARGE_MEMORY_UPDATE", new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String data) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }

    /**
     * 获取话费充值价格
     *
     * @param phoneNum
     * @param apiCallback
     */
    public void getPrice(String phoneNum, final APICallback<ArrayList<RechargeFeeEntity>> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestRechargePrice(RequestParams.buildPhoneParams(phoneNum))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        ArrayList<RechargeFeeEntity> rechargeFeeEntity = GsonUtil.fromJson(data,
                                new TypeToken<ArrayList<RechargeFeeEntity>>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(rechargeFeeEntity);
                        }
                    }
                });
    }

    /**
     * 获取充值历史信息
     *
     * @param phoneNum
     * @param apiCallback
     */
    public void getOrder(String phoneNum, final APICallback<OrderPhoneRechargeEntity> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestRechargeOrder(RequestParams.buildIdParams(phoneNum))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        OrderPhoneRechargeEntity orderEntity = GsonUtil.fromJson(data,
                                new TypeToken<OrderPhoneRechargeEntity>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(orderEntity);
                        }
                    }
                });
    }

    /**
     * 创建订单
     * <p>
     * payTypeText
     *
     * @param data
     * @param apiCallback
     */
    public void booking(OrderPhoneRechargeEntity data, int payTypeText, final APICallback<RechargePayEntity> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestRechargeBooking(RequestParams.buildBookingParams(data, payTypeText))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        RechargePayEntity payInfo = GsonUtil.fromJson(data,
                                new TypeToken<RechargePayEntity>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(payInfo);
                        }
                    }


                });
    }

    /**
     * 创建订单
     * <p>
     * payTypeText
     *
     * @param data
     * @param apiCallback
     */
    public void booking(RechargeInfoEntity data, int payTypeText, final APICallback<RechargePayEntity> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestRechargeBooking(RequestParams.buildRechargeInfoBookingParams(data, payTypeText))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        RechargePayEntity payInfo = GsonUtil.fromJson(data,
                                new TypeToken<RechargePayEntity>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(payInfo);
                        }
                    }


                });
    }

    /**
     * 订单取消
     *
     * @param order_id
     * @param apiCallback
     */
    public void cancel(String order_id, final APICallback<String> apiCallback) {
        // order_id is handed to the service API as is, with no params builder.
        ApiFactory
                .getInstance()
                .getServiceApi()
                .cancelRechargeOrder(order_id)
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        if (apiCallback != null) {
                            // Success reports the ResponseBean message rather than the data
                            // payload, so the caller gets no parsed entity.
                            apiCallback.onSucceed(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 订单删除
     *
     * @param order_id
     * @param apiCallback
     */
    public void delete(String order_id, final APICallback<String> apiCallback) {
        // Same shape as cancel, but against deleteRechargeOrder, again passing order_id directly
        // and reporting the response message.
        ApiFactory
                .getInstance()
                .getServiceApi()
                .deleteRechargeOrder(order_id)
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        if (apiCallback != null) {
                            apiCallback.onSucceed(response.getMessage());
                        }
                    }
                });
    }

}
