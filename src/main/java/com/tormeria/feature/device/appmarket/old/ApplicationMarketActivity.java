/*
 * Shows the application list carried in the launching intent and keeps each app's install state
 * both in preferences and on the connected watch. initData copies the list and attaches the
 * adapter with a footer; each onResume reloads the install flags from preferences by id and pushes
 * the list to the adapter. Tapping a row opens the detail screen. Tapping install flips the
 * model's flag, shows a loading dialog for three seconds, writes the flag of each entry with a
 * known id back to preferences and sends one BLE install command whose two masks are built from
 * all list entries.
 */
package com.tormeria.feature.device.appmarket.old;

import android.view.LayoutInflater;
import android.view.View;

import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.network.entity.mine.ApplicationModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.feature.device.appmarket.adpater.ApplicationMarketAdapter;
import com.tormeria.howear.model.entity.other.DeviceApplicationModel;
import com.tormeria.feature.device.databinding.ActivityApplicationmarketBinding;

import java.util.ArrayList;
import java.util.List;

public class ApplicationMarketActivity extends BaseActivity<BaseViewModel, ActivityApplicationmarketBinding> implements ApplicationMarketAdapter.OnApplicationClickCallBack {
    private static final String TAG = "ApplicationMarketActivity";
    /**
     * Working copy of the intent's list; its entries are the models whose flags onResume updates
     * and onInstallClick reads.
     */
    private List<ApplicationModel> mList = new ArrayList<>();
    private ApplicationMarketAdapter adapter;
    private DeviceApplicationModel deviceApplicationModel;

    @Override
    protected void initData() {
        // The extra is required: the list inside it is dereferenced with no check, so a missing
        // extra throws here.
        deviceApplicationModel = (DeviceApplicationModel) getIntent().getSerializableExtra("deviceApplicationModel");
        // Copies references one by one, so mList is a separate list but shares the model objects
        // with the extra.
        for (int i = 0; i < deviceApplicationModel.getApplicationModelList().size(); i++) {
            mList.add(deviceApplicationModel.getApplicationModelList().get(i));
        }
        adapter = new ApplicationMarketAdapter(this);
        View footerView = LayoutInflater.from(context).inflate(com.tormeria.feature.device.R.layout.activity_applicationmarket_footview, null);
        adapter.addFooterView(footerView);
        mBinding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each id has its own preference key, and the stored int must equal 1 for the app to count
        // as installed. Ids 9 and 11 use an overload that also passes context and 1; ids outside
        // these cases keep the flag they arrived with.
        for (int i = 0; i < mList.size(); i++) {
            switch (mList.get(i).getId()) {
                case 1:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application1"));
                    break;
                case 2:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application2"));
                    break;
                case 3:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application3"));
                    break;
                case 4:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application4"));

                    break;
                case 5:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application5"));

                    break;
                case 6:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application6"));
                    break;
                case 9:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt(context, "market_application9", 1));
                    break;
                case 10:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application10"));
                    break;
                case 11:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt(context, "market_application11", 1));
                    break;

            }
        }
        // Depends on initData having created the adapter before the first resume.
        adapter.setList(mList);
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setCallBack(() -> {
            finish();
        });
    }

    @Override
    public void onItemClick(int position, ApplicationModel model) {
        // The position is not used; the detail screen gets only the model.
        ApplicationTypeActivity.open(this, model);
    }

    @Override
    public void onInstallClick(int position, ApplicationModel model) {
        // Toggled first so the dialog text, the preference writes and the masks below all see the
        // new value; the row itself is redrawn only when the delayed task runs.
        model.setInstall(!model.isInstall());
        LoadingDialog.showLoading(this, model.isInstall() ? getString(com.tormeria.commonui.R.string.yg_21_0831_02) : StringUtils.getString(com.tormeria.commonui.R.string.yg_21_0831_03));
        // The delay times only the dialog: the command below is sent at once, not after the 3000
        // ms.
        mBinding.mRecyclerView.postDelayed(() -> {
            LoadingDialog.dismissLoading();
            adapter.notifyDataSetChanged();
        }, 3000);
        // Install flags per app, combined into bit masks for the watch
        int bit1 = 0x00;
        int bit2 = 0x00;
        int bit3 = 0x00;
        int bit4 = 0x00;
        int bit5 = 0x00;
        int bit6 = 0x00;
        int bit9 = 0x00;
        int bit10 = 0x00;
        int byte2Data = 0x00;
        int byte3Data = 0x00;
        // Every entry is scanned, not just the tapped one, so the command carries the full set; a
        // bit stays 0 when its id is absent or not installed, and with duplicate ids the last
        // entry wins.
        for (int i = 0; i < mList.size(); i++) {
            int id = mList.get(i).getId();
            switch (id) {
                case 1:
                    bit1 = mList.get(i).isInstall() ? 1 : 0;
                    PreferencesUtils.putInt("market_application1", mList.get(i).isInstall() ? 1 : 0);
                    break;
                case 2:
                    bit2 = mList.get(i).isInstall() ? 2 : 0;
                    PreferencesUtils.putInt("market_application2", mList.get(i).isInstall() ? 1 : 0);
                    break;
                case 3:
                    bit3 = mList.get(i).isInstall() ? 4 : 0;
                    PreferencesUtils.putInt("market_application3", mList.get(i).isInstall() ? 1 : 0);
                    break;
                case 4:
                    bit4 = mList.get(i).isInstall() ? 8 : 0;
                    PreferencesUtils.putInt("market_application4", mList.get(i).isInstall() ? 1 : 0);

                    break;
                case 5:
                    bit5 = mList.get(i).isInstall() ? 16 : 0;
                    PreferencesUtils.putInt("market_application5", mList.get(i).isInstall() ? 1 : 0);

                    break;
                case 6:
                    bit6 = mList.get(i).isInstall() ? 32 : 0;
                    PreferencesUtils.putInt("market_application6", mList.get(i).isInstall() ? 1 : 0);

                    break;
                case 9:
                    // Id 9 maps to 128 and id 10 to 64, so the value is not simply 1 shifted left
                    // by id minus 1.
                    bit9 = mList.get(i).isInstall() ? 128 : 0;
                    PreferencesUtils.putInt("market_application9", mList.get(i).isInstall() ? 1 : 0);

                    break;
                case 10:
                    bit10 = mList.get(i).isInstall() ? 64 : 0;
                    PreferencesUtils.putInt("market_application10", mList.get(i).isInstall() ? 1 : 0);

                    break;
                case 11:
                    // Id 11 is the only app in the second mask and sets two bits there: installed
                    // gives 2 | 4 = 6, otherwise 0.
                    byte2Data = mList.get(i).isInstall() ? 2 : 0;
                    byte3Data = mList.get(i).isInstall() ? 4 : 0;
                    PreferencesUtils.putInt("market_application11", mList.get(i).isInstall() ? 1 : 0);

                    break;
            }
        }
        // Example: ids 1, 3 and 10 installed and 11 not gives a first mask of 1 | 4 | 64 = 69 and
        // a second of 0; the leading 2 is the same on every call.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().marketInstall
                (2, bit1 | bit2 | bit3 | bit4 | bit5 | bit6 | bit10 | bit9, byte2Data | byte3Data));
    }
}
