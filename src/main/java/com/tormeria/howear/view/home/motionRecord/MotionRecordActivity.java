/*
 * Shows one expandable row per month, newest first, and loads each month's movement records when
 * its row is opened. initData builds the month list and the adapter. The adapter reports taps back
 * through onClickTitle and onClickItem. The index field tells loadData which row to fill, either
 * from the per-row cache or from a HealthNet request, and setData then expands that row. Tapping a
 * record opens PathRecordActivity with the record's type and sync id.
 */
package com.tormeria.howear.view.home.motionRecord;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sport.MovementByMonthModel;
import com.tormeria.howear.model.entity.sport.MovementModel;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.MotionRecordTimeAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.sport.map.PathRecordActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class MotionRecordActivity extends BaseActivity implements MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack {

    /**
     * Position in mList of the row that loadData fills; onClickTitle sets it before calling
     * loadData, and the success callback reads it when the result arrives.
     */
    private int index = 0;

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private List<MovementByMonthModel> mList;
    private MotionRecordTimeAdapter adapter;
    /**
     * Keyed by the row position as a string, it holds the list from the last successful fetch for
     * that row. Nothing shown removes entries, so reopening a row reuses its list without a
     * request.
     */
    private Map<String, List<MovementModel>> cache;

    @Override
    protected int setLayout() {
        return R.layout.activity_motionrecord;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        cache = new HashMap<>();

        // One entry per month, from the current month back to May 2020
        Date d1 = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-01"), "yyyy-MM-dd");
        Date d2 = DateSupport.String2Data("2020-5-1", "yyyy-MM-dd");
        // Walks back one month at a time and keeps every month whose first-day timestamp is not
        // earlier than d2. For example, if the current month is 2020-07 the rows are 2020-07,
        // 2020-06 and 2020-05, newest first.
        while (d1.getTime() >= d2.getTime()) {
            // Each row stores its "yyyy-MM" label, a collapsed state and the month-start
            // milliseconds that loadData later sends as the query time.
            mList.add(new MovementByMonthModel(DateSupport.toString(d1, "yyyy-MM"), false,d1.getTime()));
            d1 = new Date(DateSupport.addMonth(d1.getTime(), -1));
        }

        adapter = new MotionRecordTimeAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initViews(Bundle bundle) {
        mTopBar.setTitle(StringDao.getString("home_yundongjilv"));

        LeoSupport.fullScreen(activity,true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

    }

    @Override
    protected void loadData() {
        // A cache hit expands the row at once, with no loading dialog and no request.
        if (cache.containsKey(String.valueOf(index))){
            setData(index,cache.get(String.valueOf(index)));
            return;
        }

        LoadingDialog.showLoading(context);
        // The month-start time is divided by 1000 so it is sent in seconds, not milliseconds; on
        // failure the dialog is closed and the error text is shown as a toast.
        new HealthNet().getMovementList(0, mList.get(index).getTimestamp()/1000, new HealthNet.OnGetMovementListCallBack() {
            @Override
            public void onFail(int codeTip, String error) {
                LoadingDialog.dismissLoading();
                Talk.showToast(error);
            }

            @Override
            public void onSuccess(List<MovementModel> dataList) {
                // The list is cached before the row is rendered, so a later collapse and reopen of
                // this row takes the cache path.
                cache.put(String.valueOf(index),dataList);
                LoadingDialog.dismissLoading();
                setData(index, dataList);
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    public void onClickTitle(int position) {
        // isShow becomes the inverse of the tapped row's current state. A collapsed row yields
        // true and is loaded and expanded through loadData and setData.
        boolean isShow = false;
        for (int i = 0, size = mList.size(); i < size; i++) {
            if (i == position) {
                isShow = !mList.get(i).isShow();
                break;
            }
        }
        if (isShow){
            index = position;
            loadData();
            return;
        }

        // An expanded row yields false and is collapsed in place. Its cached list is kept.
        mList.get(position).setShow(isShow);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onClickItem(int position,MovementModel m) {


        // PathRecordActivity receives only the record's movement type and sync id.
        Bundle bundle = new Bundle();
        bundle.putInt("movementType",m.getMovementType());
        bundle.putString("syncId",m.getSyncId());

        JumpUtil.go(activity, PathRecordActivity.class,bundle);

    }



    /**
     * Marks the row expanded, attaches its records and redraws only that row.
     */
    private void setData(int position,List<MovementModel> dataList){
        LogUtils.d("运动记录数据："+dataList);
        mList.get(position).setShow(true);
        mList.get(position).setItem(dataList);
        adapter.notifyItemChanged(position);
    }


}
