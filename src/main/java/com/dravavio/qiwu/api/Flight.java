/*
 * Wraps the flight endpoints: ticket search, ordering, booking, refund, cancel and delete. Each
 * request is sent asynchronously through ApiFactory's shared service API and answered through an
 * optional APICallback. Search and booking first turn the caller's beans into flat string maps
 * with getFlightParams and getBookingFlightParams. Both switch between one-way and round trip
 * depending on whether a return leg is given. Most methods use ResponseCallBack and turn an
 * ApiException into the callback's code and message themselves, while cancel and delete override
 * only onNext of SkillResponseBeanCallBack. The class keeps no state.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.params.DateParser;
import com.dravavio.qiwu.util.DateFormatter;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.BookingFlightTicketEntity;
import com.dravavio.qiwu.bean.skillbean.FlightBean;
import com.dravavio.qiwu.bean.skillbean.FlightInfoEntity;
import com.dravavio.qiwu.bean.skillbean.FlightRefundReasonEntity;
import com.dravavio.qiwu.bean.skillbean.OrderFlightEntity;
import com.dravavio.qiwu.bean.skillbean.PassengerEntity;
import com.dravavio.qiwu.bean.skillbean.PlaceOrderEntity;
import com.dravavio.qiwu.http.ApiException;
import com.dravavio.qiwu.http.ApiFactory;
import com.dravavio.qiwu.http.response.ResponseCallBack;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Call;

public class Flight {

    /**
     * One-way search: delegates with a null return leg, which makes getFlightParams send category
     * "1".
     */
    public void getInfo(FlightBean.TicketsBean bean, APICallback<List<List<FlightInfoEntity>>> APICallback) {
        getInfo(bean, null, APICallback);
    }

    public void getInfo(FlightBean.TicketsBean bean, FlightBean.TicketsBean returnBean, final APICallback<List<List<FlightInfoEntity>>> apiCallback) {
        // Decodes the result into a list of lists of FlightInfoEntity and passes it on with that
        // nesting unchanged.
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getFlightInfo(getFlightParams(bean, returnBean));
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onNext(ResponseBean response, String result) {
                List<List<FlightInfoEntity>> infoList = GsonUtil.fromJson(result, new TypeToken<List<List<FlightInfoEntity>>>(){}.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(infoList);
                }
            }

            // Turns the ApiException into the numeric code and message that the caller's onError
            // takes.
            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }
        });
    }

    /**
     * The order lookup decodes the result into a list of OrderFlightEntity.
     */
    public void getOrder(String orderId, final APICallback<List<OrderFlightEntity>> flightEntityAPICallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getFlightOrder(orderId);
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onNext(ResponseBean response, String result) {
                List<OrderFlightEntity> entityList = GsonUtil.fromJson(result, new TypeToken<List<OrderFlightEntity>>(){}.getType());
                if (flightEntityAPICallback != null) {
                    flightEntityAPICallback.onSucceed(entityList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (flightEntityAPICallback != null) {
                    flightEntityAPICallback.onError(e.getCode(), e.getMsg());
                }
            }
        });
    }

    /**
     * One-way booking: delegates with a null return flight, so the request carries category 1.
     */
    public void booking(FlightInfoEntity go, ArrayList<PassengerEntity> passengerList,
                        String contact, String contactMob, List<PlaceOrderEntity.FlightTicketRequest.Insurance> mInsurance,
                        final APICallback<String> apiCallback) {
        booking(go, null, passengerList, contact, contactMob, mInsurance, apiCallback);

    }

    public void booking(FlightInfoEntity go, FlightInfoEntity back, ArrayList<PassengerEntity> passengerList,
                        String contact, String contactMob, List<PlaceOrderEntity.FlightTicketRequest.Insurance> mInsurance,
                        final APICallback<String> apiCallback) {

        // A null or empty passenger list is rejected locally with error 55502, and no request is
        // sent. The method returns at this point even when apiCallback is null.
        if (passengerList == null || passengerList.size() < 1) {
            if(apiCallback != null){
                apiCallback.onError(55502, "乘客不能为空");
            }
            return;
        }

        // The parameters are built synchronously on the calling thread, before the call is
        // enqueued.
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().bookFlight(getBookingFlightParams(go, back, passengerList, contact, contactMob, mInsurance));
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onNext(ResponseBean response, String result) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(result);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }
        });
    }

    /**
     * The total sent is refund fee plus return refund fee, added as decimals and turned into text.
     * For example, "100" and "50" give "150.0". The two fees are also sent separately as the
     * original strings. A null or non-numeric fee throws before the request is sent.
     */
    public void refund(String orderId, String contact, String contactMob, final FlightRefundReasonEntity.RefundPassenger passenger,
                       final APICallback<String> apiCallback) {
        // The passenger id from the base price info is sent as the performer id. A null passenger,
        // or null nested info, throws NullPointerException before any request is made.
        String performerId = passenger.getBasePassengerPriceInfo().getPassengerId();
        Double refundPrice = Double.valueOf(passenger.getRefundFeeInfo().getRefundFee());
        Double retunRefundPrice = Double.valueOf(passenger.getRefundFeeInfo().getReturnRefundFee());

        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().refundFlight(DateParser.refundParams(orderId, performerId, contact, contactMob, "" + BigDecimal.valueOf(refundPrice).add(BigDecimal.valueOf(retunRefundPrice)).doubleValue(),
                passenger.getRefundFeeInfo().getRefundFee(), passenger.getRefundFeeInfo().getReturnRefundFee()));
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onNext(ResponseBean response, String result) {
                if (apiCallback != null) { //此处成功返回Message
                    apiCallback.onSucceed(response.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }
        });

    }

    /**
     * Decodes the refund reasons for the order into a list of FlightRefundReasonEntity.
     */
    public void getRefundReason(String orderId, final APICallback<List<FlightRefundReasonEntity>> flightRefundReasonCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getFlightRefundReason(orderId);
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onNext(ResponseBean response, String result) {
                List<FlightRefundReasonEntity> entityList = GsonUtil.fromJson(result, new TypeToken<List<FlightRefundReasonEntity>>(){}.getType());
                if (flightRefundReasonCallback != null) {
                    flightRefundReasonCallback.onSucceed(entityList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (flightRefundReasonCallback != null) {
                    flightRefundReasonCallback.onError(e.getCode(), e.getMsg());
                }
            }
        });
    }

    /**
     * Reports the server message on success. Only onNext is overridden here.
     */
    public void cancel(String orderId, final APICallback<String> stringAPICallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().cancelFlightOrder(orderId);
        call.enqueue(new SkillResponseBeanCallBack(stringAPICallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                stringAPICallback.onSucceed(response.getMessage());
            }
        });
    }

    public void delete(String orderId, final APICallback<String> stringAPICallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().deleteFlightOrder(orderId);
        call.enqueue(new SkillResponseBeanCallBack(stringAPICallback) {
            @Override
            public void onNext(ResponseBean response, String result) {
                stringAPICallback.onSucceed(response.getMessage());
            }
        });
    }


    /**
     * Builds the search form from the first element of each list in the beans. Departure times go
     * through DateParser.parse and are then formatted as yyyy-MM-dd by DateFormatter.
     */
    private Map<String, String> getFlightParams(FlightBean.TicketsBean bean, FlightBean.TicketsBean returnBean) {
        Map<String, String> map = new HashMap<>();

        try {
            BookingFlightTicketEntity.RequestBeanV2 requestBean = new BookingFlightTicketEntity.RequestBeanV2();
            String strMyDate = DateParser.parse(bean.getDeparture_time().get(0));
            String timeFormat = DateFormatter.format(strMyDate, "yyyy-MM-dd");
            requestBean.setDepartureAt(timeFormat);
            requestBean.setDepartureCode(bean.getDeparture_city_code().get(0));
            requestBean.setArriveCode(bean.getArrival_city_code().get(0));
            requestBean.setDepartureNo(bean.getNumber().get(0));
            requestBean.setDepartureCabin(bean.getCabin().get(0));
            // A round trip sets category "2" and fills the return cabin, number and date from
            // returnBean. Otherwise the category is "1" and no return fields are set.
            if (returnBean != null) {
                requestBean.setCategory("2");
                requestBean.setReturnCabin(returnBean.getCabin().get(0));
                requestBean.setReturnNo(returnBean.getNumber().get(0));
                strMyDate = DateParser.parse(returnBean.getDeparture_time().get(0));
                timeFormat = DateFormatter.format(strMyDate, "yyyy-MM-dd");
                requestBean.setReturnAt(timeFormat);
            } else {
                requestBean.setCategory("1");
            }
            // The map is filled only after every bean value has been read, so an exception during
            // that reading leaves it empty.
            map.put("departureCode", requestBean.getDepartureCode());
            map.put("arriveCode", requestBean.getArriveCode());
            map.put("departureAt", requestBean.getDepartureAt());
            map.put("departureNo", requestBean.getDepartureNo());
            map.put("departureCabin", requestBean.getDepartureCabin());
            map.put("category", requestBean.getCategory());
            // Return keys are added only for round trips, so a one-way request carries six keys
            // and a round trip nine.
            if (returnBean != null) {
                map.put("returnAt", requestBean.getReturnAt());
                map.put("returnNo", requestBean.getReturnNo());
                map.put("returnCabin", requestBean.getReturnCabin());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Public and static, so the booking form can be built without a Flight instance. It turns the
     * legs, passengers, contact and insurance into string fields, with nested objects as JSON
     * text.
     */
    public static Map<String, String> getBookingFlightParams(FlightInfoEntity go, FlightInfoEntity back, ArrayList<PassengerEntity> passengerList,
                                                             String contact, String contactMob, List<PlaceOrderEntity.FlightTicketRequest.Insurance> mInsurance) {
        Map<String, String> params = new HashMap<>();

        PlaceOrderEntity.FlightTicketRequest bean = new PlaceOrderEntity.FlightTicketRequest();
        // A null insurance list becomes an empty list, so the "insurance" field holds the JSON of
        // an empty list rather than of null.
        bean.setInsurance(mInsurance == null ? new ArrayList<PlaceOrderEntity.FlightTicketRequest.Insurance>() : mInsurance);

        // With an outbound leg, the return order starts as an empty Order and the return info as
        // null, which is the one-way shape. A return leg, handled below, overwrites both.
        if (go != null) {
            bean.setDept_info(go.getTgqShowData());
            bean.setDept_order(new PlaceOrderEntity.FlightTicketRequest.Order(go, passengerList));
            bean.setReturn_order(new PlaceOrderEntity.FlightTicketRequest.Order());
            bean.setReturn_info(null);
        }

        if (back != null) {
            // Both legs are built from the same passenger list.
            bean.setReturn_order(new PlaceOrderEntity.FlightTicketRequest.Order(back, passengerList));
            bean.setReturn_info(back.getTgqShowData());
        }
        // The category depends only on back: 1 for one-way, 2 for round trip.
        bean.setCategory(back == null ? 1 : 2);
        bean.setContact(contact);
        bean.setContactMob(contactMob);

        params.put("category", bean.getCategory() + "");
        params.put("contact", bean.getContact());
        params.put("contactMob", bean.getContactMob());
        params.put("dept_order", GsonUtil.toJson(bean.getDept_order()));
        params.put("dept_info", GsonUtil.toJson(bean.getDept_info()));
        // dept_info and dept_info_str carry the same JSON text, and so do return_info and
        // return_info_str.
        params.put("dept_info_str", GsonUtil.toJson(bean.getDept_info()));
        params.put("insurance", GsonUtil.toJson(bean.getInsurance()));
        // Without return info, the text of an empty JSONObject, "{}", is sent instead of a
        // serialized null.
        params.put("return_info", bean.getReturn_info() == null ? (new JSONObject()).toString() : GsonUtil.toJson(bean.getReturn_info()));
        params.put("return_info_str", bean.getReturn_info() == null ? (new JSONObject()).toString() : GsonUtil.toJson(bean.getReturn_info()));
        params.put("return_order", GsonUtil.toJson(bean.getReturn_order()));
        return params;
    }
}
