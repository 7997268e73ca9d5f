/*
 * Sends taxi-order requests to the shared service API from ApiFactory and hands each result to a
 * caller-supplied APICallback. Every method builds its request, mostly through RequestParams, and
 * queues it with enqueue, so results arrive later on a callback rather than as return values. Each
 * request gets a SkillResponseBeanCallBack built with the caller's listener, and its onNext
 * override receives the payload as the string obj. Methods typed to an entity parse obj with
 * GsonUtil and a TypeToken before calling onSucceed, and the others pass the raw string through.
 * onSucceed is skipped when the listener is null.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.params.RequestParams;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.DiConvoyEntity;
import com.dravavio.qiwu.bean.skillbean.DiTaxiShareEntity;
import com.dravavio.qiwu.bean.skillbean.OrderTaxiEntity;
import com.dravavio.qiwu.bean.skillbean.TaxiEntity;
import com.dravavio.qiwu.http.ApiFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 计程车技能
 */
public class Taxi {

    /**
     * 订单详情
     */
    public void getOrder(String orderNo, APICallback<OrderTaxiEntity> listener) {
        // The order number is wrapped by RequestParams.createOrderParams, and the same request
        // shape is used for the driver contact, route and share calls.
        ApiFactory.getInstance().getServiceApi().getTaxiOrder(RequestParams.createOrderParams(orderNo)).enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean response, String obj) {
                // Parsing runs before the listener check, so the JSON is converted even when no
                // listener is set; the anonymous TypeToken subclass supplies OrderTaxiEntity as
                // the target type.
                OrderTaxiEntity entity = (OrderTaxiEntity) GsonUtil.fromJson(obj, new TypeToken<OrderTaxiEntity>() {
                }.getType());

                if (null != listener) {
                    listener.onSucceed(entity);
                }
            }
        });
    }

    /**
     * 预约计程车
     */
    public void booking(TaxiEntity entity, String lon, String lat, APICallback<String> listener) {
        // The true and "1" arguments are fixed for every booking, and only the entity and
        // coordinates vary per call. The reply is delivered as the unparsed payload string.
        ApiFactory.getInstance().getServiceApi().bookTaxi(RequestParams.createBookingParams(entity, lon, lat, true, "1"))
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean response, String obj) {
                        if (null != listener) {
                            listener.onSucceed(obj);
                        }
                    }
                });
    }

    /**
     * 取消订单
     */
    public void cancel(String orderNo, APICallback<String> listener) {
        // Unlike getOrder, the order number goes to the service call as is rather than through
        // RequestParams, and delete does the same.
        ApiFactory.getInstance().getServiceApi().cancelTaxiOrder(orderNo).enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean response, String obj) {
                if (null != listener) {
                    listener.onSucceed(obj);
                }
            }
        });
    }

    /**
     * 删除订单
     *
     * @param orderNo 订单号
     */
    public void delete(String orderNo, APICallback<String> listener) {

        ApiFactory.getInstance().getServiceApi().deleteTaxiOrder(orderNo).enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean response, String obj) {
                if (null != listener) {
                    listener.onSucceed(obj);
                }
            }
        });
    }

    /**
     * 联系司机
     *
     * @param orderNo 订单号
     */
    public void getDiContact(String orderNo, APICallback<String> listener) {

        ApiFactory.getInstance().getServiceApi().getTaxiDriverContact(RequestParams.createOrderParams(orderNo)).enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean response, String obj) {
                if (null != listener) {
                    listener.onSucceed(obj);
                }
            }
        });
    }

    /**
     * 获取最新司机信息
     */
    public void getDiConvoy(String lon, String lat, String cityId, APICallback<DiConvoyEntity> listener) {

        // Longitude and latitude stay strings exactly as the caller gives them and are combined
        // with cityId by RequestParams.createConvoyParams.
        ApiFactory.getInstance().getServiceApi().getTaxiConvoy(RequestParams.createConvoyParams(lon, lat, cityId)).enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean response, String obj) {
                DiConvoyEntity entity = (DiConvoyEntity) GsonUtil.fromJson(obj, new TypeToken<DiConvoyEntity>() {
                }.getType());

                if (null != listener) {
                    listener.onSucceed(entity);
                }
            }
        });
    }

    /**
     * 获取司机路线
     *
     * @param orderNo 订单号
     */
    public void getPath(String orderNo, APICallback<String> listener) {

        // The route comes back as the raw payload string, so callers must read its format
        // themselves.
        ApiFactory.getInstance().getServiceApi().getTaxiPath(RequestParams.createOrderParams(orderNo)).enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean response, String obj) {
                if (null != listener) {
                    listener.onSucceed(obj);
                }
            }
        });
    }

    /**
     * 获取未完成订单
     */
    public void unfinished(APICallback<OrderTaxiEntity> listener) {
        // No parameters are sent, and the reply is parsed into the same OrderTaxiEntity type that
        // getOrder yields.
        ApiFactory.getInstance().getServiceApi().getUnfinishedTaxiOrder().enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean response, String obj) {
                OrderTaxiEntity entity = (OrderTaxiEntity) GsonUtil.fromJson(obj, new TypeToken<OrderTaxiEntity>() {
                }.getType());

                if (null != listener) {
                    listener.onSucceed(entity);
                }
            }
        });
    }

    /**
     * 计程车分享
     *
     * @param orderNo 订单号
     */
    public void share(String orderNo, APICallback<DiTaxiShareEntity> listener) {
        ApiFactory.getInstance().getServiceApi().shareTaxiOrder(RequestParams.createOrderParams(orderNo)).enqueue(new SkillResponseBeanCallBack(listener) {
            @Override
            public void onNext(ResponseBean response, String obj) {
                // Same flow as getOrder, but obj is parsed into DiTaxiShareEntity.
                DiTaxiShareEntity entity = (DiTaxiShareEntity) GsonUtil.fromJson(obj, new TypeToken<DiTaxiShareEntity>() {
                }.getType());

                if (null != listener) {
                    listener.onSucceed(entity);
                }
            }
        });
    }
}
