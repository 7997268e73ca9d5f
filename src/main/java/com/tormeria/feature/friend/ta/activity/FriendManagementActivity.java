package com.tormeria.feature.friend.ta.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.utils.ResponseErrorUtils;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.databinding.ActivityMembermanagementBinding;
import com.tormeria.feature.friend.ta.adapter.MemberManageAdapter;
import com.tormeria.feature.friend.ta.event.FriendHomeFragmentEvent;
import com.tormeria.feature.friend.ta.event.FriendStateChangeEvent;
import com.tormeria.feature.friend.ta.util.FriendEditTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen with two lists filled by one request: members still pending verification and members
 * already completed. While the screen is alive, friend events keep both lists in sync.
 */
public class FriendManagementActivity extends BaseActivity<BaseViewModel, ActivityMembermanagementBinding> {

    /**
     * Request code for the permission editor opened after accepting a request. onActivityResult
     * acts on it only together with RESULT_OK.
     */
    private static final int EDIT_REQUEST = 123123;
    private static final int SINGLE_REQUEST = 123124;

    /**
     * The adapters are built on the same list objects that are later cleared and refilled. Changes
     * made in place, followed by notifyDataSetChanged, show up without a new setList call.
     */
    private MemberManageAdapter pendingAdapter;
    private List<FamilyMemberModel> pendingList;

    private MemberManageAdapter completedAdapter;
    private List<FamilyMemberModel> completedList;

    @Override
    protected void initViews() {
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.ke_21_8_11_2));
        mBinding.tv1.setText(StringUtils.getString(R.string.ke_21_8_12_1));

        // The response handler writes to pendingList, completedList and both adapters, so they
        // must exist by the time the request completes.
        loadData(true, false);
        initListener();
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy. Friend-state events reach this screen for
        // its whole lifetime, even while a child screen is on top.
        EventBus.getDefault().register(this);

        mBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        pendingList = new ArrayList<>();
        pendingAdapter = new MemberManageAdapter(this, pendingList, new MemberManageAdapter.OnMemberManageAdapterCallBack() {
            @Override
            public void onClickMain(int position, FamilyMemberModel familyMemberModel) {

            }

            @Override
            public void onAgreeToVerifyClick(int position, FamilyMemberModel model) {
                // The agree path passes 0 and the refuse path passes 1. On success the permission
                // editor opens with this member, and its result returns under EDIT_REQUEST. The
                // entry stays in pendingList until a refresh or a 333 event moves it.
                FriendEditTool.INSTANCE.friendDoVerify(FriendManagementActivity.this, 0, model, success -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("familyMemberModel", model);

                    bundle.putInt("type", 234);
                    Navigator.INSTANCE.start(context, FamilyPermissionEditActivity.class, bundle, EDIT_REQUEST);
                    refreshNewName(pendingList);
                    return null;
                });
            }

            @Override
            public void onRefuseToVerifyClick(int position, FamilyMemberModel model) {
                FriendEditTool.INSTANCE.friendDoVerify(FriendManagementActivity.this, 1, model, success -> {
                    // The entry is looked up by user id instead of using model directly. Removal
                    // then works even when the list holds a different instance with the same id.
                    // The pending flag is rebuilt from the shortened list.
                    FamilyMemberModel familyMemberModel = FriendTypeCastTool.INSTANCE.idFindMemberModel(pendingList, model.getUserId());
                    pendingList.remove(familyMemberModel);
                    pendingAdapter.notifyDataSetChanged();
                    refreshNewName(pendingList);
                    return null;
                });
            }

        });
        mBinding.mRecyclerView.setAdapter(pendingAdapter);

        completedList = new ArrayList<>();
        mBinding.mRecyclerView2.setLayoutManager(new LinearLayoutManager(context));
        completedAdapter = new MemberManageAdapter(this, completedList, new MemberManageAdapter.OnMemberManageAdapterCallBack() {
            @Override
            public void onClickMain(int position, FamilyMemberModel familyMemberModel) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("familyMemberModel", familyMemberModel);
                Navigator.INSTANCE.start(context, FriendSingleActivity.class, bundle, SINGLE_REQUEST);
            }

            @Override
            public void onAgreeToVerifyClick(int position, FamilyMemberModel familyMemberModel) {

            }

            @Override
            public void onRefuseToVerifyClick(int position, FamilyMemberModel familyMemberModel) {

            }

        });
        mBinding.mRecyclerView2.setAdapter(completedAdapter);


        // Load-more is off. Every call to loadData refetches the full member list anyway.
        mBinding.mPullToRefreshLayout.setCanLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MEMBER_MANAGEMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MEMBER_MANAGEMENT);
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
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
                Navigator.INSTANCE.start(context, FriendAddActivity.class);
            }
        });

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
     * Both flags are ignored. Every call reloads the whole pending and completed lists.
     */
    protected void loadData(boolean isInitData, boolean isLoadMore) {
        getMemberManagementList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the permission editor returns, the edited nickname and data function ids are sent
        // for that user. The callback ignores the outcome.
        if (requestCode == EDIT_REQUEST && resultCode == RESULT_OK) {
            FamilyMemberModel model = (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
            if (model != null) {
                FriendEditTool.INSTANCE.editAttentionMe(model.getNickname(), model.getDataFunctionIds(), model.getUserId(), this, (T, E) -> null);
            }
        }


    }

    /**
     * Fetches both member groups. The lists are cleared and refilled in place rather than
     * replaced, so the adapters keep the same list objects. Both success and failure end the
     * refresh indicator.
     */
    private void getMemberManagementList() {
        new UserNet().getMemberManage(new BaseObserver<MemberMangerResponse>() {
            @Override
            public void onSuccess(MemberMangerResponse response) {
                super.onSuccess(response);
                mBinding.mPullToRefreshLayout.finishRefresh();
                List<FamilyMemberModel> pendindMember = response.getPendingMember();
                List<FamilyMemberModel> completedMember = response.getCompletedMember();

                pendingList.clear();
                pendingList.addAll(pendindMember);
                pendingAdapter.setList(pendingList);

                pendingAdapter.setList(pendindMember);

                completedList.clear();
                completedList.addAll(completedMember);
                completedAdapter.setList(completedList);

                // The empty-data hint follows the pending list only. An empty completed list on
                // its own never shows it.
                if (pendingList == null || pendingList.isEmpty()) {
                    mBinding.tvNullData.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvNullData.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFail(int error, String msg) {
                super.onFail(error, msg);
                mBinding.mPullToRefreshLayout.finishRefresh();
                ToastUtils.showToast(ResponseErrorUtils.getErrorMsg(error, msg));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes adapter-backed lists and notifies the adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendStateChangeEvent(FriendStateChangeEvent event) {
        FamilyMemberModel familyMemberModel;
        FamilyMemberModel changeModel;
        switch (event.getType()) {
            case 333://接受对方的关注

                // The member moves only if it is still pending. A repeated 333 for the same id
                // finds nothing and changes nothing.
                familyMemberModel = FriendTypeCastTool.INSTANCE.idFindMemberModel(pendingList, event.getUserId());

                if (familyMemberModel != null) {
                    pendingList.remove(familyMemberModel);

                    // The completed entry is rebuilt from cached info for this user, not reused
                    // from the pending model, and is given status 1.
                    changeModel = FriendTypeCastTool.INSTANCE.friendInfo2MemberModel(FriendTypeCastTool.INSTANCE.idFindAllDataBasicInfo(event.getUserId()), 1);
                    changeModel.setStatus(1);
                    completedList.add(changeModel);

                    pendingAdapter.notifyDataSetChanged();
                    completedAdapter.notifyDataSetChanged();
                }
                break;
            case 334://取消对方的关注
                familyMemberModel = FriendTypeCastTool.INSTANCE.idFindMemberModel(completedList, event.getUserId());
                completedList.remove(familyMemberModel);
                completedAdapter.notifyDataSetChanged();
                break;
            case 335://编辑对方基础信息

                // Updates the existing completed model in place. Only nickname, data function ids
                // and avatar are copied from the cached home info.
                familyMemberModel = FriendTypeCastTool.INSTANCE.idFindMemberModel(completedList, event.getUserId());
                if (familyMemberModel != null) {
                    changeModel = FriendTypeCastTool.INSTANCE.friendInfo2MemberModel(FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(event.getUserId()), 1);

                    familyMemberModel.setNickname(changeModel.getNickname());
                    familyMemberModel.setDataFunctionIds(changeModel.getDataFunctionIds());
                    familyMemberModel.setAvatar(changeModel.getAvatar());

                    completedAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Posts "true" as soon as any entry still has status 0. Posts "false" when none does,
     * including for an empty list. Each call posts exactly one event.
     */
    private void refreshNewName(List<FamilyMemberModel> pendingList) {
        for (FamilyMemberModel familyMemberModel : pendingList) {
            if (familyMemberModel.getStatus() == 0) {
                EventBus.getDefault().post(new FriendHomeFragmentEvent(3124512, "true"));
                return;
            }
        }
        EventBus.getDefault().post(new FriendHomeFragmentEvent(3124512, "false"));
    }
}
