/*
 * Shows the breathing screen, which has a row of day, week, month and year tabs that swap a
 * fragment into mFrameLayout, and a list of health info items loaded from the network with the key
 * "15". The selected tab number is kept in position. initData restores it from the saved state,
 * onResume applies it again by clicking the matching tab, and onSaveInstanceState stores it. Every
 * tab click goes through onClick into select, which recolours the tabs and creates each tab's
 * fragment only the first time it is needed. Tapping a list item opens that item's title and
 * description as text in WebActivity.
 */
package com.tormeria.howear.view.home.breathe;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.HeathInfoModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.HealthGuideAdapter;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.user.BaseADBannerFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * ================================================
 * 描    述：呼吸
 * ================================================
 */
public class BreatheActivity extends BaseADBannerFragmentActivity implements HealthGuideAdapter.OnHealthGuideAdapterCallBack {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * This is the same list instance that initData hands to HealthGuideAdapter, so loadData
     * refills it in place and then notifies the adapter.
     */
    private List<HeathInfoModel> mList;
    private HealthGuideAdapter adapter;
    /**
     * Holds four slots, and the index is position minus one: day 0, week 1, month 2, year 3. Each
     * slot is filled on the first selection of its tab and reused after that.
     */
    private BaseFragment[] fragments;
    // 当前选中的时间段：1 日，2 周，3 月，4 年
    private int position;

    @Override
    protected int setLayout() {
        return R.layout.activity_breathe;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(activity);
        LeoSupport.fullScreen(activity, true);
        // A fresh start opens on the day tab. On restore, a missing "position" key also falls back
        // to 1.
        if (savedInstanceState == null) {
            position = 1;
        } else {
            position = savedInstanceState.getInt("position", 1);
        }
        fragments = new BaseFragment[4];
        mList = new ArrayList<>();
        adapter = new HealthGuideAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The list is still empty here, so tv9 starts hidden. The same rule runs again after every
        // load attempt, so tv9 shows only while the list has items.
        tv9.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        mTopBar.setTitle(StringDao.getString("tip_21_0628_liu_1"));
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
        tv9.setText(StringDao.getString("tip_21_0622_liu_4"));
    }

    @Override
    protected void loadData() {
        // On failure the previous items stay in place and the message is shown as a toast. On
        // success the list is replaced.
        new UserNet().getHeathInfoList("15", new UserNet.OnGetHeathInfoListCallBack() {
            @Override
            public void onFail(int i, String message) {
                Talk.showToast(message);
                tv9.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess(List<HeathInfoModel> models) {
                // The list is cleared and refilled instead of replaced, so the adapter keeps the
                // reference it was given. An empty result leaves the list empty and hides tv9.
                mList.clear();
                mList.addAll(models);
                adapter.notifyDataSetChanged();
                tv9.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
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

    /**
     * img_left opens BreatheInfoActivity. Each tab sets position to its number (day 1, week 2,
     * month 3, year 4) and then calls select.
     */
    @OnClick({R.id.img_left, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left: // 了解更多
                JumpUtil.go(activity, BreatheInfoActivity.class);
                break;
            case R.id.tv_day:
                position = 1;
                select();
                break;
            case R.id.tv_week:
                position = 2;
                select();
                break;
            case R.id.tv_month:
                position = 3;
                select();
                break;
            case R.id.tv_year:
                position = 4;
                select();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Selects the stored tab again each time the screen comes to the foreground. It goes
        // through the tab's click listener, and so through onClick and select, which restores both
        // the colour and the fragment. For example, a restored position of 3 clicks tvMonth, and
        // select shows fragments[2].
        switch (position) {
            case 2:
                tvWeek.callOnClick();
                break;
            case 3:
                tvMonth.callOnClick();
                break;
            case 4:
                tvYear.callOnClick();
                break;
            case 1:
                tvDay.callOnClick();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under "position", the same key that initData reads back.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    /**
     * 切换
     */
    private void select() {
        // The selected tab is coloured color_e668a7 and the other three textBlack, so exactly one
        // tab is highlighted for positions 1 to 4.
        tvDay.setTextColor(getResources().getColor(position == 1 ? R.color.color_e668a7 : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(position == 2 ? R.color.color_e668a7 : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(position == 3 ? R.color.color_e668a7 : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(position == 4 ? R.color.color_e668a7 : R.color.textBlack));
        // Week, month and year all use BreatheNormalFragment with the period name "week", "month"
        // or "year". Day uses BreatheDayFragment. The tab number is passed as a string, for
        // example "2" for week, and is passed again to selectFragment.
        switch (position) {
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = BreatheNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "week", "");
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = BreatheNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "month", "");
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = BreatheNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "year", "");
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = BreatheDayFragment.newInstance(mFragmentManager, String.valueOf(position), "");
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The position parameter here is the item index from the adapter. It shadows the tab field, so
     * tapping an item leaves the selected tab unchanged.
     */
    @Override
    public void onClickItem(int position, HeathInfoModel model) {
        WebActivity.openByText(activity, model.getInfoTitle(), model.getInfoDesc());
    }
}
