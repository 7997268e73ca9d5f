package com.dravavio.qiwu.params;

import com.dravavio.qiwu.bean.skillbean.ExpressEntity;
import com.dravavio.qiwu.bean.skillbean.MovieSeatInfoEntity;
import com.dravavio.qiwu.bean.skillbean.TaxiEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/**
 * Builds the bodies of the skill API's requests: each parameter under the name its caller gives
 * it; an entity goes in with its own fields.
 */
public class RequestParams {

    private static final Gson GSON = new Gson();

    private static FoodBookingRequest of(Object... pairs) {
        FoodBookingRequest request = new FoodBookingRequest();
        for (int i = 0; i < pairs.length; i += 2) {
            request.addParam((String) pairs[i], pairs[i + 1]);
        }
        return request;
    }

    /** The entity's fields as parameters, then the pairs given. */
    private static FoodBookingRequest entity(Object entity, Object... pairs) {
        FoodBookingRequest request = new FoodBookingRequest();
        if (entity != null) {
            for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(entity).getAsJsonObject().entrySet()) {
                request.addParam(field.getKey(), field.getValue());
            }
        }
        request.putAll(of(pairs));
        return request;
    }

    public static FoodBookingRequest expressPriceParams(ExpressEntity expressEntity) {
        return entity(expressEntity);
    }

    public static FoodBookingRequest expressBookingParams(ExpressEntity expressEntity) {
        return entity(expressEntity);
    }

    public static FoodBookingRequest expressOrderParams(String orderId) {
        return of("orderId", orderId);
    }

    public static FoodBookingRequest foodBookingRequest(String shopId, int totalAmount, String contactName,
                                                        String contactMobile, String addr, String lon, String lat,
                                                        String tabledOrderItems, String deliveryFee) {
        return of("shopId", shopId, "totalAmount", totalAmount, "contactName", contactName,
                "contactMobile", contactMobile, "addr", addr, "lon", lon, "lat", lat,
                "tabledOrderItems", tabledOrderItems, "deliveryFee", deliveryFee);
    }

    public static FoodBookingRequest foodBasicInfoParams(String category, String name) {
        return of("category", category, "name", name);
    }

    public static FoodBookingRequest foodSkuParams(String category, String name, String productId, String shopId,
                                                   String categoryId) {
        return of("category", category, "name", name, "productId", productId, "shopId", shopId,
                "categoryId", categoryId);
    }

    public static FoodBookingRequest byId(String id) {
        return of("id", id);
    }

    public static FoodBookingRequest byCity(String city) {
        return of("city", city);
    }

    public static FoodBookingRequest byCity(String scheduleId, String hallId) {
        return of("scheduleId", scheduleId, "hallId", hallId);
    }

    public static FoodBookingRequest byPair(String movieId, String date) {
        return of("movieId", movieId, "date", date);
    }

    public static FoodBookingRequest byPair(String city, String checkInDate, String checkOutDate) {
        return of("city", city, "checkInDate", checkInDate, "checkOutDate", checkOutDate);
    }

    public static FoodBookingRequest build(String orderId) {
        return of("orderId", orderId);
    }

    public static FoodBookingRequest build(String orderId, String reason) {
        return of("orderId", orderId, "reason", reason);
    }

    public static FoodBookingRequest build(Object request) {
        return entity(request);
    }

    public static FoodBookingRequest build(Object request, int pageSize, int pageNum) {
        return entity(request, "pageSize", pageSize, "pageNum", pageNum);
    }

    public static FoodBookingRequest build(MovieSeatInfoEntity movieSeatInfoEntity,
                                           List<MovieSeatInfoEntity.SeatEntity> seatEntities) {
        return entity(movieSeatInfoEntity, "seats", seatEntities);
    }

    public static FoodBookingRequest createOrderParams(String orderNo) {
        return of("orderNo", orderNo);
    }

    public static FoodBookingRequest createBookingParams(TaxiEntity entity, String lon, String lat, boolean now,
                                                         String type) {
        return entity(entity, "lon", lon, "lat", lat, "now", now, "type", type);
    }

    public static FoodBookingRequest createConvoyParams(String lon, String lat, String cityId) {
        return of("lon", lon, "lat", lat, "cityId", cityId);
    }

    public static FoodBookingRequest buildIdParams(String id) {
        return of("id", id);
    }

    public static FoodBookingRequest buildOrderParams(int orderType, String orderId, int start) {
        return of("orderType", orderType, "orderId", orderId, "start", start);
    }

    public static FoodBookingRequest buildOrderFilterParams(int orderStatus, int orderType, String orderId, int start) {
        return of("orderStatus", orderStatus, "orderType", orderType, "orderId", orderId, "start", start);
    }

    public static FoodBookingRequest buildPhoneParams(String phoneNum) {
        return of("phoneNum", phoneNum);
    }

    public static FoodBookingRequest buildBookingParams(Object data, int payType) {
        return entity(data, "payType", payType);
    }

    public static FoodBookingRequest buildRechargeInfoBookingParams(Object data, int payType) {
        return entity(data, "payType", payType);
    }

    public static FoodBookingRequest buildPageParams(int pageNum, int pageSize) {
        return of("pageNum", pageNum, "pageSize", pageSize);
    }

    public static FoodBookingRequest buildDefaultParams() {
        return of();
    }

    public static FoodBookingRequest buildStoryIdParams(List<String> ids) {
        return of("ids", ids);
    }

    public static FoodBookingRequest buildLabelParams(List<String> labels) {
        return of("labels", labels);
    }

    public static FoodBookingRequest buildContentIdParams(String contentId) {
        return of("contentId", contentId);
    }

    public static FoodBookingRequest getBookingParams(int channel, Object ticketType, Object request) {
        return entity(request, "channel", channel, "ticketType", ticketType);
    }

    public static Map<String, String> getRefundParams(String orderId, List<String> passengerIds) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("orderId", orderId);
        params.put("passengerIds", GSON.toJson(passengerIds));
        return params;
    }

    public static FoodBookingRequest getTimeTableParams(String from, String to, String trainNo, String departureTime) {
        return of("from", from, "to", to, "trainNo", trainNo, "departureTime", departureTime);
    }
}
