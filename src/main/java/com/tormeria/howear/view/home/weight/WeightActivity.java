/*
 * Shows the weight screen: a ring and numbers for the latest, previous and changed weight, a
 * day/week/month/year chart area, and a list of health guide items loaded from the network. The
 * latest values arrive as a LastWeightEvent over EventBus, which is registered in initData and
 * unregistered in onDestroy. The chart area swaps between four WeightNormalFragment instances,
 * each created on first use and chosen by the position field. Tapping update opens
 * SetWeightActivity for a result, and the returned weight is uploaded with the user profile and
 * then stored locally. The share menu first checks storage permissions, then posts a share event
 * tagged with the chart fragment's class name.
 */
package com.tormeria.howear.view.home.weight;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.UserBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.other.HeathInfoModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.LastWeightEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.view.adapter.HealthGuideAdapter;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.BaseADBannerFragmentActivity;
import com.tormeria.howear.view.user.user.SetWeightActivity;
import com.tormeria.howear.widget.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeightActivity extends BaseADBannerFragmentActivity implements View.OnClickListener, HealthGuideAdapter.OnHealthGuideAdapterCallBack {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;

    /**
     * Indexed by position minus one; each slot is filled the first time its tab is chosen and
     * reused after that.
     */
    private Fragment[] fragments;

    /**
     * Restored from the saved state, and onResume re-clicks the tab it names; values outside 1 to
     * 4 select nothing.
     */
    private int position;//1 天 2 周 3 月 4 年
    @BindView(R.id.mCircleProgressBar)
    CircleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_valueUnit)
    TextView tvValueUnit;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_lastValue)
    TextView tvLastValue;
    @BindView(R.id.tv_lastValueUnit)
    TextView tvLastValueUnit;
    @BindView(R.id.tv_changeValue)
    TextView tvChangeValue;
    @BindView(R.id.tv_changeValueUnit)
    TextView tvChangeValueUnit;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv6)
    TextView tv6;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<HeathInfoModel> mList;
    private HealthGuideAdapter adapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int setLayout() {
        return R.layout.activity_weight;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh start opens the day tab; after recreation the saved tab comes back, with 1 used
        // if the key is absent.
        if (savedInstanceState == null) {
            position = 1;
        } else {
            position = savedInstanceState.getInt("position", 1);
        }

        // Registering here lets LastWeightEvent reach onStepLastEvent for the whole life of the
        // screen, until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        fragments = new Fragment[4];
        mList = new ArrayList<>();
        adapter = new HealthGuideAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The list is still empty at this point, so the guide heading starts hidden until loadData
        // fills the list.
        tv6.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        tvValue.setTypeface(MyApp.getNumberTypefaceCu());
        tvBmi.setTypeface(MyApp.getNumberTypefaceCu());
        tvLastValue.setTypeface(MyApp.getNumberTypefaceCu());
        tvChangeValue.setTypeface(MyApp.getNumberTypefaceCu());
        // Window enter transitions exist only from API 21, so older devices skip the explode
        // animation.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(Get.getExplodeAnimation());
        }
        mTopBar.setTitle(StringDao.getString("home_tizhong"));
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tvEdit.setText(StringDao.getString("tizhong_gengxintizhong"));
        btnSave.setText(StringDao.getString("tizhong_gengxintizhong"));
        tv1.setText(StringDao.getString("weight_shangyici"));
        tv2.setText(StringDao.getString("tizhong_bencibianhua"));
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
        tv6.setText(StringDao.getString("tip_21_0622_liu_4"));
    }

    @Override
    protected void loadData() {
        // Requests the health guide items with the argument "16". On success the shared list is
        // replaced wholesale and the heading is shown only if something came back; on failure the
        // message is toasted and the earlier list stays.
        new UserNet().getHeathInfoList("16", new UserNet.OnGetHeathInfoListCallBack() {
            @Override
            public void onSuccess(List<HeathInfoModel> response) {
                mList.clear();
                mList.addAll(response);
                adapter.notifyDataSetChanged();
                tv6.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
                tv6.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Finishing after the transition plays the window's exit animation before the
                // screen closes.
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The tag holds the raw latest weight that onStepLastEvent stored. When no event
                // has arrived yet or the weight is zero, -1 is sent instead; for example a tag of
                // 72.5 sends 72.5, but a null tag sends -1.
                float value = tvValue.getTag() != null ? (float) tvValue.getTag() : 0;
                if (value == 0) {
                    value = -1;
                }
                bundle.putFloat("weight", value);
                // Request code 10001 is the one onActivityResult checks before reading the
                // returned weight.
                JumpUtil.go(activity, SetWeightActivity.class, bundle, 10001);
            }
        });
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go(activity, WeightInfoActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-clicking the current tab runs onClick, which recolors the tabs and shows the matching
        // fragment, so coming back to the screen restores both.
        switch (position) {
            case 1:
                tvDay.callOnClick();
                break;
            case 2:
                tvWeek.callOnClick();
                break;
            case 3:
                tvMonth.callOnClick();
                break;
            case 4:
                tvYear.callOnClick();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four tabs use this listener, so exactly one tab gets the highlight color and
        // the other three get the plain text color.
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tv_day ? R.color.color_00dddd : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.color_00dddd : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.color_00dddd : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_00dddd : R.color.textBlack));
        switch (v.getId()) {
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
        }
    }

    /**
     * Runs on the main thread because it writes to views. Any zero value shows "--.-". Weights go
     * through Kilo2Lb before being formatted with one decimal, the unit label key depends on
     * whether getUnit() returns 1, and the raw nowWeight is kept as the tag that btnSave reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepLastEvent(LastWeightEvent data) {
        tvValue.setText(data.getNowWeight() == 0 ? "--.-" : String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(data.getNowWeight())));
        tvValue.setTag(data.getNowWeight());
        tvValueUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1? "tizhong_gongjin" : "lb"));
        // Ring progress is the weight as a percentage of 120, truncated to an int: 60 gives 50, 90
        // gives 75, and 130 gives 108.
        int percent = (int) (data.getNowWeight() * 100 / 120.0f);
        mCircleProgressBar.setProgressA(percent);
        tvBmi.setText(data.getNowBMI() == 0 ? "--.-" : String.valueOf(data.getNowBMI()));
        tvLastValue.setText(data.getLastWeight() == 0 ? "--.-" : String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(data.getLastWeight())));
        tvLastValueUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1? "tizhong_gongjin" : "lb"));
        // A change of exactly zero shows "--.-" rather than "0.0".
        tvChangeValue.setText(data.getWeightChange() != 0 ? String.format("%.1f", data.getWeightChange()) : "--.-");
        tvChangeValueUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1? "tizhong_gongjin" : "lb"));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Only request 10001 carries a weight, which is
        // read from the "result" extra and is 0 when that extra is absent.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10001) {
            updataByUserInfo(data.getFloatExtra("result", 0));
        }
    }

    /**
     * Uploads the stored user with the new weight set, passing 7 to toChangeString. The loading
     * dialog is dismissed on both outcomes, but the local user is written and UserBiz is given the
     * new weight only after the server accepts it.
     */
    private void updataByUserInfo(final float weight) {
        LoadingDialog.showLoading(context);
        final UserModel userModel = UserDao.getUser();
        userModel.setWeight(weight);
        new UserNet().upUserInfo(userModel.toChangeString(7), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                UserDao.editUser(userModel);
                UserBiz.refreshWeight(weight);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    /**
     * Finds the slot for the current position and builds the fragment on first use from the
     * position as a string plus a period name. For example, position 3 builds fragments[2] with
     * "3" and "month". The fragment is then shown in mFrameLayout through selectFragment.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = WeightNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "day");
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = WeightNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "week");
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = WeightNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "month");
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = WeightNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "year");
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    private void share() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // WRITE_EXTERNAL_STORAGE is requested only below Android 10 (Q); READ_EXTERNAL_STORAGE is
        // always requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list))) {
            // Request code 10002 leads back through onRequestPermissionsResult, which calls share
            // again once every permission is granted.
            PermissionsSupport.getPermissions(activity, 10002, CommonUtil.list2Strings(list));
            return;
        }
        // The event carries WeightNormalFragment's simple class name as its tag.
        EventBus.getDefault().post(new FragmentShareChartEvent(WeightNormalFragment.class.getSimpleName()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any permission is denied, the permission tip is shown whatever the request code was.
        // An empty result array leaves Allowed true.
        boolean Allowed = true;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                Allowed = false;
                break;
            }
        }
        if (!Allowed) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        if (requestCode == 10002) {
            share();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Storing position before calling super puts it in the bundle that initData reads to
        // restore the selected tab.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the destroyed activity gets no more weight
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClickItem(int position, HeathInfoModel heathInfoModel) {
        // Opens the tapped item's title and description as text in WebActivity.
        WebActivity.openByText(activity, heathInfoModel.getInfoTitle(), heathInfoModel.getInfoDesc());
    }
}
