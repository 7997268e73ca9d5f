package com.dravavio.qiwu.http.api;

import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.params.FoodBookingRequest;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The skill service's calls (accounts and passengers, the 12306 account, designated driving,
 * express, flights, food, games, hotels, invoices, movies, orders, recharge, stories, takeaway,
 * taxi and train). The real service's paths are named nowhere in the tree: each is made from the
 * call's name under skill/, and the base URL is AppConfig2.serviceUrl. Bodies are JSON; a lone id or
 * value goes in the query. Every answer is a ResponseBean.
 */
public interface ServiceApi {

    @POST("skill/getPhoneCode")
    Call<ResponseBean> getPhoneCode(@Header("Authorization") String authorization);

    @POST("skill/getUserInfo")
    Call<ResponseBean> getUserInfo();

    @POST("skill/updateNickName")
    Call<ResponseBean> updateNickName(@Body Map<String, String> body);

    @POST("skill/bindThirdPartyToken")
    Call<ResponseBean> bindThirdPartyToken(@Body Map<String, String> body);

    @POST("skill/updateAppVersion")
    Call<ResponseBean> updateAppVersion(@Query("os") String os);

    @POST("skill/getPassenger")
    Call<ResponseBean> getPassenger();

    @POST("skill/addPassenger")
    Call<ResponseBean> addPassenger(@Body RequestBody passenger);

    @POST("skill/deletePassenger")
    Call<ResponseBean> deletePassenger(@Body RequestBody passenger);

    @POST("skill/login12306")
    Call<ResponseBean> login12306(@Query("account") String account, @Query("password") String password);

    @POST("skill/getLogin12306State")
    Call<ResponseBean> getLogin12306State();

    @POST("skill/getLogin12306History")
    Call<ResponseBean> getLogin12306History();

    @POST("skill/verify12306Code")
    Call<ResponseBean> verify12306Code(@Query("randCode") String randCode, @Query("answerSeq") String answerSeq);

    @POST("skill/getVerifyAccountState")
    Call<ResponseBean> getVerifyAccountState(@Query("orderId") String orderId);

    @POST("skill/getPassengerVerifyCode")
    Call<ResponseBean> getPassengerVerifyCode(@Body Map<String, String> params);

    @POST("skill/getPassengerVerifyResult")
    Call<ResponseBean> getPassengerVerifyResult(@Body Map<String, String> params);

    @POST("skill/queryPassengerInfo")
    Call<ResponseBean> queryPassengerInfo(@Query("syncUpdate") String syncUpdate);

    @POST("skill/changeAccount12306")
    Call<ResponseBean> changeAccount12306(@Query("loginHistory") String loginHistory);

    @POST("skill/logout12306")
    Call<ResponseBean> logout12306();

    @POST("skill/getDrivingEstimate")
    Call<ResponseBean> getDrivingEstimate(@Query("origin") String origin, @Query("olat") Double olat, @Query("olon") Double olon, @Query("dlat") Double dlat, @Query("dlon") Double dlon);

    @POST("skill/bookDriving")
    Call<ResponseBean> bookDriving(@Body Map<String, String> params);

    @POST("skill/getDrivingOrderDetail")
    Call<ResponseBean> getDrivingOrderDetail(@Query("orderId") String orderId);

    @POST("skill/getDrivingTrack")
    Call<ResponseBean> getDrivingTrack(@Query("orderId") String orderId);

    @POST("skill/getDrivingCurrentOrder")
    Call<ResponseBean> getDrivingCurrentOrder();

    @POST("skill/getDrivingCancelReason")
    Call<ResponseBean> getDrivingCancelReason(@Query("orderId") String orderId);

    @POST("skill/cancelDrivingOrder")
    Call<ResponseBean> cancelDrivingOrder(@Query("orderId") String orderId, @Query("reason") String reason, @Query("reasonId") int reasonId);

    @POST("skill/deleteDrivingOrder")
    Call<ResponseBean> deleteDrivingOrder(@Query("orderId") String orderId);

    @POST("skill/getExpressPrice")
    Call<ResponseBean> getExpressPrice(@Body FoodBookingRequest params);

    @POST("skill/bookExpress")
    Call<ResponseBean> bookExpress(@Body FoodBookingRequest params);

    @POST("skill/getExpressOrder")
    Call<ResponseBean> getExpressOrder(@Body FoodBookingRequest params);

    @POST("skill/cancelExpressOrder")
    Call<ResponseBean> cancelExpressOrder(@Query("orderId") String orderId);

    @POST("skill/deleteExpressOrder")
    Call<ResponseBean> deleteExpressOrder(@Query("orderId") String orderId);

    @POST("skill/bookFood")
    Call<ResponseBean> bookFood(@Body FoodBookingRequest params);

    @POST("skill/getFoodOrder")
    Call<ResponseBean> getFoodOrder(@Query("orderId") String orderId);

    @POST("skill/cancelFoodOrder")
    Call<ResponseBean> cancelFoodOrder(@Query("orderId") String orderId);

    @POST("skill/deleteFoodOrder")
    Call<ResponseBean> deleteFoodOrder(@Query("orderId") String orderId);

    @POST("skill/getFoodBasicInfo")
    Call<ResponseBean> getFoodBasicInfo(@Body FoodBookingRequest params);

    @POST("skill/getFoodSku")
    Call<ResponseBean> getFoodSku(@Body FoodBookingRequest params);

    @POST("skill/getCommentWorks")
    Call<ResponseBean> getCommentWorks();

    @POST("skill/getCollectWorks")
    Call<ResponseBean> getCollectWorks();

    @POST("skill/addCollect")
    Call<ResponseBean> addCollect(@Body FoodBookingRequest params);

    @POST("skill/deleteCollect")
    Call<ResponseBean> deleteCollect(@Body FoodBookingRequest params);

    @POST("skill/getWorkInfo")
    Call<ResponseBean> getWorkInfo(@Body FoodBookingRequest params);

    @POST("skill/getNpcImage")
    Call<ResponseBean> getNpcImage(@Body FoodBookingRequest params);

    @POST("skill/getHotelList")
    Call<ResponseBean> getHotelList(@Body FoodBookingRequest params);

    @POST("skill/loadMoreHotels")
    Call<ResponseBean> loadMoreHotels(@Body FoodBookingRequest params);

    @POST("skill/getHotelInfo")
    Call<ResponseBean> getHotelInfo(@Body FoodBookingRequest params);

    @POST("skill/bookHotel")
    Call<ResponseBean> bookHotel(@Body FoodBookingRequest params);

    @POST("skill/refundHotelOrder")
    Call<ResponseBean> refundHotelOrder(@Body FoodBookingRequest params);

    @POST("skill/cancelHotelOrder")
    Call<ResponseBean> cancelHotelOrder(@Query("orderId") String orderId);

    @POST("skill/deleteHotelOrder")
    Call<ResponseBean> deleteHotelOrder(@Query("orderId") String orderId);

    @POST("skill/getHotelOrder")
    Call<ResponseBean> getHotelOrder(@Query("orderId") String orderId);

    @POST("skill/createInvoice")
    Call<ResponseBean> createInvoice(@Body Map params);

    @POST("skill/getInvoiceDetail")
    Call<ResponseBean> getInvoiceDetail(@Query("invoiceId") String invoiceId);

    @POST("skill/getOrderInvoice")
    Call<ResponseBean> getOrderInvoice(@Query("orderId") String orderId);

    @POST("skill/getAllMovie")
    Call<ResponseBean> getAllMovie(@Body FoodBookingRequest params);

    @POST("skill/getMovieScreening")
    Call<ResponseBean> getMovieScreening(@Body FoodBookingRequest params);

    @POST("skill/getMovieSeats")
    Call<ResponseBean> getMovieSeats(@Body FoodBookingRequest params);

    @POST("skill/bookMovie")
    Call<ResponseBean> bookMovie(@Body FoodBookingRequest params);

    @POST("skill/getMovieOrder")
    Call<ResponseBean> getMovieOrder(@Body FoodBookingRequest params);

    @POST("skill/cancelMovieOrder")
    Call<ResponseBean> cancelMovieOrder(@Query("orderId") String orderId);

    @POST("skill/deleteMovieOrder")
    Call<ResponseBean> deleteMovieOrder(@Query("orderId") String orderId);

    @POST("skill/requestPayState")
    Call<ResponseBean> requestPayState(@Body FoodBookingRequest params);

    @POST("skill/requestOrders")
    Call<ResponseBean> requestOrders(@Body FoodBookingRequest params);

    @POST("skill/requestRechargePrice")
    Call<ResponseBean> requestRechargePrice(@Body FoodBookingRequest params);

    @POST("skill/requestRechargeOrder")
    Call<ResponseBean> requestRechargeOrder(@Body FoodBookingRequest params);

    @POST("skill/requestRechargeBooking")
    Call<ResponseBean> requestRechargeBooking(@Body FoodBookingRequest params);

    @POST("skill/cancelRechargeOrder")
    Call<ResponseBean> cancelRechargeOrder(@Query("orderId") String orderId);

    @POST("skill/deleteRechargeOrder")
    Call<ResponseBean> deleteRechargeOrder(@Query("orderId") String orderId);

    @POST("skill/requestStories")
    Call<ResponseBean> requestStories(@Body FoodBookingRequest params);

    @POST("skill/requestStoriesById")
    Call<ResponseBean> requestStoriesById(@Body FoodBookingRequest params);

    @POST("skill/requestReadHistory")
    Call<ResponseBean> requestReadHistory();

    @POST("skill/requestFavorites")
    Call<ResponseBean> requestFavorites();

    @POST("skill/requestStoryLabels")
    Call<ResponseBean> requestStoryLabels();

    @POST("skill/addFavorite")
    Call<ResponseBean> addFavorite(@Body FoodBookingRequest params);

    @POST("skill/cancelFavorite")
    Call<ResponseBean> cancelFavorite(@Body FoodBookingRequest params);

    @POST("skill/requestIsFavorite")
    Call<ResponseBean> requestIsFavorite(@Body FoodBookingRequest params);

    @POST("skill/bindTakeaway")
    Call<ResponseBean> bindTakeaway(@Query("phone") String phone);

    @POST("skill/unbindTakeaway")
    Call<ResponseBean> unbindTakeaway(@Query("phone") String phone);

    @POST("skill/requestTakeawayAccount")
    Call<ResponseBean> requestTakeawayAccount(@Query("phone") String phone);

    @POST("skill/bookTakeaway")
    Call<ResponseBean> bookTakeaway(@Body Map params);

    @POST("skill/requestTakeawayOrderDetail")
    Call<ResponseBean> requestTakeawayOrderDetail(@Query("deliveryId") String deliveryId);

    @POST("skill/cancelTakeawayOrder")
    Call<ResponseBean> cancelTakeawayOrder(@Query("deliveryId") String deliveryId);

    @POST("skill/deleteTakeawayOrder")
    Call<ResponseBean> deleteTakeawayOrder(@Query("deliveryId") String deliveryId);

    @POST("skill/getTaxiOrder")
    Call<ResponseBean> getTaxiOrder(@Body FoodBookingRequest params);

    @POST("skill/bookTaxi")
    Call<ResponseBean> bookTaxi(@Body FoodBookingRequest params);

    @POST("skill/cancelTaxiOrder")
    Call<ResponseBean> cancelTaxiOrder(@Query("orderNo") String orderNo);

    @POST("skill/deleteTaxiOrder")
    Call<ResponseBean> deleteTaxiOrder(@Query("orderNo") String orderNo);

    @POST("skill/getTaxiDriverContact")
    Call<ResponseBean> getTaxiDriverContact(@Body FoodBookingRequest params);

    @POST("skill/getTaxiConvoy")
    Call<ResponseBean> getTaxiConvoy(@Body FoodBookingRequest params);

    @POST("skill/getTaxiPath")
    Call<ResponseBean> getTaxiPath(@Body FoodBookingRequest params);

    @POST("skill/getUnfinishedTaxiOrder")
    Call<ResponseBean> getUnfinishedTaxiOrder();

    @POST("skill/shareTaxiOrder")
    Call<ResponseBean> shareTaxiOrder(@Body FoodBookingRequest params);

    @POST("skill/getTrainFee")
    Call<ResponseBean> getTrainFee(@Query("productType") int productType, @Query("seatTypes") String seatTypes, @Query("channel") int channel);

    @POST("skill/bookTrain")
    Call<ResponseBean> bookTrain(@Body FoodBookingRequest params);

    @POST("skill/getTrainOrder")
    Call<ResponseBean> getTrainOrder(@Query("orderId") String orderId);

    @POST("skill/deleteTrainOrder")
    Call<ResponseBean> deleteTrainOrder(@Query("orderId") String orderId);

    @POST("skill/cancelTrainOrder")
    Call<ResponseBean> cancelTrainOrder(@Query("orderId") String orderId, @Query("remark") String remark);

    @POST("skill/getTrainRefundFee")
    Call<ResponseBean> getTrainRefundFee(@Query("orderId") String orderId, @Query("passengerId") String passengerId);

    @POST("skill/refundTrain")
    Call<ResponseBean> refundTrain(@Body Map<String, String> params);

    @POST("skill/getTrainTimeTable")
    Call<ResponseBean> getTrainTimeTable(@Body FoodBookingRequest params);

    @POST("skill/getFlightInfo")
    Call<ResponseBean> getFlightInfo(@Body Map<String, String> params);

    @POST("skill/getFlightOrder")
    Call<ResponseBean> getFlightOrder(@Query("orderId") String orderId);

    @POST("skill/getFlightOrder")
    Call<ResponseBean> getFlightOrder(@Query("orderId") String orderId, @Query("isRefresh") boolean isRefresh);

    @POST("skill/bookFlight")
    Call<ResponseBean> bookFlight(@Body Map<String, String> params);

    @POST("skill/refundFlight")
    Call<ResponseBean> refundFlight(@Body Map<String, String> params);

    @POST("skill/getFlightRefundReason")
    Call<ResponseBean> getFlightRefundReason(@Query("orderId") String orderId);

    @POST("skill/cancelFlightOrder")
    Call<ResponseBean> cancelFlightOrder(@Query("orderId") String orderId);

    @POST("skill/deleteFlightOrder")
    Call<ResponseBean> deleteFlightOrder(@Query("orderId") String orderId);

    @POST("skill/activateDevice")
    Call<ResponseBean> activateDevice(@Query("androidInfo") String androidInfo, @Query("imei") String imei, @Query("androidId") String androidId, @Query("mac") String mac, @Query("serialNumber") String serialNumber, @Query("deviceInfo") String deviceInfo);

    @POST("skill/login")
    Call<ResponseBean> login(@Body Map<String, String> params);

    @POST("skill/loginWithCredentials")
    Call<ResponseBean> loginWithCredentials(@Header("Authorization") String authorization);

    @POST("skill/logout")
    Call<ResponseBean> logout();

    @POST("skill/refreshToken")
    Call<ResponseBean> refreshToken(@Header("Authorization") String authorization);

    @POST("skill/wechatPay")
    Call<ResponseBean> wechatPay(@Query("orderId") String orderId, @Query("payType") int payType);

    @POST("skill/aliPay")
    Call<ResponseBean> aliPay(@Query("orderId") String orderId, @Query("payType") int payType);

    @POST("skill/bindAccount")
    Call<ResponseBean> bindAccount(@Body Map<String, String> params);

    @POST("skill/deleteAccount")
    Call<ResponseBean> deleteAccount(@Query("userPhone") String userPhone, @Query("smsCaptcha") String smsCaptcha);
}
