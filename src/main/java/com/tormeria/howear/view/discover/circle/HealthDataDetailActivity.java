/*
 * Lists the history of one health metric for a friend. initData reads the title, friend id and
 * type from the intent, builds the list and adapter, and picks a header row for that type.
 * loadData requests the first page of history from QuanZiNet. On success it replaces the list with
 * the header followed by the returned records.
 */
package com.tormeria.howear.view.discover.circle;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.health.HealthDataDetailModel;
import com.tormeria.howear.net.QuanZiNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.HealthDataDetailAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * 朋友的健康数据详情
 */
public class HealthDataDetailActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private HealthDataDetailAdapter adapter;
    /**
     * The same list instance the adapter holds, so it is changed in place and the adapter is
     * notified, rather than being replaced.
     */
    private List<HealthDataDetailModel> mList;
    private String title;
    private String friendId;
    private int type;
    /**
     * Only page 1, of up to 100 records, is requested; nothing here changes pageNum.
     */
    private int pageNum = 1, pageSize = 100;
    private HealthDataDetailModel titleModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_healthdatadetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        friendId = getIntent().getStringExtra("friendId");
        // Type 0, the default when the extra is absent, matches none of the header cases below.
        type = getIntent().getIntExtra("type", 0);
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));

        mList = new ArrayList<>();
        adapter = new HealthDataDetailAdapter(context, mList, type);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The header text is two column labels separated by a comma; for example, type 3 gives
        // time and heart rate in beats per minute. Only types 1 to 6 set titleModel; any other
        // value leaves it null.
        switch (type) {
            case 1:
                titleModel = new HealthDataDetailModel("日期,步数(步)");
                break;
            case 2:
                titleModel = new HealthDataDetailModel("时间,体温(℃)");
                break;
            case 3:
                titleModel = new HealthDataDetailModel("时间,心率(次/分钟)");
                break;
            case 4:
                titleModel = new HealthDataDetailModel("时间,血氧(%)");
                break;
            case 5:
                titleModel = new HealthDataDetailModel("时间,血压(毫米汞柱)");
                break;
            case 6:
                titleModel = new HealthDataDetailModel("时间,睡眠时长");
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(title);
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
    }

    @Override
    protected void loadData() {
        super.loadData();
        LoadingDialog.showLoading(context);
        // The request takes the type as a string, so type 3 is sent as "3".
        new QuanZiNet().getHistoryHealthData(String.valueOf(type), friendId, pageNum, pageSize, new QuanZiNet.OnGetHistoryHealthDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(List<HealthDataDetailModel> lists) {
                LoadingDialog.dismissLoading();
                // Clearing first makes each load replace the rows instead of appending to them.
                // The header is added before the records, so it is always row 0.
                mList.clear();
                mList.add(titleModel);
                mList.addAll(lists);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
