/*
 * Shows two lists of family members, those still waiting for verification and those already
 * confirmed, and keeps both in step with the server and with events from other screens. initData
 * builds both adapters over the list fields, and each fetch clears and refills those same lists
 * before handing them to the adapters. Agreeing to or refusing a pending request goes through
 * FriendEditTool. Agreeing then opens the permission editor, and its result is sent back through
 * editAttentionMe. FriendStateChangeEvent messages remove, move or update members in place, and
 * refreshNewName tells the home fragment whether any pending member remains.
 */
package com.tormeria.feature.friend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.friend.MemberMangerResponse;
import com.tormeria.common.network.net.UserNet;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.common.work.FriendTypeCastTool;
import leo.work.support.widget.TopBar;
import com.tormeria.commonui.utils.ResponseErrorUtils;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.friend.adapter.MemberManageAdapter;
import com.tormeria.feature.friend.databinding.ActivityMembermanagementBinding;
import com.tormeria.feature.friend.model.FriendHomeFragmentEvent;
import com.tormeria.feature.friend.model.FriendStateChangeEvent;
import com.tormeria.feature.friend.temp.FriendEditTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendManagementActivity extends BaseActivity<BaseViewModel, ActivityMembermanagementBinding> {
    /**
     * Both list fields are the instances handed to the adapters in initData, and they are assigned
     * only there. Fetches and events change them in place and then notify the adapter.
     */
    private List<FamilyMemberModel> pendingList;
    private List<FamilyMemberModel> completedList;
    private MemberManageAdapter pendingAdapter;
    private MemberManageAdapter completedAdapter;

    @Override
    protected void initData() {
        // This registration pairs with the unregister in onDestroy. It relies on the @Subscribe
        // method below, because EventBus rejects a subscriber class that has none.
        EventBus.getDefault().register(this);
        mBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        pendingList = new ArrayList<>();
        // Pending rows react only to agree and refuse; a tap on the row body does nothing.
        pendingAdapter = new MemberManageAdapter(this, pendingList, new MemberManageAdapter.OnMemberManageAdapterCallBack() {
            @Override
            public void onClickMain(int position, FamilyMemberModel userModel) {

            }

            @Override
            public void onAgreeToVerifyClick(int position, FamilyMemberModel userModel) {
                // Agree passes 0 and refuse passes 1 as the second argument. On completion the
                // member is sent to FamilyPermissionEditActivity with type 234 under EDIT_REQUEST,
                // and the returned model is handled in onActivityResult. This callback leaves
                // pendingList unchanged; a pending member moves to completedList in case 333 of
                // onFriendStateChangeEvent.
                FriendEditTool.INSTANCE.friendDoVerify(FriendManagementActivity.this, 0, userModel, success -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("familyMemberModel", userModel);
                    bundle.putInt("type", 234);
                    Navigator.start(context, FamilyPermissionEditActivity.class, bundle,EDIT_REQUEST);
                    refreshNewName(pendingList);
                    return null;
                });
            }

            @Override
            public void onRefuseToVerifyClick(int position, FamilyMemberModel userModel) {
                FriendEditTool.INSTANCE.friendDoVerify(FriendManagementActivity.this, 1, userModel, success -> {
                    // The member is looked up again by user id rather than removed as the passed
                    // object. After the removal, refreshNewName recomputes the new-friend flag
                    // from the shorter list.
                    FamilyMemberModel findMemberModel = FriendTypeCastTool.INSTANCE.idFindMemberModel(pendingList, userModel.getUserId());
                    pendingList.remove(findMemberModel);
                    pendingAdapter.notifyDataSetChanged();
                    refreshNewName(pendingList);
                    return null;
                });

            }
        });
        mBinding.mRecyclerView.setAdapter(pendingAdapter);


        completedList = new ArrayList<>();
        mBinding.mRecyclerView2.setLayoutManager(new LinearLayoutManager(context));
        // Confirmed rows only open the single-friend page, and their verify callbacks do nothing.
        // FriendSingleActivity reads the member back from the familyMemberModel extra.
        completedAdapter = new MemberManageAdapter(this, completedList, new MemberManageAdapter.OnMemberManageAdapterCallBack() {
            @Override
            public void onClickMain(int position, FamilyMemberModel userModel) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("familyMemberModel", userModel);
                Navigator.start(context, FriendSingleActivity.class, bundle,SINGLE_REQUEST);
            }

            @Override
            public void onAgreeToVerifyClick(int position, FamilyMemberModel userModel) {

            }

            @Override
            public void onRefuseToVerifyClick(int position, FamilyMemberModel userModel) {

            }
        });
        mBinding.mRecyclerView2.setAdapter(completedAdapter);
        // Load-more is turned off, so pull-to-refresh is the only gesture that fetches the lists
        // again.
        mBinding.mPullToRefreshLayout.setCanLoadMore(false);
    }

    /**
     * Posts true as soon as one member has status 0, and posts false otherwise. For example,
     * statuses [1, 0, 1] post true at the second item, while an empty list posts false.
     */
    private void refreshNewName(List<FamilyMemberModel> list){
        for(FamilyMemberModel model:list){ //如果list内还存在待确认的成员，则显示新好友，否则不显示
            if (model.getStatus() == 0) {
                EventBus.getDefault().post(new FriendHomeFragmentEvent(3124512,"true"));
                return;
            }
        }
        EventBus.getDefault().post(new FriendHomeFragmentEvent(3124512,"false"));
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setTitle(StringUtils.getString(com.tormeria.commonui.R.string.ke_21_8_11_2));
        mBinding.tv1.setText(StringUtils.getString(com.tormeria.commonui.R.string.ke_21_8_12_1));
        // The fetch callback writes into the list fields and the adapters, so initData must have
        // built them before this call.
        loadData(true, false);
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, so each visible period is reported under
        // PAGE_MEMBER_MANAGEMENT.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MEMBER_MANAGEMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MEMBER_MANAGEMENT);
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        mBinding.llAddNewMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.start(context, FriendAddActivity.class);
            }
        });
        // A pull fetches both lists again. finishRefresh is called from the fetch callback, on
        // success and on failure, to stop the spinner.
        mBinding.mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                loadData(false, false);
                getMemberManagementList();
            }

            @Override
            public void loadMore() {
                loadData(false, true);
                mBinding.mPullToRefreshLayout.finishLoadMore();
            }
        });
    }
    
    /**
     * Both flags are ignored, and each call simply starts getMemberManagementList.
     */
    protected void loadData(boolean showLoading, boolean isLoadMore) {
        getMemberManagementList();
    }
    private static final int SINGLE_REQUEST = 123124;
    private static final int EDIT_REQUEST = 123123;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the permission editor opened by the agree flow are handled here. The
        // edited nickname, permission ids and user id are submitted, and the callback's outcome is
        // not used.
        if(requestCode == EDIT_REQUEST && resultCode == Activity.RESULT_OK){
            FamilyMemberModel familyMemberModel = (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
            if (familyMemberModel != null) {
                FriendEditTool.INSTANCE.editAttentionMe(familyMemberModel.getNickname(),familyMemberModel.getDataFunctionIds(),familyMemberModel.getUserId(),this,(success, message) -> {
                    return null;
                });
            }
        }
    }

    /**
     * Both groups arrive in one request, and each response replaces the whole contents of both
     * lists.
     */
    private void getMemberManagementList() {
        new UserNet().getMemberManage(new BaseObserver<MemberMangerResponse>() {
            @Override
            public void onSuccess(MemberMangerResponse memberMangerResponse) {
                super.onSuccess(memberMangerResponse);
                mBinding.mPullToRefreshLayout.finishRefresh();
                List<FamilyMemberModel> pList = memberMangerResponse.getPendingMember();
                List<FamilyMemberModel> cList = memberMangerResponse.getCompletedMember();
                // Clearing and refilling keeps the same list objects that onFriendStateChangeEvent
                // later edits and notifies.
                pendingList.clear();
                pendingList.addAll(pList);
                pendingAdapter.setList(pendingList);
                pendingAdapter.setList(pList);
                completedList.clear();
                completedList.addAll(cList);
                completedAdapter.setList(completedList);
                // The empty-data label follows only the pending group. It shows when no requests
                // are waiting, even if confirmed members exist.
                if(pendingList == null || pendingList.isEmpty()){
                    mBinding.tvNullData.setVisibility(View.VISIBLE);
                }else {
                    mBinding.tvNullData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                mBinding.mPullToRefreshLayout.finishRefresh();
                // Shows the message ResponseErrorUtils builds from the code and text. The lists
                // keep their previous contents.
                ToastUtils.showToast(ResponseErrorUtils.getErrorMsg(code, msg));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so list edits and adapter notifications happen on the UI thread.
     * Type 334 drops a member from the confirmed list, 333 moves a pending member into it, and 335
     * refreshes one confirmed member's details. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendStateChangeEvent(FriendStateChangeEvent event){
        switch (event.getType()){
            case 334:
                FamilyMemberModel delFamily = FriendTypeCastTool.INSTANCE.idFindMemberModel(completedList, event.getUserId());
                completedList.remove(delFamily);
                completedAdapter.notifyDataSetChanged();
                break;
            case 333:
                FamilyMemberModel addFamily = FriendTypeCastTool.INSTANCE.idFindMemberModel(pendingList, event.getUserId());
                if(addFamily != null){
                    pendingList.remove(addFamily);
                    // The moved entry is rebuilt from the cached all-data info for that user and
                    // marked status 1, so it is a new object rather than the pending one it
                    // replaces.
                    addFamily = FriendTypeCastTool.INSTANCE.friendInfo2MemberModel(FriendTypeCastTool.INSTANCE.idFindAllDataBasicInfo(event.getUserId()),1);
                    addFamily.setStatus(1);
                    completedList.add(addFamily);
                    pendingAdapter.notifyDataSetChanged();
                    completedAdapter.notifyDataSetChanged();
                }
                break;
            case 335:
                FamilyMemberModel updateModel = FriendTypeCastTool.INSTANCE.idFindMemberModel(completedList, event.getUserId());
                if(updateModel != null){
                    // Only the nickname, permission ids and avatar are copied, from that user's
                    // home-bean info, onto the existing object. Its position in the list and its
                    // other fields stay as they were.
                    FamilyMemberModel page1Info = FriendTypeCastTool.INSTANCE.friendInfo2MemberModel(FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(event.getUserId()), 1);
                    updateModel.setNickname(page1Info.getNickname());
                    updateModel.setDataFunctionIds(page1Info.getDataFunctionIds());
                    updateModel.setAvatar(page1Info.getAvatar());
                    completedAdapter.notifyDataSetChanged();
                }
                break;
        }
    }



}
