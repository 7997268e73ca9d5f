/*
 * Shows body temperature for one watch, picked by the "mac" intent extra. The top area shows the
 * latest stored reading and that day's highest, average and lowest. Below it, a chart area
 * switches between lazily created day, week, month and year fragments, and a health-guide list is
 * loaded from the network. The top area is read from DeviceOtherDataDao at start-up and again on
 * each RefreshChartEvent, while RealTimeEvent readings overwrite the big value and start the
 * continuous-measurement GIF. BLE connect and disconnect events either request a measurement again
 * or stop the GIF. The selected tab is kept in position (1 to 4), saved across recreation and
 * re-applied in onResume by simulating a click on its tab.
 */
package com.tormeria.howear.view.home.temperature;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ble.Biz.BleOrderBiz;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.common.DeviceFeatures;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.R;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.HeathInfoModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.RealTimeEvent;
import com.tormeria.howear.model.event.RefreshChartEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.view.adapter.HealthGuideAdapter;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.howear.view.user.BaseADBannerFragmentActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class TemperatureActivity extends BaseADBannerFragmentActivity implements View.OnClickListener, HealthGuideAdapter.OnHealthGuideAdapterCallBack {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;//头部导航栏
    @BindView(R.id.tv_year)
    TextView tvYear;//年
    @BindView(R.id.tv_lowest)
    TextView tvLowest;//最低值
    @BindView(R.id.tv_avg)
    TextView tvAvg;//平均值
    @BindView(R.id.tv_highest)
    TextView tvHighest;//最高值
    @BindView(R.id.tvDay)
    TextView tvDay;//日
    @BindView(R.id.tvWeek)
    TextView tvWeek;//周
    @BindView(R.id.tvMonth)
    TextView tvMonth;//月
    @BindView(R.id.tv_title)
    TextView tvTitle;//顶部==最新一次的提示文案
    @BindView(R.id.tvValue)
    TextView tvValue;//顶部显示的值
    @BindView(R.id.mGifImageView)
    GifImageView mGifImageView;//连续体温的gif图
    @BindView(R.id.tv1)
    TextView tv1;//展示最高值
    @BindView(R.id.tv2)
    TextView tv2;//展示平均值
    @BindView(R.id.tv3)
    TextView tv3;//展示最低值
    @BindView(R.id.tv6)
    TextView tv6;//展示健康指南文字
    @BindView(R.id.ivBarInfo)
    ImageView ivInfo;//信息按钮
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;//健康指导列表的recycleview

    /**
     * Chart fragments, indexed by position - 1. Each is created on first use and then kept, so
     * switching back to a tab reuses it.
     */
    private BaseFragment[] fragments;
    /**
     * Selected tab: 1 = day, 2 = week, 3 = month, 4 = year. It drives select(), onResume and which
     * fragment share() targets.
     */
    private int position;
    /**
     * Stays null when the GIF resource fails to load, and is set back to null after recycling in
     * finish().
     */
    private GifDrawable gifDrawable;
    private boolean isPlayingGif = false;//是否处于播放gif的状态
    /**
     * Whether gifDrawable has already been attached to mGifImageView, so later plays call start()
     * instead of setting the drawable again.
     */
    private boolean isSetDrawavle = false;
    private String mac;//设备mac值

    /*健康指导相关*/
    private List<HeathInfoModel> mList;
    private DeviceInfoModel deviceInfoModel;//手表的功能（是否支持体温相关功能)
    private HealthGuideAdapter adapter;



    @Override
    protected int setLayout() {
        return R.layout.activity_temperature;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On first launch the day tab is selected; after recreation the saved tab is restored,
        // falling back to 1 if the key is absent.
        if (savedInstanceState == null) {
            position = 1;
        } else {
            position = savedInstanceState.getInt("position", 1);
        }
        // From here the @Subscribe handlers below receive events on the main thread until finish()
        // unregisters them.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        fragments = new BaseFragment[4];//日、周、月、年四个fragment的位置   从上至下  0   1   2   3
        mac = getIntent().getStringExtra("mac");//获取传来的设备mac
        //加载gif图
        try {
            // If decoding the GIF resource throws, gifDrawable stays null.
            gifDrawable = new GifDrawable(getResources(), R.drawable.lianxutiwen_beijing);
        } catch (IOException e) {
            gifDrawable = null;
        }
        // Must be looked up before measuringTemperature(), which returns early when there is no
        // device info for this MAC.
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        measuringTemperature();//如果手表支持体温功能,发送实时体温功能
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Draws under the status bar, and the top bar's status area is made transparent to match.
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        // Window enter transitions exist only from Lollipop on, so older devices open without the
        // explode animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(Get.getExplodeAnimation());        }
        tvValue.setTypeface(MyApp.getNumberTypefaceCu());//设置字体
        tvHighest.setTypeface(MyApp.getNumberTypefaceCu());
        tvAvg.setTypeface(MyApp.getNumberTypefaceCu());
        tvLowest.setTypeface(MyApp.getNumberTypefaceCu());

        mTopBar.setTitle(StringDao.getString("tiwen"));//设置标题栏
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));//设置顶部标签
        tv1.setText(StringDao.getString("tiwen_zuigaotiwen"));//设置最大值的显示
        tv2.setText(StringDao.getString("tiwen_pingjuntiwen"));//设置平均值的显示
        tv3.setText(StringDao.getString("tiwen_zuiditiwen"));//设置最小值的显示

        tv6.setText(StringDao.getString("tip_21_0622_liu_4"));//设置健康指导的显示文字
        tvDay.setText(StringDao.getString("pilao_ri"));//设置选择天数的标签
        tvWeek.setText(StringDao.getString("pilao_zhou"));//设置选择周数的标签
        tvMonth.setText(StringDao.getString("pilao_yue"));//设置选择月数的标签
        tvYear.setText(StringDao.getString("pilao_nian"));//设置选择年数的标签

        /*健康指导的相关*/
        mList = new ArrayList<>();//健康指导的列表数据
        adapter = new HealthGuideAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The list was just created empty, so the guide heading starts hidden until loadData fills
        // it.
        tv6.setVisibility(mList == null || mList.isEmpty() ? View.GONE : View.VISIBLE);

        showLastOneData();//显示最新的一个信息
    }

    @Override
    protected void loadData() {
        /*健康指导的获取*/
        new UserNet().getHeathInfoList("11", new UserNet.OnGetHeathInfoListCallBack() {
            // Keeps whatever guide items are already shown and only re-evaluates the heading
            // visibility.
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
                tv6.setVisibility(mList == null || mList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onSuccess(List<HeathInfoModel> list) {//成功获取到指导数据
                // The list is cleared and refilled in place rather than reassigned, keeping the
                // same instance handed to the adapter in initViews, and the adapter is then told
                // to redraw.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
                tv6.setVisibility(mList == null || mList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {//返回按钮
                finish();
            }

            @Override
            public void onClickMenu() {//分享按钮
                share();
            }
        });
        tvDay.setOnClickListener(this);//时间的提示
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        // The info button has its own listener, separate from this activity's onClick, so it never
        // changes the selected tab.
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击信息按钮，跳转到体温信息界面
                JumpUtil.go(activity, TemperatureInfoActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and is what first shows a chart: callOnClick
        // goes through onClick, which sets position again and calls select(). It needs the tab
        // listeners from initListener to be registered already. A position outside 1 to 4 selects
        // nothing.
        switch (position) {//根据当前选择的时间段选中对应标签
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

    /**
     * 时间选择的点击监听,设置字体颜色
     * @param v
     */
    @Override
    public void onClick(View v) {
        //设置时间的字体颜色
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tvDay ? R.color.color_ffbb00 : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tvWeek ? R.color.color_ffbb00 : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tvMonth ? R.color.color_ffbb00 : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_ffbb00 : R.color.textBlack));
        // All four tab colours are set first, so the clicked tab is highlighted and the others are
        // reset. The tab ids then map to position 1 to 4 before select() shows the matching
        // fragment; the year tab's id is R.id.tv_year.
        switch (v.getId()) {
            case R.id.tvDay:
                position = 1;
                select();//设置对应的数据显示
                break;
            case R.id.tvWeek:
                position = 2;
                select();
                break;
            case R.id.tvMonth:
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

    /**
     * 显示最后一个数据（顶部的显示）
     */
    public void showLastOneData() {
        DeviceOtherDataModel model = DeviceOtherDataDao.getLastOneData("体温");//查询最新的体温记录
        String unit = UnitConvertUtils.getInstance().getTemperatureUnit() == 0 ? "℃" : "℉";//根据单位设置单位显示
        if (model == null) {//如果没有体温数据，将-- 拼接单位显示
            tvValue.setText("--" + unit);
            return;
        }
        // A stored value of 0 counts as no reading and is shown as "--".
        float value = model.getValue1();
        tvValue.setText((value == 0 ? "--" : String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(value))) + unit);
        //获取最新数据记录的天数从00:00到24:00
        String day = DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd");
        //转换为毫秒
        long startTimeMilli = DateSupport.String2Data(day, "yyyy-MM-dd").getTime();

        // -1 marks "nothing found yet" for highest and lowest, because only readings above 0 are
        // counted.
        float highest = -1;
        float average = 0;
        int count = 0;
        float lowest = -1;
        //查询该天的体温数据
        List<DeviceOtherDataModel> mList = DeviceOtherDataDao.getDateList("体温", startTimeMilli, (startTimeMilli + (24 * 60 * 60 * 1000)));
        // Example: readings 36.5, 0 and 37.1 give highest 37.1, lowest 36.5, count 2 and average
        // 73.6 / 2 = 36.8; the 0 is skipped.
        for (DeviceOtherDataModel deviceOtherDataModel : mList) {//遍历该天的数据
            float dataValue = deviceOtherDataModel.getValue1();
            if (dataValue > 0) {//需要体温值大于 0
                if (highest == -1 || dataValue > highest) {//找到最大值
                    highest = dataValue;
                }
                if (lowest == -1 || dataValue < lowest) {//找到最低值
                    lowest = dataValue;
                }
                count++;
                average += dataValue;
            }
        }
        // When no reading above 0 was found, the -1 markers become 0, which the lines below show
        // as "--".
        if (highest < 0) {
            highest = 0;
        }
        if (lowest < 0) {
            lowest = 0;
        }
        // count is also 0 in that case, so the division is skipped and the average shows "--" too.
        float finalAverage = count == 0 ? 0 : average / count;//计算均值
        // Each value goes through UnitConvertUtils.getTemperature before being formatted to one
        // decimal, matching the unit suffix chosen at the top of this method.
        tvHighest.setText((highest == 0 ? "--" : String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(highest))) + unit);//显示最高值
        tvLowest.setText((lowest == 0 ? "--" : String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(lowest))) + unit);//显示最小值
        tvAvg.setText((finalAverage == 0 ? "--" : String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(finalAverage))) + unit);//显示均值
    }

    /**
     * 接收到图表刷新事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Re-reads the database so the top area reflects newly stored records; this also replaces
        // any live value in tvValue with the latest stored one.
        showLastOneData();
    }

    /**
     * 接收到实时数据事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeEvent(RealTimeEvent event) {
        // Only events of type "连续体温" are handled, and any exception thrown while handling one,
        // such as from the cast of its data, is swallowed.
        try {
            switch (event.getType()) {
                case "连续体温":
                    if (!gifDrawable.isRecycled() && gifDrawable != null && !isPlayingGif) {
                        // isPlayingGif stops repeated readings from restarting the animation; only
                        // the disconnect event clears it.
                        isPlayingGif = true;
                        if (isSetDrawavle) {//gif已经设置过了，不需要重新加载，重新开始播放就行
                            gifDrawable.start();
                        } else {
                            isSetDrawavle = true;
                            // The first reading attaches the drawable to the view; readings after
                            // a disconnect restart it with start() instead.
                            mGifImageView.setImageDrawable(gifDrawable);//显示gif图片
                        }
                    }
                    String unit = UnitConvertUtils.getInstance().getTemperatureUnit() == 0 ? "℃" : "℉";
                    //显示实时体温值
                    float value = (float) event.getData();
                    tvValue.setText((value == 0 ? "--" : String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(value))) + unit);//将体温转变为对应的单位
                    break;
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * 获取到连接结果的事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        try {
            switch (event.getType()) {
                case "连接断开":
                    // Stops the animation only while it is playing, and clears the flag so the
                    // next live reading starts it again.
                    if (!gifDrawable.isRecycled() && gifDrawable != null && isPlayingGif) {
                        isPlayingGif = false;
                        gifDrawable.stop();//关闭gif图
                    }
                    break;
                case "连接成功":
                    // After a reconnect the single-measurement request is sent again, under the
                    // same feature checks.
                    measuringTemperature();
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置选择的日期展示的页面
     */
    private void select() {
        // Position n uses fragments[n - 1]. Only the day tab uses TemperatureDayFragment; the
        // others share TemperatureNormalFragment with a "week", "month" or "year" argument. Each
        // fragment gets the position as a string and the MAC.
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = TemperatureDayFragment.newInstance(mFragmentManager, String.valueOf(position), mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = TemperatureNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = TemperatureNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = TemperatureNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }

    }

    /**
     * 如果手表支持体温功能，让手表开启能够实时显示体温，单次时间调用单次实时体温的命令，连续开启调用连续开启实时显示
     */
    private void measuringTemperature() {
        // Does nothing unless device info exists and the watch has the body temperature feature.
        if (deviceInfoModel == null || !DeviceDao.isSupport(DeviceFeatures.TEMPERATURE)) return;
        // No device feature marks a watch that measures continuously, so the single measurement,
        // which every temperature watch takes, is asked for as an event.
        EventBus.getDefault().post(new BleEvent("测量体温单次"));
    }


    /**
     * 分享保存
     */
    private void share() {
        // From Android 10 (Q) on, only read access is requested; below it, write access is added.
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // If any permission is missing, a request is made with code 10001 and sharing stops here;
        // onRequestPermissionsResult calls share() again once all are granted.
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list))) {
            PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(list));
            return;
        }
        // The chart to capture is chosen by posting the target fragment's simple class name: the
        // day tab names TemperatureDayFragment and every other tab names
        // TemperatureNormalFragment.
        switch (position) {//选择需要保存的图片
            case 1:
                EventBus.getDefault().post(new FragmentShareChartEvent(TemperatureDayFragment.class.getSimpleName()));
                break;
            default:
                EventBus.getDefault().post(new FragmentShareChartEvent(TemperatureNormalFragment.class.getSimpleName()));
                break;
        }
    }

    /**
     * 接收到申请权限的回调，如果通过了就开始执行保存（分享）操作
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial shows the permission tip and aborts. An empty result array counts as all
        // granted, and share() then checks the permissions again itself.
        boolean isAllAllowed = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isAllAllowed = false;
                break;
            }
        }
        if (!isAllAllowed) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Only code 10001, from share(), is acted on.
        switch (requestCode) {
            case 10001:
                share();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering in finish means no further events reach this screen once it starts
        // closing.
        EventBus.getDefault().unregister(this);
        BleOrderBiz.bodyTempMeasure(0);//调用关闭了体温功能
        // The drawable is stopped and recycled once, then set to null so it is released with the
        // screen.
        if (gifDrawable != null) {
            gifDrawable.stop();
            if (!gifDrawable.isRecycled()) {
                gifDrawable.recycle();
                gifDrawable = null;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in initData so the same tab is selected after recreation.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    /**
     * 健康指导的点击事件，进入h5界面
     * @param pos
     * @param mModel
     */
    @Override
    public void onClickItem(int pos, HeathInfoModel mModel) {
        // Opens the tapped guide item, passing its title and description text.
        WebActivity.openByText(activity, mModel.getInfoTitle(), mModel.getInfoDesc());
    }

    /**
     * Pointer capture is not used by this screen, so the change is ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
