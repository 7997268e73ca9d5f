/*
 * Shows the signed-in user's family members with today's health data in a pull-to-refresh list,
 * and reloads them from the server. Each load first fills the list from what HttpDao returns, then
 * asks UserNet for records that fall between the start of today and the next 24 hours, and
 * replaces the list on success. EventBus events from other screens keep the list current: a verify
 * event reloads it, a nickname change renames a row, and a cancel event removes rows. It registers
 * with EventBus in initData and unregisters in onDestroy.
 */
package com.tormeria.howear.view.home.FamilyHealth;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.Event.CancelAttentionEvent;
import com.tormeria.howear.model.Event.ChangeFamilyUserInfoEvent;
import com.tormeria.howear.model.FamilyHealtModel;
import com.tormeria.howear.model.VerifyFamilyEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.view.adapter.FamilyHealthAdapter;
import com.tormeria.howear.view.dialog.FamilyHealthMenuDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.user.QrActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyHealthActivity extends BaseActivity implements FamilyHealthAdapter.OnFamilyHealthAdapterCallBack, FamilyHealthMenuDialog.OnFamilyHealthMenuDialogCallBack {


    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Backing list shared by reference with the adapter, so every change here must be followed by
     * a notify call on adapter.
     */
    private List<FamilyHealtModel> mList;
    private FamilyHealthAdapter adapter;

    /**
     * Midnight at the start of today in milliseconds, fixed when the screen is created and reused
     * for every reload.
     */
    private long todayTimeMillis;


    @Override
    protected int setLayout() {
        return R.layout.activity_familyhealth;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the @Subscribe handlers below run on the
        // main thread only while registered.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Formats the current time as a "yyyy-MM-dd" date and parses it back, which drops the time
        // of day and keeps the start of today.
        todayTimeMillis = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();


        // Only pull-down refresh is used; loadMore below just closes its indicator.
        mPullToRefreshLayout.setCanLoadMore(false);
        mList = new ArrayList<>();
        adapter = new FamilyHealthAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("tip_21_0424_01"));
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
                // Menu items come back through the onClick* callbacks this activity implements.
                FamilyHealthMenuDialog.showMenuDialog(context, true, FamilyHealthActivity.this);
            }
        });

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getFamilyHealtHealths(false);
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
        // The first load shows the loading dialog, so an empty result there sends the user to add
        // a family member.
        getFamilyHealtHealths(true);
    }

    /**
     * isShowLoading is true only for the first load; later refreshes and events reload silently
     * and never open AddFamilyActivity.
     */
    private void getFamilyHealtHealths(boolean isShowLoading) {
        // A non-null list from HttpDao fills the screen at once, before the network answer
        // arrives.
        List<FamilyHealtModel> caseList = HttpDao.getFamilyHealtList();
        if (caseList != null) {
            mList.clear();
            mList.addAll(caseList);
            adapter.notifyDataSetChanged();
        }

        if (isShowLoading) {
            LoadingDialog.showLoading(context);
        }
        // Start and end are sent in seconds, one day apart: a start of 1,700,000,000,000 ms gives
        // 1,700,000,000 and 1,700,086,400. 60 * 60 * 24 * 1000 = 86,400,000 fits in an int before
        // it is added to the long.
        new UserNet().getFamilyHealtHealths((todayTimeMillis / 1000), (todayTimeMillis + 60 * 60 * 24 * 1000) / 1000, new UserNet.OnGetFamilyHealtHealthsCallBack() {
            @Override
            public void onFail(int code, String message) {
                // The refresh indicator is closed on both outcomes so a pull gesture never stays
                // spinning.
                mPullToRefreshLayout.finishRefresh();
                Talk.showToast(message);
                if (isShowLoading) {
                    LoadingDialog.dismissLoading();
                    // On failure, the first load still goes to AddFamilyActivity when HttpDao gave
                    // nothing to show.
                    if (caseList == null || caseList.isEmpty()) {
                        JumpUtil.go(activity, AddFamilyActivity.class);
                    }
                }
            }

            @Override
            public void onSuccess(List<FamilyHealtModel> response) {
                // The server response replaces the whole list, including anything shown from
                // HttpDao.
                mPullToRefreshLayout.finishRefresh();
                mList.clear();
                mList.addAll(response);
                adapter.notifyDataSetChanged();
                if (isShowLoading) {
                    LoadingDialog.dismissLoading();
                    if (response == null || response.isEmpty()) {
                        JumpUtil.go(activity, AddFamilyActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Only operate 0 triggers a silent reload; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyFamilyEvent(VerifyFamilyEvent event) {
        switch (event.getOperate()) {
            case 0:
                getFamilyHealtHealths(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFamilyUserInfoEvent(ChangeFamilyUserInfoEvent event) {
        // Every row with the matching user id gets the new nickname, and only those rows are
        // redrawn.
        for (int i = 0; mList != null && i < mList.size(); i++) {
            if (mList.get(i).getUserId() == event.getUid()) {
                mList.get(i).setNickname(event.getNickName());
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelAttentionEvent(CancelAttentionEvent event) {
        // Removes rows whose user id matches the cancelled member, then redraws the whole list.
        for (int i = 0; mList != null && i < mList.size(); i++) {
            if (mList.get(i).getUserId() == event.getUid()) {
                mList.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * These four callbacks come from FamilyHealthMenuDialog and each opens one screen.
     */
    @Override
    public void onClickMyFocus() {
        JumpUtil.go(activity, MyFocusActivity.class);
    }

    @Override
    public void onClickFocusMe() {
        JumpUtil.go(activity, FocusMeActivity.class);
    }

    @Override
    public void onClickMyCard() {
        JumpUtil.go(activity, QrActivity.class);
    }

    @Override
    public void onClickAddFocus() {
        JumpUtil.go(activity, AddFamilyActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
