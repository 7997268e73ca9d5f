/*
 * Shows one period's health report (day, week, month or year) for one device mac in a
 * pull-to-refresh list. initData derives the period bounds from the current time, loadData fetches
 * the report with those bounds in seconds and caches the response, and showData turns each section
 * that is present into a list row. A pull refresh clears the cache to force a new request. The
 * fragment also listens on EventBus for a share event tagged with its own class name and type;
 * when it is visible, it saves the list as an image and opens the share screen.
 */
package com.tormeria.howear.view.user.report;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.health.HomeFeaturesBundel;
import com.tormeria.feature.user.ranking.ImageModel;
import com.tormeria.howear.model.entity.other.ReportItemModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.view.adapter.ReportAdapter;
import com.tormeria.howear.view.app.share.ShareReportActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健康数据报告分时段显示界面
 *
 */
public class ReportFragment extends BaseFragment {
	@BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

	private ReportAdapter adapter;
	private List<ReportItemModel> mList;
	/**
	 * Cached response; while it is non-null, loadData redraws from it without a network request.
	 */
	private HomeFeaturesBundel homeFeaturesBundel = null;
	/**
	 * Period bounds in milliseconds, set in initData and passed to the adapter, the request and
	 * the date title.
	 */
	private long beginTime,endTime;
	private String type;
	private String mac;

	/**
	 * @param type 可选值:day,week,month,year
	 * @param mac
	 */
	public static ReportFragment newInstance(String type, String mac) {
		ReportFragment fragment = new ReportFragment();
		Bundle bundle = new Bundle();
		bundle.putString("reportType", type);
		bundle.putString("mac", mac);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_report;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		type = getArguments().getString("reportType");
		mac = getArguments().getString("mac");
		long time = System.currentTimeMillis();
		// A type that matches no case leaves both bounds at 0, and a null type makes the string
		// switch throw NullPointerException.
		switch (type) {
			case "day":
				// Formatting then parsing with a date-only pattern drops the time of day, so begin
				// is today's midnight and end is one day later.
				beginTime = DateSupport.String2Data(DateSupport.toString(time,"yyyy-MM-dd"),"yyyy-MM-dd").getTime();
				endTime = DateSupport.addDay(beginTime,1);
				break;
			case "week":
				Date date = DateSupport.String2Data(DateSupport.toString(time,"yyyy-MM-dd"),"yyyy-MM-dd");
				int week = CommonUtil.getWeek(date);
				// If getWeek returns 3, begin is two days before today and end is four days after,
				// so the two bounds are six days apart.
				beginTime = DateSupport.addDay(date.getTime(),-week+1);
				endTime = DateSupport.addDay(date.getTime(),7-week);
				break;
			case "month":
				// The literal "01" in the pattern snaps the date to the first of the month; end is
				// one month later.
				beginTime = DateSupport.String2Data(DateSupport.toString(time,"yyyy-MM-01"),"yyyy-MM-dd").getTime();
				endTime = DateSupport.addMonth(beginTime,1);
				break;
			case "year":
				beginTime = DateSupport.String2Data(DateSupport.toString(time,"yyyy-01-01"),"yyyy-MM-dd").getTime();
				endTime = DateSupport.addMonth(beginTime, 12);
				break;
		}
		// EventBus throws when the same subscriber registers twice, so registration is skipped if
		// initData runs again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		ButterKnife.bind(this,view);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		mSwipeRefreshLayout.setColorSchemeResources(R.color.color_00bbff);
		mList = new ArrayList<>();
		// The adapter shares mList, so showData refills this same list and only needs to notify.
		adapter = new ReportAdapter(context, mList,type,beginTime);
		RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
		mRecyclerView.setAdapter(adapter);
	}

	@Override
	protected void loadData() {
		if(homeFeaturesBundel!=null){
			showData();
			mSwipeRefreshLayout.setRefreshing( false);
			return;
		}
		mSwipeRefreshLayout.setRefreshing( true);
		HealthNet net = new HealthNet();
		// The bounds are sent in seconds, e.g. 1,700,000,000,000 ms becomes 1,700,000,000.
		net.getHealthReport(mac,type,beginTime/1000, endTime/1000, new HealthNet.OnGetHealthReportCallBack() {
			@Override
			public void onFail(int code, String msg) {
				// The cache stays null on failure, so the next loadData or pull refresh retries
				// the request.
				Talk.showToast(msg);
				mSwipeRefreshLayout.setRefreshing( false);
			}
			@Override
			public void onSuccess(HomeFeaturesBundel bundel) {
				homeFeaturesBundel = bundel;
				showData();
				mSwipeRefreshLayout.setRefreshing( false);
			}
		});
	}

	@Override
	protected void initListener() {
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing the cache first makes loadData take the network path instead of
				// redrawing old data.
				homeFeaturesBundel = null;
				loadData();
			}
		});
	}

	private void showData(){
		String dateTitle = "";
		switch (type) {
			case "day":
				dateTitle = DateSupport.toString(beginTime,"yyyy.MM.dd");
				break;
			case "week":
				dateTitle = DateSupport.toString(beginTime,"MM.dd")+"-"+
						DateSupport.toString(endTime,"MM.dd");
				break;
			case "month":
				dateTitle = DateSupport.toString(beginTime,"yyyy.MM");
				break;
			// Covers year; end is twelve months after begin, so the title ends with the following
			// January.
			default:
				dateTitle = DateSupport.toString(beginTime,"yyyy.MM")+"-"+
						DateSupport.toString(endTime,"yyyy.MM");
				break;
		}
		// Rows are rebuilt in a fixed order: steps, sleep, heartbeat, pressure, oxygen; any
		// section that is null is left out.
		mList.clear();
		if(homeFeaturesBundel.getStepInfo()!=null){
			mList.add(new ReportItemModel(1,dateTitle,homeFeaturesBundel.getStepInfo()));
		}
		if(homeFeaturesBundel.getSleepInfo()!=null){
			mList.add(new ReportItemModel(7,dateTitle,homeFeaturesBundel.getSleepInfo()));
		}
		if(homeFeaturesBundel.getHeartbeatInfo()!=null){
			mList.add(new ReportItemModel(5,dateTitle,homeFeaturesBundel.getHeartbeatInfo()));
		}
		if(homeFeaturesBundel.getPressureInfo()!=null){
			mList.add(new ReportItemModel(3,dateTitle,homeFeaturesBundel.getPressureInfo()));
		}
		if(homeFeaturesBundel.getOxygenInfo()!=null){
			mList.add(new ReportItemModel(4,dateTitle,homeFeaturesBundel.getOxygenInfo()));
		}
		adapter.notifyDataSetChanged();
	}

	@Subscribe(threadMode= ThreadMode.MAIN)
	public void onFragmentShareChartEvent(FragmentShareChartEvent event) {
		if (event == null || Is.isEmpty(event.getTag())) {
			return;
		}
		// Every fragment receives the event, so the tag must equal this class name plus this type,
		// e.g. "ReportFragmentmonth".
		if (!event.getTag().equals(getClass().getSimpleName() + type)) {
			return;
		}
		// A hidden fragment does not respond, so the share only captures a page that is on screen.
		if (isHidden()) {
			return;
		}
		Bitmap bitmap = ImageUtils.getScrollViewBitmap(mRecyclerView);
		if (bitmap == null) {
			return;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// The file is named after the current milliseconds, and the bitmap's width and height
		// travel with its path to the share screen.
		String filePath = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
		Bundle bundle = new Bundle();
		ImageModel model = new ImageModel(filePath, w, h);
		bundle.putSerializable("contentImage", model);
		JumpUtil.go(activity, ShareReportActivity.class, bundle);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in initData so EventBus stops delivering events to a destroyed
		// fragment.
		EventBus.getDefault().unregister(this);
	}
}
