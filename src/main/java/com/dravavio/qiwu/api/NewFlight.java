/*
 * Wraps the flight endpoints of the service API: flight info lookup, booking, order fetch, cancel,
 * delete, refund reasons and refund. Each public method builds its request, enqueues it
 * asynchronously and turns the outcome into an APICallback call, parsing JSON with Gson where a
 * typed result is expected. Booking and info requests are flattened into string maps by helper
 * methods, and the booking helpers rewrite fields of the passed PassengerEntity objects before
 * serializing them. The class holds no fields, so one instance can serve overlapping calls.
 */
package com.dravavio.qiwu.api;

import android.text.TextUtils;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.params.DateParser;
import com.dravavio.qiwu.util.DateFormatter;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.request.InvoiceRequestEntity;
import com.dravavio.qiwu.bean.skillbean.BookingFlightTicketEntity;
import com.dravavio.qiwu.bean.skillbean.FlightBean;
import com.dravavio.qiwu.bean.skillbean.FlightRefundReasonEntity;
import com.dravavio.qiwu.bean.skillbean.NewFlightInfoEntity;
import com.dravavio.qiwu.bean.skillbean.NewOrderFlightEntity;
import com.dravavio.qiwu.bean.skillbean.ParamsBean;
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

public class NewFlight {

    /**
     * Short form with no remark and no invoice, so both optional keys are left out of the request
     * map.
     */
    public void bookingNew(String preOpenId, String contactName, String contactPhone,
                           ArrayList<PassengerEntity> passengers,
                           final APICallback<String> apiCallback) {
        bookingNew(preOpenId, contactName, contactPhone, passengers, null, null, apiCallback);
    }

    public void bookingNew(String preOpenId, String contactName, String contactPhone,
                           ArrayList<PassengerEntity> passengers, String remark,
                           InvoiceRequestEntity invoiceRequest,
                           final APICallback<String> apiCallback) {
        // A null or empty passenger list is rejected locally with code 55502 and a fixed message,
        // and no request is sent; this check also protects getBookingFlightParamsNew, which would
        // throw on a null list.
        if (passengers == null || passengers.size() < 1) {
            if (apiCallback != null) {
                apiCallback.onError(55502, "\u4e58\u5ba2\u4e0d\u80fd\u4e3a\u7a7a");
            }
            return;
        }
        // The map is built synchronously before enqueue, so the passengers are already modified
        // when this method returns. On success the raw response text, not a parsed entity, is
        // handed back.
        ApiFactory.getInstance().getServiceApi().bookFlight(getBookingFlightParamsNew(preOpenId, contactName,
                contactPhone, passengers, remark, invoiceRequest))
                .enqueue(new ResponseCallBack() {
            @Override
            public void onNext(ResponseBean model, String result) {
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
     * Builds the form map for a booking tied to a pre-order id. Each passenger is changed in place
     * before serializing: passengerId is set from the contact id, and ageType 0 or 1 sets the
     * adult or child price tag, while any other ageType keeps whatever tag the passenger already
     * had. The list and each of its passengers must be non-null.
     */
    public static Map<String, String> getBookingFlightParamsNew(String preOpenId,
                                                                String contactName, String contactPhone,
                                                                ArrayList<PassengerEntity> passengers,
                                                                String remark,
                                                                InvoiceRequestEntity invoiceRequest) {
        Map<String, String> map = new HashMap<>();

        for (int i = 0; i < passengers.size(); i++) {
            PassengerEntity passenger = passengers.get(i);
            passenger.setPassengerId(passenger.getContactId());
            switch (passenger.getAgeType()) {
                case 0:
                    passenger.setPriceTag(PassengerEntity.FlightOrderTagEnum.ADULT);
                    break;
                case 1:
                    passenger.setPriceTag(PassengerEntity.FlightOrderTagEnum.CHILD);
                    break;
            }
        }

        PlaceOrderEntity.FlightTicketRequest dataBean = new PlaceOrderEntity.FlightTicketRequest();
        map.put("preOrderId", preOpenId);
        map.put("contactName", contactName);
        map.put("contactPhone", contactPhone);
        // All passengers go into a single JSON string value, so the changes made in the loop above
        // are part of the payload.
        map.put("passengers", GsonUtil.toJson(passengers));
        // Remark is added only when non-empty and invoiceRequest, as JSON, only when non-null, so
        // absent values send no key at all rather than an empty one.
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        if (invoiceRequest != null) {
            map.put("invoiceRequest", GsonUtil.toJson(invoiceRequest));
        }
        return map;
    }

    /**
     * isRefresh is passed to the service unchanged; the response text is parsed as a JSON array
     * into a list of NewOrderFlightEntity.
     */
    public void getOrder(String oid, boolean isRefresh, final APICallback<List<NewOrderFlightEntity>> apiCallback) {
        ApiFactory.getInstance().getServiceApi().getFlightOrder(oid, isRefresh).
                enqueue(new ResponseCallBack() {
                    @Override
                    public void onNext(ResponseBean model, String result) {
                        List<NewOrderFlightEntity> orderFlightList =
                                GsonUtil.fromJson(result, new TypeToken<List<NewOrderFlightEntity>>(){}.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(orderFlightList);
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
     * Success reports the message from the response model rather than the body text. apiCallback
     * is used here without a null check, so callers must pass one; failures are left to
     * SkillResponseBeanCallBack.
     */
    public void cancel(String oid, final APICallback<String> apiCallback) {
        ApiFactory.getInstance().getServiceApi().cancelFlightOrder(oid).enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean model, String result) {
                apiCallback.onSucceed(model.getMessage());
            }
        });
    }

    /**
     * Same flow as cancel: the response message is the result, and apiCallback must be non-null.
     */
    public void delete(String oid, final APICallback<String> apiCallback) {
        ApiFactory.getInstance().getServiceApi().deleteFlightOrder(oid).enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean model, String result) {
                apiCallback.onSucceed(model.getMessage());
            }
        });
    }

    /**
     * Refund reasons come back as a JSON array parsed into FlightRefundReasonEntity objects;
     * refund takes a FlightRefundReasonEntity.RefundPassenger, the nested type of these entities.
     */
    public void getRefundReason(String orderId, final APICallback<List<FlightRefundReasonEntity>> apiCallback) {
        ApiFactory.getInstance().getServiceApi().getFlightRefundReason(orderId).
                enqueue(new ResponseCallBack() {
            @Override
            public void onNext(ResponseBean model, String result) {
                List<FlightRefundReasonEntity> list =
                        GsonUtil.fromJson(result, new TypeToken<List<FlightRefundReasonEntity>>(){}.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(list);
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
     * The total is the two fee strings parsed as doubles and summed as decimals, then made text by
     * string concatenation, so "50" and "70" give "120.0". Both fees must parse as numbers.
     * Otherwise Double.valueOf throws before any request is made, and the exception reaches the
     * caller instead of apiCallback.
     */
    public void refund(String orderId, String reasoncode, String reasonDesc,
                       FlightRefundReasonEntity.RefundPassenger passenger,
                       final APICallback<String> apiCallback) {
        // Arguments to getFlightRefundParams, in order: order id, the passenger id from the base
        // price info, reason code, reason text, the summed total, then the refund fee and the
        // return refund fee as their original strings.
        ApiFactory.getInstance().getServiceApi().refundFlight(
                DateParser.getFlightRefundParams(orderId, passenger.getBasePassengerPriceInfo().getPassengerId(),
                reasoncode, reasonDesc,
                "" + BigDecimal.valueOf(Double.valueOf(passenger.getRefundFeeInfo().getRefundFee())).add(
                        BigDecimal.valueOf(Double.valueOf(passenger.getRefundFeeInfo().getReturnRefundFee()))).doubleValue(),
                passenger.getRefundFeeInfo().getRefundFee(),
                passenger.getRefundFeeInfo().getReturnRefundFee())
        )
                .
                enqueue(new ResponseCallBack() {
                    // As with cancel, success hands back the response message, not the body text.
                    @Override
                    public void onNext(ResponseBean model, String result) {
                        if (apiCallback != null) {
                            apiCallback.onSucceed(model.getMessage());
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
     * One-way lookup: a null backflight makes getFlightParams send category 1 and no return
     * fields.
     */
    public void getInfo(final FlightBean.TicketsBean departure, final APICallback<List<List<NewFlightInfoEntity>>> apiCallback) {
        getInfo(departure, null, apiCallback);
    }

    /**
     * The response is parsed as a nested JSON array, a list of lists of NewFlightInfoEntity. If
     * getFlightParams fails part-way it returns only the entries added so far, and that partial
     * map is still sent.
     */
    public void getInfo(final FlightBean.TicketsBean departure, final FlightBean.TicketsBean backflight, final APICallback<List<List<NewFlightInfoEntity>>> apiCallback) {
        ApiFactory.getInstance().getServiceApi().getFlightInfo(getFlightParams(departure, backflight)).enqueue(new ResponseCallBack() {
            @Override
            public void onNext(ResponseBean model, String result) {
                List<List<NewFlightInfoEntity>> list =
                        GsonUtil.fromJson(result, new TypeToken<List<List<NewFlightInfoEntity>>>(){}.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(list);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (apiCallback!=null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }
        });
    }

    /**
     * One-way form of booking, passing null as the return flight.
     */
    public void booking(NewFlightInfoEntity departure, ArrayList<PassengerEntity> passengers, String contactName, String contactPhone, List<PlaceOrderEntity.FlightTicketRequest.Insurance> insurance, final APICallback<String> apiCallback) {
        booking(departure, null, passengers, contactName, contactPhone, insurance, apiCallback);
    }

    /**
     * Validates passengers exactly as bookingNew does, then books against the departure's
     * pre-order id; success hands back the raw response text.
     */
    public void booking(final NewFlightInfoEntity departure, NewFlightInfoEntity backflight, ArrayList<PassengerEntity> passengers, String contactName, String contactPhone, List<PlaceOrderEntity.FlightTicketRequest.Insurance> insurance, final APICallback<String> apiCallback) {
        if (passengers == null || passengers.size() < 1) {
            if (apiCallback != null) {
                apiCallback.onError(55502, "\u4e58\u5ba2\u4e0d\u80fd\u4e3a\u7a7a");
            }
            return;
        }

        ApiFactory.getInstance().getServiceApi().bookFlight(getBookingFlightParams(departure, backflight, passengers, contactName, contactPhone)).enqueue(new ResponseCallBack() {
            @Override
            public void onNext(ResponseBean model, String result) {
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
     * Applies the same in-place passenger rewrite and price tagging as getBookingFlightParamsNew,
     * plus extra field copies, and keys the booking on the departure's pre-order id. Passengers
     * and departure must be non-null.
     */
    private static Map<String, String> getBookingFlightParams(NewFlightInfoEntity departure,
                                                              NewFlightInfoEntity backflight,
                                                              ArrayList<PassengerEntity> passengers,
                                                              String contactName, String contactPhone) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < passengers.size(); i++) {
            PassengerEntity passenger = passengers.get(i);
            // The contact id replaces passengerId only when it is non-empty, so a passenger
            // without one keeps its existing id.
            if (!TextUtils.isEmpty(passenger.getContactId())) {
            passenger.setPassengerId(passenger.getContactId());
            }
            // Copies the ID number and ID type into the card fields and the contact phone into
            // phoneNumber, overwriting any earlier values on the same objects.
            passenger.setCardNo(passenger.getiDNumber());
            passenger.setCardType(passenger.getiDType());
            passenger.setPhoneNumber(passenger.getContactPhone());
            switch (passenger.getAgeType()) {
                case 0:
                    passenger.setPriceTag(PassengerEntity.FlightOrderTagEnum.ADULT);
                    break;
                case 1:
                    passenger.setPriceTag(PassengerEntity.FlightOrderTagEnum.CHILD);
                    break;
            }
        }

        // preOrderId is the same key the bookingNew path fills from its preOpenId argument.
        map.put("preOrderId", departure.getPreOrderId());
        map.put("contactName", contactName);
        map.put("contactPhone", contactPhone);
        map.put("passengers", GsonUtil.toJson(passengers));
        return map;
    }

    /**
     * Flattens a flight search into request parameters, reading only the first element of each
     * list field on the tickets, such as city codes, times, numbers and cabins. Values pass
     * through a RequestBeanV2 first and are then copied into the map under snake_case keys.
     */
    private Map<String, String> getFlightParams(FlightBean.TicketsBean departure, FlightBean.TicketsBean backflight) {
        Map map = new HashMap();
        try {
            BookingFlightTicketEntity.RequestBeanV2 request = new BookingFlightTicketEntity.RequestBeanV2();
            request.setDepartureDpt(departure.getDeparture_city_code().get(0));
            request.setDepartureArr(departure.getArrival_city_code().get(0));
            // The first departure time is parsed and rewritten in yyyy-MM-dd form, so any
            // time-of-day part is dropped.
            request.setDepartureDate(DateFormatter.format(DateParser.parse(departure.getDeparture_time().get(0)), "yyyy-MM-dd"));
            request.setDepartureFlightNum(departure.getNumber().get(0));
            request.setDeparturePrice(departure.getPrice());
            // A return flight makes this category 2; without one the category is 1.
            if (backflight != null) {
                request.setCategory("2");
                request.setReturnNo(backflight.getNumber().get(0));
                request.setReturnAt(DateFormatter.format(DateParser.parse(backflight.getDeparture_time().get(0)), "yyyy-MM-dd"));
                request.setReturnDate(DateFormatter.format(DateParser.parse(backflight.getDeparture_time().get(0)), "yyyy-MM-dd"));
                request.setReturnFlightNum(backflight.getNumber().get(0));
                request.setReturnCabin(backflight.getCabin().get(0));
                request.setReturnPrice(backflight.getPrice());
            } else {
                request.setCategory("1");
            }
            map.put("departure_dpt", request.getDepartureDpt());
            map.put("departure_arr", request.getDepartureArr());
            map.put("departure_date", request.getDepartureDate());
            map.put("departure_flightNum", request.getDepartureFlightNum());
            map.put("departure_price", request.getDeparturePrice());
            map.put("category", request.getCategory());
            // When the departure carries a JSON params string, channel and departure cabin come
            // from it; otherwise a fixed channel string and the first listed cabin are used.
            if (!TextUtils.isEmpty(departure.getParams())) {
                ParamsBean params = GsonUtil.fromJson(departure.getParams(), ParamsBean.class);
                map.put("channel", params.getChannel());
                map.put("departure_cabin", params.getDepartureCabin());
            } else {
                map.put("channel", "QUNAR");
                map.put("departure_cabin", departure.getCabin().get(0));
            }

            // Return fields are sent only with a return flight; the return date is taken from that
            // flight's first departure time.
            if (backflight != null) {
                map.put("return_date", request.getReturnDate());
                map.put("return_flightNum", request.getReturnFlightNum());
                map.put("return_cabin", request.getReturnCabin());
                map.put("return_price", request.getReturnPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
