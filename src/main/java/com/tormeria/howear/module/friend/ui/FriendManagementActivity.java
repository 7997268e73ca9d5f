/*
 * Shows the family members in two lists, pending verification requests and completed members,
 * which are fetched together by UserNet.getMemberManage and each drawn by its own
 * MemberManageAdapter. Every load or pull-down refresh replaces both lists with the server result.
 * Accepting or refusing a pending row goes through FriendEditTool.friendDoVerify and then posts
 * EventBus events. FriendStateChangeEvent messages arriving on the main thread move, remove or
 * update rows locally without a reload. The activity registers with EventBus in initData and
 * unregisters in onDestroy. After a request is accepted, the permission editor's result is saved
 * through editAttentionMe.
 */
package com.tormeria.howear.module.friend.ui;

import android.content.Intent;
import android.os.Bundle;
import com.tormeria.feature.friend.activity.FriendSingleActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.howear.model.event.AgreeAddFriendEvent;
import com.tormeria.howear.model.event.FriendHomeFragmentEvent;
import com.tormeria.howear.model.event.FriendStateChangeEvent;
import com.tormeria.howear.module.friend.tool.FriendEditTool;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.MemberManageAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.ProActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 亲友管理界面 */
public class FriendManagementActivity extends ProActivity {

  @BindView(R.id.mTopBar) MyTopBar mTopBar;
  @BindView(R.id.mPullToRefreshLayout) PullToRefreshLayout mPullToRefreshLayout;
  @BindView(R.id.tvNullData) TextView tvNullData;
  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.mRecyclerView2) RecyclerView mRecyclerView2;
  @BindView(R.id.llAddNewMember) LinearLayout llAddNewMember;
  @BindView(R.id.tv1) TextView tv1;

  /**
   * Only changed in place after initData (clear/addAll/remove), so it stays the instance handed to
   * pendingAdapter, and each change is followed by notifyDataSetChanged.
   */
  private List<FamilyMemberModel> pendingList;
  private MemberManageAdapter pendingAdapter; // 待完成
  /**
   * Handled the same way as pendingList, with completedAdapter: changed in place and followed by
   * notifyDataSetChanged.
   */
  private List<FamilyMemberModel> completedList;
  private MemberManageAdapter completedAdapter; // 已完成
  /**
   * Matched in onActivityResult to save the permissions returned by FamilyPermissionEditActivity
   * after accepting a request.
   */
  private static final int EDIT_REQUEST = 123123;
  private static final int SINGLE_REQUEST = 123124;

  @Override
  protected int setLayout() {
    return R.layout.activity_membermanagement;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    // Registration lets onFriendStateChangeEvent receive events; it is paired with the unregister
    // in onDestroy.
    EventBus.getDefault().register(this);
    RecyclerSupport.setLinearLayoutManager(this, mRecyclerView);
    pendingList = new ArrayList<>();
    // On pending rows only the accept and refuse buttons act; tapping the row body does nothing.
    pendingAdapter = new MemberManageAdapter(context, activity, pendingList, new MemberManageAdapter.OnMemberManageAdapterCallBack() {
      @Override public void onClickMain(int position, FamilyMemberModel model) {
      }

      // Passes 1 to friendDoVerify for a refusal; when the callback runs, the refused row is
      // dropped from the pending list locally.
      @Override public void onRefuseToVerifyClick(int position, FamilyMemberModel model) {
        /*拒绝验证*/
        FriendEditTool.INSTANCE
            .friendDoVerify(FriendManagementActivity.this, 1, model, isSuccess -> {
              // 删除这个元素从ping的包中
              FamilyMemberModel member1 = FriendTypeCastTool.INSTANCE
                  .idFindMemberModel(pendingList, model.getUserId());
              // Finds the row again by userId in pendingList instead of using the clicked model,
              // then refreshes the adapter before refreshNewName recomputes the new-friend flag
              // from the shortened list.
              pendingList.remove(member1);
              pendingAdapter.notifyDataSetChanged();
              refreshNewName(pendingList);
              /*用于刷新新的朋友刷入请求*/
              EventBus.getDefault().post(new AgreeAddFriendEvent());
              return kotlin.Unit.INSTANCE;
            });
      }

      // Passes 0 to friendDoVerify for acceptance, then opens the permission editor with type 234
      // under EDIT_REQUEST; the pending list itself is not changed here.
      @Override public void onAgreeToVerifyClick(int position, FamilyMemberModel model) {
        /*同意验证*/
        FriendEditTool.INSTANCE.friendDoVerify(FriendManagementActivity.this, 0, model, isSuccess -> {
          Bundle bundle = new Bundle();
          bundle.putSerializable("familyMemberModel", model);
          bundle.putInt("type",
              234);
          JumpUtil.go(FriendManagementActivity.this, FamilyPermissionEditActivity.class, bundle,
              EDIT_REQUEST);
          // Runs on pendingList as it stands, because the accepted row has not been removed at
          // this point.
          refreshNewName(pendingList);
          /*用于刷新新的朋友刷入请求*/
          EventBus.getDefault().post(new AgreeAddFriendEvent());
          return kotlin.Unit.INSTANCE;
        });
      }
    });
    mRecyclerView.setAdapter(pendingAdapter);
    completedList = new ArrayList<>();
    RecyclerSupport.setLinearLayoutManager(this, mRecyclerView2);
    // On completed rows only the row body acts, opening FriendSingleActivity for that member; the
    // verify callbacks are empty.
    completedAdapter =
        new MemberManageAdapter(context, activity, completedList, new MemberManageAdapter.OnMemberManageAdapterCallBack() {
          @Override public void onClickMain(int position, FamilyMemberModel model) {
            /*进入单独界面*/
            Bundle bundle = new Bundle();
            bundle.putSerializable("familyMemberModel", model);
            JumpUtil.go(activity, FriendSingleActivity.class, bundle, SINGLE_REQUEST);
          }

          @Override public void onAgreeToVerifyClick(int position, FamilyMemberModel model) {

          }

          @Override public void onRefuseToVerifyClick(int position, FamilyMemberModel model) {
          }
        });
    mRecyclerView2.setAdapter(completedAdapter);

    // Load-more is turned off, so only the pull-down refresh path fetches data.
    mPullToRefreshLayout.setCanLoadMore(false);
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    LeoSupport.fullScreen(activity, false);
    mTopBar.setTitle(StringDao.getString("ke_21_8_11_2"));
    tv1.setText(StringDao.getString("ke_21_8_12_1"));
  }

  @Override protected void initListener() {
    super.initListener();
    mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
      @Override public void onClickBack() {
        finish();
      }

      @Override public void onClickMenu() {

      }
    });
    llAddNewMember.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        JumpUtil.go(activity, FriendAddActivity.class);
      }
    });
    // The refresh spinner is stopped by finishRefresh in the success callback of
    // getMemberManagementList.
    mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
      @Override public void refresh() {
        loadData(false, false);
        getMemberManagementList();
      }

      @Override public void loadMore() {
        loadData(false, true);
        mPullToRefreshLayout.finishLoadMore();
      }
    });
  }

  /**
   * Every load fetches both lists afresh; isRefresh and isLoadMore only reach the superclass.
   */
  @Override protected void loadData(boolean isRefresh, boolean isLoadMore) {
    super.loadData(isRefresh, isLoadMore);
    getMemberManagementList();
  }

  /**
   * Acts only on EDIT_REQUEST with RESULT_OK, sending the returned nickname, function ids and
   * userId to editAttentionMe; the callback's outcome is not used.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == EDIT_REQUEST && resultCode == RESULT_OK) {
      FamilyMemberModel model =
          (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
      if (model != null) {
        FriendEditTool.INSTANCE.editAttentionMe(model.getNickname(), model.getDataFunctionIds(), model.getUserId(), this, (isSuccess, string) -> {
          return kotlin.Unit.INSTANCE;
        });
      }
    }
  }

  /**
   * Shows a loading dialog and fetches both lists in one call: o1 fills the pending list and o2
   * the completed list. On failure it dismisses the dialog and shows the server error as a toast.
   */
  private void getMemberManagementList() {
    LoadingDialog.showLoading(context);
    new UserNet().getMemberManage(new UserNet.OnGetMemberManageCallBack() {
      @Override public void onSuccess(List<FamilyMemberModel> o1, List<FamilyMemberModel> o2) {
        LoadingDialog.dismissLoading();
        mPullToRefreshLayout.finishRefresh();
        // A null list from the server is treated as empty, so both lists are still cleared.
        if (o1 == null) {
          o1 = new ArrayList<>();
        }
        if (o2 == null) {
          o2 = new ArrayList<>();
        }
        // Clear then addAll keeps the same list instances, so the adapters see the new rows after
        // notify.
        pendingList.clear();
        pendingList.addAll(o1);
        pendingAdapter.notifyDataSetChanged();
        completedList.clear();
        completedList.addAll(o2);
        completedAdapter.notifyDataSetChanged();
        // The empty hint depends only on the pending list; it can show while completed members are
        // listed.
        if (pendingList == null || pendingList.isEmpty()) {
          tvNullData.setVisibility(View.VISIBLE);
        } else {
          tvNullData.setVisibility(View.GONE);
        }
      }

      @Override public void onFail(int code, String error) {
        LoadingDialog.dismissLoading();
        Talk.showToast(error);
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread, so the list and adapter changes happen on the UI thread. Type 333
   * moves a member from pending to completed, 334 removes one from completed, and 335 refreshes a
   * completed member's details; any other type is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFriendStateChangeEvent(FriendStateChangeEvent event){
    switch (event.getType()) {
      case 333:{
        // Example: if the userId is found in pending, that row is removed, and a new model built
        // from cached basic info with status 1 is appended to the end of completed; if it is not
        // found, nothing changes.
        FamilyMemberModel member1 = FriendTypeCastTool.INSTANCE.idFindMemberModel(pendingList, event.getUserId());
        if(member1 != null){
          pendingList.remove(member1);
          FamilyMemberModel model = FriendTypeCastTool.INSTANCE.friendInfo2MemberModel(FriendTypeCastTool.INSTANCE.idFindAllDataBasicInfo(event.getUserId()), 1);
          model.setStatus(1);
          completedList.add(model);
          pendingAdapter.notifyDataSetChanged();
          completedAdapter.notifyDataSetChanged();
        }
        break;
      }
      case 334:{
        FamilyMemberModel member = FriendTypeCastTool.INSTANCE.idFindMemberModel(completedList, event.getUserId());
        completedList.remove(member);
        completedAdapter.notifyDataSetChanged();
        break;
      }
      case 335: {
        FamilyMemberModel member = FriendTypeCastTool.INSTANCE.idFindMemberModel(completedList, event.getUserId());
        if(member != null){
          FamilyMemberModel model = FriendTypeCastTool.INSTANCE.friendInfo2MemberModel(FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(event.getUserId()), 1);
          // Fields are copied onto the existing row rather than replacing it, so the row keeps its
          // position and its other fields.
          member.setNickname(model.getNickname());
          member.setDataFunctionIds(model.getDataFunctionIds());
          member.setAvatar(model.getAvatar());
          completedAdapter.notifyDataSetChanged();
        }
        break;
      }
      default:break;
    }
  }

  /**
   * Posts exactly one FriendHomeFragmentEvent with code 3124512: "true" if any entry has status 0,
   * otherwise "false". For statuses [1, 0, 1] the loop stops at the second entry and posts "true";
   * an empty list posts "false".
   */
  private void refreshNewName(List<FamilyMemberModel> model) {
    boolean isHaveNewFriend = false;
    for (FamilyMemberModel each : model) {
      // 当待验证里面有条目的时候，状态是0，就会一直是true值
      if (each.getStatus() == 0) {
        EventBus.getDefault().post(new FriendHomeFragmentEvent(3124512, "true"));
        isHaveNewFriend = true;
        break;
      }
    }
    if (!isHaveNewFriend) {
      EventBus.getDefault().post(new FriendHomeFragmentEvent(3124512, "false"));
    }
  }

}
