/*
 * Sends invoice requests through ApiFactory's shared service API: creating an invoice, reading one
 * invoice, and reading the invoice of an order. Each call passes the raw response string to the
 * listener. These calls use a plain ResponseCallBack and override onError themselves, turning an
 * ApiException into the listener's onError with its code and message. Before sending,
 * createInvoice flattens the request entity into a string map with toMap.
 */
package com.dravavio.qiwu.api;

import android.text.TextUtils;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.request.InvoiceRequestEntity;
import com.dravavio.qiwu.http.ApiException;
import com.dravavio.qiwu.http.ApiFactory;
import com.dravavio.qiwu.http.response.ResponseCallBack;

import java.util.HashMap;
import java.util.Map;

public class Invoice {
    /**
     * 开发票
     *
     */
    public void createInvoice(InvoiceRequestEntity request, final APICallback<String> listener) {

        ApiFactory.getInstance()
                .getServiceApi()
                .createInvoice(toMap(request))
                .enqueue(new ResponseCallBack() {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        if (listener != null) {
                            // The response body is not parsed; callers receive res as text and
                            // must decode it themselves.
                            listener.onSucceed(res);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (listener != null) {
                            // Errors are forwarded only when a listener is present; with a null
                            // listener both success and failure are dropped silently.
                            listener.onError(e.getCode(), e.getMsg());
                        }
                    }
                });
    }

    /**
     * 查询发票
     *
     */
    public void getInvoiceDetail(String invoiceId, final APICallback<String> listener) {

        // The invoice id is passed to the service API as is, without RequestParams;
        // getOrderInvoice does the same with the order id.
        ApiFactory.getInstance()
                .getServiceApi()
                .getInvoiceDetail(invoiceId)
                .enqueue(new ResponseCallBack() {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        if (listener != null) {
                            listener.onSucceed(res);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (listener != null) {
                            listener.onError(e.getCode(), e.getMsg());
                        }
                    }
                });
    }

    /**
     * 查询订单发票
     *
     */
    public void getOrderInvoice(String orderId, final APICallback<String> listener) {

        ApiFactory.getInstance()
                .getServiceApi()
                .getOrderInvoice(orderId)
                .enqueue(new ResponseCallBack() {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        if (listener != null) {
                            listener.onSucceed(res);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (listener != null) {
                            listener.onError(e.getCode(), e.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the form fields for createInvoice. invoiceMsg and orderIds are serialized to JSON
     * strings, type and supplierType are turned into text with String.valueOf, and orderType is
     * copied as is.
     */
    private Map toMap(InvoiceRequestEntity request) {
        Map<String, String> params = new HashMap<>();
        params.put("invoiceMsg", GsonUtil.toJson(request.getInvoiceMsg()));
        params.put("type", String.valueOf(request.getType()));
        params.put("supplierType", String.valueOf(request.getSupplierType()));
        params.put("orderType", request.getOrderType());
        params.put("orderIds", GsonUtil.toJson(request.getOrderIds()));
        // TextUtils.isEmpty is true for both null and "", so an empty receiver field is left out
        // of the map rather than sent as an empty value. A request with only a receiver name and
        // phone yields seven keys.
        if (!TextUtils.isEmpty(request.getReceiverName())) {
            params.put("receiverName", request.getReceiverName());
        }
        if (!TextUtils.isEmpty(request.getReceiverPhone())) {
            params.put("receiverPhone", request.getReceiverPhone());
        }
        if (!TextUtils.isEmpty(request.getReceiverProvince())) {
            params.put("receiverProvince", request.getReceiverProvince());
        }
        if (!TextUtils.isEmpty(request.getReceiverCity())) {
            params.put("receiverCity", request.getReceiverCity());
        }
        if (!TextUtils.isEmpty(request.getReceiverDistrict())) {
            params.put("receiverDistrict", request.getReceiverDistrict());
        }
        if (!TextUtils.isEmpty(request.getReceiverStreet())) {
            params.put("receiverStreet", request.getReceiverStreet());
        }

        return params;
    }
}
