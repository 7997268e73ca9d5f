/*
 * Declares the three roles of the friends home screen. A Model builds the current user's and
 * friends' data and reports network results through Kotlin function callbacks. A View redraws the
 * avatar list, the map marker and the detail panel. A Presenter is called by the screen and turns
 * Model results into View calls.
 */
package com.tormeria.howear.module.friend.mvp;

import android.app.Activity;
import android.content.Context;

import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.howear.remote.base.mvp.BaseModel;
import com.tormeria.howear.remote.base.mvp.BasePresenter;
import com.tormeria.howear.remote.base.mvp.BaseView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class FriendsHomeContract {
    public interface Model extends BaseModel {
        FriendHomeBean.FriendUserInfo getMyUserBasicInfo();

        /**
         * 获取自己的定位信息
         */
        FriendHomeBean.FriendLocationBean getMyLocationInfo();

        /**
         * In the implementation the callback gets 200 when the detail request succeeded and 0
         * otherwise, and the locally built bean is passed in both cases.
         */
        void getMyUserAllInfo(FriendHomeBean.FriendLocationBean myLocation,
                              FriendHomeBean.FriendUserInfo myBasicInfo,
                              Function2<Integer, FriendUserAllDataBean, Unit> function);
        /**
         * 获取好友的详细数据
         */
        void getFriendUserDetailInfo(boolean self,
                                     FriendHomeBean.FriendUserInfo basicUserInfo,
                                     Function2<Integer, FriendUserAllDataBean, Unit> function);
        /**
         * The callback takes no result. It only signals that the cached friend timestamps were
         * refreshed or that there was nothing to refresh.
         */
        void getFriendLocationTimestamp(Function0<Unit> function0);

        /**
         * In the implementation the callback only runs, with true, when a pending friend request
         * exists.
         */
        void getHaveNewFriend(Function1<Boolean, Unit> callBack);
    }

    public interface View extends BaseView {
        /**
         * 初始化布局
         */
        void initRecycler();
        /**
         * 初始化底部把手布局
         */
        void initBottomSheetBehavior();
        /**
         * The presenter builds this list with the current user first and friends after it.
         */
        void refreshUserHeadRecycler(List<FriendHomeBean.FriendUserInfo> list);
        void refreshUserFragment(boolean self, FriendUserAllDataBean userAllData);
        /**
         * The presenter may pass the current user's own location here, even while a friend is
         * selected.
         */
        void refreshMapMark(boolean hasSOS, FriendHomeBean.FriendLocationBean mark ,String AvatarUrl);

        /**
         * dataFunctionIds uses the same id string form that the user info beans carry.
         */
        void refreshUserFunction(long userId, String dataFunctionIds);
        void refreshUserNewFriend(boolean haveNew);
        void refreshNickName(FriendHomeBean.FriendUserInfo basicUserInfo);
    }

    /**
     * Callbacks from the Model come back into these methods, which then call the View.
     */
    public interface Present<T extends BaseView>  extends BasePresenter<T>{
        void refreshUserBasicHeadAdapter();

        void refreshMapMark(FriendHomeBean.FriendLocationBean locationVo);
        void refreshUserDetailFragment(boolean self, FriendUserAllDataBean userAllData);
        void refreshMyUserDataView(Context context);
        /**
         * Position 0 is the current user's own entry at the head of the avatar list.
         */
        void refreshUserAllDataView(Context context, int position, long userId);
        /**
         * 开启高德导航
         */
        void startForNavigation(Context context, long userId);
        /**
         * This is a raw Function0, so callers may pass any no-argument callback; it runs after the
         * head list has been redrawn.
         */
        void refreshUserLocationStamp(Function0 function0);
        void checkNewFriend();
        /**
         * 编辑好友设置
         */
        void editFriendAttention(Activity activity, FamilyMemberModel familyMemberModel);

        /**
         * 检查位置权限
         */
        void checkAndAskPermission(Activity activity);
    }
}
