/*
 * Lets the user turn forwarding of phone notifications to one device on or off, both for
 * everything and per source. loadData builds the rows on a background task from installed apps
 * that appear in the device's app notice map, adds fixed Call and Messages rows, and applies the
 * open flags saved in the setting's notice JSON. The master switch stores noticeControl and needs
 * notification listener access to turn on. The per-row switches request the runtime permissions
 * that Call and Messages need, save the whole list as JSON and send a BLE command with the row's
 * message id. The screen closes on a disconnect event.
 */
package com.tormeria.howear.view.user.device;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ble.Biz.BleOrderBiz;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.howear.R;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sql.AppMessageModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.utils.NotificationsUtils;
import com.tormeria.howear.view.adapter.DeviceMessageAdapter;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.thread.LeoRunnable;
import leo.work.support.support.thread.TaskSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息通知
 */
public class DeviceMessageActivity extends BaseActivity implements DeviceMessageAdapter.OnDeviceMessageAdapterCallBack {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.mSwitchByMsg)
    Switch mSwitchByMsg;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    // region 参数
    private List<AppMessageModel> mList;
    private DeviceMessageAdapter adapter;
    private String mac;
    private DeviceInfoModel deviceInfoModel;
    private DeviceSettingModel deviceSettingModel;
    /**
     * Row position and requested state of a toggle held back for a permission request, replayed in
     * onRequestPermissionsResult when code 10001 is granted.
     */
    private int tempPosition;
    private boolean tempChecked;
    // endregion

    @Override
    protected void initData(Bundle bundle) {
        mac = getIntent().getStringExtra("mac");
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);

        if (deviceInfoModel == null || deviceSettingModel == null) {
            finish();
        }

        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        // The adapter starts on an empty list, which loadData fills.
        this.mList = new ArrayList<>();
        adapter = new DeviceMessageAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_devicemessage;
    }

    @Override
    protected void initViews(Bundle bundle) {
        mTopBar.setTitle(StringDao.getString("devicemsg_xiaoxitongzhi"));
        tv1.setText(StringDao.getString("devicemsg_xiaoxitongzhi"));
        tv2.setText(StringDao.getString("devicemsg_yingyong"));
        tv3.setText(StringDao.getString("tip_21_0201_01"));
        tv4.setText(StringDao.getString("tip_21_0201_02"));

        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        // The switch starts from the saved noticeControl flag; update() in loadData reads it to
        // decide whether rows may show as open.
        mSwitchByMsg.setChecked(deviceSettingModel.isNoticeControl());
    }

    @Override
    protected void loadData() {
        // The loading dialog stays up until update() dismisses it.
        LoadingDialog.showLoading(context);
        new TaskSupport().execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {
                List<AppMessageModel> appList = CommonUtil.getAppList(getPackageManager());
                Map<String, Integer> appNoticeMap = DeviceDao.getAppNoticeMap(mac);
                // Apps whose package name is not a key of the device's app notice map are removed,
                // and the rest take their message id from the map value. The iterator's own remove
                // lets the list shrink while it is being walked.
                Iterator<AppMessageModel> ite = appList.iterator();
                while (ite.hasNext()) {
                    AppMessageModel item = ite.next();
                    if (!appNoticeMap.containsKey(item.getPackageName())) {
                        ite.remove();
                    } else {
                        item.setMessageId(appNoticeMap.get(item.getPackageName()));
                    }
                }
                // Both fixed rows are inserted at index 0, Messages first and then Call, so the
                // order becomes Call, Messages, then the filtered apps; they carry the package
                // names "Call" and "Messages" with message ids 1 and 3.
                appList.add(0, new AppMessageModel(StringDao.getString("tip_0927_2"), "Messages", 3));
                appList.add(0, new AppMessageModel(StringDao.getString("devicemsg_dianhua"), "Call", 1));
                List<AppMessageModel> settingList = new Gson().fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
                }.getType());
                // Saved open flags are copied onto rows with the same package name; the inner loop
                // stops at the first match, and saved entries with no matching row are ignored.
                for (AppMessageModel messageModel : settingList) {
                    for (AppMessageModel appMessageModel : appList) {
                        if (appMessageModel.getPackageName().equals(messageModel.getPackageName())) {
                            appMessageModel.setOpen(messageModel.isOpen());
                            break;
                        }
                    }
                }
                return (T) appList;
            }

            @Override
            public <T> void update(T object) {
                List<AppMessageModel> newList = (List<AppMessageModel>) object;
                mList.clear();
                mList.addAll(newList);
                // With the master switch off, every row is shown as closed, whatever was saved.
                if (!mSwitchByMsg.isChecked()) {
                    for (AppMessageModel model : mList) {
                        model.setOpen(false);
                    }
                }
                adapter.notifyDataSetChanged();
                LoadingDialog.dismissLoading();
            }
        }));
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickMenu() {
            }

            @Override
            public void onClickBack() {
                finish();
            }
        });

        mSwitchByMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on without notification listener access shows a toast, opens the system
                // request and flips the switch back. That setChecked(false) fires this listener
                // again with false, which closes every row and saves noticeControl as false.
                if (isChecked && !NotificationsUtils.isNotificationListenersEnabled(context)) {
                    Talk.showToast(StringDao.getString("tip21"));
                    NotificationsUtils.requestNotifyListeners(activity);
                    mSwitchByMsg.setChecked(!isChecked);
                    return;
                }
                // Turning off marks every row closed in memory and redraws them; only
                // noticeControl is saved below.
                if (!isChecked) {
                    for (AppMessageModel model : mList) {
                        model.setOpen(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                deviceSettingModel.setNoticeControl(isChecked);
                DeviceSettingDao.save(deviceSettingModel);
            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String language = CommonUtil.isZh() ? "zh" : "en";
                // Opens a help page in WebActivity whose path ends in zh or en, depending on
                // CommonUtil.isZh().
                WebActivity.openByUrl(activity, StringDao.getString("devicemsg_xiaoxitongzhi"), "http://h5.vendor.example/notification/" + language);
            }
        });
    }

    @Override
    public void onSwitchChange(int position, boolean isChecked) {
        // Rows are handled by package name: Call and Messages need runtime permissions first, and
        // other apps go straight to saving. In every branch, turning a row on also turns the
        // master switch on, which runs that switch's listener and its notification access check.
        switch (mList.get(position).getPackageName()) {
            case "Call":
                String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS};
                // When permissions are missing, the request goes out with code 10001, the row is
                // set back to its old state so the UI matches, and the position and state are kept
                // for replay after a grant.
                if (isChecked && !PermissionsSupport.hasPermissions(context, permissions)) {
                    PermissionsSupport.getPermissions(activity, 10001, permissions);
                    mList.get(position).setOpen(!isChecked);
                    adapter.notifyItemChanged(position);
                    this.tempPosition = position;
                    this.tempChecked = isChecked;
                    return;
                }

                if (isChecked && !mSwitchByMsg.isChecked()) {
                    mSwitchByMsg.setChecked(true);
                }
                saveSetting(position, isChecked);
                break;
            case "Messages":
                String[] permissions1 = new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
                if (isChecked && !PermissionsSupport.hasPermissions(context, permissions1)) {
                    // SMS permissions use code 10002 with the same revert-and-remember steps.
                    PermissionsSupport.getPermissions(activity, 10002, permissions1);
                    mList.get(position).setOpen(!isChecked);
                    adapter.notifyItemChanged(position);
                    this.tempPosition = position;
                    this.tempChecked = isChecked;
                    return;
                }

                // Once permissions are held, getSMS() queries the SMS inbox before the row may
                // turn on; a false result would revert the row.
                if (isChecked && !getSMS()) {
                    mList.get(position).setOpen(!isChecked);
                    adapter.notifyItemChanged(position);
                    return;
                }

                if (isChecked && !mSwitchByMsg.isChecked()) {
                    mSwitchByMsg.setChecked(true);
                }
                saveSetting(position, isChecked);
                break;
            default:
                if (isChecked && !mSwitchByMsg.isChecked()) {
                    mSwitchByMsg.setChecked(true);
                }
                saveSetting(position, isChecked);
                break;
        }
    }

    private void saveSetting(int position, boolean isChecked) {
        // The full list, with every row's open flag, is saved as the notice JSON before the
        // command goes out.
        deviceSettingModel.setNoticeJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        // Some stored ids are remapped before sending: 27 becomes 26, 28 becomes 27 and 30 becomes
        // 28; any other id, such as Call's 1, is sent unchanged. The second argument is 1 for on
        // and 0 for off.
        int msgId = mList.get(position).getMessageId() == 27 ? 26 :
                mList.get(position).getMessageId() == 28 ? 27 :
                        mList.get(position).getMessageId() == 30 ? 28 :
                                mList.get(position).getMessageId();
        BleOrderBiz.smartWarnNoContent(msgId, isChecked ? 1 : 0);
    }

    // 监听权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denial shows the permission tip and leaves the row in its reverted state.
        boolean bySelf = true;
        for (int gResult : grantResults) {
            if (gResult != PackageManager.PERMISSION_GRANTED) {
                bySelf = false;
                break;
            }
        }
        if (!bySelf) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Code 10001 (the Call row) replays the held toggle: the row takes tempChecked, is
        // redrawn, and is saved and sent.
        if (requestCode == 10001) {
            mList.get(tempPosition).setOpen(tempChecked);
            adapter.notifyItemChanged(tempPosition);
            saveSetting(tempPosition, tempChecked);
        }
    }

    // 查询收件箱未读短信
    private boolean getSMS() {
        // Queries unread inbox messages (read = 0) newest first, steps through every row and
        // closes the cursor; the method returns true once this finishes.
        Uri inserturi = Uri.parse("content://sms/inbox");
        Cursor csr = getContentResolver().query(
                inserturi,
                new String[]{"_id", "address", "person", "body", "date",
                        "type"}, "read = ?", new String[]{"0"}, "date desc");
        while (csr.moveToNext()) {
        }
        if (!csr.isClosed()) {
            csr.close();
        }
        return true;
    }

    // region 操作结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Any other event type is ignored; only the disconnect type closes the screen.
        if (event.getType().equals("连接断开"))
            finish();
    }
    // endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
