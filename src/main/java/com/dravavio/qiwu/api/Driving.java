/*
 * Wraps the driving-service endpoints of the shared service API. Each public method builds a
 * Retrofit call from ApiFactory's singleton, enqueues it asynchronously and hands the outcome to a
 * caller-supplied APICallback, which may be null. Success is handled in an anonymous
 * SkillResponseBeanCallBack whose onNext does one of three things: forwards the raw result string,
 * forwards the response message, or parses the result with GsonUtil into a driving entity. Every
 * other outcome is left to SkillResponseBeanCallBack, which receives the same callback. No state
 * is kept between calls, so the methods can be used in any order.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.driving.DrivingCancelReasons;
import com.dravavio.qiwu.bean.skillbean.driving.DrivingEntity;
import com.dravavio.qiwu.bean.skillbean.driving.DrivingOrderDetailEntity;
import com.dravavio.qiwu.bean.skillbean.driving.DrivingOrderServiceEntity;
import com.dravavio.qiwu.bean.skillbean.driving.DrivingTraceEntity;
import com.dravavio.qiwu.http.ApiFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class Driving {


    /**
     * Sends the five arguments as they are and reports the estimate as the unparsed result string.
     * Nothing is checked locally first.
     */
    public void getEstimate(String origin, Double olat, Double olon, Double dlat, Double dlon, final APICallback<String> apiCallback) {

        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getDrivingEstimate(origin, olat, olon, dlat, dlon);
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(result);
                }
            }
        });
    }


    /**
     * Both GPS strings must be "first,second" with numeric parts. A missing comma throws
     * ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException, in
     * either case before any request is made and without calling apiCallback.
     */
    public void book(String phone, String price, DrivingEntity entity, final APICallback<String> apiCallback) {
        final String olocation = entity.getSourceGPS();
        final String dlocation = entity.getTargetGPS();

        // Example: "31.23,121.47" splits into ["31.23", "121.47"], giving olat 31.23 and olon
        // 121.47.
        final String[] lo = olocation.split(",");
        final String[] ds = dlocation.split(",");

        final double olat = Double.parseDouble(lo[0]);
        final double olon = Double.parseDouble(lo[1]);
        final double dlat = Double.parseDouble(ds[0]);
        final double dlon = Double.parseDouble(ds[1]);
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("address", entity.getDeparture());
        // The first GPS component goes under "longitude" and the second under "latitude", and the
        // destination keys follow the same order. Concatenating with "" produces Double.toString
        // text, so an input of "31" is sent as "31.0".
        map.put("longitude", "" + olat);
        map.put("latitude", "" + olon);
        map.put("destinationAddress", entity.getDestination());
        map.put("destinationLng", "" + dlat);
        map.put("destinationLat", "" + dlon);
        // The price is sent as the JSON text of a PriceEstimated object that wraps the fee string,
        // not as a bare number.
        PriceEstimated estimated = new PriceEstimated();
        estimated.setFee(price);
        map.put("priceEstimated", GsonUtil.toJson(estimated));
        map.put("supplyType", "11");
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().bookDriving(map);
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(result);
                }
            }
        });
    }

    /**
     * Parses the result as a single DrivingOrderDetailEntity before handing it on.
     */
    public void getOderDetail(String orderId, final APICallback<DrivingOrderDetailEntity> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getDrivingOrderDetail(orderId);
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                DrivingOrderDetailEntity orderDetail = GsonUtil.fromJson(result, DrivingOrderDetailEntity.class);
                if (apiCallback != null) {
                    apiCallback.onSucceed(orderDetail);
                }
            }
        });
    }

    public void getTrack(String orderId, final APICallback<DrivingTraceEntity> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getDrivingTrack(orderId);
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                // The TypeToken wraps a plain class here, so it resolves to the same type as
                // DrivingTraceEntity.class.
                DrivingTraceEntity orderDetail = GsonUtil.fromJson(result, new TypeToken<DrivingTraceEntity>() {
                }.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(orderDetail);
                }
            }
        });
    }


    public void getCurrentOder(final APICallback<List<DrivingOrderServiceEntity>> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getDrivingCurrentOrder();
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                // A TypeToken is needed because the element type of
                // List<DrivingOrderServiceEntity> survives only through this anonymous subclass;
                // List.class alone would lose it.
                List<DrivingOrderServiceEntity> orderDetail = GsonUtil.fromJson(result, new TypeToken<List<DrivingOrderServiceEntity>>() {
                }.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(orderDetail);
                }
            }
        });
    }

    public void getCancelReason(String orderId, final APICallback<List<DrivingCancelReasons>> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getDrivingCancelReason(orderId);
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                // Uses the same list decoding as getCurrentOder, with DrivingCancelReasons
                // elements.
                List<DrivingCancelReasons> data = GsonUtil.fromJson(result, new TypeToken<List<DrivingCancelReasons>>() {
                }.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });

    }

    /**
     * Sends the free-text reason and the numeric reasonId together. The reply is decoded as an
     * order detail, the same type that getOderDetail returns.
     */
    public void cancelOrder(String orderId, String reason, int reasonId, final APICallback<DrivingOrderDetailEntity> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().cancelDrivingOrder(orderId, reason, reasonId);
        call.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                DrivingOrderDetailEntity data = GsonUtil.fromJson(result, DrivingOrderDetailEntity.class);
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }

    /**
     * Reports the response message as the success value, not the result payload.
     */
    public void deleteOrder(String orderId, final APICallback<String> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().deleteDrivingOrder(orderId);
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
     * Serialized into the "priceEstimated" field by book. The fee stays a string, so the caller's
     * text is sent unchanged.
     */
    public static class PriceEstimated {

        private String fee;

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
