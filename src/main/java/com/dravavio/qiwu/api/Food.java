/*
 * Wraps the food-ordering endpoints: booking, order lookup, cancel, delete, basic-info lookup and
 * SKU lookup. Each method builds a Retrofit call from ApiFactory's shared service API, enqueues it
 * and reports success to an optional APICallback. Other outcomes are left to
 * SkillResponseBeanCallBack, which receives the same callback. Request objects and parameters come
 * from RequestParams, except in cancel, delete and the order lookup, which pass the order id
 * directly.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.params.FoodBookingRequest;
import com.dravavio.qiwu.params.RequestParams;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.FoodBasicInfoEntity;
import com.dravavio.qiwu.bean.skillbean.FoodSkuEntity;
import com.dravavio.qiwu.bean.skillbean.OrderFoodEntity;
import com.dravavio.qiwu.http.ApiFactory;
import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class Food {

    /**
     * All booking values go into a single FoodBookingRequest built by RequestParams. totalAmount
     * is an int, while the delivery fee, coordinates and item list stay strings and are passed on
     * as given.
     */
    public void booking(String shopId, int totalAmount, String contactName, String contactMobile, String addr,
                        String lon, String lat, String tabledOrderItems, String deliveryFee, final APICallback<String> mapAPICallBack) {
        FoodBookingRequest request = RequestParams.foodBookingRequest(shopId, totalAmount, contactName, contactMobile, addr, lon, lat, tabledOrderItems,
                deliveryFee);
        // bookFood receives the FoodBookingRequest object built above.
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().bookFood(request);
        call.enqueue(new SkillResponseBeanCallBack(mapAPICallBack) {
            @Override
            public void onNext(ResponseBean response, String result) {
                // Forwards the raw result string without parsing.
                if (mapAPICallBack != null) {
                    mapAPICallBack.onSucceed(result);
                }
            }
        });
    }

    public void getOrder(String orderId,
                         final APICallback<OrderFoodEntity> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getFoodOrder(orderId);
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {

                // Decodes the result into a single OrderFoodEntity.
                OrderFoodEntity data = GsonUtil.fromJson(result, new TypeToken<OrderFoodEntity>(){}.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }

    public void cancel(String orderId, final APICallback<String> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().cancelFoodOrder(orderId);
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                // Cancel and delete report the server message, not the result payload.
                if (apiCallback != null) {
                    apiCallback.onSucceed(response.getMessage());
                }
            }
        });
    }

    public void delete(String orderId, final APICallback<String> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().deleteFoodOrder(orderId);
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(response.getMessage());
                }
            }
        });
    }

    /**
     * RequestParams.foodBasicInfoParams turns the category and name into request parameters, and
     * the reply is decoded into a FoodBasicInfoEntity.
     */
    public void getBasicInfo(String category, String name, final APICallback<FoodBasicInfoEntity> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getFoodBasicInfo(RequestParams.foodBasicInfoParams(category, name));
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                FoodBasicInfoEntity data = GsonUtil.fromJson(result, new TypeToken<FoodBasicInfoEntity>(){}.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }

    /**
     * All five identifiers go through RequestParams.foodSkuParams, and the reply is decoded into a
     * single FoodSkuEntity.
     */
    public void getSku(String category, String name, String productId, String shopId, String categoryId, final APICallback<FoodSkuEntity> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getFoodSku(RequestParams.foodSkuParams(category, name, productId, shopId, categoryId));
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                FoodSkuEntity data = GsonUtil.fromJson(result, new TypeToken<FoodSkuEntity>(){}.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }
}
