/*
 * Sends user, friend, integral and guard requests through services from RetrofitManager. Every
 * method passes its request through NetworkScheduler's compose and subscribes the caller's
 * BaseObserver, so the observer receives the result or the error and nothing is returned. Most
 * requests carry appTime, the current Unix time in seconds, and locale, the device language code,
 * in a parameter map or a HealthWaring object. The user service is cached per instance, while the
 * friend and guard services are fetched from RetrofitManager on each call. getIntegralList is the
 * only method with a precondition: IntegralTaskDao can make it return without sending anything.
 */
package com.tormeria.common.network.net;

import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.api.UserService;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.common.network.entity.friend.MemberMangerResponse;
import com.tormeria.common.network.entity.healthwarning.GuardTotalCountModel;
import com.tormeria.common.network.entity.healthwarning.HealthWaring;
import com.tormeria.common.network.entity.healthwarning.HealthWarningModel;
import com.tormeria.common.network.entity.other.IntegralListModel;
import com.tormeria.common.network.entity.user.SaveBatchIntegralRecordModel;
import com.tormeria.common.network.entity.user.UserIntegralInfo;
import com.tormeria.common.storage.IntegralTaskDao;
import com.tormeria.common.storage.model.IntegralTask;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.common.utils.SystemUtils;
import com.tormeria.common.utils.TimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserNet {
    /**
     * Filled once per instance by the initializer below. Static methods cannot see it.
     */
    private final UserService mUserService;

    {
        // Runs on every new UserNet, before any constructor body, so the instance methods can use
        // mUserService at once.
        mUserService = RetrofitManager.getInstance().getApiUser();
    }

    public void findUserInformation(String key,BaseObserver<FamilyMemberModel> observer){
        RetrofitManager.getInstance().getApiFriend().findUserInformation(key)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    public void getMemberManage(BaseObserver<MemberMangerResponse> observer) {
        RetrofitManager.getInstance().getApiFriend().memberManage()
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    public void getHandleNumber(BaseObserver<Integer> observer) {
        RetrofitManager.getInstance().getApiFriend().getHandleNumber()
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    public void getHealthyInfo(BaseObserver<FriendUserAllDataBean> observer) {
        Date date = new Date(System.currentTimeMillis());
        // Formats the current time as yyyyMMdd and parses it to an int, so the server gets the day
        // as eight digits in year-month-day order.
        int day = Integer.parseInt(TimeUtils.INSTANCE.toString(date, "yyyyMMdd"));
        RetrofitManager.getInstance().getApiFriend().getFamilyHealthDetailInfo(day, "0")
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * @brief 会员支付完接口
     */
    public void membersPayed(String orderId, BaseObserver<UserModel> observer) {
        Map<String, Object> params = new HashMap<>();
        // Milliseconds divided by 1000 with the remainder dropped: 1234567 ms becomes "1234".
        String appTime = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("appTime", appTime);
        params.put("locale", SystemUtils.getLanguage().getLanguage());
        params.put("orderNo", orderId);
        params.put("signData", "");
        mUserService.membersPayed(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * Static, so it fetches the user service from RetrofitManager itself instead of reading the
     * cached field.
     */
    public static void getIntegralAgreement(BaseObserver<String> observer) {
        Map<String, Object> params = new HashMap<>();
        String appTime = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("appTime", appTime);
        params.put("locale", SystemUtils.getLanguage().getLanguage());
        RetrofitManager.getInstance().getApiUser().getIntegralAgreement(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    public void getUserIntegralInfo(BaseObserver<UserIntegralInfo> observer) {
        Map<String, Object> params = new HashMap<>();
        String appTime = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("appTime", appTime);
        params.put("locale", SystemUtils.getLanguage().getLanguage());
        mUserService.getUserIntegralInfo(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    public void getIntegralList(BaseObserver<IntegralListModel> observer) {
        // Returns without a request, and without calling the observer, only when querying is not
        // allowed and the local task store already has data. If either canQuery is true or the
        // store is empty, the request goes out.
        if (!IntegralTaskDao.canQuery() && !IntegralTaskDao.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Unlike the other calls, appTime here is DateUtil's start of the current day, not the
        // current time in seconds.
        String appTime = String.valueOf(DateUtil.getDayStartTime());
        params.put("appTime", appTime);
        params.put("locale", SystemUtils.getLanguage().getLanguage());
        mUserService.getIntegralList(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * Removes, in place, every task whose id is 11. Iterator.remove avoids a
     * ConcurrentModificationException, and the list passed in must allow removal.
     */
    public static void removeLookAdTask(List<IntegralTask> signList) {
        Iterator<IntegralTask> iterator = signList.iterator();
        while (iterator.hasNext()) {
            IntegralTask next = iterator.next();
            if (next.getId() == 11) {
                iterator.remove();
            }
        }
    }

    public void integralSgin(int signCount, BaseObserver<Integer> observer) {
        Map<String, Object> params = new HashMap<>();
        String appTime = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("appTime", appTime);
        params.put("locale", SystemUtils.getLanguage().getLanguage());
        // The count and the day start time go under the keys sginCount and sginTime.
        params.put("sginCount", signCount);
        params.put("sginTime", DateUtil.getDayStartTime());
        mUserService.integralSgin(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    public void saveBatchIntegralRecord(List<SaveBatchIntegralRecordModel> saveBatchIntegralRecordModels, BaseObserver<Object> observer) {
        // The list is sent as the request body exactly as given, with no appTime or locale added.
        mUserService.saveBatchIntegralRecord(saveBatchIntegralRecordModels)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * @brief 开通健康预警功能
     */
    public void openHealthWarning(BaseObserver<Object> observer) {
        String appTime = String.valueOf(System.currentTimeMillis() / 1000);
        // Wraps appTime and locale in a HealthWaring object instead of a map. deleteHealthWarning
        // builds the same object.
        HealthWaring params = new HealthWaring(appTime, SystemUtils.getLanguage().getLanguage());
        RetrofitManager.getInstance().getApiGuard().openHealthWarning(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /*
     * @brief 取消健康预警功能
     */
    public void deleteHealthWarning(BaseObserver<Object> observer) {
        String appTime = String.valueOf(System.currentTimeMillis() / 1000);
        HealthWaring params = new HealthWaring(appTime, SystemUtils.getLanguage().getLanguage());
        RetrofitManager.getInstance().getApiGuard().deleteHealthWarning(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * @brief 添加健康紧急联系人
     */
    public void addHealthWarningContact(String phone, String phoneType, BaseObserver<HealthWarningModel> observer) {
        Map<String, Object> params = new HashMap<>();
        String appTime = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("appTime", appTime);
        // The phone and its type go under contactNumber and contactType.
        params.put("contactNumber", phone);
        params.put("contactType", phoneType);
        params.put("locale", SystemUtils.getLanguage().getLanguage());
        RetrofitManager.getInstance().getApiGuard().addHealthWarningContact(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * @brief 获取健康守护统计
     */
    public void getTotalGuardCount(BaseObserver<GuardTotalCountModel> observer) {
        Map<String, Object> params = new HashMap<>();
        String appTime = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("appTime", appTime);
        params.put("locale", SystemUtils.getLanguage().getLanguage());
        RetrofitManager.getInstance().getApiGuard().getTotalGuardCount(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * Uses the same parameter shape as membersPayed, with trackId sent as orderNo, but goes to the
     * guard service's guardPayCall.
     */
    public void guradPayCallback(String trackId,BaseObserver<Object> observer) {
        Map<String, Object> params = new HashMap<>();
        String appTime = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("appTime", appTime);
        params.put("locale", SystemUtils.getLanguage().getLanguage());
        params.put("orderNo",trackId);
        params.put("signData","");
        RetrofitManager.getInstance().getApiGuard().guardPayCall(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }
}
