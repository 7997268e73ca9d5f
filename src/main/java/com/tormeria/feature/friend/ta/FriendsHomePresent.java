/*
 * Connects the friends home screen to FriendsHomeModel: each refresh method gets data from the
 * model or from the shared FriendTypeCastTool holder and pushes it into the attached
 * FriendHomeActivity. attachView must run first, because it creates the model that the other
 * methods use. The view is held weakly and null-checked before each update, because network
 * callbacks can arrive after detachView. Map marking chooses between the user's own local position
 * and a friend's server-provided position, and navigation hands a friend's cached location to an
 * external map app.
 */
package com.tormeria.feature.friend.ta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.LocationConverterUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.ta.activity.FriendHomeActivity;
import com.tormeria.feature.friend.ta.util.FriendEditTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 数据绑定 获得数据后 与view的绑定
 * Presenter负责完成view与model间的交互
 */

public class FriendsHomePresent {

    private final String TAG = "FriendsHomePresentImpl";
    /**
     * A weak reference, so a pending network callback does not keep a closed activity reachable.
     */
    public WeakReference<FriendHomeActivity> mView;
    /**
     * Null until attachView runs, so attachView must come before any method that uses the model.
     */
    protected FriendsHomeModel mModel;

    public void attachView(FriendHomeActivity view) {
        mView = new WeakReference<>(view);
        mModel = new FriendsHomeModel();
    }

    public void detachView() {
        if (mView != null) {
            // After clearing, every later view check fails, so in-flight callbacks skip their UI
            // updates.
            mView.clear();
            mView = null;
        }
    }

    /**
     * 刷新朋友的位置戳，是否去更新数据
     */
    public void refreshUserLocationStamp(Function0 callBack){
        // After the model has fetched or skipped the timestamps, the head list is rebuilt from the
        // holder before the caller's callback runs.
        mModel
                .getFriendLocationTimestamp(() -> {
                    refreshUserBasicHeadAdapter();
                    callBack.invoke();
                    return null;
                });
    }

    public void checkNewFriend(){
        mModel.getHaveNewFriend(show -> {
            // Only a true result reaches the view; false leaves the indicator unchanged rather
            // than hiding it.
            if(show){
                if (mView != null && mView.get() != null) {
                    mView.get().refreshUserNewFriend(true);
                }
            }
            return null;
        });
    }

    /**
     * 刷新显示朋友小圆头像
     */
    public void refreshUserBasicHeadAdapter() {
        FriendHomeBean.FriendUserInfo myUserBasicInfo = mModel.getMyUserBasicInfo();
        if(myUserBasicInfo == null){
            return;
        }

        // A new list is handed to the view, and it is empty when the holder has no data.
        List<FriendHomeBean.FriendUserInfo> allDatas = new ArrayList<>();
        if(FriendTypeCastTool.INSTANCE.getFriendHomeBean() != null
                && FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos() != null){
            final ArrayList<FriendHomeBean.FriendUserInfo> userInfos = FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos();
            if (userInfos != null) {
                allDatas.addAll(userInfos);
            }
        }
        if (mView != null && mView.get() != null) {
            mView.get().refreshUserHeadRecycler(allDatas);
        }
    }

    /**
     * 刷新地图标注
     */
    public void refreshMapMark(FriendHomeBean.FriendUserInfo friendUserInfo) {
        if (mView != null && mView.get() != null) {
            // A null argument means the signed-in user, whose local location is marked with a null
            // avatar if no user is stored.
            if(friendUserInfo == null){
                //地图标记自己
                FriendHomeBean.FriendUserInfo myBasicInfo = mModel.getMyUserBasicInfo();
                mView.get().refreshMapMark(mModel.getMyLocationInfo(), myBasicInfo != null ? myBasicInfo.getUserAvatar() : null);
                return;
            }
            UserModel user = UserDao.getUser();
            int myUId = -1;
            if (user != null) {
                myUId = user.getUid();
            }
            if (friendUserInfo.getUserId() == myUId) {
                //地图标记自己
                mView.get().refreshMapMark(mModel.getMyLocationInfo(),mModel.getMyUserBasicInfo().getUserAvatar());
            } else {
                Long userId = friendUserInfo.getUserId();
                // A friend missing from the full-data cache is marked at the location in its own
                // health data, which refreshUserAllDataView fills before calling this.
                FriendHomeBean.FriendUserInfo friendAllBasicInfo = FriendTypeCastTool.INSTANCE.idFindAllDataBasicInfo(userId);
                if(friendAllBasicInfo == null){
                    mView.get().refreshMapMark(friendUserInfo.getUserHealthData().getLocationVo(), friendUserInfo.getUserAvatar());
                    return;
                }
                String dataFunctionIds = friendAllBasicInfo.getDataFunctionIds();
                // This is a substring check on the id string: an empty string falls through to the
                // friend's location, while a non-empty one lacking 67 shows the user's own
                // position.
                if (!TextUtils.isEmpty(dataFunctionIds)) {
                    if (!dataFunctionIds.contains("67")) {
                        //没有定位的权限时标记自己的位置
                        mView.get().refreshMapMark(mModel.getMyLocationInfo(), mModel.getMyUserBasicInfo().getUserAvatar());
                        return;
                    }
                }
                mView.get().refreshMapMark(friendUserInfo.getUserHealthData().getLocationVo(), friendUserInfo.getUserAvatar());
            }
        }
    }

    /**
     * 刷新显示朋友信息
     */
    public void refreshUserDetailFragment(FriendHomeBean.FriendUserInfo friendUserInfo) {
        if (mView != null && mView.get() != null) {
            mView.get().refreshUserFragment(friendUserInfo);
        }
    }

    public void refreshUserAllDataView(Context context, long friendUserId) {
        FriendHomeBean.FriendUserInfo friendUserInfo = FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(friendUserId);
        // An unknown id returns without a request or a message.
        if(friendUserInfo == null){
            return;
        }
        mModel.getFriendUserDetailInfo(friendUserInfo,(code, info) -> {
            if (code == 200) {
                //拉取成功，重新显示
                LogUtils.i(TAG,"当前用户定位地址: "+String.valueOf(info!=null?info.getUserHealthData().getLocationVo():null));
                // friendUserInfo is the same object the model filled with health data, so
                // refreshMapMark can read its location here.
                refreshMapMark(friendUserInfo);
                refreshUserDetailFragment(info);
            } else {
                // Code 1 gets the no-location message; any other non-200 code, including the
                // model's 0, shows the generic tip.
                if(code == 1){
                    ToastUtils.showToast("该用户未上传定位信息");
                }else{
                    ToastUtils.showToast(StringUtils.getString(R.string.tip_1026_1));
                }
            }
            return null;
        });
    }

    /**
     * 刷新自己的定位信息数据
     */
    public void refreshMyUserDataView(Context context) {
        FriendHomeBean.FriendLocationBean myLocationInfo = mModel.getMyLocationInfo();//自己的地图信息（本地）
        FriendHomeBean.FriendUserInfo friendUserInfo = mModel.getMyUserBasicInfo();//自己的基础信息
        LogUtils.i(TAG,"个人数据的定位经纬度 myLocation:"+myLocationInfo);
        // If the basic info is null, refreshMapMark takes its null branch, which also marks the
        // local position.
        refreshMapMark(friendUserInfo);
        mModel.getMyUserAllInfo(myLocationInfo,friendUserInfo,(code, info) -> {
            if (code == 200) {
                //拉取成功，重新显示
                refreshUserDetailFragment(friendUserInfo);
            } else {
                ToastUtils.showToast(StringUtils.getString(R.string.tip_1026_1));
            }
            return null;
        });
    }

    /**
     * 到达好友的位置
     */
    public void startForNavigation(Context context, long friendUserId) {
        try {
            // A friend missing from the cache, or an activity that cannot be started, throws into
            // the catch below, where it is only logged.
            FriendUserAllDataBean model = FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(friendUserId);
            FriendHomeBean.FriendLocationBean locationVo = model.getLocationVo();
            if (locationVo == null)
                return;
            String packageName = "com.autonavi.minimap";
            if (CommonUtil.hasInstall(Utils.getApp(), packageName)) {
                // Coordinates pass through wgs84ToGcj02, and the address is URI-encoded so spaces
                // and non-ASCII text survive as poiname.
                LocationConverterUtils.LatLng latLng = LocationConverterUtils.wgs84ToGcj02(new LocationConverterUtils.LatLng(locationVo.getLat(),
                        locationVo.getLon()));
                Uri uri = Uri.parse("androidamap://navi?sourceApplication=wearfitpro"
                        + "&poiname=" + Uri.encode(locationVo.getAddress())
                        + "&lat=" + latLng.latitude
                        + "&lon=" + latLng.longitude
                        + "&dev=1&style=2");  //目的地的经纬度
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.addCategory(Intent.CATEGORY_DEFAULT);
                context.startActivity(it);
            } else {
                ToastUtils.showToast(StringUtils.getString(R.string.ke_21_0908_3));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "startForNavigation 异常");
        }

    }

    /**
     * 编辑好友权限
     */
    public void editFriendAttention(Activity context, FamilyMemberModel friendInfo) {
        FriendEditTool.INSTANCE.editAttentionMe(friendInfo.getNickname(),
                friendInfo.getDataFunctionIds(),
                friendInfo.getUserId(),
                context,
                (result,info) -> {
                    // On a true result the view's entry for this user is refreshed with the ids
                    // read from friendInfo.
                    if (result && mView!=null&&mView.get()!=null) {
                        mView.get().refreshUserFunction(friendInfo.getUserId(), friendInfo.getDataFunctionIds());
                    }
                    return null;
                }
        );
    }

}
