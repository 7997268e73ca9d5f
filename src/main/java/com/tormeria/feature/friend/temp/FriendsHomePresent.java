/*
 * Presenter between FriendHomeActivity and FriendsHomeModel. It asks the model for the signed-in
 * user's or a friend's data, then pushes the head list, the map marker and the bottom detail panel
 * into the activity. attachView must run first because it creates the model every other method
 * uses. The activity is held weakly and each view update checks that it is still there, so
 * callbacks arriving after detachView are dropped. Friend entries are read from the shared
 * FriendTypeCastTool cache.
 */
package com.tormeria.feature.friend.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tormeria.common.base.BaseApplication;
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
import com.tormeria.feature.friend.activity.FriendHomeActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class FriendsHomePresent {
    private static final String TAG = "FriendsHomePresentImpl";


    /**
     * view弱指针
     */
    public WeakReference<FriendHomeActivity> mView;


    /**
     * model引用
     */
    protected FriendsHomeModel mModel;


    /**
     * 绑定View
     */
    public void attachView(FriendHomeActivity view) {
        this.mView = new WeakReference<FriendHomeActivity>(view);
        // Each attach creates a new model. The model keeps no instance fields, so nothing carries
        // over or is lost.
        mModel = new FriendsHomeModel();
    }

    /**
     * 解绑View
     */
    public void detachView() {
        if (mView != null) {
            // After clearing, late callbacks find mView null and skip their view updates.
            mView.clear();
            mView = null;
        }
    }


    // 刷新用户头像列表的地址和时间戳
    public void refreshUserLocationStamp(Function0 callback) {
        // The head list is refreshed whatever the timestamp request returns, because the model
        // calls back on both success and failure.
        mModel.getFriendLocationTimestamp(new Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                // The head list is refreshed before the caller's callback, also when the
                // timestamp request fails.
                refreshUserBasicHeadAdapter();
                callback.invoke();
                return null;
            }
        });
    }

    // 检查是否有新的等待审批的好友
    public void checkNewFriend() {
        mModel.getHaveNewFriend(new Function1<Boolean, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(Boolean isHaveWaitCheck) {
                // Only a true result reaches the view, so this call can turn the new-friend
                // indicator on but never off.
                if (isHaveWaitCheck) {
                    if (mView != null && mView.get() != null) {
                        mView.get().refreshUserNewFriend(true);
                    }
                }
                return null;
            }
        });
    }


    // 刷新头像列表
    public void refreshUserBasicHeadAdapter() {
        FriendHomeBean.FriendUserInfo myUserBasicInfo = mModel.getMyUserBasicInfo();
        // Nothing is shown when no user is stored. The own info is only used as this check and is
        // not added to the list.
        if (myUserBasicInfo == null) return;


        // The cached entries are copied into a new list, so the view gets its own list object
        // while sharing the entry objects. A missing cache gives an empty list.
        ArrayList<FriendHomeBean.FriendUserInfo> friendUserInfos = new ArrayList<>();
        if (FriendTypeCastTool.INSTANCE.getFriendHomeBean() != null && FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos() != null) {
            ArrayList<FriendHomeBean.FriendUserInfo> newFriendUserInfos = FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos();
            if (newFriendUserInfos != null) {
                friendUserInfos.addAll(newFriendUserInfos);
            }
        }

        if (mView != null && mView.get() != null) {
            mView.get().refreshUserHeadRecycler(friendUserInfos);
        }

    }


//    刷新地图标识（绑定视图）
    public void refreshMapMark(FriendHomeBean.FriendLocationBean friendLocationInfo) {
        if (mView != null && mView.get() != null) {
            if (friendLocationInfo == null) {
                // With no location given, the own marker is drawn from the app's latest point with
                // the own avatar.
                mView.get().refreshMapMark(mModel.getMyLocationInfo(), mModel.getMyUserBasicInfo().getUserAvatar());
            } else {
                UserModel user = UserDao.getUser();
                // With no stored user the uid is -1, so a friend's real id does not match the
                // own-user branch.
                int uid = user==null?-1:user.getUid();
                // 定位到当前用户自己,返回的经纬度应该用app内自己定位的经纬度
                if (friendLocationInfo.getUserId() == uid) {
                    mView.get().refreshMapMark(mModel.getMyLocationInfo(), mModel.getMyLocationInfo().getUserAvatar());
                } else {
                    Long userId = friendLocationInfo.getUserId();
                    // This lookup uses the all-data cache, which is filled only after a detail
                    // request has succeeded for that user.
                    FriendHomeBean.FriendUserInfo friendUserInfo = FriendTypeCastTool.INSTANCE.idFindAllDataBasicInfo(userId);
                    // 还没有初始化完成,同步所有用户信息，用默认的定位点
                    if (friendUserInfo == null) {
                        mView.get().refreshMapMark(friendLocationInfo, friendLocationInfo.getUserAvatar());

                    } else {
                        // When the friend's ids are non-empty and lack "67", the own marker is
                        // shown instead of the friend's. This is a substring test, so "167" also
                        // counts as containing "67". Empty or null ids show the friend's marker.
                        String ids = friendUserInfo.getDataFunctionIds();
                        // 隐藏就使用APP定位点
                        if (!TextUtils.isEmpty(ids) && !ids.contains("67")) {
                            mView.get().refreshMapMark(mModel.getMyLocationInfo(), mModel.getMyUserBasicInfo().getUserAvatar());
                        } else {
                            mView.get().refreshMapMark(friendLocationInfo, friendLocationInfo.getUserAvatar());
                        }
                    }


                }

            }

        }
    }

    //  刷新底部用户信息碎片（绑定视图）

    public void refreshUserDetailFragment(boolean isMySelf, FriendUserAllDataBean allData) {
        if (mView != null && mView.get() != null) {
            mView.get().refreshUserFragment(isMySelf, allData);
        }
    }


    // 刷新用户全部数据显示
    public void refreshUserAllDataView(Context context, int position, long userId) {
        FriendHomeBean.FriendUserInfo friendUserInfo = FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(userId);
        // Position 0, or a uid missing from the home cache, shows the own data instead of asking
        // the server.
        if (position == 0 || friendUserInfo == null) {
            refreshMyUserDataView(context);
        } else {
            mModel.getFriendUserDetailInfo(false, friendUserInfo, new Function2<Integer, FriendUserAllDataBean, kotlin.Unit>() {
                @Override
                public kotlin.Unit invoke(Integer responseCode, FriendUserAllDataBean friendUserAllData) {
                    // On 200 the panel is updated first and then the marker from the returned
                    // location. Code 1 means the friend has no uploaded location. Code 0 covers
                    // request failures.
                    if (responseCode == 200) {
                        FriendHomeBean.FriendLocationBean myLocation = friendUserAllData == null ? null : friendUserAllData.getLocationVo();
                        LogUtils.i(TAG, "当前用户定位地址: " + myLocation);
                        refreshUserDetailFragment(false, friendUserAllData);
                        refreshMapMark(myLocation);
                    } else if (responseCode == 1) {
                        ToastUtils.showToast("该用户未上传定位信息");

                    } else {
                        ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip_1026_1));
                    }

                    return null;
                }
            });
        }
    }

    //    首刷个人信息
    public void refreshMyUserDataView(Context context) {
        // The own marker is drawn right away from local data, before the network request, so the
        // map updates even if the detail request fails.
        FriendHomeBean.FriendLocationBean myLocation = mModel.getMyLocationInfo();
        FriendHomeBean.FriendUserInfo myUserBasicInfo = mModel.getMyUserBasicInfo();
        LogUtils.i(TAG, "个人数据的定位经纬度 myLocation:" + myLocation);
        refreshMapMark(myLocation);
        mModel.getMyUserAllInfo(myLocation, myUserBasicInfo, new Function2<Integer, FriendUserAllDataBean, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(Integer responseCode, FriendUserAllDataBean friendUserAllData) {
                // Any code other than 200, including a server response without a location, ends in
                // the generic failure toast and leaves the panel unchanged.
                if (responseCode == 200) {
                    refreshUserDetailFragment(true, friendUserAllData);
                } else {
                    ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip_1026_1));
                }

                return null;
            }
        });
    }


//    外部高德地图导航

    public void startForNavigation(Context context, long userId) {
        try {
            // A uid missing from the all-data cache throws inside the try and only produces a log
            // entry, with nothing shown to the user.
            FriendUserAllDataBean allData = FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(userId);
            FriendHomeBean.FriendLocationBean locationVo = allData.getLocationVo();
            if (locationVo != null) {
                // Proceeds only when the app with this package name is installed; otherwise a
                // toast is shown.
                if (CommonUtil.hasInstall(BaseApplication.getContext(), "com.autonavi.minimap")) {
                    // Coordinates pass through wgs84ToGcj02 before going into the URI. The address
                    // is URI-encoded so spaces and non-ASCII text survive as the poiname
                    // parameter.
                    LocationConverterUtils.LatLng latLng = LocationConverterUtils.wgs84ToGcj02(new LocationConverterUtils.LatLng(locationVo.getLat(), locationVo.getLon()));

                    Uri uri = Uri.parse("androidamap://navi?sourceApplication=wearfitpro&poiname=" + Uri.encode(locationVo.getAddress()) + "&lat=" + latLng.latitude + "&lon=" + latLng.longitude + "&dev=1&style=2");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.ke_21_0908_3));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "startForNavigation 异常");
        }
    }


    // 修改好友属性弹窗
    public void editFriendAttention(Activity context, FamilyMemberModel item) {
        // The edit sends the member's current nickname and ids unchanged. On success the view
        // receives those same ids for that user; on failure nothing happens.
        FriendEditTool.INSTANCE.editAttentionMe(item.getNickname(), item.getDataFunctionIds(), item.getUserId(), context, (isSuccess, s) -> {
            if (isSuccess) {
                if (mView != null && mView.get() != null) {
                    mView.get().refreshUserFunction(item.getUserId(), item.getDataFunctionIds());
                }
            }
            return null;
        });
    }
}
