/*
 * Data layer for the friend home screen. It builds the signed-in user's own info and location from
 * local storage and the app's latest location point, and fetches friend details, location
 * timestamps and pending member requests from the network. Results come back through Kotlin
 * function callbacks with integer codes: 200 for success, 1 when the response has no location, and
 * 0 otherwise. Fetched friend data is written into the shared FriendTypeCastTool cache before the
 * callback runs, so other code reads the same entries. Each network method answers its callback
 * from both onSuccess and onFail.
 */
package com.tormeria.feature.friend.temp;

import android.util.Log;

import com.google.gson.Gson;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendLocationStampBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.common.network.entity.friend.LocationPoint;
import com.tormeria.common.network.entity.friend.MemberMangerResponse;
import com.tormeria.common.network.net.UserNet;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.TimeUtils;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.commponent.module.friends.AMapLocationService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class FriendsHomeModel {
    private static final String TAG = "FriendsHomeModelImpl";

    // 获取前授权用户基本信息
    public FriendHomeBean.FriendUserInfo getMyUserBasicInfo() {
        UserModel user = UserDao.getUser();
        // Returns null when no user is stored. The function-id string is fixed rather than read
        // from the server, so the own entry always carries these ids, "67" included. Both time
        // fields are set to the current moment.
        if (UserDao.getUser() == null) return null;

        long date1 = System.currentTimeMillis();
        return new FriendHomeBean.FriendUserInfo(date1, "27,5,4,3,7,64,48,66,67", user.getAvatar(), (long) user.getUid(), user.getNickname(), date1);
    }


    // 根据当前app的定位刷新定位信息
    public FriendHomeBean.FriendLocationBean getMyLocationInfo() {
        // Reads the location service's static last point. Both that point and a stored user are
        // dereferenced without checks, so both must already exist. getTime is divided by 1000 to
        // give seconds, matching the other timestamps in this code.
        LocationPoint newestLocation = AMapLocationService.locationPoint;
        Log.e(TAG, " 获取自己当前位置信息: " + newestLocation);
        return new FriendHomeBean.FriendLocationBean(newestLocation.getAddress(), newestLocation.getLatData() + "," + newestLocation.getLonData(), "", newestLocation.getTime() / 1000, UserDao.getUser().getAvatar(), (long) UserDao.getUser().getUid(), UserDao.getUser().getNickname(), null);
    }

    // 获取授权用户详细信息
    public void getMyUserAllInfo(FriendHomeBean.FriendLocationBean myLocation, FriendHomeBean.FriendUserInfo myUserBasicInfo, Function2<Integer, FriendUserAllDataBean, kotlin.Unit> function) {
        // The result bean is pre-filled from local data, so the caller still gets a usable object
        // when the request fails and code 0 is passed.
        FriendUserAllDataBean friendUserAllDataBean = new FriendUserAllDataBean();
        friendUserAllDataBean.setFriendUserBasicData(myUserBasicInfo);
        friendUserAllDataBean.setDataFunctionIds(myUserBasicInfo.getDataFunctionIds());
        friendUserAllDataBean.setLocationVo(myLocation);
        friendUserAllDataBean.setUserId(myUserBasicInfo.getUserId());


        // Only the recent-info part of the response is copied, and identity and location stay
        // local. A response code of 1 (no server location) takes the else branch and is reported
        // to the caller as 0.
        getFriendUserDetailInfo(true, myUserBasicInfo, (responseCode, friendUserAllData) -> {
            if (responseCode == 200) {
                // 主要用userRecentlyInfoVo，其他可忽略
                if (friendUserAllData != null) {
                    friendUserAllDataBean.setUserRecentlyInfoVo(friendUserAllData.getUserRecentlyInfoVo());
                }
                function.invoke(200, friendUserAllDataBean);
            } else {
                function.invoke(0, friendUserAllDataBean);
            }
            return null;
        });
    }


    // 获取前用户详细信息
    public void getFriendUserDetailInfo(boolean isMySelf, FriendHomeBean.FriendUserInfo friendUserInfo, Function2<Integer, FriendUserAllDataBean, kotlin.Unit> callback) {
        long uid = friendUserInfo.getUserId();
        // myUid is read before the request is sent, so a stored user is required even when asking
        // about a friend.
        long myUid = UserDao.getUser().getUid();
        // The date argument is today's local date as an eight-digit yyyyMMdd integer. For self an
        // empty id string is sent; for a friend, the friend's uid.
        RetrofitManager.getInstance().getApiFriend().getFamilyHealthDetailInfo(Integer.parseInt(TimeUtils.INSTANCE.toString(new Date(System.currentTimeMillis()), "yyyyMMdd")), isMySelf ? "" : String.valueOf(uid)).compose(NetworkScheduler.INSTANCE.compose()).subscribe(new BaseObserver<FriendUserAllDataBean>() {
            @Override
            public void onSuccess(FriendUserAllDataBean entity) {
                super.onSuccess(entity);
                // A response without a location is reported as code 1 and is not written to any
                // cache.
                if (entity.getLocationVo() == null) {
                    callback.invoke(1, null);
                    return;
                }

                // For self, the server location is replaced by the app's own latest location
                // point, and the caller's basic info is attached.
                if (isMySelf) {
                    entity.setFriendUserBasicData(friendUserInfo);
                    // 确保当前用户地址正常
                    entity.setLocationVo(getMyLocationInfo());
                } else {
                    // 不能直接使用entity.locationInfoVo
                    FriendHomeBean.FriendUserInfo info = FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(uid);
                    // The basic info comes from the cached home list for uid, and only its
                    // function ids are refreshed from the response. Because info is dereferenced
                    // without a check, the cache must already hold that uid.
                    info.setDataFunctionIds(entity.getDataFunctionIds());
                    entity.setFriendUserBasicData(info);
                    if (entity.getLocationVo() != null) {
                        // When a cached location object comes back for uid, its coordinates and
                        // address are overwritten with those from the response.
                        FriendHomeBean.FriendLocationBean location = FriendTypeCastTool.INSTANCE.idChangeLocationVo(uid, entity.getLocationVo());
                        if (location != null) {
                            location.setLocationData(entity.getLocationVo().getLocationData());
                            location.setAddress(entity.getLocationVo().getAddress());
                        }
                    }
                }

                // The user id is stamped on the bean, its basic data and its location, so all
                // three agree with the user that was asked for, whatever the server filled in.
                if (isMySelf) {
                    entity.setUserId(myUid);
                    entity.getFriendUserBasicData().setUserId(myUid);
                    entity.getLocationVo().setUserId(myUid);
                } else {
                    entity.setUserId(uid);
                    entity.getFriendUserBasicData().setUserId(uid);
                    entity.getLocationVo().setUserId(uid);
                    // For a friend, the avatar and name on the location come from the caller's
                    // info, and the home-bean cache is updated as well. For self, only the
                    // all-data cache is updated.
                    entity.getLocationVo().setUserAvatar(friendUserInfo.getUserAvatar());
                    entity.getLocationVo().setUserName(friendUserInfo.getUserName());
                    FriendTypeCastTool.INSTANCE.addOrChangeFriendHomeBean(entity);
                }
                // The cache is written before the callback, so code run by the callback already
                // sees the new entry.
                FriendTypeCastTool.INSTANCE.addOrChangeFriendUserAllData(entity);
                callback.invoke(200, entity);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
                callback.invoke(0, null);
            }
        });

    }


    // 刷新前用户的定位时间
    public void getFriendLocationTimestamp(Function0<kotlin.Unit> callBack) {
        // With no cached home list the callback still fires at once, so callers waiting on it
        // carry on.
        if (FriendTypeCastTool.INSTANCE.getFriendHomeBean() == null || FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos() == null) {
            callBack.invoke();
            return;
        }
        ArrayList<FriendHomeBean.FriendUserInfo> friendUserInfos = FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos();
        ArrayList<Long> useIds = new ArrayList<>();
        for (int i = 0; i < friendUserInfos.size(); i++) {
            useIds.add(friendUserInfos.get(i).getUserId());
            Log.e(TAG, "单个用户的信息：" + friendUserInfos.get(i).toString());
        }

        // An empty friend list also skips the request but still calls back.
        if (friendUserInfos.size() == 0) {
            callBack.invoke();
            return;
        }

        // Gson writes the Long list as [1,2,3]. Stripping the brackets leaves a plain comma list
        // such as "1,2,3" for the query.
        String ids = new Gson().toJson(useIds).replace("[", "").replace("]", "");

        LogUtils.i(TAG,"查询的userId为"+ids);
        RetrofitManager.getInstance().getApiFriend().getFriendLocationTimestamp(ids).compose(NetworkScheduler.INSTANCE.compose()).subscribe(new BaseObserver<FriendLocationStampBean>() {
            @Override
            public void onSuccess(FriendLocationStampBean bean) {
                super.onSuccess(bean);
                // The stamps go into the shared cache before the callback, so the caller's refresh
                // reads the new values.
                FriendTypeCastTool.INSTANCE.updateLocationStamp(bean);
                callBack.invoke();
            }

            // A failed request ends here too (onError reports through onFail), so callers waiting
            // on callBack continue after a failure.
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                callBack.invoke();
            }
        });
    }

    // 查询是否有新的待审批好友
    public void getHaveNewFriend(Function1<Boolean, kotlin.Unit> callBack) {
        new UserNet().getMemberManage(new BaseObserver<MemberMangerResponse>() {
            @Override
            public void onSuccess(MemberMangerResponse response) {
                super.onSuccess(response);
                List<FamilyMemberModel> familyMemberList = response.getPendingMember();
                // Only pending entries with status 0 count as waiting. An empty pending list or a
                // failed request reports false.
                if (!familyMemberList.isEmpty()) {
                    boolean isHaveWaitCheck = familyMemberList.stream().anyMatch(familyMemberModel -> familyMemberModel.getStatus() == 0);
                    callBack.invoke(isHaveWaitCheck);
                } else {
                    callBack.invoke(false);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
                callBack.invoke(false);
            }
        });
    }




}
