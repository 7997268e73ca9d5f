/*
 * Shows a horizontal strip of friend avatars over a map, with a bottom-sheet panel of details for
 * the selected friend. The view model's friend-list LiveData drives the screen. Each emission
 * rebuilds the avatar adapter and fills it. The presenter then refreshes location stamps and
 * selects either the friend passed in the intent as "userId" or the first list entry. The public
 * refresh methods update the map marker, detail fragment, nickname and badge for the presenter
 * attached in initData. EventBus events toggle the share button, open a tip or the permission
 * editor, and rename, reload or remove friends; the subscription starts in initViews and ends in
 * onDestroy.
 */
package com.tormeria.feature.friend.ta.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.common.network.net.UserNet;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.SystemUtils;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commonui.temp.LinearLayoutSpacingItemDecoration;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.activity.LocationSharingActivity;
import com.tormeria.feature.friend.databinding.ActivityFriendHomeBinding;
import com.tormeria.feature.friend.ta.FriendsHomePresent;
import com.tormeria.feature.friend.ta.adapter.FriendHomeRecycleAdapter;
import com.tormeria.feature.friend.ta.dialog.FriendHomeCenterTipDialog;
import com.tormeria.feature.friend.ta.dialog.FriendsHomeMenuDialog;
import com.tormeria.feature.friend.ta.event.FriendHomeFragmentEvent;
import com.tormeria.feature.friend.ta.event.FriendStateChangeEvent;
import com.tormeria.feature.friend.ta.event.GetHeadFriendListEvent;
import com.tormeria.feature.friend.ta.fragment.FriendMapFragment;
import com.tormeria.feature.friend.ta.fragment.FriendUserInfoFragment;
import com.tormeria.feature.friend.ta.viewmodel.FriendHomeViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 主页
 */
public class FriendHomeActivity extends BaseActivity<FriendHomeViewModel, ActivityFriendHomeBinding> {
    /**
     * Created once in initViews and reused; only event type 12312 shows it, and only when it is
     * not already showing.
     */
    private FriendHomeCenterTipDialog centerTipDialog;
    /**
     * Set by refreshUserNewFriend and passed to a new menu dialog each time the more button is
     * clicked.
     */
    private boolean isHaveNewFriend = false;

    /**
     * Created and attached in initData, detached in onDestroy; onResume, the click listeners and
     * the event handlers use it without a null check, so it must exist before any of them run.
     */
    protected FriendsHomePresent mPresenter;

    /**
     * Stays null until the first LiveData emission, then is replaced by a new adapter on every
     * emission in initRecycler.
     */
    protected FriendHomeRecycleAdapter headAdapter; //用户头像适配器
    protected FriendUserInfoFragment friendUserInfoFragment; //用户详细信息

    protected FriendMapFragment mapFragment;

    /**
     * Kept so that the next initBottomSheetBehavior call, made on every onResume, can remove it
     * before adding a new one; otherwise each resume would stack one more slide callback.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the sheet height is measured again from the map each time the
        // screen comes back.
        initBottomSheetBehavior();
        mPresenter.checkNewFriend();
        // Paired with onPageEnd in onPause, so each visible period is reported as one page
        // session.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MY_AND_TA);
    }

    @Override
    protected void initData() {
        mPresenter = new FriendsHomePresent();
        mPresenter.attachView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MY_AND_TA);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        // Ends the EventBus subscription made in initViews; without it the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        // Registration makes the three @Subscribe methods below receive events on the main thread.
        EventBus.getDefault().register(this);
        checkPermission();
        // Both fragments are declared in the layout and looked up by id; the listeners and refresh
        // methods below use them without null checks.
        mapFragment = (FriendMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMap);
        friendUserInfoFragment = (FriendUserInfoFragment) getSupportFragmentManager().findFragmentById(R.id.userInfoFragment);
        centerTipDialog = new FriendHomeCenterTipDialog(this, StringUtils.getString(R.string.ke_21_0907_3), StringUtils.getString(R.string.ke_21_0907_4), StringUtils.getString(R.string.tip38));

        // The listeners are attached whatever the network state when the views are created.
        // Handlers that need the network check it at click time.
        {
            // Redraws the selected friend's marker from data already held by FriendTypeCastTool,
            // with no network request; it returns quietly when the list is empty or no location is
            // known.
            mBinding.ivComeback.setOnClickListener(view -> {
                // Without this guard, getData().get(getSelectPosition()) would go out of range on
                // an empty list.
                if (headAdapter == null || headAdapter.getData().size() <= 0) return;
                FriendHomeBean.FriendUserInfo   friendUserInfo = (FriendHomeBean.FriendUserInfo) headAdapter.getData().get(headAdapter.getSelectPosition());
                long userId = friendUserInfo.getUserId();
                FriendUserAllDataBean friendUserAllData = FriendTypeCastTool.INSTANCE.idFindFriendUserAllDataOld(userId);
                if(friendUserAllData==null||friendUserAllData.getLocationVo()==null)return;
                refreshMapMark(friendUserAllData.getLocationVo(), friendUserInfo.getUserAvatar());
            });

            // Reloads the selected friend's full data through the presenter, the same path an
            // avatar click takes.
            mBinding.ivRefresh.setOnClickListener(view -> {
                if (headAdapter == null || headAdapter.getData().size() <= 0) return;
                mPresenter.refreshUserAllDataView(this, ((FriendHomeBean.FriendUserInfo) headAdapter.getData().get(headAdapter.getSelectPosition())).getUserId());
            });


            mBinding.ivNavigation.setOnClickListener(view -> {
                // Navigation needs the network; with no friends loaded the click does nothing, so
                // the initial 0 is never passed on.
                if (!SystemUtils.hasNetwork()) return;
                long userId = 0;
                if (headAdapter != null && headAdapter.getData().size() != 0) {
                    userId = ((FriendHomeBean.FriendUserInfo) headAdapter.getData().get(headAdapter.getSelectPosition())).getUserId();
                } else return;

                mPresenter.startForNavigation(this, userId);
            });

            mBinding.ivShare.setOnClickListener(view -> {
                // Takes the map's own current location; before the map has a fix this is null and
                // the click does nothing. Otherwise both coordinates go as doubles under
                // "longitude" and "latitude".
                Location location = mapFragment.getMap().getMyLocation();
                if (location == null) return;
                Bundle bundle = new Bundle();
                bundle.putDouble("longitude", location.getLongitude());
                bundle.putDouble("latitude", location.getLatitude());
                Navigator.start(this, LocationSharingActivity.class, bundle);
            });

            mBinding.ivBack.setOnClickListener(view -> finish());

            // A new dialog is built on each click, so it always sees the current isHaveNewFriend
            // value.
            mBinding.ivMore.setOnClickListener(view ->
                    new FriendsHomeMenuDialog(this, new FriendsHomeMenuDialog.OnFriendsHomeMenuDialogCallBack() {
                        @Override
                        public void onClickMemberManagement() {//成员管理
                            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_MEMBER_MANAGEMENT);
                            Navigator.INSTANCE.start(FriendHomeActivity.this, FriendManagementActivity.class);

                        }

                        @Override
                        public void onClickAddNewMember() {//添加新朋友
                            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_MY_AND_TA_INVITE);
                            Navigator.start(FriendHomeActivity.this, FriendAddActivity.class);
                        }

                        @Override
                        public void onClickMyCard() {//我的卡片
                            Navigator.start(context, "/userPage/qr");
                        }

                        @Override
                        public void onClickAbout() {
                            ServiceManager.getH5Service().open(context, new H5Config.Builder()
                                    .setTitle(getString(R.string.ke_21_8_11_3))
                                    .setUrl("file:///android_asset/web/ServiceDescription_zh.html")
                                    .build());
                        }
                    }).showMenuDialog(isHaveNewFriend));

        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The basic friend list requested here comes back through the LiveData observed in
        // addObserve, not as a return value.
        mViewModel.requestFriendBasic();
    }

    private void checkPermission() {
        String[] myPermission = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // Nothing is requested when both permissions are already granted, so the map is then not
        // recreated here.
        if (!PermissionUtils.isGranted(myPermission)) {
            PermissionUtils.permission(myPermission).callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            mapFragment.againCreateMap();
                            // After recreating the map it waits 2000 ms, checks the activity still
                            // exists, then refreshes the first friend in the current list; an
                            // empty or unset list skips the refresh.
                            ThreadUtils.getMainHandler().postDelayed(() -> {
                                if (isDestroyed()) return;
                                List<FriendHomeBean.FriendUserInfo> tempFriendlist = mViewModel.getFriendHomeLiveData().getValue();
                                if (tempFriendlist != null && tempFriendlist.size() > 0) {
                                    mPresenter.refreshUserAllDataView(FriendHomeActivity.this, tempFriendlist.get(0).getUserId());
                                }
                            }, 2000);
                        }

                        @Override
                        public void onDenied() {
                            CommonTipDialog.showPermissionsTip(FriendHomeActivity.this, null);
                        }
                    }
            ).request();
        }
    }

    @Override
    public void addObserve() {
        super.addObserve();
        // initRecycler must run first: it replaces headAdapter, and refreshUserHeadRecycler then
        // fills that new adapter with the emitted list.
        mViewModel.getFriendHomeLiveData().observe(this, datas -> {//有新增/原始列表数据改变了
            initRecycler();
            refreshUserHeadRecycler(datas);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHeadFriendListEvent(GetHeadFriendListEvent mGetHeadFriendListEvent) {
        // INVISIBLE, unlike GONE, keeps the share button's space, so the toolbar layout does not
        // shift when the selection changes.
        mBinding.ivShare.setVisibility(mGetHeadFriendListEvent.isSelectMe() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled; 10003 is the request code used when
        // the permission editor is started from friendHomeFragmentEvent, and the returned model
        // goes to the presenter.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case 10003://编辑权限
                    FamilyMemberModel memberModel = (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
                    if (memberModel != null)
                        mPresenter.editFriendAttention(this, memberModel);
                    break;
            }
        }
    }


    /**
     * 初始化抽屉
     */
    public void initBottomSheetBehavior() {
        View bottomSheet = findViewById(R.id.fl_container);

// 将底部表单行为应用于底部工作表
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

        // A non-hideable sheet cannot be swiped fully off screen.
        behavior.setHideable(false); //不要被隐藏

        // Posted so it runs after layout; before that flMap's getHeight() would return 0 and the
        // sheet would collapse to zero height.
        bottomSheet.post(() -> {

            int mapHeight = findViewById(R.id.flMap).getHeight();

            // 获取后修改bottomSheetFragment高度
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();

            //sheet高度 = 地图高度
            params.height = mapHeight;

            bottomSheet.setLayoutParams(params);
            bottomSheet.requestLayout();
        });

        // Removes the callback from the previous resume before a new one is created and added.
        if (bottomSheetCallback != null) behavior.removeBottomSheetCallback(bottomSheetCallback);
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The strip hides above 0.88 and shows below it. For example, an offset of 0.9
                // sets GONE and 0.5 sets VISIBLE; exactly 0.88 matches neither test and leaves the
                // visibility unchanged.
                if (slideOffset > 0.88) {
                    mBinding.rvUser.setVisibility(View.GONE);
                }
                if (slideOffset < 0.88) {
                    mBinding.rvUser.setVisibility(View.VISIBLE);
                }
            }
        };
        behavior.addBottomSheetCallback(bottomSheetCallback);
    }


    /**
     * 初始化用户选择头像recycler
     **/
    public void initRecycler() {
        // The first lambda refreshes the clicked friend's data; the second opens the add-friend
        // screen. Both return null to satisfy the adapter's callback types.
        headAdapter = new FriendHomeRecycleAdapter(this, (postion, data) -> {
                    // 刷新点击的好友数据
                    Log.e(TAG, "invoke: " + "用户详细信息" + data.toString());
                    mPresenter.refreshUserAllDataView(FriendHomeActivity.this, data.getUserId());
                    return null;
                },
                () -> {
            Navigator.INSTANCE.start(FriendHomeActivity.this, FriendAddActivity.class);
            return null;
        });
        mBinding.rvUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvUser.setAdapter(headAdapter);
        List<FriendHomeBean.FriendUserInfo> currentFriendList = mViewModel.getFriendHomeLiveData().getValue();
        // Removing the decoration at index 0 first keeps repeated calls from stacking spacing; the
        // new decoration is sized from the current list length, 0 when the list is unset.
        if (mBinding.rvUser.getItemDecorationCount() > 0) mBinding.rvUser.removeItemDecorationAt(0);
        mBinding.rvUser.addItemDecoration(new LinearLayoutSpacingItemDecoration(currentFriendList != null ? currentFriendList.size() : 0, 2, 16, 0));
        // The selection is made only after the presenter's location-stamp refresh calls back; an
        // intent without "userId" yields the default -1.
        mPresenter.refreshUserLocationStamp(() -> {
            long toUserId = getIntent().getLongExtra("userId", -1);
            if (toUserId == -1) { //普通首页进入
                //进入展示自己用户
                List<FriendHomeBean.FriendUserInfo> tempFriendlist = mViewModel.getFriendHomeLiveData().getValue();
                if (tempFriendlist != null && tempFriendlist.size() > 0) {
                    notifyUser(tempFriendlist.get(0).getUserId());
                }
            } else { // 跳转用户首页进入
                // A friend id passed in the intent is selected even when it is not the first
                // entry.
                notifyUser(toUserId);
            }
            return null;
        });
        // The map fragment must be pointed at each new adapter, because initRecycler replaces the
        // adapter on every list emission.
        mapFragment.setAdapter(headAdapter);
    }

    /**
     * Loads the friend's data, marks that friend's position as selected, and scrolls so the item
     * sits at the left edge with 0 offset. The full notify then redraws every item's selected
     * state.
     */
    private void notifyUser(long userId) {
        mPresenter.refreshUserAllDataView(FriendHomeActivity.this, userId);
        headAdapter.setSelect(headAdapter.getPositionForId(userId));
        mBinding.rvUser.scrollToPosition(headAdapter.getSelectPosition());
        ((LinearLayoutManager) mBinding.rvUser.getLayoutManager())
                .scrollToPositionWithOffset(headAdapter.getSelectPosition(), 0);
        headAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新用户头像选择列表
     */
    public void refreshUserHeadRecycler(List<FriendHomeBean.FriendUserInfo> friendUserInfoList) {

        // Needs headAdapter to be set; the observer calls initRecycler just before this, so it
        // always is on that path.
        headAdapter.setNewInstance(friendUserInfoList);
    }

    /**
     * 刷新用户详细信息
     */
    public void refreshUserFragment(FriendHomeBean.FriendUserInfo friendUserInfo) {
        friendUserInfoFragment.refreshView(friendUserInfo);
    }

    public void refreshMapMark(FriendHomeBean.FriendLocationBean friendLocationVo, String url) {
        // The marker is placed at the location's LatLng with the avatar url and the location's
        // timestamp.
        mapFragment.freshMapPoint(friendLocationVo.getLatLng(), url, friendLocationVo.getLocationTimestamp());
    }

    public void refreshNickName(FriendHomeBean.FriendUserInfo friendUserInfo) {
        if (headAdapter != null) {
            // Updates the name on the adapter's item in place and redraws only that row, leaving
            // the selection and scroll untouched.
            int position = headAdapter.getPositionForId(friendUserInfo.getUserId());
            ((FriendHomeBean.FriendUserInfo) headAdapter.getData().get(position)).setUserName(friendUserInfo.getUserName());
            headAdapter.notifyItemChanged(position);
        }
        // TextUtils.isEmpty is true for both null and "", so the fragment always gets a non-null
        // string.
        String nickName = !TextUtils.isEmpty(friendUserInfo.getUserName()) ? friendUserInfo.getUserName() : "";
        friendUserInfoFragment.refreshNickName(nickName);
    }

    public void refreshUserFunction(long id, String dataFunctionIds) {
    }

    public void refreshUserNewFriend(boolean isHaveNewFriend) {
        // Fetches a count over the network and binds a badge showing it to the top-right corner of
        // the more button once the request succeeds.
        new UserNet().getHandleNumber(new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                List<Badge> badgeList = new ArrayList<>();
                badgeList.add(new QBadgeView(getBaseContext()).bindTarget(mBinding.ivMore).setBadgeNumber(integer).setBadgeTextSize(10f, true).setBadgeGravity(Gravity.END | Gravity.TOP).setBadgePadding(5f, true));
            }
        });

        // The flag is stored at once, without waiting for the badge request to finish.
        this.isHaveNewFriend = isHaveNewFriend;//设置新用户消息可见
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendHomeFragmentEvent(FriendHomeFragmentEvent friendHomeFragmentEvent) {
        // Only types 12312 and 41231 are handled; any other type is ignored.
        switch (friendHomeFragmentEvent.getType()) {
            case 12312:
                if (!isDestroyed() && !centerTipDialog.isShowing()) centerTipDialog.show();
                break;
            case 41231:
                // Type 41231 builds a member model from the selected friend and stores the event's
                // data as its function ids. It opens the permission editor with request code 10003
                // and type 235; the result returns through onActivityResult.
                if (friendHomeFragmentEvent.getData() == null) return;
                int position = headAdapter.getSelectPosition();
                FriendHomeBean.FriendUserInfo friendUserInfo = (FriendHomeBean.FriendUserInfo) headAdapter.getData().get(position);
                FamilyMemberModel familyModel = FriendTypeCastTool.INSTANCE.friendInfo2MemberModel(friendUserInfo, 1);
                // A null model only logs an error, and the editor is not opened.
                if (familyModel == null) {
                    LogUtils.e(TAG, "friendHomeFragmentEvent familyModel is null");
                    return;
                }
                familyModel.setDataFunctionIds(friendHomeFragmentEvent.getData());

                Bundle bundle = new Bundle();
                bundle.putSerializable("familyMemberModel", familyModel);
                bundle.putInt("type", 235);
                Navigator.INSTANCE.start(FriendHomeActivity.this, FamilyPermissionEditActivity.class,
                        bundle, 10003);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendStateChangeEvent(FriendStateChangeEvent friendStateChangeEvent) {

        long userId = friendStateChangeEvent.getUserId();
        // Type 335 renames from cached basic info, 333 reloads the avatar list through the
        // presenter, and 334 removes the friend.
        switch (friendStateChangeEvent.getType()) {
            case 335:
                refreshNickName(FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(friendStateChangeEvent.getUserId()));
                break;
            case 333:
                mPresenter.refreshUserBasicHeadAdapter();
                break;
            case 334:
                // Selection moves to position 0 before the removal, so the selected index still
                // points to a valid row once the list is one shorter.
                headAdapter.setSelect(0);
                int position = headAdapter.getPositionForId(userId);//获取要删除的的position

                headAdapter.removeAt(position);//删除数据

                //删除后,选中用户信息更改为自己
                mPresenter.refreshUserAllDataView(FriendHomeActivity.this, Long.parseLong(UserDao.getUid()));
                break;
        }
    }
}
