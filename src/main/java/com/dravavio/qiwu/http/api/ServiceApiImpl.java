package com.dravavio.qiwu.http.api;

import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.http.ApiFactory;
import com.dravavio.qiwu.params.FoodBookingRequest;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * The SDK's own ServiceApi: each call goes to the skill service through Retrofit (ApiFactory's
 * service client). An app that embeds the SDK may hand in another one (ApiFactory.setServiceApi).
 */
public class ServiceApiImpl implements ServiceApi {

    private ServiceApi mApi;

    private ServiceApi api() {
        if (mApi == null) {
            mApi = ApiFactory.getInstance().getApi(ServiceApi.class);
        }
        return mApi;
    }

    @Override
    public Call<ResponseBean> getPhoneCode(String authorization) {
        return api().getPhoneCode(authorization);
    }

    @Override
    public Call<ResponseBean> getUserInfo() {
        return api().getUserInfo();
    }

    @Override
    public Call<ResponseBean> updateNickName(Map<String, String> body) {
        return api().updateNickName(body);
    }

    @Override
    public Call<ResponseBean> bindThirdPartyToken(Map<String, String> body) {
        return api().bindThirdPartyToken(body);
    }

    @Override
    public Call<ResponseBean> updateAppVersion(String os) {
        return api().updateAppVersion(os);
    }

    @Override
    public Call<ResponseBean> getPassenger() {
        return api().getPassenger();
    }

    @Override
    public Call<ResponseBean> addPassenger(RequestBody passenger) {
        return api().addPassenger(passenger);
    }

    @Override
    public Call<ResponseBean> deletePassenger(RequestBody passenger) {
        return api().deletePassenger(passenger);
    }

    @Override
    public Call<ResponseBean> login12306(String account, String password) {
        return api().login12306(account, password);
    }

    @Override
    public Call<ResponseBean> getLogin12306State() {
        return api().getLogin12306State();
    }

    @Override
    public Call<ResponseBean> getLogin12306History() {
        return api().getLogin12306History();
    }

    @Override
    public Call<ResponseBean> verify12306Code(String randCode, String answerSeq) {
        return api().verify12306Code(randCode, answerSeq);
    }

    @Override
    public Call<ResponseBean> getVerifyAccountState(String orderId) {
        return api().getVerifyAccountState(orderId);
    }

    @Override
    public Call<ResponseBean> getPassengerVerifyCode(Map<String, String> params) {
        return api().getPassengerVerifyCode(params);
    }

    @Override
    public Call<ResponseBean> getPassengerVerifyResult(Map<String, String> params) {
        return api().getPassengerVerifyResult(params);
    }

    @Override
    public Call<ResponseBean> queryPassengerInfo(String syncUpdate) {
        return api().queryPassengerInfo(syncUpdate);
    }

    @Override
    public Call<ResponseBean> changeAccount12306(String loginHistory) {
        return api().changeAccount12306(loginHistory);
    }

    @Override
    public Call<ResponseBean> logout12306() {
        return api().logout12306();
    }

    @Override
    public Call<ResponseBean> getDrivingEstimate(String origin, Double olat, Double olon, Double dlat, Double dlon) {
        return api().getDrivingEstimate(origin, olat, olon, dlat, dlon);
    }

    @Override
    public Call<ResponseBean> bookDriving(Map<String, String> params) {
        return api().bookDriving(params);
    }

    @Override
    public Call<ResponseBean> getDrivingOrderDetail(String orderId) {
        return api().getDrivingOrderDetail(orderId);
    }

    @Override
    public Call<ResponseBean> getDrivingTrack(String orderId) {
        return api().getDrivingTrack(orderId);
    }

    @Override
    public Call<ResponseBean> getDrivingCurrentOrder() {
        return api().getDrivingCurrentOrder();
    }

    @Override
    public Call<ResponseBean> getDrivingCancelReason(String orderId) {
        return api().getDrivingCancelReason(orderId);
    }

    @Override
    public Call<ResponseBean> cancelDrivingOrder(String orderId, String reason, int reasonId) {
        return api().cancelDrivingOrder(orderId, reason, reasonId);
    }

    @Override
    public Call<ResponseBean> deleteDrivingOrder(String orderId) {
        return api().deleteDrivingOrder(orderId);
    }

    @Override
    public Call<ResponseBean> getExpressPrice(FoodBookingRequest params) {
        return api().getExpressPrice(params);
    }

    @Override
    public Call<ResponseBean> bookExpress(FoodBookingRequest params) {
        return api().bookExpress(params);
    }

    @Override
    public Call<ResponseBean> getExpressOrder(FoodBookingRequest params) {
        return api().getExpressOrder(params);
    }

    @Override
    public Call<ResponseBean> cancelExpressOrder(String orderId) {
        return api().cancelExpressOrder(orderId);
    }

    @Override
    public Call<ResponseBean> deleteExpressOrder(String orderId) {
        return api().deleteExpressOrder(orderId);
    }

    @Override
    public Call<ResponseBean> bookFood(FoodBookingRequest params) {
        return api().bookFood(params);
    }

    @Override
    public Call<ResponseBean> getFoodOrder(String orderId) {
        return api().getFoodOrder(orderId);
    }

    @Override
    public Call<ResponseBean> cancelFoodOrder(String orderId) {
        return api().cancelFoodOrder(orderId);
    }

    @Override
    public Call<ResponseBean> deleteFoodOrder(String orderId) {
        return api().deleteFoodOrder(orderId);
    }

    @Override
    public Call<ResponseBean> getFoodBasicInfo(FoodBookingRequest params) {
        return api().getFoodBasicInfo(params);
    }

    @Override
    public Call<ResponseBean> getFoodSku(FoodBookingRequest params) {
        return api().getFoodSku(params);
    }

    @Override
    public Call<ResponseBean> getCommentWorks() {
        return api().getCommentWorks();
    }

    @Override
    public Call<ResponseBean> getCollectWorks() {
        return api().getCollectWorks();
    }

    @Override
    public Call<ResponseBean> addCollect(FoodBookingRequest params) {
        return api().addCollect(params);
    }

    @Override
    public Call<ResponseBean> deleteCollect(FoodBookingRequest params) {
        return api().deleteCollect(params);
    }

    @Override
    public Call<ResponseBean> getWorkInfo(FoodBookingRequest params) {
        return api().getWorkInfo(params);
    }

    @Override
    public Call<ResponseBean> getNpcImage(FoodBookingRequest params) {
        return api().getNpcImage(params);
    }

    @Override
    public Call<ResponseBean> getHotelList(FoodBookingRequest params) {
        return api().getHotelList(params);
    }

    @Override
    public Call<ResponseBean> loadMoreHotels(FoodBookingRequest params) {
        return api().loadMoreHotels(params);
    }

    @Override
    public Call<ResponseBean> getHotelInfo(FoodBookingRequest params) {
        return api().getHotelInfo(params);
    }

    @Override
    public Call<ResponseBean> bookHotel(FoodBookingRequest params) {
        return api().bookHotel(params);
    }

    @Override
    public Call<ResponseBean> refundHotelOrder(FoodBookingRequest params) {
        return api().refundHotelOrder(params);
    }

    @Override
    public Call<ResponseBean> cancelHotelOrder(String orderId) {
        return api().cancelHotelOrder(orderId);
    }

    @Override
    public Call<ResponseBean> deleteHotelOrder(String orderId) {
        return api().deleteHotelOrder(orderId);
    }

    @Override
    public Call<ResponseBean> getHotelOrder(String orderId) {
        return api().getHotelOrder(orderId);
    }

    @Override
    public Call<ResponseBean> createInvoice(Map params) {
        return api().createInvoice(params);
    }

    @Override
    public Call<ResponseBean> getInvoiceDetail(String invoiceId) {
        return api().getInvoiceDetail(invoiceId);
    }

    @Override
    public Call<ResponseBean> getOrderInvoice(String orderId) {
        return api().getOrderInvoice(orderId);
    }

    @Override
    public Call<ResponseBean> getAllMovie(FoodBookingRequest params) {
        return api().getAllMovie(params);
    }

    @Override
    public Call<ResponseBean> getMovieScreening(FoodBookingRequest params) {
        return api().getMovieScreening(params);
    }

    @Override
    public Call<ResponseBean> getMovieSeats(FoodBookingRequest params) {
        return api().getMovieSeats(params);
    }

    @Override
    public Call<ResponseBean> bookMovie(FoodBookingRequest params) {
        return api().bookMovie(params);
    }

    @Override
    public Call<ResponseBean> getMovieOrder(FoodBookingRequest params) {
        return api().getMovieOrder(params);
    }

    @Override
    public Call<ResponseBean> cancelMovieOrder(String orderId) {
        return api().cancelMovieOrder(orderId);
    }

    @Override
    public Call<ResponseBean> deleteMovieOrder(String orderId) {
        return api().deleteMovieOrder(orderId);
    }

    @Override
    public Call<ResponseBean> requestPayState(FoodBookingRequest params) {
        return api().requestPayState(params);
    }

    @Override
    public Call<ResponseBean> requestOrders(FoodBookingRequest params) {
        return api().requestOrders(params);
    }

    @Override
    public Call<ResponseBean> requestRechargePrice(FoodBookingRequest params) {
        return api().requestRechargePrice(params);
    }

    @Override
    public Call<ResponseBean> requestRechargeOrder(FoodBookingRequest params) {
        return api().requestRechargeOrder(params);
    }

    @Override
    public Call<ResponseBean> requestRechargeBooking(FoodBookingRequest params) {
        return api().requestRechargeBooking(params);
    }

    @Override
    public Call<ResponseBean> cancelRechargeOrder(String orderId) {
        return api().cancelRechargeOrder(orderId);
    }

    @Override
    public Call<ResponseBean> deleteRechargeOrder(String orderId) {
        return api().deleteRechargeOrder(orderId);
    }

    @Override
    public Call<ResponseBean> requestStories(FoodBookingRequest params) {
        return api().requestStories(params);
    }

    @Override
    public Call<ResponseBean> requestStoriesById(FoodBookingRequest params) {
        return api().requestStoriesById(params);
    }

    @Override
    public Call<ResponseBean> requestReadHistory() {
        return api().requestReadHistory();
    }

    @Override
    public Call<ResponseBean> requestFavorites() {
        return api().requestFavorites();
    }

    @Override
    public Call<ResponseBean> requestStoryLabels() {
        return api().requestStoryLabels();
    }

    @Override
    public Call<ResponseBean> addFavorite(FoodBookingRequest params) {
        return api().addFavorite(params);
    }

    @Override
    public Call<ResponseBean> cancelFavorite(FoodBookingRequest params) {
        return api().cancelFavorite(params);
    }

    @Override
    public Call<ResponseBean> requestIsFavorite(FoodBookingRequest params) {
        return api().requestIsFavorite(params);
    }

    @Override
    public Call<ResponseBean> bindTakeaway(String phone) {
        return api().bindTakeaway(phone);
    }

    @Override
    public Call<ResponseBean> unbindTakeaway(String phone) {
        return api().unbindTakeaway(phone);
    }

    @Override
    public Call<ResponseBean> requestTakeawayAccount(String phone) {
        return api().requestTakeawayAccount(phone);
    }

    @Override
    public Call<ResponseBean> bookTakeaway(Map params) {
        return api().bookTakeaway(params);
    }

    @Override
    public Call<ResponseBean> requestTakeawayOrderDetail(String deliveryId) {
        return api().requestTakeawayOrderDetail(deliveryId);
    }

    @Override
    public Call<ResponseBean> cancelTakeawayOrder(String deliveryId) {
        return api().cancelTakeawayOrder(deliveryId);
    }

    @Override
    public Call<ResponseBean> deleteTakeawayOrder(String deliveryId) {
        return api().deleteTakeawayOrder(deliveryId);
    }

    @Override
    public Call<ResponseBean> getTaxiOrder(FoodBookingRequest params) {
        return api().getTaxiOrder(params);
    }

    @Override
    public Call<ResponseBean> bookTaxi(FoodBookingRequest params) {
        return api().bookTaxi(params);
    }

    @Override
    public Call<ResponseBean> cancelTaxiOrder(String orderNo) {
        return api().cancelTaxiOrder(orderNo);
    }

    @Override
    public Call<ResponseBean> deleteTaxiOrder(String orderNo) {
        return api().deleteTaxiOrder(orderNo);
    }

    @Override
    public Call<ResponseBean> getTaxiDriverContact(FoodBookingRequest params) {
        return api().getTaxiDriverContact(params);
    }

    @Override
    public Call<ResponseBean> getTaxiConvoy(FoodBookingRequest params) {
        return api().getTaxiConvoy(params);
    }

    @Override
    public Call<ResponseBean> getTaxiPath(FoodBookingRequest params) {
        return api().getTaxiPath(params);
    }

    @Override
    public Call<ResponseBean> getUnfinishedTaxiOrder() {
        return api().getUnfinishedTaxiOrder();
    }

    @Override
    public Call<ResponseBean> shareTaxiOrder(FoodBookingRequest params) {
        return api().shareTaxiOrder(params);
    }

    @Override
    public Call<ResponseBean> getTrainFee(int productType, String seatTypes, int channel) {
        return api().getTrainFee(productType, seatTypes, channel);
    }

    @Override
    public Call<ResponseBean> bookTrain(FoodBookingRequest params) {
        return api().bookTrain(params);
    }

    @Override
    public Call<ResponseBean> getTrainOrder(String orderId) {
        return api().getTrainOrder(orderId);
    }

    @Override
    public Call<ResponseBean> deleteTrainOrder(String orderId) {
        return api().deleteTrainOrder(orderId);
    }

    @Override
    public Call<ResponseBean> cancelTrainOrder(String orderId, String remark) {
        return api().cancelTrainOrder(orderId, remark);
    }

    @Override
    public Call<ResponseBean> getTrainRefundFee(String orderId, String passengerId) {
        return api().getTrainRefundFee(orderId, passengerId);
    }

    @Override
    public Call<ResponseBean> refundTrain(Map<String, String> params) {
        return api().refundTrain(params);
    }

    @Override
    public Call<ResponseBean> getTrainTimeTable(FoodBookingRequest params) {
        return api().getTrainTimeTable(params);
    }

    @Override
    public Call<ResponseBean> getFlightInfo(Map<String, String> params) {
        return api().getFlightInfo(params);
    }

    @Override
    public Call<ResponseBean> getFlightOrder(String orderId) {
        return api().getFlightOrder(orderId);
    }

    @Override
    public Call<ResponseBean> getFlightOrder(String orderId, boolean isRefresh) {
        return api().getFlightOrder(orderId, isRefresh);
    }

    @Override
    public Call<ResponseBean> bookFlight(Map<String, String> params) {
        return api().bookFlight(params);
    }

    @Override
    public Call<ResponseBean> refundFlight(Map<String, String> params) {
        return api().refundFlight(params);
    }

    @Override
    public Call<ResponseBean> getFlightRefundReason(String orderId) {
        return api().getFlightRefundReason(orderId);
    }

    @Override
    public Call<ResponseBean> cancelFlightOrder(String orderId) {
        return api().cancelFlightOrder(orderId);
    }

    @Override
    public Call<ResponseBean> deleteFlightOrder(String orderId) {
        return api().deleteFlightOrder(orderId);
    }

    @Override
    public Call<ResponseBean> activateDevice(String androidInfo, String imei, String androidId, String mac, String serialNumber, String deviceInfo) {
        return api().activateDevice(androidInfo, imei, androidId, mac, serialNumber, deviceInfo);
    }

    @Override
    public Call<ResponseBean> login(Map<String, String> params) {
        return api().login(params);
    }

    @Override
    public Call<ResponseBean> loginWithCredentials(String authorization) {
        return api().loginWithCredentials(authorization);
    }

    @Override
    public Call<ResponseBean> logout() {
        return api().logout();
    }

    @Override
    public Call<ResponseBean> refreshToken(String authorization) {
        return api().refreshToken(authorization);
    }

    @Override
    public Call<ResponseBean> wechatPay(String orderId, int payType) {
        return api().wechatPay(orderId, payType);
    }

    @Override
    public Call<ResponseBean> aliPay(String orderId, int payType) {
        return api().aliPay(orderId, payType);
    }

    @Override
    public Call<ResponseBean> bindAccount(Map<String, String> params) {
        return api().bindAccount(params);
    }

    @Override
    public Call<ResponseBean> deleteAccount(String userPhone, String smsCaptcha) {
        return api().deleteAccount(userPhone, smsCaptcha);
    }
}
