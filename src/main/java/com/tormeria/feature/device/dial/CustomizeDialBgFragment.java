/*
 * Shows the custom dial background images for one device in a three-column grid, led by an add
 * tile, and keeps each image's selected state in step with CustomDialDao and with EventBus
 * listeners. When the device reports a watchfaceBgNum of one or more, several images can be
 * selected up to that limit and each change posts the whole list; otherwise one image is selected
 * and only that model is posted. The add tile leads through a permission check and the cropping
 * picture selector into cropPicture, which stores the new file and may select it. initData must
 * run first, since it builds the list and the adapter and registers with EventBus; onDestroy
 * unregisters.
 */
package com.tormeria.feature.device.dial;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.storage.CustomDialDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.model.CustomDialModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.temp.event.RefreshCustomizeDialEvent;
import com.tormeria.common.utils.FileUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.dialog.CommonBottomTipDialog;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil;
import com.tormeria.commponent.module.temp.ScreensaverPushBiz;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.adapter.DialBgAdapter;
import com.tormeria.feature.device.databinding.FragmentCustomizedialbgBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's callback, so taps and delete taps on grid cells arrive in onClickItem and
 * onDelItem with their adapter position.
 */
public class CustomizeDialBgFragment extends BaseFragment<BaseViewModel, FragmentCustomizedialbgBinding> implements DialBgAdapter.OnDialBgAdapterCallBack {
    private String mac;
    /**
     * Null when DeviceInfoDao has no record for the mac, which puts the tap, add and start-up
     * paths into single-select behaviour.
     */
    private DeviceInfoModel mDeviceInfoModel;
    /**
     * The same list object the adapter renders, so edits here appear after notifyDataSetChanged;
     * when initData inserts the add tile it sits at index 0, and onDelItem treats index 1 as the
     * first image.
     */
    private List<CustomDialModel> mList;
    private DialBgAdapter adapter;
    /**
     * isSelectNum is changed step by step, while selectTotalNum is set from the saved selections in
     * initData and then rebuilt by updateSelect.
     */
    private int isSelectNum = 0;
    private int selectTotalNum= 0;

    /**
     * The list is stored as a Serializable, so a List implementation that is not Serializable
     * fails this cast with ClassCastException.
     */
    public static CustomizeDialBgFragment newInstance(String mac, List<CustomDialModel> models) {
        Bundle arguments = new Bundle();
        CustomizeDialBgFragment fragment = new CustomizeDialBgFragment();
        arguments.putString("mac", mac);
        arguments.putSerializable("dialBgModelList", (Serializable) models);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData() {
        // Expects the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        mac = getArguments().getString("mac");
        mList = (List<CustomDialModel>) getArguments().getSerializable("dialBgModelList");
        mDeviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (mList == null)
            mList = new ArrayList<>();

        // Counts the selections already saved, e.g. three images with two flagged gives
        // isSelectNum 2.
        for (CustomDialModel model : mList) {
            if (model.isSelect()) {
                isSelectNum += 1;
            }
        }
        selectTotalNum = isSelectNum;

        // Inserts an add tile only if no entry is one already, so a list of two images becomes
        // three entries with the add tile first.
        boolean isAdd = true;
        for (CustomDialModel model : mList) {
            if (model.isAdd()) {
                isAdd = false;
                break;
            }
        }

        if (isAdd) {
            mList.add(0, new CustomDialModel(true));
        }

        // Each cell is a third of the window width, matching the three spans of the grid below.
        adapter = new DialBgAdapter(getActivity(), mList, UIHelper.getWindowWidth(getActivity()) / 3, this);

        mBinding.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mBinding.mRecyclerView.setAdapter(adapter);

        // In multi-select mode, saved selections are posted so listeners start from them, and the
        // label shows selected count against the limit, e.g. 2 and 3.
        if (mDeviceInfoModel != null && mDeviceInfoModel.getWatchfaceBgNum() >= 1) {
            if (isSelectNum >= 1) {
                EventBus.getDefault().post(mList);
            }

            mBinding.tvSelectBgNum.setVisibility(View.VISIBLE);
            mBinding.tvSelectBgNum.setText(getString(R.string.custom_dial_select_bg_text, isSelectNum, mDeviceInfoModel.getWatchfaceBgNum()));
        }
    }

    @Override
    public void onClickItem(int position, CustomDialModel model) {
        // While ScreensaverPushBiz reports an install in progress, a tap only shows a toast and
        // the selection does not change.
        if (ScreensaverPushBiz.getInstance().isInstalling()) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip_installing_dial));
            return;
        }
        if (model.isAdd()) {
            // Storage and camera permissions are requested together; the picker opens only once
            // PermissionUtils reports all of them granted.
            String[] permissionsArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            if (!PermissionUtils.isGranted(permissionsArray)) {
                PermissionUtils.permission(permissionsArray)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                addImage();
                            }

                            @Override
                            public void onDenied() {
                                String[] titles = new String[]{
                                        mContext.getString(R.string.tip40),
                                        mContext.getString(R.string.permission_to_turn_on)
                                };
                                // On denial a bottom dialog explains the camera need, and its
                                // callback opens this app's system settings page.
                                CommonBottomTipDialog tipDialog = new CommonBottomTipDialog(mContext, mContext.getString(R.string.permission_title),
                                        mContext.getString(R.string.permission_description_camera), titles);
                                tipDialog.setCallBack(AppUtils::launchAppDetailsSettings);
                                tipDialog.show();
                            }
                        })
                        .request();
            } else {
                addImage();
            }
        } else {
            // Both limits below use selectTotalNum, the count rebuilt from the list, not
            // isSelectNum.
            if (mDeviceInfoModel != null && mDeviceInfoModel.getWatchfaceBgNum() >= 1) {//多选
                if (mList.get(position).isSelect()) {
                    if (selectTotalNum == 1) {  //至少选中一张表盘背景
                        return;
                    }
                    isSelectNum = isSelectNum - 1;
                    mList.get(position).setSelect(false);
                    // Stores the new flag in CustomDialDao keyed by mac and image path.
                    CustomDialDao.isSelect(mac, model.getPath(), false);
                } else {
                    // Refuses another selection once the limit is reached, e.g. with
                    // watchfaceBgNum 3 and three selected the toast names 3 and nothing changes.
                    if (selectTotalNum >= mDeviceInfoModel.getWatchfaceBgNum()) {
                        ToastUtils.showToast(getString(R.string.custom_dial_select_bg_num,mDeviceInfoModel.getWatchfaceBgNum()));
                        return;
                    }
                    isSelectNum = isSelectNum + 1;
                    mList.get(position).setSelect(true);
                    CustomDialDao.isSelect(mac, model.getPath(), true);
                }

                // updateSelect recounts selectTotalNum before the list is posted, so the next tap
                // checks against the new count.
                updateSelect();
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(mList);
            } else {//单选
                // Only the tapped entry stays selected, the add tile's flag included in the
                // clearing, and listeners get the single model rather than the list.
                for (int i = 0, size = mList.size(); i < size; i++) {
                    mList.get(i).setSelect(i == position);
                }
                adapter.notifyDataSetChanged();
                CustomDialDao.select(mac, model.getPath());
                EventBus.getDefault().post(model);
            }
        }
    }

    @Override
    public void onDelItem(int position, CustomDialModel model) {
        if (ScreensaverPushBiz.getInstance().isInstalling()) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip_installing_dial));
            return;
        }
        // The entry is removed by adapter position, while the DAO record is removed by the model's
        // own mac and path.
        mList.remove(position);
        adapter.notifyDataSetChanged();
        CustomDialDao.remove(model.getMac(), model.getPath());
        if (model.isSelect()) {
            // More than the add tile is left, so the selection moves to the image at position 1
            // unless that image is already selected.
            if (mList.size() > 1) {
                // Both counters drop by one for the removed selection; when device info exists,
                // updateSelect then recounts selectTotalNum from the list.
                isSelectNum = isSelectNum - 1;
                selectTotalNum -= 1;
                if (mDeviceInfoModel != null) {
                    updateSelect();
                }
                // If the entry at index 1 is already selected the list is reposted; otherwise
                // onClickItem selects it, which in multi-select mode keeps the limit check and
                // posts the list, and in single-select mode makes it the only selection.
                if (mList.get(1).isSelect()) {
                    EventBus.getDefault().post(mList);
                } else {
                    onClickItem(1, mList.get(1));
                }
            } else {
                // With one entry or none left, a model with blank mac and path and no selection is
                // posted in place of the list.
                EventBus.getDefault().post(new CustomDialModel("", "", false));
            }

        }
    }

    private void addImage() {
        boolean isRound;
        // shapeType 0 asks for a round image; any other value keeps the picked image rectangular.
        if (CustomizeDialActivity.shapeType == 0) {
            isRound = true;
        } else {
            isRound = false;
        }
        PictureSelectorUtil.selectPicSingleWithCrop(getActivity(), isRound, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Reads only the first result and prefers its cropped path over the original; an
                // empty path ends the flow with nothing added.
                LocalMedia localMedia = result.get(0);
                String path;
                if (localMedia.isCut()) {
                    path = localMedia.getCutPath();
                } else {
                    path = localMedia.getRealPath();
                }
                if (TextUtils.isEmpty(path)) {
                    return;
                }

                cropPicture(path, isRound);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Writes the picked image to a new file, appends it to the grid, saves it in CustomDialDao
     * and, if nothing was selected yet, selects and posts it.
     */
    public void cropPicture(String url, boolean isRound) {
        try {
            byte[] bytes = FileUtils.fileToByte(url);

            File file;
            if (isRound) {
                // For round output the image is decoded, cut to an oval by CropImage and encoded
                // as PNG, a lossless format that keeps the alpha channel and ignores the quality
                // value.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Bitmap circleImage = CropImage.toOvalBitmap(bitmap);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                circleImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                file = CommonUtil.createFile(out.toByteArray());
            } else {
                file = CommonUtil.createFile(bytes);
            }

            if (file == null) {
                return;
            }

            // The new image is selected only when no entry is selected yet, e.g. the first image
            // added to a grid holding only the add tile.
            boolean isSelect = true;
            for (CustomDialModel model : mList) {
                if (model.isSelect()) {
                    isSelect = false;
                    break;
                }
            }
            // Appended after existing entries, so an add tile at index 0 stays first.
            CustomDialModel model = new CustomDialModel(mac, file.getAbsolutePath(), isSelect);
            mList.add(model);
            CustomDialDao.save(model);
            adapter.notifyDataSetChanged();

            // The post follows the mode: the whole list when multi-select applies, only the new
            // model otherwise.
            if (isSelect) {
                if (mDeviceInfoModel != null && mDeviceInfoModel.getWatchfaceBgNum() >= 1) {
                    updateSelect();
                    EventBus.getDefault().post(mList);
                } else {

                    EventBus.getDefault().post(model);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread when a RefreshCustomizeDialEvent is posted, redrawing the grid and
     * recounting selections; an exception from either call, such as a null adapter before
     * initData, is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCustomizeDialEvent(RefreshCustomizeDialEvent event) {
        try {
            adapter.notifyDataSetChanged();
            updateSelect();
        }catch (Exception e){

        }
    }

    /**
     * Rebuilds selectTotalNum from the selected entries and shows that count against
     * watchfaceBgNum; it reads mDeviceInfoModel without a null check, so it needs device info
     * present.
     */
    private void updateSelect(){
        int num = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()){
                num++;
            }
            // Assigned on each pass, so after the loop it equals the full count; with an empty
            // list it keeps its old value.
            selectTotalNum = num;
        }

        // With only one entry left the label shows 0, while selectTotalNum keeps the counted
        // value.
        if (mList.size() <= 1) {
            num = 0;
        }

        mBinding.tvSelectBgNum.setText(getString(R.string.custom_dial_select_bg_text, num, mDeviceInfoModel.getWatchfaceBgNum()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
