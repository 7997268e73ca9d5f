/*
 * Hosts four health-report pages for day, week, month and year in a ViewPager with matching tabs,
 * each a ReportFragment built from the intent's mac. On a fresh start all four pages are created;
 * after recreation it reuses the fragments the fragment manager kept and recreates only the
 * missing types. The top bar's menu button checks storage permissions and requests them with code
 * 10002 when needed. Sharing then posts an event tagged with ReportFragment's simple name plus the
 * current page's type, so only the fragment showing that period captures its chart.
 */
package com.tormeria.howear.view.user.report;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 健康报告界面
 *
 */
public class ReportActivity extends BaseFragmentActivity {
	@BindView(R.id.mTopBar) MyTopBar mTopBar;
	@BindView(R.id.mSlidingTabLayout) SlidingTabLayout mSlidingTabLayout;
	@BindView(R.id.mViewPager) ViewPager mViewPager;
	@BindView(R.id.iv_care) ImageView ivCare;

	/**
	 * Pages in tab order; entry i must hold the report type that getReportType(i) returns.
	 */
	private List<Fragment> fragmentList;
	private String title;
	private String mac;


	@Override
	protected int setLayout() {
		return R.layout.activity_report;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		ButterKnife.bind(this);

		title = getIntent().getStringExtra("title");
		mac = getIntent().getStringExtra("mac");

		if (savedInstanceState == null) {
			fragmentList = new ArrayList<>();
			for (int i = 0; i < 4; i++) {
				fragmentList.add(ReportFragment.newInstance(getReportType(i), mac));
			}
		} else {
			// After recreation the manager still holds the earlier fragments, and reusing them
			// keeps the pager and the manager in step; every entry is treated as a ReportFragment,
			// because findFragment casts each one.
			fragmentList = mFragmentManager.getFragments();
			for (int i = 0; i < 4; i++) {
				String type = getReportType(i);
				// Inserting at index i keeps tab order; if only the week page is missing, it goes
				// back into slot 1 between day and month.
				if (findFragment(type) == null) {
					fragmentList.add(i, ReportFragment.newInstance(type, mac));
				}
			}
		}

		FragmentPagerAdapter adapter = new FragmentPagerAdapter(mFragmentManager) {
			@Override
			public Fragment getItem(int i) {
				return fragmentList.get(i);
			}
			@Override
			public int getCount() {
				return fragmentList.size();
			}
		};
		mViewPager.setAdapter(adapter);

		// Tab titles must stay in the same order as getReportType, day through year.
		String[] titles = {StringDao.getString("qinyou_ri"),StringDao.getString("qinyou_zhou"),StringDao.getString("qinyou_yue"),StringDao.getString("qinyou_nian")};
		mSlidingTabLayout.setViewPager(mViewPager, titles);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		LeoSupport.fullScreen(activity, true);
		mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
		mTopBar.setTitle(title);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initListener() {
		mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
			@Override
			public void onClickBack() {
				finish();
			}
			@Override
			public void onClickMenu() {
				List<String> permissionList = new ArrayList<>();
				permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
				// Write access is only requested below API 29.
				if (Build.VERSION.SDK_INT < 29) {
					permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
				String[] permissions = CommonUtil.list2Strings(permissionList);
				if (PermissionsSupport.hasPermissions(context, permissions)) {
					share();
				} else {
					// The result returns through onRequestPermissionsResult under code 10002,
					// which then calls share.
					PermissionsSupport.getPermissions(activity, 10002, permissions);
				}
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// A single denied permission shows the tip dialog and skips sharing; an empty result array
		// leaves result true, so sharing still proceeds.
		boolean result = true;
		for (int grantResult : grantResults) {
			if (grantResult != PackageManager.PERMISSION_GRANTED) {
				result = false;
				break;
			}
		}
		if (!result) {
			CommonTipDialog.showPermissionsTip(context, null);
			return;
		}
		switch (requestCode) {
			case 10002:
				share();
				break;
		}
	}

	private void share() {
		if (!UserDao.hasLogin()) {
			JumpUtil.go(activity, LoginActivity.class);
			return;
		}
		// On page 1 the tag is "ReportFragment" + "week", i.e. "ReportFragmentweek", which only
		// the week fragment accepts.
		EventBus.getDefault().post(new FragmentShareChartEvent(ReportFragment.class.getSimpleName() + getReportType(mViewPager.getCurrentItem())));
	}

	/**
	 * Returns the first fragment whose "reportType" argument equals type, or null when the list is
	 * unset or has no match.
	 */
	private ReportFragment findFragment(String type) {
		if (fragmentList == null) {
			return null;
		}
		for (Fragment fragment : fragmentList) {
			ReportFragment item = ((ReportFragment) fragment);
			if (item.getArguments().getString("reportType").equals(type)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Maps 0 to day, 1 to week and 2 to month; every other position, including negatives, gives
	 * year.
	 */
	private String getReportType(int position){
		String type = "day";
		if (position == 0) {
			type = "day";
		} else if (position == 1) {
			type = "week";
		} else if (position == 2) {
			type = "month";
		} else {
			type = "year";
		}
		return type;
	}
}
