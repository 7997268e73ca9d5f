/*
 * Shows followed family members on a map screen: a row of avatars, a map fragment with one marker
 * and a bottom sheet holding a user info fragment. The activity is the view half of an MVP pair:
 * clicks and lifecycle steps go to the presenter, which calls back into the refresh methods here
 * to fill the avatar list, the marker, the info panel and the new-friend dot. The avatar adapter's
 * data list and selected position are the shared state that the handlers read; the click handlers
 * check that the list is non-empty before indexing it. EventBus events from fragments and other
 * screens open dialogs, start permission edits and remove or rename list entries.
 */
package com.tormeria.howear.module.friend.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovio.kutil.TimerUtils;
import com.tormeria.commonui.temp.LinearLayoutSpacingItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tormeria.howear.R;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.howear.model.event.FriendHomeFragmentEvent;
import com.tormeria.howear.model.event.FriendStateChangeEvent;
import com.tormeria.howear.module.friend.adapter.FriendHomeRecycleAdapter;
import com.tormeria.howear.module.friend.mvp.FriendsHomeContract;
import com.tormeria.howear.module.friend.mvp.FriendsHomePresentImpl;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.howear.module.friend.ui.fragment.FriendUserInfoFragment;
import com.tormeria.howear.module.friend.ui.fragment.MapsFragment;
import com.tormeria.howear.remote.base.BaseActivity;
import com.tormeria.howear.tool.PermissionTool;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.DisplayUtils;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.NetUtil;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.FriendHomeCenterTipDialog;
import com.tormeria.howear.view.dialog.FriendsHomeMenuDialog;
import com.tormeria.feature.user.QrActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoogleMapFriendHomeActivity extends BaseActivity<FriendsHomePresentImpl> implements FriendsHomeContract.View {
    private static String TAG = GoogleMapFriendHomeActivity.class.getSimpleName();
    public MyTopBar topBar;
    public RecyclerView rvUser;
    CircleImageView userHead;
    ImageView ivComeback;
    ImageView ivRefresh;
    ImageView ivNavigation;
    FriendUserInfoFragment friendUserInfoFragment;
    FriendHomeRecycleAdapter headAdapter;
    private MapsFragment mapFragmen;
    /**
     * Set by refreshUserNewFriend and handed to showMenuDialog each time the top bar menu opens.
     */
    boolean isHaveNewFriend = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_friend_home_google_map;
    }

    @Override
    protected FriendsHomePresentImpl initPresenter() {
        return new FriendsHomePresentImpl();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Also called again on every resume, so the dot reflects changes made on screens opened
        // from here.
        getPresenter().checkNewFriend();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so permissions are rechecked and the bottom sheet is resized again
        // after returning from another screen.
        getPresenter().checkAndAskPermission(this);
        initBottomSheetBehavior();
        getPresenter().checkNewFriend();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Built once in initViews and reused for event 12312, which checks isShowing before showing it
     * again.
     */
    private FriendHomeCenterTipDialog centerTipDialog;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Both fragments come from the layout and are looked up by id, not created here.
        mapFragmen = (MapsFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentGoogleMap);
        topBar = findViewById(R.id.topBar);
        friendUserInfoFragment = (FriendUserInfoFragment) getSupportFragmentManager().findFragmentById(R.id.userInfoFragment);
        rvUser = findViewById(R.id.rvUser);
        userHead = findViewById(R.id.userHead);
        ivComeback = findViewById(R.id.ivComeback);
        ivRefresh = findViewById(R.id.ivRefresh);
        ivNavigation = findViewById(R.id.ivNavigation);
        centerTipDialog = new FriendHomeCenterTipDialog(this, StringUtils.getString(R.string.ke_21_0907_3), StringUtils.getString(R.string.ke_21_0907_4), StringUtils.getString(R.string.tip38));
        ivComeback.setOnClickListener(v -> {
            // Moves the map back to the selected friend's cached location and avatar. Nothing
            // happens when the list is empty or the cache has no entry for that user id.
            if (headAdapter.getDataList().size() > 0) {
                FriendHomeBean.FriendUserInfo friendUserInfo = headAdapter.getDataList().get(headAdapter.getSelectPosition());
                long userId = friendUserInfo.getUserId();
                if (FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(userId) != null) {
                    FriendUserAllDataBean friendUserAllDataBean = FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(userId);
                    FriendHomeBean.FriendLocationBean friendLocationBean = friendUserAllDataBean.getLocationVo();
                    refreshMapMark(true, friendLocationBean, friendUserInfo.getUserAvatar());
                }
            }
        });
        ivRefresh.setOnClickListener(v -> {
            // Skipped when offline or when there is no friend to refresh; otherwise the presenter
            // reloads all data for the selected position and user id.
            if (headAdapter.getDataList().size() > 0 && NetUtil.isNetworkConnected(GoogleMapFriendHomeActivity.this))
                getPresenter().refreshUserAllDataView(this, headAdapter.getSelectPosition(), headAdapter.getDataList().get(headAdapter.getSelectPosition()).getUserId());
        });
        ivNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headAdapter.getDataList().size() > 0) {
                    getPresenter().startForNavigation(GoogleMapFriendHomeActivity.this, headAdapter.getDataList().get(headAdapter.getSelectPosition()).getUserId());
                }
            }
        });
        topBar.setTitle(StringUtils.getString(R.string.tip_21_0811_01));
        topBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                new FriendsHomeMenuDialog(GoogleMapFriendHomeActivity.this, new FriendsHomeMenuDialog.OnFriendsHomeMenuDialogCallBack() {
                    @Override
                    public void onClickMemberManagement() {
                        JumpUtil.go(GoogleMapFriendHomeActivity.this, FriendManagementActivity.class);
                    }

                    @Override
                    public void onClickAddNewMember() {
                        JumpUtil.go(GoogleMapFriendHomeActivity.this, FriendAddActivity.class);
                    }

                    @Override
                    public void onClickMyCard() {
                        JumpUtil.go(GoogleMapFriendHomeActivity.this, QrActivity.class);
                    }

                    @Override
                    public void onClickAbout() {
                        // Chooses the bundled Chinese or English service description page by the
                        // current locale.
                        String url = CommonUtil.isZh() ? "file:///android_asset/web/ServiceDescription_zh.html" : "file:///android_asset/web/ServiceDescription_en.html";
                        WebActivity.openByUrl(GoogleMapFriendHomeActivity.this, StringUtils.getString(R.string.ke_21_8_11_3), url);
                    }
                }).showMenuDialog(isHaveNewFriend);
            }
        });
        // Runs last because it needs rvUser, which is looked up above; a subclass can override it
        // to change start-up behaviour.
        initRecycler();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGranted = PermissionTool.INSTANCE.requestPermissionCheck(GoogleMapFriendHomeActivity.this, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult isGranted: " + isGranted);
        if (!isGranted) {
            Toast.makeText(GoogleMapFriendHomeActivity.this, StringUtils.getString(R.string.ke_21_8_9_1), Toast.LENGTH_SHORT).show();
        } else {
            // After a grant, waits 2 * 1000 = 2000 ms before reloading this user's data. The
            // isDestroyed check stops the delayed runnable from touching an activity that closed
            // during the wait.
            TimerUtils.INSTANCE.handelPostDelay(new Runnable() {
                          @Override
                          public void run() {
                              if (isDestroyed()) return;
                              getPresenter().refreshMyUserDataView(GoogleMapFriendHomeActivity.this);
                          }
                      }
                    , 2 * 1000);
        }
    }

    /**
     * 关注家人修改功能写入后返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 10003 is the request code used by event 41231 when it opens
            // FamilyPermissionEditActivity; the edited model comes back under "familyMemberModel",
            // and a missing model is ignored.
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
        FrameLayout llBottomSheet = findViewById(R.id.fl_container);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        // Keeps the sheet from being dragged fully out of view.
        bottomSheetBehavior.setHideable(false);
        // Posted so it runs after layout, when flMap has its measured height; read earlier, the
        // height would still be 0. The sheet is then made as tall as the map container.
        llBottomSheet.post(() -> {
            int fullSize = findViewById(R.id.flMap).getHeight();
            ViewGroup.LayoutParams layoutParams = llBottomSheet.getLayoutParams();
            layoutParams.height = fullSize;
            llBottomSheet.setLayoutParams(layoutParams);
            llBottomSheet.requestLayout();
        });
    }

    @Override
    public void initRecycler() {
        // The first callback receives the tapped position and user and reloads that user's data.
        // The second opens the add-friend screen.
        headAdapter = new FriendHomeRecycleAdapter(this, new Function2<Integer, FriendHomeBean.FriendUserInfo, Unit>() {
            @Override
            public Unit invoke(Integer integer, FriendHomeBean.FriendUserInfo friendUserInfo) {
                getPresenter().refreshUserAllDataView(GoogleMapFriendHomeActivity.this, integer, friendUserInfo.getUserId());
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                JumpUtil.go(GoogleMapFriendHomeActivity.this, FriendAddActivity.class);
                return null;
            }
        });
        rvUser.setAdapter(headAdapter);
        // The spacing decoration takes the list size at this moment, not at later refreshes.
        rvUser.addItemDecoration(new LinearLayoutSpacingItemDecoration(headAdapter.getDataList().size(), 2, DisplayUtils.dp2sp(this, 16), 0));
        // The callback picks the starting user. With no "userId" extra the default -1 is read and
        // this user's own data is shown. Otherwise that friend is loaded and selected.
        getPresenter().refreshUserLocationStamp(new Function0() {
            @Override
            public Object invoke() {
                long userId = getIntent().getLongExtra("userId", -1);
                if (userId == -1) {
                    getPresenter().refreshMyUserDataView(GoogleMapFriendHomeActivity.this);
                } else {
                    // Position 1 is passed to the presenter whatever the friend's index. The
                    // adapter's own selection comes from getPositionForId. For example, a user id
                    // at index 3 gives selectPosition 3.
                    getPresenter().refreshUserAllDataView(GoogleMapFriendHomeActivity.this, 1, userId);
                    headAdapter.setSelectPosition(headAdapter.getPositionForId(userId));
                    // Scrolls so the selected avatar sits at offset 0, the start of the row, then
                    // redraws the list so the new selection shows.
                    rvUser.scrollToPosition(headAdapter.getSelectPosition());
                    ((LinearLayoutManager) rvUser.getLayoutManager()).scrollToPositionWithOffset(headAdapter.getSelectPosition(), 0);
                    headAdapter.notifyDataSetChanged();
                }
                return null;
            }
        });
    }

    @Override
    public void refreshUserHeadRecycler(List<FriendHomeBean.FriendUserInfo> friendUserInfoList) {
        Log.e(TAG, "refreshUserHeadRecycler");
        // Clears and refills the adapter's own list object instead of replacing it, because the
        // adapter reads from that list.
        headAdapter.getDataList().clear();
        headAdapter.getDataList().addAll(friendUserInfoList);
        headAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshUserFragment(boolean needAnimator, FriendUserAllDataBean dataBean) {
        if (dataBean != null)
            Log.e(TAG, "refreshUserFragment " + dataBean.toString());
        // Passed on to the fragment even when dataBean is null; only the log line is skipped.
        friendUserInfoFragment.refreshView(dataBean, needAnimator);
    }

    @Override
    public void refreshMapMark(boolean needAnimator, FriendHomeBean.FriendLocationBean locationBean, String userHead) {
        // A null location leaves the current marker untouched.
        if (locationBean != null) {
            Log.e(TAG, "refreshMapMark: " + locationBean.toString());
            mapFragmen.freshMapPoint(needAnimator, locationBean.getLatLng(), userHead, locationBean.getLocationTimestamp());
        }
    }

    @Override
    public void refreshNickName(FriendHomeBean.FriendUserInfo friendUserInfo) {
        if (friendUserInfo != null) {
            Log.e(TAG, "refreshNickName: " + friendUserInfo.toString());
        }
        if(headAdapter!=null){
            // Finds the row by user id, updates the name in place and redraws only that row before
            // updating the info panel.
            int index = headAdapter.getPositionForId(friendUserInfo.getUserId());
            headAdapter.getDataList().get(index).setUserName(friendUserInfo.getUserName());
            headAdapter.notifyItemChanged(index);
        }
        friendUserInfoFragment.refreshNickName(friendUserInfo.getUserName());
    }

    @Override
    public void refreshUserFunction(long userId, String ids) {

    }

    @Override
    public void refreshUserNewFriend(boolean isNew) {
        Log.e(TAG, "refreshUserNewFriend: " + isNew);
        isHaveNewFriend = isNew;
        // Switches the menu icon between the version with a dot and the plain one.
        if (isNew) {
            topBar.getIvMenu().setImageResource(R.mipmap.ic_device_add_black_point);
        } else {
            topBar.getIvMenu().setImageResource(R.mipmap.ic_device_add_black);
        }
    }

    /**
     * 响应Fragment发来的事件
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendHomeFragmentEvent(FriendHomeFragmentEvent event) {
        switch (event.getType()) {
            // Shown only while the activity is alive and the dialog is not already visible.
            case 12312://展示弹窗
                if (isDestroyed()
                        || centerTipDialog.isShowing()) return;
                centerTipDialog.show();
                break;
            case 3124512:
                String str = event.getData();
                // Only the exact string "true" turns the dot on; null or any other value turns it
                // off.
                refreshUserNewFriend("true".equals(str));//开启or关闭新关注红点
                break;
            case 41231:
                // The event data holds function ids for the selected friend; a null value ends
                // handling.
                if (event.getData() == null) return;
                int position = headAdapter.getSelectPosition();
                FriendHomeBean.FriendUserInfo friendUserInfo = headAdapter.getDataList().get(position);
                // Converts the selected friend's info into the model the edit screen expects, then
                // attaches the function ids from the event.
                FamilyMemberModel familyMemberModel = FriendTypeCastTool.INSTANCE.friendInfo2MemberModel(friendUserInfo, 1);
                familyMemberModel.setDataFunctionIds(event.getData());
                Bundle bundle = new Bundle();
                bundle.putSerializable("familyMemberModel", familyMemberModel);
                bundle.putInt("type", 235);
                // The result comes back to onActivityResult under request code 10003 and is saved
                // through editFriendAttention.
                JumpUtil.go(this, FamilyPermissionEditActivity.class, bundle, 10003);
                break;
        }

    }

    /**
     * 关注信息变化
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendStateChangeEvent(FriendStateChangeEvent event) {
        long userid = event.getUserId();
        switch (event.getType()) {
            case 333:
                // Asks the presenter to reload the avatar list, which arrives through
                // refreshUserHeadRecycler.
                getPresenter().refreshUserBasicHeadAdapter();//刷新头部adapter
                break;
            case 334:
                List<FriendHomeBean.FriendUserInfo> friendInfo = headAdapter.getDataList();
                //判断头部adapter的选中对象是否越界或正好被移除出关注列表
                if (headAdapter.getSelectPosition() >= headAdapter.getDataList().size()
                        || friendInfo.get(headAdapter.getSelectPosition()).getUserId() == userid) {
                    // For example, in a list of 3 with index 2 selected, removing the user at
                    // index 2 resets the selection to 0 and reloads this user's own data.
                    headAdapter.setSelectPosition(0);
                    getPresenter().refreshMyUserDataView(GoogleMapFriendHomeActivity.this);
                }
                // Removal happens after any selection reset, by the index found for the removed
                // user id.
                int index = headAdapter.getPositionForId(userid);
                headAdapter.getDataList().remove(index);
                headAdapter.notifyDataSetChanged();
                break;
            case 335:
                // Looks up the cached basic info for the user and pushes the new name to the list
                // and the info panel.
                FriendHomeBean.FriendUserInfo friendUserInfo = FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(event.getUserId());
                refreshNickName(friendUserInfo);
                break;
            default:
                break;
        }
    }
}
