/*
 * Shows the users who follow the current user and lets the user verify each of them through the
 * adapter's callbacks. UserNet.getAttentionMes fills mList, the same list object that FocusAdapter
 * renders. The adapter calls back into onClickMain and onClickVerify. Tapping a row loads that
 * user's details before opening FamilyUserInfoActivity, and a verify with operate 0 also posts a
 * VerifyFamilyEvent. The screen is registered on EventBus from initData until onDestroy, and it
 * renames rows when a ChangeFamilyUserInfoEvent arrives.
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
import com.tormeria.howear.model.Event.ChangeFamilyUserInfoEvent;
import com.tormeria.howear.model.FamilyMemberModel;
import com.tormeria.howear.model.VerifyFamilyEvent;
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
 * 关注我的人
 * */
public class FocusMeActivity extends BaseActivity implements FocusAdapter.OnFocusAdapterCallBack {

    //標題
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private FocusAdapter adapter;
    /**
     * Shared with the adapter, so it is only changed in place; assigning a new list here would
     * leave the adapter showing the old one.
     */
    private List<FamilyMemberModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.activity_focusme;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; main-thread events reach this screen only
        // between those two calls.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        // The fourth argument selects the adapter's mode: this screen passes 1, and
        // MyFocusActivity passes 0.
        adapter = new FocusAdapter(context, activity, mList, 1, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Only pull-to-refresh is used; the loadMore callback below just closes the indicator if
        // it is ever triggered.
        mPullToRefreshLayout.setCanLoadMore(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("tip_21_0426_09"));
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
                // A pull already shows its own indicator, so the blocking dialog is skipped.
                getAttentionMes(false);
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
        // The first load, unlike a pull, shows the loading dialog.
        getAttentionMes(true);
    }

    /**
     * 获取关注我的人
     * */
    private void getAttentionMes(boolean isLoadingDialog) {
        // The same flag controls the show here and the dismiss in both callbacks, so a dialog is
        // dismissed only if this call opened it.
        if(isLoadingDialog) LoadingDialog.showLoading(context);
        new UserNet().getAttentionMes(new UserNet.OnGetAttentionMesCallBack() {
            @Override
            public void onFail(int code, String msg) {
                if(isLoadingDialog) LoadingDialog.dismissLoading();

                // finishRefresh runs on both outcomes, including the first load, so a pull
                // indicator does not keep spinning after a failure.
                mPullToRefreshLayout.finishRefresh();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(List<FamilyMemberModel> familyMemberModels) {
                if(isLoadingDialog) LoadingDialog.dismissLoading();

                mPullToRefreshLayout.finishRefresh();
                // The server's list replaces the old rows wholesale; an empty result clears the
                // screen.
                mList.clear();
                mList.addAll(familyMemberModels);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickMain(FamilyMemberModel familyMemberModel) {
        LoadingDialog.showLoading(context);
        // Fetches the tapped user's details by id, sent as a string, and opens the detail screen
        // only once they arrive. On failure, only a toast is shown.
        new UserNet().attentionMeInfo(String.valueOf(familyMemberModel.getUserId()), new UserNet.OnAttentionMeInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(FamilyMemberModel familyMemberModel) {
                LoadingDialog.dismissLoading();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // This is the freshly fetched model from the callback, which shadows the tapped
                // row's model.
                bundle.putSerializable("familyMemberModel", familyMemberModel);
                JumpUtil.go(activity, FamilyUserInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClickVerify(int position, FamilyMemberModel familyMemberModel, int operate) {
        LoadingDialog.showLoading(context);
        new UserNet().familyHealthVerify(String.valueOf(familyMemberModel.getUserId()), operate, new UserNet.OnFamilyHealthVerifyCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                if(operate == 0) {
                    mList.get(position).setStatus(1);
                    adapter.notifyDataSetChanged();

                    EventBus.getDefault().post(new VerifyFamilyEvent(operate, familyMemberModel));
                    // Opening the details starts a second request with its own loading dialog,
                    // after the first dialog has been dismissed.
                    onClickMain(familyMemberModel);
                }else {
                    mList.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFamilyUserInfoEvent(ChangeFamilyUserInfoEvent event) {
        // Every row with a matching user id is renamed in place and redrawn on its own, leaving
        // other rows untouched.
        for(int i = 0; mList != null && i < mList.size(); i++) {
            if(mList.get(i).getUserId() == event.getUid()) {
                mList.get(i).setNickname(event.getNickName());
               adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
