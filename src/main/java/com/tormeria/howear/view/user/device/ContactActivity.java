/*
 * Shows and edits the list of favourite contacts stored for one device, found by the "mac" intent
 * extra. The list comes from the device setting's contact JSON and is shown in an adapter whose
 * rows can be dragged and swiped. Each edit (add from the system contact picker, delete, choose
 * the SOS contact) changes mList, refreshes the adapter and calls send(), which saves the JSON and
 * hands the list to SetContactUtil. The top bar menu that starts adding is shown only while the
 * list holds fewer than eight contacts. Edits are ignored while SetContactUtil reports isStart(),
 * and the screen closes when a disconnect event arrives on the EventBus.
 */
package com.tormeria.howear.view.user.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.howear.R;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.temp.model.ContactModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.SetContactUtil;
import com.tormeria.howear.view.adapter.ContactAdapter;
import com.tormeria.howear.view.dialog.CommonTipDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 常用联系人
 */
public class ContactActivity extends BaseActivity implements ContactAdapter.OnContactAdapterCallBack {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.ll_noContact)
    LinearLayout llNoContact;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    // region 参数
    private List<ContactModel> mList;
    private ContactAdapter adapter;
    /**
     * Device address from the "mac" intent extra, used as the key for both DAO lookups.
     */
    private String mac;
    private DeviceInfoModel deviceInfoModel;
    /**
     * Holds the contact JSON; send() writes the list into it and saves it.
     */
    private DeviceSettingModel deviceSettingModel;
    // endregion

    @Override
    protected void initData(Bundle bundle) {
        mac = getIntent().getStringExtra("mac");
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);

        // If either record is missing for this address the activity is finished and a toast is
        // shown; finish() does not end this method, so EventBus registration and view binding
        // still run.
        if (deviceInfoModel == null || deviceSettingModel == null) {
            finish();
            Talk.showToast(StringDao.getString("tip18"));
        }

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_contact;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle bundle) {
        mTopBar.setTitle(StringDao.getString("contact_changyonglianxiren"));
        tv1.setText(StringDao.getString("contact_tip"));

        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        // Gson builds an ArrayList of ContactModel from the stored JSON; the TypeToken carries the
        // generic element type, which a plain class literal would lose.
        mList = new Gson().fromJson(deviceSettingModel.getContactJson(), new TypeToken<ArrayList<ContactModel>>() {
        }.getType());
        adapter = new ContactAdapter(activity, mList, this);
        // The drag-and-swipe callback moves or removes items in the adapter's data; dragging
        // starts from the view with id ll_top in each row, and the true argument lets a long press
        // on that view start it.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(adapter));
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        adapter.enableDragItem(mItemTouchHelper, R.id.ll_top, true);
        adapter.enableSwipeItem();
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListener() {

        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickMenu() {
                addContact();
            }

            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The add menu shows only while fewer than eight contacts exist: with 7 it stays visible,
        // and after an add brings the count to 8 it is hidden.
        mTopBar.isShowMenu(mList.size() < 8);
    }

    // 监听权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry shows the permission tip dialog and stops here; an empty grantResults
        // array leaves bySelf true.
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
        // 10001 is the READ_CONTACTS request made by addContact; after a grant addContact runs
        // again, now finds the permission and opens the picker.
        if (requestCode == 10001) {
            addContact();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, changes nothing.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 10002) {
            Uri contactData = data.getData();
            // Only the first row of the picked phone entry is read, so at most one ContactModel is
            // built from its display name and number.
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
            List<ContactModel> newList = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String name = cursor.getString(nameIndex);
                String phone = cursor.getString(phoneIndex);
                newList.add(new ContactModel(name, phone));
                cursor.close();
            }

            // A contact added to an empty list becomes the SOS contact, so a list that starts from
            // empty begins with one SOS entry.
            if (mList.isEmpty() && !newList.isEmpty()) {
                newList.get(0).setSos(true);
            }
            // After appending, the adapter is refreshed, the list is saved and sent, and the add
            // menu is checked again against the limit of eight.
            mList.addAll(newList);
            adapter.notifyDataSetChanged();
            send();
            mTopBar.isShowMenu(mList.size() < 8);
        }
    }

    /**
     * 移除
     */
    @Override
    public void onClickDel(ContactModel item) {
        // Ignored while SetContactUtil.isStart() is true; onClickSOS and addContact use the same
        // guard.
        if(SetContactUtil.getInstance().isStart()) return;
        mList.remove(item);
        // If the removed item was the SOS contact, the first remaining one takes over. For
        // example, deleting SOS entry A from [A, B, C] leaves [B, C] with B as SOS. A list emptied
        // by the delete has no SOS entry.
        boolean haveSos = false;
        for (ContactModel model : mList) {
            if (model.isSos()) {
                haveSos = true;
                break;
            }
        }
        if (!haveSos) {
            if (!mList.isEmpty()) {
                mList.get(0).setSos(true);
            }
        }
        adapter.notifyDataSetChanged();
        send();
        mTopBar.isShowMenu(mList.size() < 8);
    }

    /**
     * 设置SOS
     */
    @Override
    public void onClickSOS(ContactModel item) {
        if(SetContactUtil.getInstance().isStart()) return;
        // indexOf matches through ContactModel's equals; every entry is then cleared except the
        // one at that index, so one tap moves the SOS flag to the tapped contact.
        int index = mList.indexOf(item);
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSos(i == index);
        }
        adapter.notifyDataSetChanged();
        send();
    }

    /**
     * 添加联系人
     */
    private void addContact() {
        if(SetContactUtil.getInstance().isStart()) return;
        // Without READ_CONTACTS the permission is requested with code 10001, and the picker opens
        // later from onRequestPermissionsResult. Otherwise the system picker, limited to phone
        // entries, is started with code 10002, which onActivityResult handles.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_CONTACTS)) {
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_CONTACTS);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(intent, 10002);
        }
    }

    // region 操作结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only the disconnect type string closes the screen; other connection results are ignored.
        if (event.getType().equals("连接断开"))
            finish();
    }
    // endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Saves and transmits the current list: it is serialised to JSON in the setting model, saved
     * through DeviceSettingDao, then passed to SetContactUtil.start. The isStart() guards on the
     * edit paths check this same SetContactUtil instance.
     */
    public void send() {
        deviceSettingModel.setContactJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        SetContactUtil.getInstance().start(mList);
    }
}
