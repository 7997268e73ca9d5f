/*
 * Builds the friend screen's data from three sources: the stored user record, the last point held
 * by AMapLocationService, and the friend network API. Merged results are cached through
 * FriendTypeCastTool. Basic info and own location are read locally and returned at once. Detail,
 * timestamp and new-friend queries answer later through Kotlin function callbacks.
 * getMyUserAllInfo wraps getFriendUserDetailInfo for the current user. The detail handler
 * overwrites server fields with the locally known id, avatar and name before it caches the bean.
 */
package com.tormeria.howear.module.friend.mvp;

import android.util.Log;

import com.evnovio.kutil.TimeUtils;
import com.google.gson.Gson;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.common.network.entity.friend.LocationPoint;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.howear.net.FriendNet;
import com.tormeria.howear.net.HttpModelManager;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.service.AMapLocationService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import leo.work.support.support.common.LogUtil;

public class FriendsHomeModelImpl implements FriendsHomeContract.Model {
    private static final String TAG = "FriendsHomeModelImpl";
    @Override
    public FriendHomeBean.FriendUserInfo getMyUserBasicInfo() {
        UserModel userModel = UserDao.getUser();
        // Returns null when no user is stored; the presenter treats that as an expired token.
        if (UserDao.getUser() == null) {
            return null;
        }
        // The same timestamp fills the first and last constructor arguments, so both equal the
        // moment of the call.
        long timeStamp = System.currentTimeMillis();
        // The id list is a fixed literal rather than a value read from the user record.
        return new FriendHomeBean.FriendUserInfo(timeStamp,
                "27,5,4,3,7,64,48,66,67",
                userModel.getAvatar(),
                (long) userModel.getUid(),
                userModel.getNickname(),
                timeStamp);

    }

    @Override
    public FriendHomeBean.FriendLocationBean getMyLocationInfo() {
        // Coordinates are joined as "lat,lon". The time is divided by 1000 into the seconds unit
        // that locationTimestamp uses elsewhere, where it is multiplied by 1000 before formatting;
        // for example, 12345678 becomes 12345.
        LocationPoint locationPoint = AMapLocationService.locationPoint;
        Log.e(TAG, " 获取自己当前位置信息: " +  locationPoint.toString());
        return new FriendHomeBean.FriendLocationBean(
                        locationPoint.getAddress(),
                        locationPoint.getLatData()+","+locationPoint.getLonData(),
                        "",
                        locationPoint.getTime()/1000L,
                        UserDao.getUser().getAvatar(),
                        (long) UserDao.getUser().getUid(),
                        UserDao.getUser().getNickname(),
                        null);
    }

    @Override
    public void getMyUserAllInfo(FriendHomeBean.FriendLocationBean myLocation,
                                 FriendHomeBean.FriendUserInfo myBasicInfo,
                                 Function2<Integer, FriendUserAllDataBean, Unit> function) {
        // The basic info, function ids, location and id come from the arguments; only the
        // recent-info part is taken from the server response.
        FriendUserAllDataBean userAllDataBean = new FriendUserAllDataBean();
        userAllDataBean.setFriendUserBasicData(myBasicInfo);
        userAllDataBean.setDataFunctionIds(myBasicInfo.getDataFunctionIds());
        userAllDataBean.setLocationVo(myLocation);
        userAllDataBean.setUserId(myBasicInfo.getUserId());
        // Passing self=true makes the detail request send an empty id, which asks for the current
        // user's own data.
        getFriendUserDetailInfo(true, myBasicInfo, new Function2<Integer, FriendUserAllDataBean, Unit>() {
            @Override
            public Unit invoke(Integer integer, FriendUserAllDataBean bean) {
                // Any non-200 status, including 1 for no uploaded location, is reported as 0, but
                // the locally built bean is still passed.
                if (integer == 200) {
                    if (bean != null) {
                        userAllDataBean.setUserRecentlyInfoVo(bean.getUserRecentlyInfoVo());
                    }
                    function.invoke(200,userAllDataBean);
                } else {
                    function.invoke(0,userAllDataBean);
                }
                return null;
            }
        });
    }

    @Override
    public void getFriendUserDetailInfo(boolean self,
                                        FriendHomeBean.FriendUserInfo basicUserInfo,
                                        Function2<Integer, FriendUserAllDataBean, Unit> function) {
        // currentUserId is read up front so that self results are stamped with the logged-in uid.
        long userId = basicUserInfo.getUserId();
        long currentUserId = UserDao.getUser().getUid() ;
        // An empty id string asks for the caller's own data; for a friend, the id is sent as
        // decimal text.
        String dataSelf = "";
        if (!self) {
            dataSelf = String.valueOf(userId);
        }
        // Today's yyyyMMdd text is parsed into an eight-digit int for the request.
        String currentDay = TimeUtils.INSTANCE.toString(
                new Date(System.currentTimeMillis()),
                "yyyyMMdd");
        int day = Integer.parseInt(currentDay);
        FriendNet.INSTANCE.getFriendHealthDetailInfo(day, dataSelf, (code, content) -> {

            try{
                if (code == 200) {
                    Gson gson = new Gson();
                    // repetitionHttpCode, given the code, content and endpoint path, yields the
                    // JSON that Gson maps onto FriendUserAllDataBean.
                    FriendUserAllDataBean allData = gson.fromJson(HttpModelManager.INSTANCE.repetitionHttpCode(code, content,
                            "/yam/relativesFriends/healthy", true), FriendUserAllDataBean.class);
                    // A response without locationVo is reported as status 1 with no bean, and the
                    // presenter shows it as a no-location toast.
                    if (allData.getLocationVo() == null) {
                        //没有上传定位
                        function.invoke(1, null);
                        return null;
                    }
                    LogUtil.e("接收到数据时间为"+ TimeUtils.INSTANCE.toString(new Date(allData.getLocationVo().getLocationTimestamp()* 1000L), "yyyy-MM-dd HH:mm:ss"));
                    // For self, the basic data and location are replaced with local values, so the
                    // device's latest point wins over the server's location.
                    if (self) {
                        allData.setFriendUserBasicData(basicUserInfo);
                        allData.setLocationVo(getMyLocationInfo());
                    } else {
                        // Friend basic info is taken from the cached home list, and the server's
                        // function ids are copied onto it.
                        FriendHomeBean.FriendUserInfo findBasicData =
                                FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(userId);
                        findBasicData.setDataFunctionIds(allData.getDataFunctionIds());
                        allData.setFriendUserBasicData(findBasicData);
                        if (allData.getLocationVo() != null) {
                            // Whatever idChangeLocationVo returns for this id gets the fresh
                            // coordinates and address; a null result is skipped.
                            FriendHomeBean.FriendLocationBean updateBean =
                                    FriendTypeCastTool.INSTANCE.idChangeLocationVo(userId,allData.getLocationVo());
                            if (updateBean != null) {
                                updateBean.setLocationData(allData.getLocationVo().getLocationData());
                                updateBean.setAddress(allData.getLocationVo().getAddress());
                            }
                        }
                    }
                    // The same id is written to the bean, its basic info and its location: the
                    // logged-in uid for self, the requested id for a friend.
                    if (self) {
                        allData.setUserId(currentUserId);
                        allData.getFriendUserBasicData().setUserId(currentUserId);
                        allData.getLocationVo().setUserId(currentUserId);
                    } else {
                        allData.setUserId(userId);
                        allData.getFriendUserBasicData().setUserId(userId);
                        allData.getLocationVo().setUserId(userId);
                        // The friend's avatar and name come from the caller's basic info and
                        // replace what the server sent.
                        allData.getLocationVo().setUserAvatar(basicUserInfo.getUserAvatar());
                        allData.getLocationVo().setUserName(basicUserInfo.getUserName());
                        // Only friends are merged into the home-list cache; the current user's
                        // entry is not.
                        FriendTypeCastTool.INSTANCE.addOrChangeFriendHomeBean(allData);
                    }

                    // Every successful result, self or friend, is stored by id; the presenter's
                    // refreshMapMark and startForNavigation later read this cache.
                    FriendTypeCastTool.INSTANCE.addOrChangeFriendUserAllData(allData);

                    LogUtil.e("接收到的用户上传定位时间为:"+ TimeUtils.INSTANCE.toTimeString(allData.getLocationVo().getLocationTimestamp() * 1000L, "yyyy-MM-dd HH:mm:ss" ));
                    function.invoke(200, allData);
                } else {
                    function.invoke(0, null);
                }
            }catch (Exception e){
                e.fillInStackTrace();
                function.invoke(0,null);
            }

            return null;
        });

    }
    @Override
    public void getFriendLocationTimestamp(Function0<Unit> function) {
        // A missing home bean or user list counts as having no friends, and the callback still
        // runs so the caller can continue.
        if (FriendTypeCastTool.INSTANCE.getFriendHomeBean() == null ||
                FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos() == null) {
            //没有好友
            function.invoke();
            return;
        }
        ArrayList<FriendHomeBean.FriendUserInfo> userInfos = FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos();
        List<Long> userIds = new ArrayList<>();
        for (int i = 0; i < userInfos.size(); i++) {
            userIds.add(userInfos.get(i).getUserId());
            Log.e(TAG, "单个用户的信息：" + userInfos.get(i).toString());
        }
        // An empty list also skips the request and returns through the callback.
        if (userInfos.size() == 0) {
            function.invoke();
            return;
        }
        // Gson renders the ids as a JSON array such as [12,34]; removing the brackets leaves
        // "12,34", the comma-separated form sent to the request.
        String userId = new Gson().toJson(userIds);
        userId = userId.replace("[", "");
        userId = userId.replace("]", "");
        LogUtil.e("查询的userId为" + userId);
        // The result goes to updateLocationStamp whatever the ok flag says, and the callback runs
        // afterwards.
        FriendNet.INSTANCE.getFriendLocationTimestamp(userId,(ok,bean ) -> {
            FriendTypeCastTool.INSTANCE.updateLocationStamp(bean);
            function.invoke();
            return null;
        });
    }

    @Override
    public void getHaveNewFriend(Function1<Boolean, Unit> callBack) {
        UserNet userNet = new UserNet();
        // The callback fires at most once, with true, on the first member in data whose status is
        // 0. With no pending member, or on failure, it is never called.
        userNet.getMemberManage(new UserNet.OnGetMemberManageCallBack() {
            @Override
            public void onSuccess(List<FamilyMemberModel> data, List<FamilyMemberModel> families) {
                for (FamilyMemberModel familyMemberModel : data) {
                    if (familyMemberModel.getStatus() == 0) {
                        //已经有新的请求
                        callBack.invoke(true);
                        break;
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }
    
}
