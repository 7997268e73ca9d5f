/*
 * Manages the alarm clock list of one device, identified by the "mac" extra. The list is stored as
 * JSON in the device settings; initData parses it into mList, which the adapter shows and which
 * every edit changes in place. After each add, edit, delete or switch change, the whole list is
 * serialised back into the settings, saved, and sent with GetDeviceDataBiz.setClock. New and
 * existing clocks are edited in ClockDetailActivity, whose results come back through
 * onActivityResult under request codes 10001 and 10002.
 */
package com.tormeria.howear.view.user.device.clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.devicedata.GetDeviceDataBiz;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.temp.model.ClockModel;
import com.tormeria.feature.device.setting.clock.ClockDetailActivity;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.ClockAdapter;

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

public class ClockActivity extends BaseActivity implements ClockAdapter.OnClockAdapterCallBack {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_noClock)
    LinearLayout llNoClock;

    private String mac;
    private DeviceInfoModel deviceInfoModel;
    private DeviceSettingModel deviceSettingModel;
    /**
     * Passed to the adapter and re-serialised in full after every change.
     */
    private List<ClockModel> mList;
    private ClockAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_clock;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mac = intent.getStringExtra("mac");
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        if (deviceInfoModel == null || deviceSettingModel == null) {
            finish();
            Talk.showToast(StringDao.getString("tip18"));
        }
        ButterKnife.bind(this);
        // Gson turns the stored JSON text into an ArrayList of ClockModel; onResume calls
        // mList.isEmpty and size, so the stored JSON must hold an array.
        mList = new Gson().fromJson(deviceSettingModel.getClockJson(), new TypeToken<ArrayList<ClockModel>>() {
        }.getType());
        adapter = new ClockAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("clock_naozhong"));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        tvTip.setText(StringDao.getString("clock_tip") + "\n" + StringDao.getString("clock_tip2"));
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
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                // Request code 10001 marks an add: the result carries a new clockModel to append.
                JumpUtil.go(activity, ClockDetailActivity.class, bundle, 10001);
            }
        });
    }


    @Override
    public void onClickItem(int position, ClockModel clockModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("clockModel", clockModel);
        bundle.putInt("position", position);
        bundle.putString("mac", mac);
        // Request code 10002 marks an edit of the clock at this position; the result decides
        // whether it is replaced or removed.
        JumpUtil.go(activity, ClockDetailActivity.class, bundle, 10002);
    }

    @Override
    public void onChangeSwitch(ClockModel clockModel) {
        // Serialises all of mList, not just clockModel, so the stored JSON and the device both
        // receive the full current list.
        deviceSettingModel.setClockJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        GetDeviceDataBiz.setClock(mList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after onActivityResult, which Android
        // calls before onResume, so the empty view, the list and the add menu follow the latest
        // list size.
        llNoClock.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        // The add menu is offered only while there are fewer than 8 clocks: with 7 clocks it
        // shows, with 8 it hides.
        mTopBar.isShowMenu(mList.size() < 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed detail screen leaves the list untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10001:
                ClockModel clockModel = (ClockModel) data.getSerializableExtra("clockModel");
                mList.add(clockModel);
                deviceSettingModel.setClockJson(new Gson().toJson(mList));
                // The list is changed before the adapter is notified and before saving, so the
                // view, storage and device all see the same list.
                adapter.notifyDataSetChanged();
                DeviceSettingDao.save(deviceSettingModel);
                //设置闹钟
                GetDeviceDataBiz.setClock(mList);
                break;
            case 10002:
                ClockModel clockModel2 = (ClockModel) data.getSerializableExtra("clockModel");
                // Position defaults to 0 when the extra is absent. For example, a result with
                // position 2 and a model replaces mList[2], while position 2 with no model removes
                // that clock and shifts the later clocks up by one.
                int position= data.getIntExtra("position",0);
                if (clockModel2!=null)
                    mList.set(position,clockModel2);
                else
                    mList.remove(position);
                deviceSettingModel.setClockJson(new Gson().toJson(mList));
                adapter.notifyDataSetChanged();
                DeviceSettingDao.save(deviceSettingModel);
                //设置闹钟
                GetDeviceDataBiz.setClock(mList);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only this exact connection result type closes the screen; other types are ignored.
        if (event.getType().equals("连接断开"))
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
