/*
 * Wraps the order endpoints of the shared service API in asynchronous calls: each method builds
 * parameters through RequestParams, enqueues the call from the ApiFactory singleton, and passes
 * the caller's callback to a SkillResponseBeanCallBack. The onNext override parses the data string
 * with Gson into the declared type and hands it to onSucceed, skipping delivery when the callback
 * is null. Only the success path is written here. The class holds no fields, so one instance can
 * serve any number of calls.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.params.RequestParams;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.OrderEntity;
import com.dravavio.qiwu.bean.skillbean.PayConfirmEntity;
import com.dravavio.qiwu.http.ApiFactory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Order {

    /**
     * 获取支付结果
     *
     * @param orderId
     * @param apiCallback
     */
    public void getPayState(String orderId, final APICallback<PayConfirmEntity> apiCallback) {
        ApiFactory
                .getInstance()
                .getServiceApi()
                .requestPayState(RequestParams.buildIdParams(orderId))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        PayConfirmEntity payConfirmEntity = GsonUtil.fromJson(data, new TypeToken<PayConfirmEntity>() {
                        }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(payConfirmEntity);
                        }
                    }
                });

    }

    /**
     * 查询订单列表
     *
     * @param order_id
     * @param start
     * @param apiCallback
     */
    public void getOrders(String order_id, int start, final APICallback<ArrayList<OrderEntity>> apiCallback) {
        ApiFactory.getInstance()
                .getServiceApi()
                .requestOrders(RequestParams.buildOrderParams(0, order_id, start))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        // The TypeToken subclass keeps the ArrayList<OrderEntity> element type at
                        // runtime, which Gson needs in order to build OrderEntity objects rather
                        // than generic maps.
                        ArrayList<OrderEntity> orderEntities = GsonUtil.fromJson(data,
                                new TypeToken<ArrayList<OrderEntity>>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(orderEntities);
                        }
                    }
                });


    }

    /**
     * Sends the same request as the five-argument overload with orderType fixed at 0, so a call
     * with orderStatus 2 equals getOrders(2, 0, order_id, start, callback).
     */
    public void getOrders(int orderStatus, String order_id, int start, final APICallback<ArrayList<OrderEntity>> apiCallback) {
        ApiFactory.getInstance()
                .getServiceApi()
                .requestOrders(RequestParams.buildOrderFilterParams(orderStatus, 0, order_id, start))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        ArrayList<OrderEntity> orderEntities = GsonUtil.fromJson(data,
                                new TypeToken<ArrayList<OrderEntity>>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(orderEntities);
                        }
                    }
                });


    }

    /**
     * This is the only overload that lets the caller set both filters. All three getOrders
     * variants send to requestOrders and parse the same list type; they differ only in the params
     * builder and its arguments.
     */
    public void getOrders(int orderStatus, int orderType, String order_id, int start, final APICallback<ArrayList<OrderEntity>> apiCallback) {
        ApiFactory.getInstance()
                .getServiceApi()
                .requestOrders(RequestParams.buildOrderFilterParams(orderStatus, orderType, order_id, start))
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        ArrayList<OrderEntity> orderEntities = GsonUtil.fromJson(data,
                                new TypeToken<ArrayList<OrderEntity>>() {
                                }.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(orderEntities);
                        }
                    }
                });


    }


}
