/*
 * Drives the friends home screen. It builds the avatar list with the current user first, loads
 * detail data for the selected entry and picks the map marker. It also opens external navigation
 * and friend-permission editing. Work goes through a FriendsHomeModelImpl created in initModel.
 * Results arrive in callbacks, which dismiss the loading dialog and then push updates to the view
 * through mView.get(). Selecting a friend runs a chain: the detail request, then a head-list
 * redraw, a detail panel refresh and a map marker update. Each step reads the FriendTypeCastTool
 * cache that the model has just updated.
 */
package com.tormeria.howear.module.friend.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.howear.model.event.TokenFailEvent;
import com.tormeria.howear.module.friend.tool.FriendEditTool;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.remote.base.mvp.BaseModel;
import com.tormeria.howear.remote.base.mvp.BasePresentImpl;
import com.tormeria.common.utils.LocationConverterUtils;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;

import org.greenrobot.eventbus.EventBus;

public class FriendsHomePresentImpl extends BasePresentImpl<FriendsHomeContract.View, FriendsHomeContract.Model>
                                    implements FriendsHomeContract.Present<FriendsHomeContract.View> {
    /**
     * Request code sent with the location permission request, used to match the permission result.
     */
    public static final int PERMISSION_REQUEST = 10001;
    private static final String TAG = "FriendsHomePresentImpl";
    @Override
    public void initModel(BaseModel model) {
        // The model argument is ignored; a new FriendsHomeModelImpl is always used.
        this.mModel = new FriendsHomeModelImpl();
    }

    @Override
    public void checkAndAskPermission(Activity activity) {
        // Only fine and coarse location are checked, but background location is also requested
        // whenever either of them is missing.
        if (!PermissionsSupport.hasPermissions(activity, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            PermissionsSupport.getPermissions(activity,
                    PERMISSION_REQUEST,
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_BACKGROUND_LOCATION");
        }
    }

    @Override
    public void refreshUserLocationStamp(Function0 callback) {
        // After the timestamp cache refresh, the head list is rebuilt before the caller's callback
        // runs.
        mModel.getFriendLocationTimestamp(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                refreshUserBasicHeadAdapter();
                callback.invoke();
                return null;
            }
        });
    }

    @Override
    public void checkNewFriend() {
        mModel.getHaveNewFriend(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                // The model shown only invokes this with true, so here the indicator is only ever
                // switched on.
                mView.get().refreshUserNewFriend(aBoolean);
                return null;
            }
        });
    }

    @Override
    public void refreshUserBasicHeadAdapter() {
        FriendHomeBean.FriendUserInfo myUserBasicInfo = mModel.getMyUserBasicInfo();
        // A null basic info means no user is stored; an event is posted and the list is left
        // unchanged.
        if (myUserBasicInfo == null) {
            // token 失效
            EventBus.getDefault().post(new TokenFailEvent());
            return;
        }
        List<FriendHomeBean.FriendUserInfo> userInfos = new ArrayList<>();
        // Friends are copied into a new list, so inserting the user at index 0 does not change the
        // cached list.
        if (FriendTypeCastTool.INSTANCE.getFriendHomeBean() != null && FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos() != null){
            ArrayList<FriendHomeBean.FriendUserInfo> userInfos1 = FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos();
            if (userInfos1 != null) {
                userInfos.addAll(userInfos1);
            }
        }
        // For example, friends [A, B] become [me, A, B], which matches the position 0 check in
        // refreshUserAllDataView.
        userInfos.add(0, myUserBasicInfo);
        if (mView != null) {
            mView.get().refreshUserHeadRecycler(userInfos);
        }
    }

    @Override
    public void refreshMapMark(FriendHomeBean.FriendLocationBean locationVo) {
        if (mView != null) {
            // There are four cases. A null location shows the user's own position with flag false.
            // The user's own id shows their own position with flag true. A friend whose cached ids
            // lack "67" falls back to the user's own position with flag false. Any other friend
            // shows that friend's location and avatar with flag true.
            if (locationVo == null) {
                mView.get().refreshMapMark(false,
                                           mModel.getMyLocationInfo(),
                                            mModel.getMyUserBasicInfo().getUserAvatar());
            } else {
                if (locationVo.getUserId() == UserDao.getUser().getUid()) {
                    mView.get().refreshMapMark(true,
                                                mModel.getMyLocationInfo(),
                                                mModel.getMyLocationInfo().getUserAvatar());
                } else if (!FriendTypeCastTool.INSTANCE.idFindAllDataBasicInfo(locationVo.getUserId()).getDataFunctionIds().contains("67")) {
                    mView.get().refreshMapMark(false,
                            mModel.getMyLocationInfo(),
                            mModel.getMyUserBasicInfo().getUserAvatar());
                } else {
                    mView.get().refreshMapMark(true,
                                                locationVo,
                                                locationVo.getUserAvatar());
                }
            }
        }
    }

    @Override
    public void refreshUserDetailFragment(boolean self, FriendUserAllDataBean userAllData) {
        mView.get().refreshUserFragment(self, userAllData);
    }

    @Override
    public void refreshUserAllDataView(Context context, int position, long userId) {
        FriendHomeBean.FriendUserInfo findUserInfo =
                FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(userId);
        // Position 0, or a user missing from the home cache, both show the current user's own
        // data.
        if (position == 0 || findUserInfo == null) {
            refreshMyUserDataView(context);
        } else {
            // The loading dialog opens before the request and is dismissed first in the callback,
            // whatever the outcome.
            LoadingDialog.showLoading(context);
            mModel.getFriendUserDetailInfo(false,
                    findUserInfo,
                    new Function2<Integer, FriendUserAllDataBean, Unit>() {
                @Override
                public Unit invoke(Integer code, FriendUserAllDataBean allDataBean) {
                    LoadingDialog.dismissLoading();
                    // Status 1 comes from a response with no location; every other non-200 status
                    // shows a generic tip from the string resources.
                    if (code == 200) {
                        FriendHomeBean.FriendLocationBean locationBean = null;
                        if (allDataBean != null) {
                            locationBean = allDataBean.getLocationVo();
                        }
                        Log.e(TAG,"当前用户定位地址: "+locationBean);
                        // The head list is redrawn first because the model has just merged this
                        // friend into the home cache.
                        refreshUserBasicHeadAdapter();
                        refreshUserDetailFragment(false, allDataBean);
                        refreshMapMark(locationBean);
                    } else if (code == 1){
                        //用户未上传定位信息
                        Talk.showToast("该用户未上传定位信息");
                    } else {
                        Talk.showToast(StringDao.getString("tip_1026_1"));
                    }
                    return null;
                }
            });
        }
    }

    @Override
    public void refreshMyUserDataView(Context context) {
        // The marker is drawn from the local location right away, before the detail request
        // returns.
        FriendHomeBean.FriendLocationBean myLocation = mModel.getMyLocationInfo();
        FriendHomeBean.FriendUserInfo myUserInfo = mModel.getMyUserBasicInfo();
        Log.e(TAG,"个人数据的定位经纬度 myLocation:"+myLocation);
        refreshMapMark(myLocation);
        LoadingDialog.showLoading(context);
        mModel.getMyUserAllInfo(myLocation, myUserInfo, new Function2<Integer, FriendUserAllDataBean, Unit>() {
            @Override
            public Unit invoke(Integer code, FriendUserAllDataBean allDataBean) {
                LoadingDialog.dismissLoading();
                // The model reports every non-200 outcome as 0, so only success and failure are
                // told apart here.
                if (code == 200) {
                    refreshUserDetailFragment(true, allDataBean);
                } else  {
                    Talk.showToast(StringDao.getString("tip_1026_1"));
                }
                return null;
            }
        });
    }

    @Override
    public void startForNavigation(Context context, long userId) {
        try {
            // If the cached lookup gives nothing usable, the exception is caught below and no
            // navigation starts.
            FriendUserAllDataBean friendUserAllDataBean =
                    FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(userId);
            FriendHomeBean.FriendLocationBean locationBean = friendUserAllDataBean.getLocationVo();
            if (locationBean == null) {
                return;
            }
            // Navigation needs the app with package com.autonavi.minimap installed; otherwise a
            // tip is shown.
            if (CommonUtil.hasInstall(MyApp.getContext(),"com.autonavi.minimap")) {
                // The stored lat/lon are converted with wgs84ToGcj02 before they go into the URI,
                // and the address is URI-encoded as poiname.
                LocationConverterUtils.LatLng gcj02 = LocationConverterUtils.wgs84ToGcj02(new LocationConverterUtils.LatLng(locationBean.getLat(), locationBean.getLon()));
                //在高德地图中开启导航
                Uri uri =  Uri.parse("androidamap://navi?sourceApplication="+"wearfitpro"+"&poiname="+Uri.encode(locationBean.getAddress())+"&lat="+gcj02.latitude+"&lon="+gcj02.longitude+"&dev=1&style=2");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                context.startActivity(intent);
            } else {
                Talk.showToast(StringDao.getString("ke_21_0908_3"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("startForNavigation 异常");
        }
    }

    @Override
    public void editFriendAttention(Activity activity, FamilyMemberModel familyMemberModel) {
        // The callback gets ok and a string; only ok is used, to decide whether the view is
        // refreshed.
        FriendEditTool.INSTANCE.editAttentionMe(
                familyMemberModel.getNickname(),
                familyMemberModel.getDataFunctionIds(),
                familyMemberModel.getUserId(),
                activity,
                (ok, str) -> {
                    // The view is refreshed with the id string read from familyMemberModel when
                    // the callback runs; on failure nothing changes.
                    if (ok) {
                        mView.get().refreshUserFunction(familyMemberModel.getUserId(),familyMemberModel.getDataFunctionIds());
                    }
                    return null;
                });
    }
}
