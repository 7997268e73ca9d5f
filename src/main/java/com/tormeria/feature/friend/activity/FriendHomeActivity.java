/*
 * Runs the screen that shows family members and friends on a map, with a bottom sheet holding the
 * selected user's details and a horizontal row of avatars. initData creates the presenter, and
 * initViews depends on it, so initData has to run first. initViews then registers for EventBus,
 * checks the location permission, wires the buttons and builds the avatar adapter. The view
 * model's LiveData, the presenter's callbacks to the public refresh methods and the EventBus
 * handlers all update that one shared adapter. Its selected position decides which user each
 * button and event acts on.
 */
package com.tormeria.feature.friend.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.common.network.net.UserNet;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.SystemUtils;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commonui.temp.LinearLayoutSpacingItemDecoration;
import com.tormeria.commonui.utils.PermissionsTipHelper;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.adapter.FriendHomeRecycleAdapter;
import com.tormeria.feature.friend.databinding.ActivityFriendHomeBinding;
import com.tormeria.feature.friend.dialog.FriendHomeCenterTipDialog;
import com.tormeria.feature.friend.dialog.FriendsHomeMenuDialog;
import com.tormeria.feature.friend.fragment.FriendMapFragment;
import com.tormeria.feature.friend.fragment.FriendUserInfoFragment;
import com.tormeria.feature.friend.model.FriendHomeFragmentEvent;
import com.tormeria.feature.friend.model.FriendStateChangeEvent;
import com.tormeria.feature.friend.model.GetHeadFriendListEvent;
import com.tormeria.feature.friend.temp.FriendsHomePresent;
import com.tormeria.feature.friend.viewmodel.FriendHomeViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 家庭成员对应内容
 */
public class FriendHomeActivity extends BaseActivity<FriendHomeViewModel, ActivityFriendHomeBinding> {
    private static final String TAG = "FriendHomeActivity";
    protected FriendUserInfoFragment friendUserInfoFragment;
    protected FriendMapFragment mapFragment;
    protected FriendHomeRecycleAdapter headAdapter;
    private FriendHomeCenterTipDialog centerTipDialog;
    /**
     * Set by refreshUserNewFriend and read each time the more menu opens, where it is passed to
     * showMenuDialog.
     */
    private boolean isHaveNewFriend = false;
    /**
     * Kept so that a later initBottomSheetBehavior call can remove this callback before adding a
     * new one, instead of stacking one callback per resume.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    /**
     * presenter
     */
    protected FriendsHomePresent mPresenter;


    @Override
    protected void initData() {
        mPresenter = new FriendsHomePresent();
        // The presenter is attached to this activity here and detached in onDestroy.
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the sheet height is measured again and the slide callback is
        // replaced each time.
        initBottomSheetBehavior();
        mPresenter.checkNewFriend();
        // Paired with onPageEnd in onPause, so each visible period of the page is reported once.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MY_AND_TA);
    }

    private void checkPermission() {
        // Both fine and coarse location are requested together through PermissionsManager, with
        // one callback for the result.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                // The map is rebuilt once location is allowed, and the user's own data is
                // refreshed 2000 ms later. The isDestroyed check stops that delayed task from
                // touching an activity that has already finished.
                mapFragment.againCreateMap();
                // 重新刷新一次定位
                ThreadUtils.getMainHandler().postDelayed(() -> {
                    if (isDestroyed()) {
                        return;
                    }
                    mPresenter.refreshMyUserDataView(context);
                }, 2000);
            }

            @Override
            public void onDenied() {
                CommonTipDialog.showPermissionsTip(context, null);

            }

            @Override
            public Snackbar onShowDesc() {
                // Supplies the explanation snackbar, anchored to the window's decor view, that
                // PermissionsManager can show while asking.
                return PermissionsTipHelper.showDesc(getWindow().getDecorView(), "LOCATION");
            }
        }, permissions);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MY_AND_TA);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the attach in initData and the EventBus registration at the start of initViews.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 初始化所有的view
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        // Both fragments come from the layout and must be found before checkPermission, because
        // its grant callback calls mapFragment.
        mapFragment = (FriendMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMap);
        friendUserInfoFragment = (FriendUserInfoFragment) getSupportFragmentManager().findFragmentById(R.id.userInfoFragment);
        //初始化dialog
        centerTipDialog = new FriendHomeCenterTipDialog(this,
                StringUtils.getString(com.tormeria.commonui.R.string.ke_21_0907_3),
                StringUtils.getString(com.tormeria.commonui.R.string.ke_21_0907_4),
                StringUtils.getString(com.tormeria.commonui.R.string.tip38));
        checkPermission();
        // The listeners, title and recycler are set up whatever the network state; navigation
        // checks the network when tapped.
        mBinding.ivComeback.setOnClickListener(view -> {
            // The empty-list guard matters because getSelectPosition is used as an index. The map
            // is re-centred on the selected user only if FriendTypeCastTool holds cached data with
            // a location for that user id.
            if (headAdapter.getData().size() > 0) {
                FriendHomeBean.FriendUserInfo friendUserInfo = headAdapter.getData().get(headAdapter.getSelectPosition());
                FriendUserAllDataBean allDataBean = FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(friendUserInfo.getUserId());
                if (null != allDataBean && allDataBean.getLocationVo() != null) {
                    refreshMapMark(allDataBean.getLocationVo(), friendUserInfo.getUserAvatar());
                }
            }
        });
        mBinding.ivRefresh.setOnClickListener(view -> {
            if (headAdapter.getData().size() > 0) {
                // Reloads all data for the selected user, passing its position and id to the
                // presenter.
                mPresenter.refreshUserAllDataView(context, headAdapter.getSelectPosition(), headAdapter.getData().get(headAdapter.getSelectPosition()).getUserId());
            }
        });

        mBinding.ivNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when there is no network or the list is empty. Otherwise the
                // selected user's id goes to the presenter.
                if (!SystemUtils.hasNetwork() || headAdapter.getData().size() == 0) {
                    return;
                }
                long userId = headAdapter.getData().get(headAdapter.getSelectPosition()).getUserId();//默认是自己
                mPresenter.startForNavigation(context, userId);
            }
        });

        mBinding.ivShare.setOnClickListener(v -> {
            // Uses the map's current own-location fix. If the map has none yet, the tap does
            // nothing, and otherwise the longitude and latitude are passed under those keys.
            Location myLocation = mapFragment.getMap().getMyLocation();
            if (myLocation == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putDouble("longitude", myLocation.getLongitude());
            bundle.putDouble("latitude", myLocation.getLatitude());
            Navigator.start(context, LocationSharingActivity.class, bundle);
        });

        mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0811_01));

        initRecycler();

        mBinding.ivBack.setOnClickListener(v -> finish());

        // A new menu dialog is built on every tap, so it always receives the latest
        // isHaveNewFriend value.
        mBinding.ivMore.setOnClickListener(v -> new FriendsHomeMenuDialog(context, new FriendsHomeMenuDialog.OnFriendsHomeMenuDialogCallBack() {
            @Override
            public void onClickMemberManagement() {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_MEMBER_MANAGEMENT);
                Navigator.start(context, FriendManagementActivity.class);
            }

            @Override
            public void onClickAddNewMember() {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_MY_AND_TA_INVITE);
                Navigator.start(context, FriendAddActivity.class);
            }

            @Override
            public void onClickMyCard() {
                Navigator.start(context, "/userPage/qr");
            }

            @Override
            public void onClickAbout() {
                ServiceManager.getH5Service().open(context, new H5Config.Builder()
                        .setTitle(getString(com.tormeria.commonui.R.string.ke_21_8_11_3))
                        .setUrl("https://h5.service.example/ServiceDescription_en.html")
                        .build());
            }
        }).showMenuDialog(isHaveNewFriend));
    }


    @Override
    protected void loadData() {
        super.loadData();
        // The result is not returned here; it arrives through the LiveData observed in addObserve.
        mViewModel.requestFriendBasic();
    }

    @Override
    public void addObserve() {
        super.addObserve();
        mViewModel.getFriendHomeLiveData().observe(this, friendHomeBeans -> {
            // The null check covers an emission that arrives before initRecycler has created the
            // adapter.
            if (headAdapter != null) {
                headAdapter.setList(friendHomeBeans);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHeadFriendListEvent(GetHeadFriendListEvent event) {
        // The share button is shown only when the event reports that the user's own entry is
        // selected; INVISIBLE keeps its space in the layout.
        mBinding.ivShare.setVisibility(event.isSelectMe() ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results carrying data are handled. Request code 10003 is the one passed when
        // friendHomeFragmentEvent opens FamilyPermissionEditActivity, and the edited model it
        // returns goes to the presenter.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (requestCode == 10003) {
                FamilyMemberModel familyModel = (FamilyMemberModel) data
                        .getSerializableExtra("familyMemberModel");
                if (null != familyModel) {
                    mPresenter.editFriendAttention(this, familyModel);
                }
            }
        }
    }


    /**
     * 设置底部弹窗行为
     */
    public void initBottomSheetBehavior() {
        FrameLayout bottomSheet = findViewById(R.id.fl_container);
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // With hiding disabled, the sheet cannot be dragged fully out of view.
        bottomSheetBehavior.setHideable(false);
        // 初始化高度等同于mapview
        bottomSheet.post(() -> {
            // Posted so that the map container has been laid out and has a real height, which the
            // sheet then copies.
            int height = findViewById(R.id.flMap).getHeight();
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = height;
            bottomSheet.setLayoutParams(layoutParams);
            bottomSheet.requestLayout(); // 请求布局更新
        });
        // 设置一些自定义属性，如状态改变回调等
        // This runs on every resume, so the callback of the previous run is removed first.
        if (bottomSheetCallback != null) bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // 当 BottomSheet 的状态改变时调用
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // 当拖动 BottomSheet 时偏移量变化时调用
                if (slideOffset > 0.88) {
                    mBinding.rvUser.setVisibility(View.GONE);
                }
                if (slideOffset < 0.88) {
                    mBinding.rvUser.setVisibility(View.VISIBLE);
                }
            }
        };
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    /**
     * 初始化头像列表
     */
    public void initRecycler() {
        // Tapping an avatar reloads that user's data by position and id, while the second callback
        // opens the add-friend screen.
        headAdapter = new FriendHomeRecycleAdapter(this, (integer, friendUserInfo) -> {
            Log.e(TAG, "invoke: 用户详细信息" + friendUserInfo.toString());
            mPresenter.refreshUserAllDataView(context, integer, friendUserInfo.getUserId());
            return null;
        }, () -> {
            Navigator.start(context, FriendAddActivity.class);
            return null;
        });
        mBinding.rvUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvUser.setAdapter(headAdapter);
        mBinding.rvUser.addItemDecoration(new LinearLayoutSpacingItemDecoration(headAdapter.getData().size(), 2, 16, 0));
        // After the presenter refreshes the location stamp, the "userId" intent extra picks the
        // first user shown, and -1 means none was given. If an id was given, the selection moves
        // to that user's position and the list scrolls until that item sits at the start edge.
        mPresenter.refreshUserLocationStamp(() -> {
            long userId = getIntent().getLongExtra("userId", -1);
            if (userId == -1) {
                mPresenter.refreshMyUserDataView(context);
            } else {
                mPresenter.refreshUserAllDataView(context, 1, userId);
                headAdapter.setSelect(headAdapter.getPositionForId(userId));
                mBinding.rvUser.scrollToPosition(headAdapter.getSelectPosition());
                ((LinearLayoutManager) mBinding.rvUser.getLayoutManager()).scrollToPositionWithOffset(headAdapter.getSelectPosition(), 0);
                headAdapter.notifyDataSetChanged();
            }
            return null;
        });
        // The map fragment shares this adapter, so both views read the same list and selection.
        mapFragment.setAdapter(headAdapter);
    }

    /**
     * 刷新头像列表数据
     */
    public void refreshUserHeadRecycler(List<FriendHomeBean.FriendUserInfo> result) {
        // Replaces the whole list; the selected position is not changed here.
        headAdapter.setNewInstance(result);
        headAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新当前用户的数据
     */
    public void refreshUserFragment(boolean isSelf, FriendUserAllDataBean result) {
        // isSelf tells the fragment whether the result is the user's own data.
        friendUserInfoFragment.refreshView(result, isSelf);
    }

    public void refreshMapMark(FriendHomeBean.FriendLocationBean locationBean, String userAvatar) {
        // The bean's point is the common LatLng; the map fragment takes the map's own.
        com.tormeria.common.utils.LocationConverterUtils.LatLng point = locationBean.getLatLng();
        // A null point is passed on as null, and otherwise it is rebuilt as the map library's
        // LatLng from its latitude and longitude.
        mapFragment.freshMapPoint(point == null ? null : new com.amap.api.maps.model.LatLng(point.latitude, point.longitude),
                userAvatar,
                locationBean.getLocationTimestamp());
    }

    /**
     * 刷新当前展开的昵称
     */
    public void refreshNickName(FriendHomeBean.FriendUserInfo userInfo) {
        if (headAdapter != null) {
            // The entry is found by user id and renamed in place, and only that row is redrawn.
            int position = headAdapter.getPositionForId(userInfo.getUserId());
            headAdapter.getData().get(position).setUserName(userInfo.getUserName());
            headAdapter.notifyItemChanged(position);
        }
        // An empty or null name becomes "", so the fragment always receives a non-null string.
        String nickName = "";
        if (!TextUtils.isEmpty(userInfo.getUserName())) {
            nickName = userInfo.getUserName();
        }
        friendUserInfoFragment.refreshNickName(nickName);
    }

    public void refreshUserFunction(long userId, String functionData) {
    }

    /**
     * 刷新当前新朋友
     */
    public void refreshUserNewFriend(boolean isHaveNewFriend) {
        // Fetches a count from the network and shows it as a badge at the top end of the more
        // button. The flag below is stored at once, without waiting for that request.
        new UserNet().getHandleNumber(new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                List<Badge> badges = new ArrayList<>();
                QBadgeView badgeView = new QBadgeView(getBaseContext());
                badges.add(badgeView.bindTarget(mBinding.ivMore)
                        .setBadgeNumber(result)
                        .setBadgeTextSize(10, true)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgePadding(5f, true));
            }
        });
        this.isHaveNewFriend = isHaveNewFriend;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendHomeFragmentEvent(FriendHomeFragmentEvent event) {
        switch (event.getType()) {
            case 12312://好友删除我的互帮的提示
                // The dialog opens only while the activity is alive and not already showing, so
                // repeated events do not stack dialogs.
                if (!isDestroyed() && !centerTipDialog.isShowing()) {
                    centerTipDialog.show();
                }
                break;
            case 41231://修改好友互帮的消息
                if (event.getData() != null) {
                    // The selected friend is converted into a FamilyMemberModel, given the
                    // function ids carried by the event, and opened for editing with request code
                    // 10003. The edited model comes back through onActivityResult.
                    int selectPosition = headAdapter.getSelectPosition();
                    FriendHomeBean.FriendUserInfo friendUserInfo = headAdapter.getData().get(selectPosition);
                    FamilyMemberModel familyMemberModel = FriendTypeCastTool.INSTANCE.friendInfo2MemberModel(friendUserInfo, 1);
                    if (null == familyMemberModel) {
                        LogUtils.e(TAG, "friendHomeFragmentEvent familyModel is null");
                        return;
                    }
                    familyMemberModel.setDataFunctionIds(event.getData());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("familyMemberModel", familyMemberModel);
                    bundle.putInt("type", 235);
                    Navigator.start(this, FamilyPermissionEditActivity.class, bundle, 10003);
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendStateChangeEvent(FriendStateChangeEvent event) {
        long userId = event.getUserId();
        switch (event.getType()) {
            case 333://关注成功刷新数据
                // Asks the presenter to rebuild the avatar list after a follow succeeds.
                mPresenter.refreshUserBasicHeadAdapter();
                break;
            case 334://删除好友成功刷新数据
                if (headAdapter == null) {
                    break;
                }
                List<FriendHomeBean.FriendUserInfo> selectBeans = headAdapter.getData();
                // If the selection is out of range or points at the deleted user, it moves to
                // index 0 and the user's own data is reloaded. The deleted entry is then removed
                // by id. For example, with three users and the third selected and deleted, the
                // selection becomes 0 and index 2 is removed.
                if (headAdapter.getSelectPosition() >= headAdapter.getData().size() || selectBeans.get(headAdapter.getSelectPosition()).getUserId() == userId) {
                    headAdapter.setSelect(0);
                    mPresenter.refreshMyUserDataView(this);
                }
                int position = headAdapter.getPositionForId(userId);
                headAdapter.getData().remove(position);
                headAdapter.notifyDataSetChanged();
                break;
            case 335://刷新昵称
                // The updated basic info is looked up by user id and passed to refreshNickName,
                // which updates both the list and the fragment.
                refreshNickName(FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(event.getUserId()));
                break;
            default:
                break;
        }
    }
}
