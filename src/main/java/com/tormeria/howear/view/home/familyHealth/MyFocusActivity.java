/*
 * Shows the users the current user follows. UserNet.getMyAttentions loads them into mList, the
 * list object that FocusAdapter renders in mode 0. Tapping a row opens FamilyUserInfoActivity
 * directly with the row's own model and type 0, without any extra request. The verify callback
 * takes no action here. While registered on EventBus, between initData and onDestroy, the screen
 * renames rows on ChangeFamilyUserInfoEvent and drops rows on CancelAttentionEvent.
 */
package com.tormeria.howear.view.home.FamilyHealth;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.Event.CancelAttentionEvent;
import com.tormeria.howear.model.Event.ChangeFamilyUserInfoEvent;
import com.tormeria.howear.model.FamilyMemberModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.view.adapter.FocusAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我关注的人
 * */
public class MyFocusActivity extends BaseActivity implements FocusAdapter.OnFocusAdapterCallBack {

    //標題
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private FocusAdapter adapter;
    /**
     * Shared with the adapter, so it is only cleared, filled and trimmed in place.
     */
    private List<FamilyMemberModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.activity_myfocus;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        adapter = new FocusAdapter(context, activity, mList, 0, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Paging is off; loadMore only closes the indicator.
        mPullToRefreshLayout.setCanLoadMore(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("tip_21_0426_08"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Pull refreshes skip the blocking dialog; the initial load from loadData shows
                // it.
                getMyAttentions(false);
            }

            @Override
            public void loadMore() {
                mPullToRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getMyAttentions(true);
    }

    /**
     * 获取我关注的人
     * */
    private void getMyAttentions(boolean isLoadingDialog) {
        // The flag controls both showing and dismissing the dialog, and finishRefresh runs on
        // success and on failure alike.
        if(isLoadingDialog) LoadingDialog.showLoading(context);
        new UserNet().getMyAttentions(new UserNet.OnGetMyAttentionsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                if(isLoadingDialog) LoadingDialog.dismissLoading();

                mPullToRefreshLayout.finishRefresh();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(List<FamilyMemberModel> familyMemberModels) {
                if(isLoadingDialog) LoadingDialog.dismissLoading();

                mPullToRefreshLayout.finishRefresh();
                // The fetched list replaces the rows wholesale; an empty result clears the screen.
                mList.clear();
                mList.addAll(familyMemberModels);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickMain(FamilyMemberModel familyMemberModel) {
        // Uses the row's model as it is, so the detail screen starts from what the list already
        // holds.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putSerializable("familyMemberModel", familyMemberModel);
        JumpUtil.go(activity, FamilyUserInfoActivity.class, bundle);
    }

    @Override
    public void onClickVerify(int position, FamilyMemberModel familyMemberModel, int operate) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFamilyUserInfoEvent(ChangeFamilyUserInfoEvent event) {
        // Renames every row whose user id matches and redraws just that row.
        for(int i = 0; mList != null && i < mList.size(); i++) {
            if(mList.get(i).getUserId() == event.getUid()) {
                mList.get(i).setNickname(event.getNickName());
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelAttentionEvent(CancelAttentionEvent event){
        // Removes the row of the user whose id matches the event's uid. Because a removal shifts
        // later positions, the whole list is redrawn once after the loop rather than row by row.
        for(int i = 0; mList != null && i < mList.size(); i++){
            if(mList.get(i).getUserId() == event.getUid()){
                mList.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initData, so the finished activity
        // stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
