/*
 * Wraps the train endpoints: fee lookup, booking, order fetch, delete, cancel, refund fee, refund
 * and timetable, plus a fixed refund instructions link. Each request is started with enqueue and
 * its result delivered to an APICallback, parsed with Gson where an entity type is expected. Most
 * methods store their Call in the shared responseBeanCall field, and their onNext sets it back to
 * null; a new request overwrites any call still stored there.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.AppConfig2;
import com.dravavio.qiwu.params.DateParser;
import com.dravavio.qiwu.params.RequestParams;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.OrderTrainEntity;
import com.dravavio.qiwu.bean.skillbean.PassengerEntity;
import com.dravavio.qiwu.bean.skillbean.PlaceOrderTrainEntity;
import com.dravavio.qiwu.bean.skillbean.TrainRefundEntity;
import com.dravavio.qiwu.bean.skillbean.TrainTicketEntity;
import com.dravavio.qiwu.bean.skillbean.TrainTimeTableEntity;
import com.dravavio.qiwu.http.ApiException;
import com.dravavio.qiwu.http.ApiFactory;
import com.dravavio.qiwu.http.response.ResponseCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class NewTrain {

    /**
     * Holds one call at a time. Every response clears it regardless of which request produced it,
     * so an earlier call finishing sets it to null even while a later one is still pending.
     */
    private Call<ResponseBean> responseBeanCall = null;

    /**
     * The product type is sent with the fixed values "0,2" and 1, and the raw response text is the
     * result. This is the only method here that also clears responseBeanCall in onError.
     */
    public void getTrainFee(int productType, final APICallback<String> apiCallback) {
        responseBeanCall = ApiFactory.getInstance().getServiceApi().getTrainFee(productType, "0,2", 1);
        responseBeanCall.enqueue(new ResponseCallBack() {
            @Override
            public void onNext(ResponseBean model, String result) {
                responseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(result);
                }
            }

            @Override
            public void onError(ApiException e) {
                responseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }
        });
    }

    /**
     * Maps each PassengerEntity to an order passenger, fills a RequestBean from the chosen ticket
     * and sends it with channel and ticket type through RequestParams. Every passenger gets the
     * ticket's seat class and seat price and an empty insurance id.
     */
    public void booking(int channel, TrainTicketEntity ticket, String contactName, String contactPhone, ArrayList<PassengerEntity> passengers, final APICallback<String> apiCallback) {
        // A null or empty passenger list fails at once with code 55502 and a fixed message, before
        // any object is built or any request is sent.
        if (passengers == null || passengers.size() < 1) {
            if (apiCallback != null) {
                apiCallback.onError(55502, "\u4e58\u5ba2\u4e0d\u80fd\u4e3a\u7a7a");
            }
            return;
        }
        try {
            ArrayList<PlaceOrderTrainEntity.Passenger> orderPassengers = new ArrayList<>();
            for (PassengerEntity entity : passengers) {
                PlaceOrderTrainEntity.Passenger passenger = new PlaceOrderTrainEntity.Passenger();
                passenger.setId(entity.getContactId());
                passenger.setInsure_id("");
                passenger.setSex(entity.getSex());
                passenger.setBirthday(entity.getBirthday());
                passenger.setName(entity.getCname());
                passenger.setId_no(entity.getiDNumber());
                passenger.setPhoneNumber(entity.getContactPhone());
                passenger.setPassenger_type(entity.getAgeType());
                // The ID type is sent as text via String.valueOf, so a value of 1 becomes "1".
                passenger.setId_type(String.valueOf(entity.getiDType()));
                passenger.setSeat_class(ticket.getSeatClass());
                passenger.setTicket_price(ticket.getSeatPrice());
                orderPassengers.add(passenger);
            }

            PlaceOrderTrainEntity.RequestBean requestBean = new PlaceOrderTrainEntity.RequestBean();
            requestBean.setQuery_key(ticket.getQueryKey());
            requestBean.setFrom_station(ticket.getStation());
            requestBean.setTo_station(ticket.getEndstation());
            requestBean.setDeparture_city_name(ticket.getStart_city());
            requestBean.setArrival_city_name(ticket.getEnd_city());
            requestBean.setTrain_no(ticket.getTrainno());
            requestBean.setSeatClass(ticket.getSeatClass());
            // The departure time is formatted twice: date only for train_at, and date with hours
            // and minutes for departure_at.
            requestBean.setTrain_at(DateParser.format(ticket.getDeparturetime(), "yyyy-MM-dd"));
            requestBean.setDeparture_at(DateParser.format(ticket.getDeparturetime(), "yyyy-MM-dd HH:mm"));
            requestBean.setArrival_at(DateParser.format(ticket.getArrivaltime(), "yyyy-MM-dd HH:mm"));
            // The cost time is turned into text by String.valueOf, with no unit conversion.
            requestBean.setRun_time_span(String.valueOf(ticket.getCosttime()));
            requestBean.setMemo("");
            requestBean.setContactInfo(new PlaceOrderTrainEntity.ContactInfo(contactName, contactPhone));
            requestBean.setPassengers(orderPassengers);
            responseBeanCall =  ApiFactory.getInstance().getServiceApi().bookTrain(
                    RequestParams.getBookingParams(channel, ticket.getTicketType(), requestBean));
            responseBeanCall.enqueue(new SkillResponseBeanCallBack(apiCallback) {
                @Override
                public void onNext(ResponseBean model, String result) {
                    responseBeanCall = null;
                    if (apiCallback != null) {
                        apiCallback.onSucceed(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(-11, e.getMessage());
            }
        }
    }

    /**
     * The order response is parsed as a single OrderTrainEntity object, not a list.
     */
    public void getOrder(String orderId, final APICallback<OrderTrainEntity> apiCallback) {
        responseBeanCall = ApiFactory.getInstance().getServiceApi().getTrainOrder(orderId);
        responseBeanCall.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean model, String result) {
                responseBeanCall = null;
                OrderTrainEntity orderTrain = GsonUtil.fromJson(result, new TypeToken<OrderTrainEntity>(){}.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(orderTrain);
                }
            }
        });
    }

    /**
     * Delete and cancel both hand back the raw response text on success; cancel also sends the
     * remark to the service.
     */
    public void delete(String oid, final APICallback<String> apiCallback) {
        responseBeanCall = ApiFactory.getInstance().getServiceApi().deleteTrainOrder(oid);
        responseBeanCall.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean model, String result) {
                responseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(result);
                }
            }
        });
    }

    public void cancel(String oid, String remark, final APICallback<String> apiCallback) {
        responseBeanCall = ApiFactory.getInstance().getServiceApi().cancelTrainOrder(oid, remark);
        responseBeanCall.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean model, String result) {
                responseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(result);
                }
            }
        });
    }

    /**
     * Fetches the refund fee for one passenger of the order, parsed into a TrainRefundEntity;
     * refund later takes the list of passenger ids to refund.
     */
    public void getRefundFee(String oid, String passengerId, final APICallback<TrainRefundEntity> apiCallback) {
        responseBeanCall = ApiFactory.getInstance().getServiceApi().getTrainRefundFee(oid, passengerId);
        responseBeanCall.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean model, String result) {
                responseBeanCall = null;
                TrainRefundEntity trainRefund = GsonUtil.fromJson(result, new TypeToken<TrainRefundEntity>(){}.getType());
                if (apiCallback != null) {
                    apiCallback.onSucceed(trainRefund);
                }
            }
        });
    }

    /**
     * RequestParams builds the form map from the order id and the passenger id list before the
     * call is created.
     */
    public void refund(String oid, List<String> ids, final APICallback<String> apiCallback) {
        Map<String, String> map = RequestParams.getRefundParams(oid, ids);
        responseBeanCall = ApiFactory.getInstance().getServiceApi().refundTrain(map);
        responseBeanCall.enqueue(new SkillResponseBeanCallBack(apiCallback) {
            @Override
            public void onNext(ResponseBean model, String result) {
                responseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(result);
                }
            }
        });
    }

    /**
     * Built from AppConfig2.BASE_URL with a fixed path and query, and no request is made. The base
     * URL must end with a slash for the path to join correctly.
     */
    public String getRefundInstructionsUrl() {
        return AppConfig2.BASE_URL + "static/protocolManage.html?title=23&channelId=XIAOWU";
    }

    /**
     * Unlike the other requests, this call is never stored in responseBeanCall, so it leaves the
     * shared field alone. The response is a JSON array parsed into an ArrayList of
     * TrainTimeTableEntity.
     */
    public void getTimeTable(String from, String to, String trainNo, String departureTime, final APICallback<ArrayList<TrainTimeTableEntity>> apiCallback) {
        ApiFactory.getInstance().getServiceApi().getTrainTimeTable(RequestParams.getTimeTableParams(from, to, trainNo, departureTime)).
                enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean model, String result) {
                        ArrayList<TrainTimeTableEntity> trainTimeTableList =
                                GsonUtil.fromJson(result, new TypeToken<ArrayList<TrainTimeTableEntity>>(){}.getType());
                        if (apiCallback != null) {
                            apiCallback.onSucceed(trainTimeTableList);
                        }
                    }
                });
    }
}
