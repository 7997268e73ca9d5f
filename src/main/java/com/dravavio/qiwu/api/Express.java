/*
 * Wraps the express-delivery endpoints. Each method builds a Retrofit call through ApiFactory's
 * shared service API, enqueues it and reports success to an optional APICallback. Price, booking
 * and order lookups build their parameters with RequestParams helpers, while cancel and delete
 * send the order id directly. On success the result is forwarded as a string, decoded with
 * GsonUtil into an entity, or replaced by the response message. Other outcomes are left to
 * SkillResponseBeanCallBack, which receives the same callback.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.params.RequestParams;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.ExpressEntity;
import com.dravavio.qiwu.bean.skillbean.ExpressPriceEntity;
import com.dravavio.qiwu.bean.skillbean.OrderExpressEntity;
import com.dravavio.qiwu.http.ApiFactory;
import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class Express {

    public void getPrice(ExpressEntity expressEntity,
                         final APICallback<ExpressPriceEntity> apiCallback) {
        // The parameters come from RequestParams.expressPriceParams, so any change to what is sent
        // belongs there.
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getExpressPrice(RequestParams.expressPriceParams(expressEntity));
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                // Decodes the result into a single ExpressPriceEntity.
                ExpressPriceEntity entity = GsonUtil.fromJson(result, new TypeToken<ExpressPriceEntity>() {
                }.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(entity);
                }
            }
        });
    }

    public void booking(ExpressEntity expressEntity,
                        final APICallback<String> apiCallback) {
        // The booking reply is forwarded as the raw result string, without parsing.
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().bookExpress(RequestParams.expressBookingParams(expressEntity));
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(result);
                }
            }
        });
    }

    public void getOrder(String orderId,
                         final APICallback<OrderExpressEntity> apiCallback) {
        // Unlike cancel and delete, the order id is wrapped by RequestParams.expressOrderParams
        // before it is sent.
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getExpressOrder(RequestParams.expressOrderParams(orderId));
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {

                OrderExpressEntity data = GsonUtil.fromJson(result, new TypeToken<OrderExpressEntity>() {
                }.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }

    public void cancel(String orderId,
                       final APICallback<String> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().cancelExpressOrder(orderId);
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                // Cancel and delete report the server message instead of the result payload.
                if (apiCallback != null) {
                    apiCallback.onSucceed(response.getMessage());
                }
            }
        });
    }

    public void delete(String orderId,
                       final APICallback<String> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().deleteExpressOrder(orderId);
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(response.getMessage());
                }
            }
        });
    }
}
