/*
 * Lists the market applications carried by the serialized DeviceApplicationModel in the intent,
 * and lets the user toggle each one's install state from the list. Each toggle persists the flag
 * under "market_application" plus the app id, and sends the whole list's state to the device as
 * one bitmask through BleOrderBiz.marketInstall. ApplicationTypeActivity writes the same
 * preference keys. onResume reads them back, so a change made on the detail page shows here on
 * return. Ids 1, 2 and 3 map to bits 1, 2 and 4.
 */
package com.tormeria.howear.view.device;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.mine.ApplicationModel;
import com.tormeria.howear.model.entity.other.DeviceApplicationModel;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.view.adapter.ApplicationMarketAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/*
* 应用市场
* */
public class ApplicationMarketActivity extends BaseActivity implements ApplicationMarketAdapter.OnApplicationClickCallBack
{
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * Source of the list; read once in initData and not touched afterwards.
     */
    private DeviceApplicationModel deviceApplicationModel;
    /**
     * Backs the adapter and is changed in place, so every state change needs an adapter notify to
     * show.
     */
    private List<ApplicationModel> mList;
    private ApplicationMarketAdapter adapter;

    @Override
    protected int setLayout()
    {
        return R.layout.activity_applicationmarket;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        ButterKnife.bind(this);
        // The extra must be present, because the loop below calls through it.
        deviceApplicationModel = (DeviceApplicationModel) getIntent().getSerializableExtra("deviceApplicationModel");
        mList = new ArrayList<>();
        // Copies the element references into a new list, so setInstall on an mList item changes
        // the same objects that the model's list holds.
        for (int i = 0; i < deviceApplicationModel.getApplicationModelList().size(); i++)
        {
            mList.add(deviceApplicationModel.getApplicationModelList().get(i));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ApplicationMarketAdapter(context, activity, mList, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes install flags from preferences, overriding any in-memory state; items whose id
        // is not 1, 2 or 3 keep their current flag.
        for (int i = 0; i < mList.size(); i++)
        {
            if (1 == mList.get(i).getId())
            {
                // Only a stored value of 1 counts as installed; any other value reads as not
                // installed.
                mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application1"));
            }
            if (2 == mList.get(i).getId())
            {
                mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application2"));
            }
            if (3 == mList.get(i).getId())
            {
                mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application3"));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        LeoSupport.fullScreen(activity, false);
        mTopBar.setTitle(StringDao.getString("tip_21_0817_01"));
        tv1.setText(StringDao.getString("tip_21_0818_01"));
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack()
        {
            @Override
            public void onClickBack()
            {
                finish();
            }

            @Override
            public void onClickMenu()
            {

            }
        });
    }

    @Override
    public void onInstallClick(int position, ApplicationModel applicationModel)
    {
        // Toggles first, so the loading message, the mask and the stored flag all use the new
        // state.
        applicationModel.setInstall(!applicationModel.isInstall());
        LoadingDialog.showLoading(this, StringDao.getString(applicationModel.isInstall() ? "yg_21_0831_02" : "yg_21_0831_03"));
        // Only the dialog and the list refresh wait 3000 ms; the BLE command and the preference
        // write below run at once.
        mRecyclerView.postDelayed(() -> {
            LoadingDialog.dismissLoading();
            adapter.notifyDataSetChanged();
        }, 3000);
        // Each installed app contributes its own bit. For example, ids 1 and 3 installed and id 2
        // not give 1 | 0 | 4 = 5.
        int size1 = 0;
        int size2 = 0;
        int size3 = 0;
        for (int i = 0; i < mList.size(); i++)
        {
            switch (mList.get(i).getId())
            {
                case 1:
                    size1 = mList.get(i).isInstall() ? 1 : 0;
                    break;
                case 2:
                    size2 = mList.get(i).isInstall() ? 2 : 0;
                    break;
                case 3:
                    size3 = mList.get(i).isInstall() ? 4 : 0;
                    break;
            }
        }

        // Sends the state of every listed app, not just the clicked one, so the device gets the
        // full picture each time.
        BleOrderBiz.marketInstall(size1 | size2 | size3);
        // Stores 1 or 0 under the clicked app's key, the same key onResume and
        // ApplicationTypeActivity read.
        PreferencesUtils.putInt("market_application" + applicationModel.getId(), applicationModel.isInstall() ? 1 : 0);
    }

    @Override
    public void onItemClick(int position, ApplicationModel applicationModel)
    {
        // Opens the detail page with this item's model object.
        ApplicationTypeActivity.open(activity, applicationModel);
    }
}
