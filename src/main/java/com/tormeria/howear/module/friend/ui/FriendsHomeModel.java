/*
 * Builds the data shown on the friends home screen, covering the logged-in user's own profile and
 * location, one user's health detail, friend location timestamps and whether a friend request is
 * pending. The local user comes from UserDao and AMapLocationService; everything else comes from
 * asynchronous RetrofitManager or UserNet calls that answer through Kotlin function callbacks.
 * getFriendUserDetailInfo is the core request: it merges the server reply with local or cached
 * data and writes the result into the shared FriendTypeCastTool caches. Results are reported with
 * status codes: 200 for success, 1 when the server has no location, and 0 for failure.
 */
package com.tormeria.howear.module.friend.ui;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class FriendsHomeModel {

    private static final String TAG = "FriendsHomeModelImpl";





    /**
     * Returns null when no user is stored, so callers can treat a null result as "not logged in";
     * otherwise it builds a FriendUserInfo from the stored avatar, uid and nickname.
     */
    public FriendHomeBean.FriendUserInfo getMyUserBasicInfo(){

        UserModel userModel = UserDao.getUser();
        if (UserDao.getUser() == null) return null;

        // One timestamp in milliseconds fills both time arguments, so the two stay equal.
        long myTime = System.currentTimeMillis();
        FriendHomeBean.FriendUserInfo myUserBasicInfo = new FriendHomeBean.FriendUserInfo(myTime,
                "27,5,4,3,7,64,48,66,67",
                userModel.getAvatar(),userModel.getUid(),userModel.getNickname(),
                myTime);

        return myUserBasicInfo;
    }

    /**
     * Reads the last device fix held statically by AMapLocationService and wraps it with the
     * stored user's avatar, uid and nickname; location data is "lat,lon" as one string.
     */
    public FriendHomeBean.FriendLocationBean getMyLocationInfo(){


        LocationPoint aMapLocation = AMapLocationService.locationPoint;
        Log.e(TAG," 获取自己当前位置信息: "+aMapLocation);
        FriendHomeBean.FriendLocationBean friendLocationBean = new FriendHomeBean.FriendLocationBean(aMapLocation.getAddress(),
                aMapLocation.getLatData()+","+aMapLocation.getLonData(), "",
                aMapLocation.getTime()/1000
                ,UserDao.getUser().getAvatar(),
                UserDao.getUser().getUid(),
                UserDao.getUser().getNickname(),null);
        return friendLocationBean;

    }


    /**
     * Builds the own-user bean locally first, so the caller always receives it; the network reply
     * only adds the recent-info part.
     */
    public void getMyUserAllInfo(FriendHomeBean.FriendLocationBean friendLocationBean,FriendHomeBean.FriendUserInfo userInfo,Function2<Integer,FriendUserAllDataBean,Unit> callBack){
        FriendUserAllDataBean allDataBean = new FriendUserAllDataBean();
        allDataBean.setFriendUserBasicData(userInfo);
        allDataBean.setDataFunctionIds(userInfo.getDataFunctionIds());
        allDataBean.setLocationVo(friendLocationBean);
        allDataBean.setUserId(userInfo.getUserId());
        getFriendUserDetailInfo(true,userInfo, (integer, friendUserAllDataBean) -> {
            if (integer==200){
                if (friendUserAllDataBean != null) {
                    allDataBean.setUserRecentlyInfoVo(friendUserAllDataBean.getUserRecentlyInfoVo());
                }
                callBack.invoke(200,allDataBean);
            }else {
                callBack.invoke(0,allDataBean);
            }
            return null;
        });
    }

    /**
     * 获取详细的 数据信息
     */
    public void getFriendUserDetailInfo(boolean isMyInfo, FriendHomeBean.FriendUserInfo friendUserInfo, Function2<Integer,FriendUserAllDataBean,Unit> callback){
        // The friend's id is captured before the request so the callback can restamp ids on the
        // merged bean.
        long userId = friendUserInfo.getUserId();
        long myUid = UserDao.getUser().getUid();
        // The date argument is today formatted as yyyyMMdd and parsed to an int (eight digits, so
        // it fits). Own data is requested with an empty user id and a friend's with the id as a
        // string.
        RetrofitManager.Companion.getInstance().apiFriend()
                .getFamilyHealthDetailInfo(Integer.parseInt(TimeUtils.INSTANCE.toString(new Date(System.currentTimeMillis()),"yyyyMMdd")),isMyInfo?"":String.valueOf(userId))
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<FriendUserAllDataBean>() {
                    @Override
                    public void onSuccess(FriendUserAllDataBean friendUserAllDataBean) {
                        super.onSuccess(friendUserAllDataBean);
                        // A reply without a location is reported as status 1 with a null bean, and
                        // no cache is updated.
                        if (friendUserAllDataBean.getLocationVo()==null){
                            callback.invoke(1,null);
                        }else {
                            LogUtils.i(TAG,"接收到数据时间为" + TimeUtils.INSTANCE.toString(new Date(friendUserAllDataBean.getLocationVo().getLocationTimestamp() * 1000L),"yyyy-MM-dd HH:mm:ss"));
                            // For the own user, the server's location is replaced by the current
                            // device fix and the caller's basic info is used; for a friend, basic
                            // info comes from the home-bean cache with the server's data function
                            // ids copied in.
                            if (isMyInfo){
                                friendUserAllDataBean.setFriendUserBasicData(friendUserInfo);
                                friendUserAllDataBean.setLocationVo(getMyLocationInfo());
                            }else {
                                FriendHomeBean.FriendUserInfo userInfo = FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(userId);
                                userInfo.setDataFunctionIds(friendUserAllDataBean.getDataFunctionIds());
                                friendUserAllDataBean.setFriendUserBasicData(userInfo);
                                if (friendUserAllDataBean.getLocationVo()!=null){
                                    // The bean returned for this friend id gets the server's
                                    // location data and address; it is left alone when the lookup
                                    // yields null.
                                    FriendHomeBean.FriendLocationBean friendLocationBean = FriendTypeCastTool.INSTANCE.idChangeLocationVo(userId,friendUserAllDataBean.getLocationVo());
                                    if (friendLocationBean != null) {
                                        friendLocationBean.setLocationData(friendUserAllDataBean.getLocationVo().getLocationData());
                                        friendLocationBean.setAddress(friendUserAllDataBean.getLocationVo().getAddress());
                                    }

                                }

                            }

                            // Ids are set after the basic-data and location objects are swapped in
                            // above, because those replacement objects must carry the same id as
                            // the outer bean.
                            if (isMyInfo){
                                friendUserAllDataBean.setUserId(myUid);
                                friendUserAllDataBean.getFriendUserBasicData().setUserId(myUid);
                                friendUserAllDataBean.getLocationVo().setUserId(myUid);
                            }else {
                                friendUserAllDataBean.setUserId(userId);
                                friendUserAllDataBean.getFriendUserBasicData().setUserId(userId);
                                friendUserAllDataBean.getLocationVo().setUserId(userId);
                                // Avatar and name on a friend's location come from the info passed
                                // in, not from the server reply.
                                friendUserAllDataBean.getLocationVo().setUserAvatar(friendUserInfo.getUserAvatar());
                                friendUserAllDataBean.getLocationVo().setUserName(friendUserInfo.getUserName());

                                FriendTypeCastTool.INSTANCE.addOrChangeFriendHomeBean(friendUserAllDataBean);
                            }
                            // The all-data cache is updated for both own and friend results, but
                            // the home-bean cache only for friends (see above).
                            FriendTypeCastTool.INSTANCE.addOrChangeFriendUserAllData(friendUserAllDataBean);
                            // Timestamps are in seconds, so they are multiplied by 1000 to format
                            // them as milliseconds.
                            LogUtils.i(TAG,"接收到的用户上传定位时间为:"+ TimeUtils.INSTANCE.toTimeString(friendUserAllDataBean.getLocationVo().getLocationTimestamp()*1000L,"yyyy-MM-dd HH:mm:ss"));

                            callback.invoke(200,friendUserAllDataBean);
                        }




                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // Failure passes 0 and null, so callers must null-check the bean unless
                        // the status is 200.
                        callback.invoke(0,null);
                    }
                });

    }





    /**
     * 获取用户定位时间戳
     */
    public void getFriendLocationTimestamp(Function0<Unit> callBack){
        // The callback still runs when there is no cached friend list, so callers that chain on it
        // are never left waiting on this path.
        if (FriendTypeCastTool.INSTANCE.getFriendHomeBean()==null || FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos()==null){
            callBack.invoke();
            return;
        }
        ArrayList<FriendHomeBean.FriendUserInfo> userInfos = FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos();
        ArrayList<Long> ids = new ArrayList<>();
        for (int i = 0; i < userInfos.size() ; i++) {
            ids.add(userInfos.get(i).getUserId());
            Log.e(TAG,"单个用户的信息："+userInfos.get(i).toString());
        }
        // An empty friend list also skips the request and calls back at once.
        if (userInfos.size()==0){
            callBack.invoke();
            return;
        }
        // Gson serialises the id list as a JSON array and the brackets are stripped, so ids 12 and
        // 34 give "[12,34]" and then "12,34".
        String userIds = new Gson().toJson(ids).replace("[","").replace("]","");
        LogUtils.i(TAG,"查询的userId为"+userIds);
        RetrofitManager.Companion.getInstance().apiFriend()
                .getFriendLocationTimestamp(userIds)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<FriendLocationStampBean>() {
                    @Override
                    public void onSuccess(FriendLocationStampBean friendLocationStampBean) {
                        super.onSuccess(friendLocationStampBean);
                        // The returned timestamps are merged into the shared cache before the
                        // callback, so the caller reads fresh values.
                        FriendTypeCastTool.INSTANCE.updateLocationStamp(friendLocationStampBean);
                        callBack.invoke();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error still invokes the callback, without touching the cache.
                        callBack.invoke();
                    }
                });


    }

    /**
     * 是否有新好友
     */
    public void getHaveNewFriend(Function1<Boolean,Unit> callBack){
        // Reports true only when some pending member has status 0.
        UserNet userNet = new UserNet();
        userNet.getMemberManage(new BaseObserver<MemberMangerResponse>() {
            @Override
            public void onSuccess(MemberMangerResponse memberMangerResponse) {
                super.onSuccess(memberMangerResponse);
                List<FamilyMemberModel> pendingMember = memberMangerResponse.getPendingMember();
                // An empty pending list reports false without looping.
                if (!pendingMember.isEmpty()){
                    boolean haveNew = false;
                    for (FamilyMemberModel model : pendingMember) {
                        if (model.getStatus()==0) {
                            haveNew = true;
                            break;
                        }
                    }
                    callBack.invoke(haveNew);
                }else {
                    callBack.invoke(false);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // Failure reports false, the same as "no new friend".
                callBack.invoke(false);
            }
        });

    }


}
