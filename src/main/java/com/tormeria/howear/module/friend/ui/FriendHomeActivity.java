/*
 * Runs a friend-location screen in which a horizontal avatar strip (headAdapter) picks whose data
 * the map fragment and the info fragment show, while the presenter sends its results back through
 * the FriendsHomeContract.View methods. initViews registers with EventBus and, only when the
 * network is connected, wires the map buttons and builds the adapter through initRecycler;
 * onDestroy unregisters. The adapter's data list and select position are the shared state: click
 * handlers, event handlers and refresh callbacks all read the selected entry by that index.
 * Main-thread events open the tip dialog, start permission editing, and reload, delete or rename
 * friends in the strip.
 */
package com.tormeria.howear.module.friend.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovio.kutil.TimerUtils;
import com.tormeria.commonui.temp.LinearLayoutSpacingItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.howear.model.event.AgreeAddFriendEvent;
import com.tormeria.howear.model.event.FriendHomeFragmentEvent;
import com.tormeria.howear.model.event.FriendStateChangeEvent;
import com.tormeria.howear.model.event.GetHeadFriendListEvent;
import com.tormeria.howear.module.friend.adapter.FriendHomeRecycleAdapter;
import com.tormeria.howear.module.friend.mvp.FriendsHomeContract;
import com.tormeria.howear.module.friend.mvp.FriendsHomePresentImpl;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.howear.module.friend.ui.fragment.FriendMapFragment;
import com.tormeria.howear.module.friend.ui.fragment.FriendUserInfoFragment;
import com.tormeria.howear.module.friend.ui.fragment.LocationSharingActivity;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.base.BaseActivity;
import com.tormeria.howear.tool.PermissionTool;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.DisplayUtils;
import com.tormeria.howear.util.NetUtil;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.FriendHomeCenterTipDialog;
import com.tormeria.howear.view.dialog.FriendsHomeMenuDialog;
import com.tormeria.howear.view.user.user.QrActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.LogUtil;
import leo.work.support.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Pairs with the FriendsHomePresentImpl created in initPresenter and implements the contract's
 * view callbacks that this presenter calls.
 */
public class FriendHomeActivity extends BaseActivity<FriendsHomePresentImpl> implements FriendsHomeContract.View {
    private static final String TAG = "FriendHomeActivity";
    /**
     * Looked up by fragment id in initViews and given headAdapter at the end of initRecycler;
     * draws the map points and supplies the own location for sharing.
     */
    FriendMapFragment mapFragmen;
    FriendUserInfoFragment friendUserInfoFragment;
    /**
     * Created only in initRecycler, which runs only if the network was connected in initViews; its
     * data list and select position decide which friend each button and event acts on.
     */
    FriendHomeRecycleAdapter headAdapter;
    //UI
    public RecyclerView rvUser;
    public ImageView ivBack, ivShare, ivMore;
    public TextView tvTitle;
    CircleImageView userHead;
    ImageView ivComeback, ivRefresh, ivNavigation;
    /**
     * Set by refreshUserNewFriend and handed to the menu dialog each time it opens.
     */
    boolean isHaveNewFriend = false;
    private FriendHomeCenterTipDialog centerTipDialog;

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().checkAndAskPermission(this);
        initBottomSheetBehavior();
        getPresenter().checkNewFriend();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected FriendsHomePresentImpl initPresenter() {
        return new FriendsHomePresentImpl();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().checkNewFriend();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_friend_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registration comes before the network check below, so it happens whether or not the
        // device is connected.
        EventBus.getDefault().register(this);
        mapFragmen = (FriendMapFragment) (getSupportFragmentManager().findFragmentById(R.id.fragmentMap));
        friendUserInfoFragment = (FriendUserInfoFragment) getSupportFragmentManager().findFragmentById(R.id.userInfoFragment);
        rvUser = findViewById(R.id.rvUser);
        userHead = (CircleImageView) findViewById(R.id.userHead);
        ivComeback = findViewById(R.id.ivComeback);
        ivRefresh = findViewById(R.id.ivRefresh);
        ivShare = findViewById(R.id.ivShare);
        ivNavigation = findViewById(R.id.ivNavigation);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivMore = findViewById(R.id.ivMore);
        // Built once here and reused by friendHomeFragmentEvent, which shows it only if it is not
        // already showing.
        centerTipDialog = new FriendHomeCenterTipDialog(this, StringDao.getString("ke_21_0907_3"), StringDao.getString("ke_21_0907_4"), StringDao.getString("tip38"));
        // Without a connection the method stops here: no button listeners from this point on, no
        // title text, and initRecycler is not called, so headAdapter stays null.
        if (!NetUtil.isNetworkConnected(this)) {
            return;
        }
        // Recentres the map on the selected friend's last known location, which is looked up by
        // user id in the cached full data; nothing happens if the strip is empty or no cached data
        // exists for that id.
        ivComeback.setOnClickListener(view -> {
            if (headAdapter.getDataList().size() > 0) {
                FriendHomeBean.FriendUserInfo dataBean = headAdapter.getDataList().get(headAdapter.getSelectPosition());
                long userId = dataBean.getUserId();
                if (FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(userId) != null) {
                    FriendUserAllDataBean allDataBean = FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(userId);
                    FriendHomeBean.FriendLocationBean dataBeanLocationVo = allDataBean
                            .getLocationVo();
                    refreshMapMark(true, dataBeanLocationVo, dataBean.getUserAvatar());
                }
            }
        });
        // Asks the presenter to reload all data for the selected friend, passing the selected
        // index together with the user id.
        ivRefresh.setOnClickListener(v -> {
            if (headAdapter.getDataList().size() > 0) {
                FriendHomeBean.FriendUserInfo dataBean = headAdapter.getDataList().get(headAdapter.getSelectPosition());
                getPresenter().refreshUserAllDataView(this, headAdapter.getSelectPosition(), dataBean.getUserId());
            }
        });
        ivNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped when offline or when the strip is empty, because the selected position
                // would then have no entry to read.
                if (!NetUtil.isNetworkConnected(FriendHomeActivity.this) || headAdapter.getDataList().size() == 0) {
                    return;
                }
                getPresenter().startForNavigation(FriendHomeActivity.this, headAdapter.getDataList().get(headAdapter
                        .getSelectPosition()).getUserId());
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the map's own current location, not the selected friend's, and passes
                // longitude and latitude as doubles in the bundle for the sharing screen.
                Location location = mapFragmen.getMap().getMyLocation();
                Log.e("777", "location = " + location);
                // the own location is not known yet
                if (location == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putDouble("longitude", location.getLongitude());
                bundle.putDouble("latitude", location.getLatitude());
                JumpUtil.go(FriendHomeActivity.this, LocationSharingActivity.class, bundle);
            }
        });
        tvTitle.setText(StringDao.getString("tip_21_0811_01"));
        initRecycler();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHeadFriendListEvent(GetHeadFriendListEvent event) {
        // The share button shows only when the event reports that the user's own entry is
        // selected; INVISIBLE keeps the button's space in the layout.
        ivShare.setVisibility(event.isSelectMe() ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    protected void initListener() {
        super.initListener();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new menu dialog is built on each tap and gets isHaveNewFriend as last set by
                // refreshUserNewFriend.
                new FriendsHomeMenuDialog(FriendHomeActivity.this, new FriendsHomeMenuDialog.OnFriendsHomeMenuDialogCallBack() {

                    @Override
                    public void onClickMemberManagement() {
                        JumpUtil.go(FriendHomeActivity.this, FriendManagementActivity.class);
                    }

                    @Override
                    public void onClickAddNewMember() {
                        JumpUtil.go(FriendHomeActivity.this, FriendAddActivity.class);
                    }

                    @Override
                    public void onClickMyCard() {
                        JumpUtil.go(FriendHomeActivity.this, QrActivity.class);
                    }

                    @Override
                    public void onClickAbout() {
                        // Picks the bundled Chinese or English HTML page from assets by the
                        // language check; any language that is not Chinese gets the English page.
                        String url = CommonUtil.isZh() ? "file:///android_asset/web/ServiceDescription_zh.html" : "file:///android_asset/web/ServiceDescription_en.html";
                        WebActivity.openByUrl(FriendHomeActivity.this, StringDao.getString("ke_21_8_11_3"), url);
                    }
                }).showMenuDialog(isHaveNewFriend);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionTool decides from the returned permission and result arrays whether the
        // request counts as granted.
        boolean isGranted = PermissionTool.INSTANCE.requestPermissionCheck(FriendHomeActivity.this, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult isGranted: " + isGranted);
        if (!isGranted) {//是否选择禁止权限
            Toast.makeText(this, StringDao.getString("ke_21_8_9_1"), Toast.LENGTH_SHORT).show();
        } else {
            // On a grant the map is rebuilt and the own-user refresh is delayed by 2000 ms; the
            // isDestroyed check inside the runnable keeps it from reaching the presenter if the
            // activity closed during the wait.
            mapFragmen.againCreateMap();
            TimerUtils.INSTANCE.handelPostDelay(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    getPresenter().refreshMyUserDataView(FriendHomeActivity.this);
                }
            }, 2000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // 10003 matches the request code used to open FamilyPermissionEditActivity in
            // friendHomeFragmentEvent; the edited model returns under the same "familyMemberModel"
            // key and goes to the presenter.
            if (requestCode == 10003) {
                FamilyMemberModel familyMemberModel = (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
                if (familyMemberModel != null) {
                    getPresenter().editFriendAttention(this, familyMemberModel);
                }
            }
        }
    }

    @Override
    public void initBottomSheetBehavior() {
        FrameLayout flContainer = findViewById(R.id.fl_container);
        BottomSheetBehavior<FrameLayout> frameLayoutSheetBehavior = BottomSheetBehavior.from(flContainer);
        // setHideable(false) stops the sheet from being dragged into the hidden state.
        frameLayoutSheetBehavior.setHideable(false);
        // Posted so it runs after layout, when flMap has a measured height; read any earlier,
        // getHeight would return 0. The sheet container is then sized to the map's height.
        flContainer.post(() -> {
            int mapHeight = findViewById(R.id.flMap).getHeight();
            ViewGroup.LayoutParams lp = flContainer.getLayoutParams();
            lp.height = mapHeight;
            flContainer.setLayoutParams(lp);
            flContainer.requestLayout();
        });
        frameLayoutSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                LogUtil.e("777", "slideOffset  =  " + slideOffset);
                // The strip hides once the sheet has slid more than 0.88 of the way and shows
                // again below that; at exactly 0.88 neither branch runs, so visibility stays as it
                // was.
                if (slideOffset > 0.88) {
                    rvUser.setVisibility(View.GONE);
                }
                if (slideOffset < 0.88) {
                    rvUser.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initRecycler() {
        // The first callback fires on an avatar click with its position and user and asks the
        // presenter for that friend's full data; the second opens the add-friend screen.
        headAdapter = new FriendHomeRecycleAdapter(this, new Function2<Integer, FriendHomeBean.FriendUserInfo, Unit>() {
            @Override
            public Unit invoke(Integer position, FriendHomeBean.FriendUserInfo userBean) {
                //刷新数据
                Log.e(TAG, "invoke: 用户详细信息" + userBean.toString());
                getPresenter().refreshUserAllDataView(FriendHomeActivity.this, position, userBean.getUserId());
                return null;
            }
        }, () -> {
            JumpUtil.go(this, FriendAddActivity.class);
            return null;
        });
        rvUser.setLayoutManager(new LinearLayoutManager(FriendHomeActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvUser.setAdapter(headAdapter);
        // The decoration is given the data list size read at this point, with 2 and a 16 dp value
        // converted through dp2sp, as its spacing parameters.
        rvUser.addItemDecoration(new LinearLayoutSpacingItemDecoration(headAdapter.getDataList().size(),
                2, DisplayUtils.dp2sp(this, 16), 0));
        // 刷新数据
        Function0<Unit> function0 = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Runs as the callback passed to refreshUserLocationStamp. With no "userId" extra
                // the default -1 selects the own-user view; otherwise that friend is loaded,
                // selected and scrolled into view.
                Intent intent = getIntent();
                long userId = intent.getLongExtra("userId", -1);
                if (userId == -1) {
                    getPresenter().refreshMyUserDataView(FriendHomeActivity.this);
                } else {
                    getPresenter().refreshUserAllDataView(FriendHomeActivity.this, 1, userId);
                    headAdapter.setSelect(headAdapter.getPositionForId(userId));
                    // scrollToPosition only brings the item into view; scrollToPositionWithOffset
                    // with offset 0 then aligns it to the strip's start edge.
                    rvUser.scrollToPosition(headAdapter.getSelectPosition());
                    ((LinearLayoutManager) rvUser.getLayoutManager())
                            .scrollToPositionWithOffset(headAdapter.getSelectPosition(), 0);
                    // Rebinds every item after the selection change.
                    headAdapter.notifyDataSetChanged();
                }
                return null;
            }
        };
        getPresenter().refreshUserLocationStamp(function0);
        // The map fragment gets this same adapter instance, so it works on the list that
        // refreshUserHeadRecycler fills.
        mapFragmen.setAdapter(headAdapter);
    }

    @Override
    public void refreshUserHeadRecycler(List<FriendHomeBean.FriendUserInfo> list) {
        // The adapter's own list is cleared and refilled in place rather than replaced, so the map
        // fragment, which holds the same adapter, sees the new entries.
        headAdapter.getDataList().clear();
        headAdapter.getDataList().addAll(list);
        headAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshUserFragment(boolean isRequest, FriendUserAllDataBean friendUserAllDataBean) {
        friendUserInfoFragment.refreshView(friendUserAllDataBean, isRequest);
    }

    @Override
    public void refreshMapMark(boolean show, @Nullable FriendHomeBean.FriendLocationBean dataBeanLocationVo, String avatar) {
        // Passes the location's LatLng and timestamp with the avatar; ivComeback calls this with
        // show set to true.
        mapFragmen.freshMapPoint(show, dataBeanLocationVo.getLatLng(), avatar, dataBeanLocationVo.getLocationTimestamp());
    }

    @Override
    public void refreshUserFunction(long friendId, String function) {
    }

    @Override
    public void refreshNickName(FriendHomeBean.FriendUserInfo friend) {
        // Finds the matching strip entry by user id, updates its name and redraws only that item,
        // then passes the new name on to the info fragment.
        if (headAdapter != null) {
            int positionForId = headAdapter.getPositionForId(friend.getUserId());
            FriendHomeBean.FriendUserInfo dataBean = headAdapter.getDataList().get(positionForId);
            dataBean.setUserName(friend.getUserName());
            headAdapter.notifyItemChanged(positionForId);
        }
        friendUserInfoFragment.refreshNickName(friend.getUserName());
    }

    @Override
    public void refreshUserNewFriend(boolean isHaveNewFriend) {
        // Fetches a count over the network and draws it as a badge at the top right of ivMore; a
        // failure leaves the badge as it was. The event below is posted and the flag stored
        // without waiting for the response.
        new UserNet().getHandleNumber(new UserNet.OnGetHandleNumberCallBack() {
            @Override
            public void onSuccess(int number) {
                List<Badge> badgeViews = new ArrayList<>();
                // A new badge is bound to ivMore on each successful response and shows the
                // returned number.
                Badge badgeView = new QBadgeView(getBaseContext()).bindTarget(ivMore);
                badgeView.setBadgeNumber(number)
                        .setBadgeTextSize(10, true)
                        .setBadgeGravity(Gravity.RIGHT | Gravity.TOP)
                        .setGravityOffset(40, 45, true)
                        .setBadgePadding(5, true);
                badgeViews.add(badgeView);
            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });
        EventBus.getDefault().post(new AgreeAddFriendEvent());
        this.isHaveNewFriend = isHaveNewFriend;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendHomeFragmentEvent(FriendHomeFragmentEvent friendHomeFragmentEvent) {
        int type = friendHomeFragmentEvent.getType();
        switch (type) {
            case 12312:// 显示dialog
                // Skipped once the activity is destroyed, because a dialog cannot be shown on it
                // then.
                if (isDestroyed()) {
                    return;
                }
                if (!centerTipDialog.isShowing()) {
                    centerTipDialog.show();
                }
                break;
            case 41231:
                /// 修改关注的 权限
                if (friendHomeFragmentEvent.getData() == null) {
                    return;
                }
                // Builds a member model from the selected friend, attaches the function ids
                // carried by the event and opens the permission editor for a result, which
                // onActivityResult handles under request code 10003.
                int index = headAdapter.getSelectPosition();
                FriendHomeBean.FriendUserInfo dataBean = headAdapter.getDataList().get(index);

                FamilyMemberModel familyMemberModel = FriendTypeCastTool.INSTANCE.friendInfo2MemberModel(dataBean, 1);
                familyMemberModel.setDataFunctionIds(friendHomeFragmentEvent.getData());
                Bundle bundle = new Bundle();
                bundle.putSerializable("familyMemberModel", familyMemberModel);
                bundle.putInt("type", 235);
                JumpUtil.go(FriendHomeActivity.this, FamilyPermissionEditActivity.class, bundle, 10003);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendStateChangeEvent(FriendStateChangeEvent event) {
        long friendId = event.getUserId();
        switch (event.getType()) {
            case 333: // 重新加载列表
                getPresenter().refreshUserBasicHeadAdapter();
                break;
            case 334: // 删除好友
                List<FriendHomeBean.FriendUserInfo> list = headAdapter.getDataList();
                // If the removed friend is the selected one, or the selection already lies past
                // the end of the list, the selection falls back to index 0 and the own-user view
                // reloads before the entry is removed; for example, with 4 entries and selection 3
                // on the removed friend, the selection moves to 0 and 3 entries remain.
                if (headAdapter.getSelectPosition() >= headAdapter.getDataList().size()
                        || list.get(headAdapter.getSelectPosition()).getUserId() == friendId) {
                    headAdapter.setSelect(0);
                    getPresenter().refreshMyUserDataView(FriendHomeActivity.this);
                }
                // The index is looked up by id after any selection change; removal shifts the
                // later entries, so the whole strip is redrawn rather than one item.
                int positionForId = headAdapter.getPositionForId(friendId);
                headAdapter.getDataList().remove(positionForId);
                headAdapter.notifyDataSetChanged();
                break;
            case 335:
                // Looks up the friend's basic info by id in the cached data and reuses
                // refreshNickName to update both the strip and the info fragment.
                FriendHomeBean.FriendUserInfo friend = FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(event.getUserId());
                refreshNickName(friend);
                break;
        }
    }
}
