/*
 * Fetches and assembles the data for the friends home screen: the signed-in user's own profile and
 * locally cached location, a friend's health and location detail, batched location timestamps, and
 * whether friend requests are pending. Local reads come from UserDao and the static point of
 * AMapLocationService. Network calls go through RetrofitManager or UserNet, are scheduled with
 * NetworkScheduler's transformer, and report back through Kotlin function callbacks. Friend lists
 * are read from, and timestamps written to, the shared FriendTypeCastTool singleton, so
 * getFriendLocationTimestamp depends on that holder already being filled.
 */
package com.tormeria.feature.friend.ta;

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
import com.tormeria.common.network.entity.friend.FriendUserHealthData;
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
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class FriendsHomeModel {
    private final static String TAG = "FriendsHomeModelImpl";

    /**
     * 获取自己的用户基本信息
     */
    public FriendHomeBean.FriendUserInfo getMyUserBasicInfo(){
        // Returns null when no user is stored, and refreshUserBasicHeadAdapter stops on that null.
        // Otherwise one current-time value fills two constructor slots, the nickname fills all
        // three name slots, and a fixed function-id string is used.
        UserModel user = UserDao.getUser();
        if(UserDao.getUser() == null){
            return null;
        }
        long l = System.currentTimeMillis();
        //自己的默认基础信息，昵称取nickname
        FriendHomeBean.FriendUserInfo homeUserInfo = new FriendHomeBean.FriendUserInfo(
                l, "27,5,4,3,7,64,48,66,67",user.getAvatar(),user.getUid(),user.getNickname(),
                        l,user.getNickname(), 1,0,user.getNickname(),1,null);
        return homeUserInfo;
    }

    /**
     * 获取自己的地图信息（本地）
     */
    public FriendHomeBean.FriendLocationBean getMyLocationInfo(){
        // Reads the shared point without a null check, so the location service must have stored a
        // point first. The time is divided by 1000, so 1700000000123 becomes 1700000000, matching
        // the later *1000L conversion.
        LocationPoint locationPoint = AMapLocationService.locationPoint;
        Log.e("FriendsHomeModelImpl"," 获取自己当前位置信息: "+locationPoint);
        // Latitude and longitude are joined into one "lat,lon" string.
        return  new FriendHomeBean.FriendLocationBean(locationPoint.getAddress(),locationPoint.getLatData()+","+
                locationPoint.getLonData(),"",
                locationPoint.getTime() / 1000L);
    }

    /**
     * 获得自己的用户信息供显示在地图上
     */
    public void getMyUserAllInfo(FriendHomeBean.FriendLocationBean myLocationInfo,FriendHomeBean.FriendUserInfo myUserInfo,
                                 Function2<Integer, FriendUserAllDataBean, Unit> functionInfo){
        // myUserInfo must be non-null, since its getters are called directly to fill the combined
        // bean.
        FriendUserAllDataBean friendUserAllDataBean = new FriendUserAllDataBean();
        friendUserAllDataBean.setFriendUserBasicData(myUserInfo);
        friendUserAllDataBean.setDataFunctionIds(myUserInfo.getDataFunctionIds());
        friendUserAllDataBean.setLocationVo(myLocationInfo);
        friendUserAllDataBean.setUserId(myUserInfo.getUserId());
    }

    /**
     * 获取好友详细信息（用户信息和定位信息）
     * @param friendUserInfo  好友的用户信息
     * @param friendUserInfoFunction2 结果回调
     */
    public void getFriendUserDetailInfo(FriendHomeBean.FriendUserInfo friendUserInfo, Function2<Integer, FriendHomeBean.FriendUserInfo, Unit> friendUserInfoFunction2){
        long userId = friendUserInfo.getUserId();
        // The signed-in user is found by comparing the stored uid string with the friend id; for
        // that case an empty id is sent, otherwise the decimal id.
        boolean isMy = UserDao.getUid().equalsIgnoreCase(String.valueOf(userId));
        RetrofitManager.Companion.getInstance().apiOldFriend()
                .getFamilyHealthDetailInfo(Integer.parseInt(TimeUtils.INSTANCE.toString(new Date(System.currentTimeMillis()),"yyyyMMdd")),
                        isMy?"":String.valueOf(userId))
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<FriendUserHealthData>() {
                    @Override
                    public void onSuccess(FriendUserHealthData baseBean) {
                        super.onSuccess(baseBean);
                        // Server timestamps are in seconds, so they are multiplied by 1000 before
                        // formatting.
                        LogUtils.i(TAG, "接收到数据时间为"+ TimeUtils.INSTANCE.toString(new Date(baseBean.getLocationVo().getLocationTimestamp() * 1000L),"yyyy-MM-dd HH:mm:ss"));
                        // For the signed-in user, the local point from getMyLocationInfo replaces
                        // the server location, so the map shows the device's current position.
                        if(isMy){
                            //如果是用户自己，则替换定位信息
                            baseBean.setLocationVo(getMyLocationInfo());
                        }
                        // The passed-in object is updated in place and then handed back, so
                        // callers holding the same reference see the new ids and health data.
                        friendUserInfo.setDataFunctionIds(baseBean.getDataFunctionIds());
                        friendUserInfo.setUserHealthData(baseBean);
                        LogUtils.i(TAG, "接收到的用户上传定位时间为:"+ TimeUtils.INSTANCE.toTimeString(baseBean.getLocationVo().getLocationTimestamp() * 1000L,"yyyy-MM-dd HH:mm:ss"));
                        friendUserInfoFunction2.invoke(200,friendUserInfo);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        // Failure is reported as code 0 with a null info, so callers must not
                        // dereference info unless the code is 200.
                        friendUserInfoFunction2.invoke(0,null);
                    }
                });
    }

    /**
     * 获取朋友的位置时间戳，检测需不需要再去请求数据
     */
    public void getFriendLocationTimestamp(Function0<Unit> callBack){
        // With no cached home data the request is skipped, but the callback still fires so the
        // caller's refresh continues.
        if(FriendTypeCastTool.INSTANCE.getFriendHomeBean() == null || FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos() == null){
            callBack.invoke();
            return;
        }
        ArrayList<FriendHomeBean.FriendUserInfo> userInfos = FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos();
        List<Long> friendIds = new ArrayList<>();
        for (int i = 0 ; i < userInfos.size() ; i++){
            friendIds.add(userInfos.get(i).getUserId());
            Log.e("FriendsHomeModelImpl","单个用户的信息："+ userInfos.get(i).toString());
        }
        // An empty friend list also skips the request and still invokes the callback.
        if(userInfos.size() == 0){
            callBack.invoke();
            return;
        }
        //将userId集合拼接为逗号分隔的字符串，例如：123,456
        String s = new Gson().toJson(friendIds);
        String userIds = s.replace("[", "");
        String userId = userIds.replace("]", "");
        LogUtils.i("FriendsHomeModelImpl","查询的userId为"+userId);
        RetrofitManager.Companion.getInstance().apiOldFriend()
                .getFriendLocationTimestamp(userId)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<FriendLocationStampBean>() {
                    @Override
                    public void onSuccess(FriendLocationStampBean baseBean) {
                        super.onSuccess(baseBean);
                        // The holder is updated before the callback runs, so the callback sees the
                        // new timestamps.
                        FriendTypeCastTool.INSTANCE.updateLocationStamp(baseBean);
                        callBack.invoke();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors also invoke the callback, letting the caller proceed with
                        // whatever data is cached.
                        callBack.invoke();
                    }
                });
    }

    /**
     * 检测是否有新的好友申请
     */
    public void getHaveNewFriend(Function1<Boolean,Unit> callBack){
        UserNet userNet = new UserNet();
        userNet.getMemberManage(new BaseObserver<MemberMangerResponse>() {
            @Override
            public void onSuccess(MemberMangerResponse data) {
                super.onSuccess(data);
                List<FamilyMemberModel> familyList = data.getPendingMember();
                boolean isNewApply = false;
                //存在status为0的申请即视为有新的好友申请
                if(familyList.size() > 0){
                    Iterator <FamilyMemberModel> iterator = familyList.iterator();
                    while (iterator.hasNext()) {
                        FamilyMemberModel memberModel = iterator.next();
                        if (memberModel.getStatus() == 0) {
                            isNewApply = true;
                            break;
                        }
                    }
                }
                callBack.invoke(isNewApply);
            }
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                // A failed request is reported as no new request, not as an error.
                callBack.invoke(false);
            }
        });
    }

}
