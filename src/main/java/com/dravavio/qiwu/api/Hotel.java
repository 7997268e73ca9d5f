/*
 * Wraps the hotel booking flow in asynchronous requests through ApiFactory's shared service API.
 * It covers searching and paging hotels, fetching hotel info for a city and stay dates, placing an
 * order, and refunding, cancelling, deleting or reading an order. Each method enqueues one call
 * with an anonymous SkillResponseBeanCallBack subclass, which receives the listener in its
 * constructor. On success the listener gets a Gson-parsed entity, the raw response string or the
 * response message. booking is the only method with logic of its own: it copies fields from a
 * HotelEntity and its most general score product into a BookingHotelEntity before sending. The
 * class keeps no state between calls.
 */
package com.dravavio.qiwu.api;

import android.text.TextUtils;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.params.RequestParams;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.BookingHotelEntity;
import com.dravavio.qiwu.bean.skillbean.HotelDetailInfoEntity;
import com.dravavio.qiwu.bean.skillbean.HotelEntity;
import com.dravavio.qiwu.bean.skillbean.HotelInfoEntity;
import com.dravavio.qiwu.bean.skillbean.OrderHotelEntity;
import com.dravavio.qiwu.http.ApiFactory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Hotel {

    /**
     * Sends the whole search entity through RequestParams.build and returns the result list;
     * loadMore uses the same entity plus paging values for further pages.
     */
    public void list(HotelEntity request, final APICallback<List<HotelDetailInfoEntity>> listener) {
        ApiFactory.getInstance()
                .getServiceApi()
                .getHotelList(RequestParams.build(request))
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        // The TypeToken subclass keeps List<HotelDetailInfoEntity> at runtime so
                        // Gson builds typed entries instead of maps; a null listener just drops
                        // the result.
                        List<HotelDetailInfoEntity> data = GsonUtil.fromJson(res,
                                new TypeToken<List<HotelDetailInfoEntity>>(){}.getType());
                        if (listener != null) {
                            listener.onSucceed(data);
                        }
                    }
                });
    }

    /**
     * pageSize and pageNum are passed unchanged to RequestParams.build, so the caller keeps the
     * paging counter.
     */
    public void loadMore(HotelEntity request, int pageSize, int pageNum, final APICallback<List<HotelDetailInfoEntity>> listener) {
        ApiFactory.getInstance()
                .getServiceApi()
                .loadMoreHotels(RequestParams.build(request, pageSize, pageNum))
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        List<HotelDetailInfoEntity> data = GsonUtil.fromJson(res,
                                new TypeToken<List<HotelDetailInfoEntity>>(){}.getType());
                        if (listener != null) {
                            listener.onSucceed(data);
                        }
                    }
                });
    }

    /**
     * The city and the two dates go through RequestParams.byPair as strings, in whatever format
     * the caller supplies.
     */
    public void info(String city, String checkInDate, String checkOutDate, final APICallback<HotelInfoEntity> listener) {
        ApiFactory.getInstance()
                .getServiceApi()
                .getHotelInfo(RequestParams.byPair(city, checkInDate, checkOutDate))
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        HotelInfoEntity data = GsonUtil.fromJson(res,
                                new TypeToken<HotelInfoEntity>(){}.getType());
                        if (listener != null) {
                            listener.onSucceed(data);
                        }
                    }
                });
    }

    /**
     * Builds the order from the chosen product and needs valid input before any request is sent.
     * entity must carry product_infos with a most general score product that holds a hotel and a
     * non-empty plans list. custom must not be null. Otherwise a NullPointerException or
     * IndexOutOfBoundsException is thrown first. time becomes the latest arrival time, and on
     * success the listener gets the raw response.
     */
    public void booking(HotelEntity entity, List<String> custom,
                        String contactName, String contactMobile,
                        String time, final APICallback<String> listener) {
        // 构造订单请求参数。
        BookingHotelEntity request = new BookingHotelEntity();
        // The nested lists and objects are created first because the later steps fill them through
        // the getters instead of replacing them.
        request.setCustomers(new ArrayList<BookingHotelEntity.Customer>());
        request.setOrder_items(new ArrayList<BookingHotelEntity.OrderItems>());
        request.setOrder_room(new BookingHotelEntity.OrderRoom());
        request.setCancel_policy(new BookingHotelEntity.CancelPolicy());
        // num counts only non-empty names, and each counted name becomes one customer; for custom
        // ["A", "", "B"] two customers are added and room_nums is set to 2.
        int num = 0;
        for (String o : custom) {
            if (!TextUtils.isEmpty(o)){
                num ++;
                request.getCustomers().add(new BookingHotelEntity.Customer(o));
            }
        }

        // beans is the selected product and supplies the source, room details and daily plans.
        // info is the hotel inside it and supplies id, name, city, images, district, distance,
        // star and score.
        HotelEntity.ProductInfosBean.MostGeneralScoreProductBoBean beans =
                entity.getProduct_infos().getMostGeneralScoreProductBo();
        HotelDetailInfoEntity info = entity.getProduct_infos().getMostGeneralScoreProductBo().getHotel();
        // The product's arrival start and end times become the earliest arrival and latest leave
        // times; the latest arrival time is set separately from time at the end.
        request.setEarliest_arrival_time(
                entity.getProduct_infos().getMostGeneralScoreProductBo().getArrival_start_time());
        request.setLatest_leave_time(
                entity.getProduct_infos().getMostGeneralScoreProductBo().getArrival_end_time());
        request.setArrival_date(entity.getArrival_date());
        request.setDeparture_date(entity.getDeparture_date());
        request.setHotel_id(info.getId());
        request.setSource(beans.getSource());
        request.setContact_name(contactName);
        request.setContact_mobile(contactMobile);
        request.setRoom_nums(num);
        request.setHotel_name(info.getName());
        request.setHotel_city(info.getCity());
        request.setHotel_image(info.getImage_url());
        // The room image string joins the non-empty product images with commas and then adds the
        // hotel image. For product images ["a", "", "b"] and hotel image "h" it becomes "a,b,h";
        // with an empty hotel image it becomes "a,b,".
        StringBuilder builder = new StringBuilder();
        if (beans.getImage_urls() != null) {
            for (int i=0; i<beans.getImage_urls().size(); i++) {
                if (!TextUtils.isEmpty(beans.getImage_urls().get(i))){
                    builder.append(beans.getImage_urls().get(i));
                    builder.append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(info.getImage_url())){
            builder.append(info.getImage_url());
        }
        request.setRoom_image(builder.toString());
        request.setPeripheral_information(info.getDistrict());
        request.setDestination_distance(info.getDistance());
        request.setDestination(entity.getDestination());
        // String.valueOf turns the numeric star and score into text, so a star value of 4 is sent
        // as "4".
        request.setStars_level(String.valueOf(info.getStar()));
        request.setHotel_score(String.valueOf(info.getScore()));
        request.setNote("");

        // 添加房间信息。
        request.getOrder_room().setRoom_type_id(beans.getRoom_type_id());
        request.getOrder_room().setRoom_type_name(beans.getRoom_type_name());
        request.getOrder_room().setRate_type_id(beans.getRate_type_id());
        request.getOrder_room().setRate_type_name(beans.getRate_type_name());
        request.getOrder_room().setSupplier_code(beans.getSupplier_code());
        request.getOrder_room().setWifi(beans.getWifi());
        request.getOrder_room().setBroadnet(beans.getBroadnet());
        request.getOrder_room().setBed_type(beans.getBed_type());
        // Only the first listed bed type's code is used; when the bed types list is null or empty
        // the code is sent as an empty string.
        String bedCode = "";
        if (beans.getBed_types() != null && beans.getBed_types().size() > 0) {
            bedCode = beans.getBed_types().get(0).getCode();
        }
        request.getOrder_room().setBed_type_code(bedCode);
        request.getOrder_room().setRoomArea(beans.getRoom_area());
        request.getOrder_room().setCapacity(beans.getCapacity());
        request.getOrder_room().setCustomer_types(beans.getCustomer_types());
        request.getOrder_room().setMeal(beans.getMeal());
        request.getOrder_room().setAdults(beans.getAdults());
        request.getOrder_room().setChildren(beans.getChildren());

        // 添加room日期信息。
        for (int i=0; i<beans.getPlans().size(); i++) {
            BookingHotelEntity.OrderItems orderItems = new BookingHotelEntity.OrderItems();
            orderItems.setDate(beans.getPlans().get(i).getDate());
            orderItems.setPrice(String.valueOf(beans.getPlans().get(i).getPrice()));
            orderItems.setSettle_price(String.valueOf(beans.getPlans().get(i).getSettle_price()));
            orderItems.setMeal_type(beans.getPlans().get(i).getMeal_type());
            orderItems.setMeal_num_code(beans.getPlans().get(i).getMeal_num_code());
            request.getOrder_items().add(orderItems);
        }

        // 添加取消策略。
        request.getCancel_policy().setAllowed(beans.getPlans().get(0).getCancel_policy().isAllowed());
        request.getCancel_policy().setTime_limit(beans.getPlans().get(0).getCancel_policy().getTime_limit());
        request.getCancel_policy().setPenalty_percent(beans.getPlans().get(0).getCancel_policy().getPenalty_percent());
        request.getCancel_policy().setPenalty_type(beans.getPlans().get(0).getCancel_policy().getPenalty_type());
        request.getCancel_policy().setPenalty_type_name(beans.getPlans().get(0).getCancel_policy().getPenalty_type_name());

        request.setLatest_arrival_time(time);

        ApiFactory.getInstance()
                .getServiceApi()
                .bookHotel(RequestParams.build(request))
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        if (listener != null) {
                            listener.onSucceed(res);
                        }
                    }
                });
    }

    /**
     * The order id is sent with a fixed Chinese reason text through RequestParams.build, and only
     * the server's message is reported.
     */
    public void refund(String orderId, final APICallback<String> listener) {
        ApiFactory.getInstance()
                .getServiceApi()
                .refundHotelOrder(RequestParams.build(orderId, "取消预订"))
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        if (listener != null) {
                            listener.onSucceed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike refund, cancel, delete and getOrder pass the bare order id to the service API without
     * RequestParams; cancel and delete report only the server message.
     */
    public void cancel(String orderId, final APICallback<String> listener) {
        ApiFactory.getInstance()
                .getServiceApi()
                .cancelHotelOrder(orderId)
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        if (listener != null) {
                            listener.onSucceed(bean.getMessage());
                        }
                    }
                });
    }

    public void delete(String orderId, final APICallback<String> listener) {
        ApiFactory.getInstance()
                .getServiceApi()
                .deleteHotelOrder(orderId)
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        if (listener != null) {
                            listener.onSucceed(bean.getMessage());
                        }
                    }
                });
    }

    public void getOrder(String orderId, final APICallback<OrderHotelEntity> listener) {
        ApiFactory.getInstance()
                .getServiceApi()
                .getHotelOrder(orderId)
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        // The order detail is parsed into one OrderHotelEntity; a null listener
                        // drops it.
                        OrderHotelEntity data = GsonUtil.fromJson(res,
                                new TypeToken<OrderHotelEntity>(){}.getType());
                        if (listener != null) {
                            listener.onSucceed(data);
                        }
                    }
                });
    }
}
