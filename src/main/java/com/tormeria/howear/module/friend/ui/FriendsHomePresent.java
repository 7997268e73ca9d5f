/*
 * Presenter between FriendHomeActivity and FriendsHomeModel: it asks the model for data, picks
 * what to show and pushes the results to the activity through a weak reference. attachView must
 * run before any other method, since it creates the model; after detachView, callbacks still run
 * but skip view updates. Friend lists and per-user data are read from the shared
 * FriendTypeCastTool caches that the model fills. Each view call checks that the reference and its
 * activity are still present.
 */
package com.tormeria.howear.module.friend.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
import com.tormeria.howear.R;
import com.tormeria.howear.module.friend.tool.FriendEditTool;
import com.tormeria.howear.remote.MyApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class FriendsHomePresent {

    private static final String TAG = "FriendsHomePresentImpl";


    protected FriendsHomeModel mModel;
    /**
     * Held weakly so pending network callbacks do not keep a closed activity alive.
     */
    public WeakReference<FriendHomeActivity> mView;

    /**
     * Each attach replaces the model with a new instance.
     */
    public void attachView(FriendHomeActivity mView) {
        this.mView = new WeakReference<>(mView);
        mModel = new FriendsHomeModel();
    }

    /**
     * Clearing and nulling the reference makes every later view update a no-op.
     */
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }


    /**
     * 刷新用户定位时间戳
     */
    public void refreshUserLocationStamp(Function0 callBack){
        // After timestamps are refreshed, the head list is rebuilt before the caller's callback
        // runs, so the callback sees the updated list.
        mModel.getFriendLocationTimestamp(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                refreshUserBasicHeadAdapter();
                callBack.invoke();
                return null;
            }
        });
    }
    /**
     * 是否有新好友
     */
    public void checkNewFriend(){
        mModel.getHaveNewFriend(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isNew) {
                // Only a true result reaches the view; false never clears an indicator already
                // shown.
                if (isNew){
                    if (mView!=null && mView.get()!=null){
                        mView.get().refreshUserNewFriend(true);
                    }
                }
                return null;
            }
        });
    }

    /**
     * 处理好友数据同步
     */
    public void refreshUserBasicHeadAdapter() {
        // The own info is used only as a logged-in check: with no stored user, the head list is
        // not refreshed at all.
        FriendHomeBean.FriendUserInfo myUserBasicInfo = mModel.getMyUserBasicInfo();
        if (myUserBasicInfo == null)
            return;

        List<FriendHomeBean.FriendUserInfo> totalUser = new ArrayList<>();
        // With no cached friends the list stays empty and the view still receives it, clearing the
        // heads.
        if (FriendTypeCastTool.INSTANCE.getFriendHomeBean()==null || FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos()==null){

        }else {
            ArrayList<FriendHomeBean.FriendUserInfo> arrayList = FriendTypeCastTool.INSTANCE.getFriendHomeBean().getUserInfos();
            if (arrayList != null) {
                totalUser.addAll(arrayList);
            }

        }

        if (mView != null && mView.get()!=null) {
            // The view gets a new list, so later changes to the cache do not alter what it holds.
            mView.get().refreshUserHeadRecycler(totalUser);
        }

    }

    /**
     *  地图上渲染用户信息
     */
    public void refreshMapMark(FriendHomeBean.FriendLocationBean friendLocationBean){
        // Chooses which location to mark: null or the own uid gives the device location, a friend
        // whose data function ids contain "67" gives the friend's location, and any other friend
        // falls back to the own location.
        if (mView!=null && mView.get()!=null){
            if (friendLocationBean==null){
                mView.get().refreshMapMark(mModel.getMyLocationInfo(),mModel.getMyUserBasicInfo().getUserAvatar());
                return;
            }
            UserModel userModel = UserDao.getUser();
            // With no stored user the uid is -1, so no friend bean matches the own-user branch.
            int uid =  userModel!=null ?userModel.getUid():-1;
            if (friendLocationBean.getUserId() == uid) {
                mView.get().refreshMapMark(mModel.getMyLocationInfo(),mModel.getMyLocationInfo().getUserAvatar());
            }else {
                FriendHomeBean.FriendUserInfo info = FriendTypeCastTool.INSTANCE.idFindAllDataBasicInfo(friendLocationBean.getUserId());
                // contains is a substring test on the id string, e.g. "27,5,67" matches and "27,5"
                // does not.
                boolean canSeeLocation = info.getDataFunctionIds().contains("67");
                if (!canSeeLocation){
                    mView.get().refreshMapMark(mModel.getMyLocationInfo(),mModel.getMyUserBasicInfo().getUserAvatar());
                }else {
                    mView.get().refreshMapMark(friendLocationBean,friendLocationBean.getUserAvatar());
                }
            }
        }


    }

    /**
     * 刷新用户数据详情
     */
    public void refreshUserDetailFragment(boolean isUserMe,FriendUserAllDataBean userAllDataBean){
        if (mView!=null && mView.get()!=null){
            mView.get().refreshUserFragment(isUserMe,userAllDataBean);
        }
    }


    /**
     * 获取当前选择项数据
     */
    public void refreshUserAllDataView(Context context,int function,long userId) {
        // The id is looked up in the home-bean cache; function 0 or an id that is not found shows
        // the own data instead.
        FriendHomeBean.FriendUserInfo friendUserInfo = FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(userId);
        if (function == 0 || friendUserInfo==null){
            refreshMyUserDataView(context);
        }else {
            mModel.getFriendUserDetailInfo(false,friendUserInfo, new Function2<Integer, FriendUserAllDataBean, Unit>() {
                @Override
                public Unit invoke(Integer status, FriendUserAllDataBean friendUserAllDataBean) {
                    // Status 200 updates both the detail fragment and the map mark; 1 (no uploaded
                    // location) and any other status only show a toast.
                    if (status==200){

                        FriendHomeBean.FriendLocationBean locationVo = friendUserAllDataBean!=null ?friendUserAllDataBean.getLocationVo():null;
                        LogUtils.i(TAG,"当前用户定位地址: "+locationVo);
                        refreshUserDetailFragment(false,friendUserAllDataBean);
                        refreshMapMark(locationVo);
                    }else if(status==1){  // 用户未上传定位信息
                        ToastUtils.showToast("该用户未上传定位信息");
                    }else {
                        ToastUtils.showToast(StringUtils.getString(R.string.tip_1026_1));
                    }
                    return null;
                }
            });
        }
    }

    /**
     *  获取自己的数据信息
     */
    public void refreshMyUserDataView(Context context) {

        // The own location is marked on the map at once from the device fix, before the network
        // detail arrives.
        FriendHomeBean.FriendLocationBean myLocation = mModel.getMyLocationInfo();
        FriendHomeBean.FriendUserInfo myUserInfo = mModel.getMyUserBasicInfo();
        LogUtils.i(TAG,"个人数据的定位经纬度 myLocation:"+myLocation);
        refreshMapMark(myLocation);  // 地图渲染自己位置
        // The own bean reaches the fragment only on status 200; otherwise a toast is shown,
        // although the model still supplies a locally built bean.
        mModel.getMyUserAllInfo(myLocation, myUserInfo, new Function2<Integer, FriendUserAllDataBean, Unit>() {
            @Override
            public Unit invoke(Integer status, FriendUserAllDataBean friendUserAllDataBean) {
                if (status==200){
                    refreshUserDetailFragment(true,friendUserAllDataBean);
                }else {
                    ToastUtils.showToast( StringUtils.getString(R.string.tip_1026_1));
                }
                return null;
            }
        });

    }


    /**
     * 开始进行导航
     */
    public void startForNavigation(Context context,long userId){
        try {

            // Uses the all-data cache filled by getFriendUserDetailInfo, so details must have been
            // loaded for this user first; any exception in lookup or launch is logged, not thrown.
            FriendHomeBean.FriendLocationBean locationBean = FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(userId).getLocationVo();
            if (locationBean==null){
                return;
            }

            // The navigation URI is only launched when that package is installed; otherwise a
            // toast is shown.
            if (CommonUtil.hasInstall(MyApp.getContext(), "com.autonavi.minimap")) {
                // Stored coordinates are converted from WGS-84 to GCJ-02 before they are placed in
                // the URI, and the address is URI-encoded as the poi name.
                LocationConverterUtils.LatLng latLng = LocationConverterUtils.wgs84ToGcj02(new LocationConverterUtils.LatLng(locationBean.getLat(), locationBean.getLon()));
                Uri uri = Uri.parse("androidamap://navi" + "?sourceApplication=wearfitpro" + "&poiname=" + Uri.encode(locationBean.getAddress()) + "&lat=" + latLng.latitude + "&lon=" + latLng.longitude + "&dev=1" + "&style=2");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory("android.intent.category.DEFAULT");
                context.startActivity(intent);
            }else {
                ToastUtils.showToast(StringUtils.getString(R.string.ke_21_0908_3));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "startForNavigation 异常");
        }

    }

    public void editFriendAttention(Activity activity, FamilyMemberModel model) {
        // Only a successful edit updates the view, passing the model's user id and its data
        // function ids.
        FriendEditTool.INSTANCE.editAttentionMe(model.getNickname(), model.getDataFunctionIds(), model.getUserId(), activity, (result, msg) -> {
            if (result){
                if (mView!=null && mView.get()!=null){
                    mView.get().refreshUserFunction(model.getUserId(),model.getDataFunctionIds());
                }
            }
            return null;
        });
    }



}
