/*
 * Takeaway client covering account binding, account lookup, placing an order, and order detail,
 * cancel and delete. Most methods pass one string straight to the ApiFactory service API. In a
 * SkillResponseBeanCallBack.onNext they forward the raw data, forward the response message, or
 * parse the data with Gson into an entity class. book is the exception: it first checks the
 * callback and the preview chain down to the shipping fee, then flattens the TakeawayDataEntity
 * into a map sent by bookTakeaway. No state is kept between calls.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.takeaway.TakeawayDataEntity;
import com.dravavio.qiwu.bean.skillbean.takeaway.TakeawayOrderDetailEntity;
import com.dravavio.qiwu.bean.skillbean.takeaway.TakeawayUserInfoEntity;
import com.dravavio.qiwu.http.ApiFactory;

import java.util.HashMap;

public class Takeaway {

    public Takeaway() {
    }

    /**
     * 绑定外卖账号信息
     *
     * @param picPhMobile
     * @param apiCallback
     */
    public void bindTakeaway(String picPhMobile, final APICallback<String> apiCallback) {

        // picPhMobile is sent as given, and the reply data is returned unparsed.
        ApiFactory.getInstance().getServiceApi().bindTakeaway(picPhMobile).enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String data) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }

    /**
     * 解除绑定外卖账号信息
     *
     * @param picPhMobile
     * @param apiCallback
     */
    public void unBind(String picPhMobile, final APICallback<String> apiCallback) {
        ApiFactory.getInstance().getServiceApi().unbindTakeaway(picPhMobile).enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String data) {
                // Logs the raw reply under the TakeawayTest tag before forwarding it unparsed.
                LogUtil.i("TakeawayTest", "unBind data = " + data);
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }

    /**
     * 获取账号信息
     *
     * @param picPhMobile
     * @param apiCallback
     */
    public void getAccountInfo(String picPhMobile, final APICallback<TakeawayUserInfoEntity> apiCallback) {
        ApiFactory.getInstance().getServiceApi().requestTakeawayAccount(picPhMobile).enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String data) {
                LogUtil.i("TakeawayTest", "getAccountInfo data = " + data);
                // Parsed with the Class overload into one TakeawayUserInfoEntity.
                TakeawayUserInfoEntity takeawayUserInfoEntity = GsonUtil.fromJson(data, TakeawayUserInfoEntity.class);
                if (apiCallback != null) {
                    apiCallback.onSucceed(takeawayUserInfoEntity);
                }
            }
        });
    }

    /**
     * 外卖下单
     *
     * @param takeawayDataEntity
     * @param apiCallback
     */
    public void book(TakeawayDataEntity takeawayDataEntity, final APICallback<String> apiCallback) {
        // A null callback fails fast with an exception, since there would be no way to report the
        // validation errors below.
        if (apiCallback == null) {
            throw new RuntimeException("apiCallback should not be null");
        }
        // Each check reports code -1 with the name of the missing part and returns before any
        // request is sent. The checks walk the chain from outer to inner, so the getShippingFee
        // call used while filling the map cannot meet a null link.
        if (takeawayDataEntity == null) {
            apiCallback.onError(-1, "TakeawayDataEntity is null");
            return;
        }
        if (takeawayDataEntity.getPreviewInfo() == null) {
            apiCallback.onError(-1, "PreviewInfo is null");
            return;
        }
        if (takeawayDataEntity.getPreviewInfo().getWmOrderingPreviewOrderVo() == null) {
            apiCallback.onError(-1, "WmOrderingPreviewOrderVo is null");
            return;
        }
        if (takeawayDataEntity.getPreviewInfo().getWmOrderingPreviewOrderVo().getShippingFee() == null) {
            apiCallback.onError(-1, "ShippingFee is null");
            return;
        }
        // Numeric fields become strings by concatenation, so a storeId of 1024 becomes "1024".
        // Plain string getters are stored as returned, so a null storeName stays null.
        // recipientName is concatenated, though, so a null there becomes the text "null".
        HashMap map = new HashMap<>();
        // supplyType is a fixed value sent with every order.
        map.put("supplyType", "14");
        map.put("storeId", takeawayDataEntity.getStoreId() + "");
        map.put("storeName", takeawayDataEntity.getStoreName());
        map.put("storePhone", takeawayDataEntity.getStorePhone());
        map.put("storeLongitude", takeawayDataEntity.getStoreLongitude() + "");
        map.put("storeLatitude", takeawayDataEntity.getStoreLatitude() + "");
        map.put("storePicUrl", takeawayDataEntity.getStorePicUrl());
        map.put("addressId", takeawayDataEntity.getAddressId() + "");
        map.put("addressName", takeawayDataEntity.getAddressName());
        map.put("addressLongitude", takeawayDataEntity.getAddressLongitude() + "");
        map.put("addressLatitude", takeawayDataEntity.getAddressLatitude() + "");
        map.put("recipientName", takeawayDataEntity.getRecipientName() + "");
        map.put("recipientPhone", takeawayDataEntity.getRecipientPhone());
        // shippingFee is stored as returned, without string conversion; the checks above guarantee
        // it is non-null.
        map.put("shippingFee", takeawayDataEntity.getPreviewInfo().getWmOrderingPreviewOrderVo().getShippingFee());
        map.put("boxPrice", takeawayDataEntity.getBoxPrice() + "");
        map.put("deliverTimeUnixTime", takeawayDataEntity.getDeliverTimeUnixTime() + "");
        // items and previewInfo are nested objects, so they are sent as JSON strings produced by
        // GsonUtil.
        map.put("items", GsonUtil.toJson(takeawayDataEntity.getItems()));
        map.put("previewInfo", GsonUtil.toJson(takeawayDataEntity.getPreviewInfo()));
        ApiFactory.getInstance().getServiceApi().bookTakeaway(map).enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String data) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }

    /**
     * 获取外卖订单详情
     *
     * @param deliveryId
     * @param apiCallback
     */
    public void getOrderDetail(String deliveryId, final APICallback<TakeawayOrderDetailEntity> apiCallback) {
        // The deliveryId is passed as is, and the reply is parsed into one
        // TakeawayOrderDetailEntity.
        ApiFactory.getInstance().getServiceApi().requestTakeawayOrderDetail(deliveryId).enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String data) {
                TakeawayOrderDetailEntity takeawayOrderDetailEntity = GsonUtil.fromJson(data, TakeawayOrderDetailEntity.class);
                if (apiCallback != null) {
                    apiCallback.onSucceed(takeawayOrderDetailEntity);
                }
            }
        });
    }

    /**
     * Cancelling returns an order detail entity parsed from the reply, the same way as
     * getOrderDetail, rather than a message.
     */
    public void cancelOrder(String deliveryId, final APICallback<TakeawayOrderDetailEntity> apiCallback) {
        ApiFactory.getInstance().getServiceApi().cancelTakeawayOrder(deliveryId).enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String data) {
                TakeawayOrderDetailEntity takeawayOrderDetailEntity = GsonUtil.fromJson(data, TakeawayOrderDetailEntity.class);
                if (apiCallback != null) {
                    apiCallback.onSucceed(takeawayOrderDetailEntity);
                }
            }
        });
    }

    /**
     * Delete reports the ResponseBean message instead of parsing data.
     */
    public void deleteOrder(String deliveryId, final APICallback<String> apiCallback) {
        ApiFactory.getInstance().getServiceApi().deleteTakeawayOrder(deliveryId).enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean response, String data) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(response.getMessage());
                }
            }
        });
    }
}
