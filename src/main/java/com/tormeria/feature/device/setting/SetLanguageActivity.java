/*
 * Shows the watch's current language and lets the user pick another from the list the view model
 * supplies. refreshData reads the DeviceSettingModel for the current device MAC, looks up its
 * stored language id through the view model and fills the two header labels. It runs at start,
 * after each change and on setting-change events from the device service. Tapping a list item asks
 * for confirmation, and only the positive button sends the language commands, stores the new id
 * and refreshes.
 */
package com.tormeria.feature.device.setting;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.utils.NumberUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.feature.device.bean.Language;
import com.tormeria.feature.device.databinding.ActivitySetLanguageVBinding;
import com.tormeria.feature.device.databinding.ItemLanguageBinding;
import com.tormeria.feature.device.viewModel.SetLanguageViewModel;

import java.util.List;

public class SetLanguageActivity extends BaseActivity<SetLanguageViewModel, ActivitySetLanguageVBinding> {
  //设置语言
  private DeviceSettingModel deviceSettingModel;

  /**
   * Reloads the header on each event it is registered for; removed again in onDestroy.
   */
  private final OnEventListener callback = (eventType, data, extra) -> refreshData();

  @Override
  protected void initViews(Bundle bundle) {
    mBinding.mTopBar.setCallBack(this::finish);
    // Registered before the first refreshData, so the model is loaded before any list item can be
    // tapped.
    ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_SICHE_SETTING_CHANGE);
    refreshData();
    // The adapter is built once from the view model's list; the list is not rebuilt when the
    // setting changes.
    LanguageAdapter adapter = new LanguageAdapter(mViewModel.getLanguageList());

    mBinding.rvLanguage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    mBinding.rvLanguage.setAdapter(adapter);
    adapter.setOnItemClickListener((baseAdapter, view, position) -> {
      LogUtils.i(TAG, "position = " + position);
      Language language = adapter.getItem(position);

      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      // The message ends with the chosen item's getZh_lg text.
      builder.setMessage(getString(R.string.set_language_change_la_to) + language.getZh_lg());
      // The negative button has no listener, so it only closes the dialog and nothing is sent or
      // saved.
      builder.setNegativeButton(getString(R.string.set_language_save), null);
      builder.setPositiveButton(getString(R.string.set_language_change), (dialogInterface, i) -> {
        // Two commands go out, one carrying getLanguageIdV2 and one carrying getLanguageId parsed
        // as an int; Integer.parseInt throws on a non-numeric id, and then nothing after it runs.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setBandLanguage2(language.getLanguageIdV2()));
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSetLanguageSettings(Integer.parseInt(language.getLanguageId())));
        deviceSettingModel.setLanguage(language.getLanguageId());
        DeviceSettingDao.save(deviceSettingModel);
        refreshData();
      });
      builder.create().show();
    });
  }

  private void refreshData(){
    deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getCurrentDeviceMac());
    // When the stored id matches no language, the lookup returns null and both labels keep their
    // previous text.
    Language currentLanguage = mViewModel.getLanguageById(NumberUtils.parseInt(deviceSettingModel.getLanguage()));
    if (null != currentLanguage) {
      mBinding.tv1.setText(currentLanguage.getLanguages());
      mBinding.tv2.setText(currentLanguage.getZh_lg());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ServiceManager.getDeviceService().unregisterListener(callback);
  }

  /**
   * Each row shows the item's getZh_lg and getLanguages strings.
   */
  private static class LanguageAdapter extends BaseAdapter<Language, ItemLanguageBinding> {
    public LanguageAdapter(List<Language> list) {
      super(ItemLanguageBinding::inflate, list);
    }

    @Override
    protected void convert(BaseViewHolder<ItemLanguageBinding> holder, Language item) {
      holder.getBinding().tvZh.setText(item.getZh_lg());
      holder.getBinding().tvLanguages.setText(item.getLanguages());
    }
  }
}
