/*
 * Shows the stored watch-face backgrounds of one device in a three-column grid, with an add tile
 * for new images. Tapping an image marks it as the only selected one, saves that choice and posts
 * the model to `CustomizeDialActivity`. The add tile requests permissions if needed, then opens
 * the Matisse picker. The picked image goes through a crop screen shaped and sized to the device
 * resolution. The cropped file is saved and added to the grid. The grid also redraws whenever the
 * activity posts `RefreshCustomizeDialEvent`.
 */
package com.tormeria.howear.view.user.device.market;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.DialBgDao;
import com.tormeria.howear.model.entity.sql.DialBgModel;
import com.tormeria.howear.model.event.RefreshCustomizeDialEvent;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.view.adapter.DialBgAdapter;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.support.common.Get;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomizeDialBgFragment extends BaseFragment implements DialBgAdapter.OnDialBgAdapterCallBack {

    /**
     * The MAC address and the starting list travel in the arguments. `initData` reads them back.
     */
    public static CustomizeDialBgFragment newInstance(String mac, List<DialBgModel> dialBgModelList) {
        CustomizeDialBgFragment customizeDialBgFragment = new CustomizeDialBgFragment();
        Bundle args = new Bundle();
        args.putString("mac", mac);
        args.putSerializable("dialBgModelList", (Serializable) dialBgModelList);
        customizeDialBgFragment.setArguments(args);
        return customizeDialBgFragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_customizedialbg;
    }

    @BindView (R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private DialBgAdapter adapter;
    private List<DialBgModel> mList;
    private String mac;
    @Override
    protected void initData(Bundle savedInstanceState) {
        mac = getArguments().getString("mac");
        mList = (List<DialBgModel>) getArguments().getSerializable("dialBgModelList");
        ButterKnife.bind(this,view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Adds an add tile at index 0 only when the list has none, so there is never more than
        // one.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        boolean hasAdd = true;
        for (DialBgModel dialBgModel : mList) {
            if (dialBgModel.isAdd()) {
                hasAdd = false;
            }
        }
        if (hasAdd) {
            mList.add(0, new DialBgModel(true));
        }
        // Each tile is a third of the window width, which matches the three-column grid.
        adapter = new DialBgAdapter(context, activity, mList, Get.getWindowWidth(activity)/3, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickItem(int position, DialBgModel dialBgModel) {
        if (dialBgModel.isAdd()) {
            // Write access is only requested below API 29. Camera access is needed because the
            // picker allows capturing a photo. Request code 10000 is matched in
            // `onRequestPermissionsResult`.
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT < 29) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            permissions.add(Manifest.permission.CAMERA);
            if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissions))) {
                PermissionsSupport.getPermissions(this, 10000, CommonUtil.list2Strings(permissions));
                return;
            }
            addImage();
        } else {
            int size = mList.size();
            // Marks only the tapped position as selected. `DialBgDao.select` stores the choice,
            // and posting the model updates the preview in the activity.
            for (int i = 0; i < size; i++) {
                mList.get(i).setSelect(i == position);
            }
            adapter.notifyDataSetChanged();
            DialBgDao.select(mac, dialBgModel.getPath());
            EventBus.getDefault().post(dialBgModel);
        }
    }

    @Override
    public void onDelItem(int position, DialBgModel dialBgModel) {
        mList.remove(position);
        adapter.notifyDataSetChanged();
        DialBgDao.remove(dialBgModel.getMac(), dialBgModel.getPath());

        // When the deleted image was the selected one, index 1 is selected next, which is the
        // first image after the add tile this fragment puts at index 0. If only one entry is left,
        // an empty model is posted instead, so the activity drops the deleted path.
        if (dialBgModel.isSelect()) {
            if (mList.size() > 1) {
                onClickItem(1, mList.get(1));
            } else {
                EventBus.getDefault().post(new DialBgModel("", "", false));
            }
        }
    }

    private void addImage() {
        // Picks exactly one image, with camera capture allowed. The result comes back under
        // request code 10001.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.tormeria.howear"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new GlideEngine())
                .forResult(10001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissions = true;
        // A single denied permission shows the permissions tip and stops. The picker only opens
        // for request code 10000.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
                break;
            }
        }
        if (!hasPermissions) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        if (requestCode == 10000) {
            addImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The crop result arrives second. For round screens (`shapeType` 0), the cropped bytes are
        // decoded, cut to an oval and re-encoded before being written to a file. Any exception
        // ends the step silently.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
            ContentResolver resolver = activity.getContentResolver();
            Uri resultUri = activityResult.getUri();
            try {
                File file;
                if (CustomizeDialActivity.shapeType == 0) {
                    Bitmap bitmap = A2BSupport.Bytes2Bimap(CommonUtil.readStream(resolver.openInputStream(resultUri)));
                    Bitmap circleBitmap = CropImage.toOvalBitmap(bitmap);
                    byte[] bytes = A2BSupport.Bitmap2Bytes(circleBitmap);
                    file = CommonUtil.createFile(bytes);
                }else {
                    file = CommonUtil.createFile(CommonUtil.readStream(resolver.openInputStream(resultUri)));
                }
                if (file == null) {
                    return;
                }
                // The new image starts out selected only when nothing else in the list is
                // selected. Only in that case is it posted to update the preview.
                boolean isSelect = true;
                for (DialBgModel dialBgModel : mList) {
                    if (dialBgModel.isSelect()) {
                        isSelect = false;
                        break;
                    }
                }
                DialBgModel dialBgModel = new DialBgModel(mac, file.getAbsolutePath(), isSelect);

                mList.add(dialBgModel);
                DialBgDao.save(dialBgModel);
                adapter.notifyDataSetChanged();

                if (isSelect) {
                    EventBus.getDefault().post(dialBgModel);
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 10001) {
            // The picker result arrives first and starts the crop screen. Example: a 240×280
            // device gets a fixed 240:280 crop frame, and the output is resized to fit within
            // 240×280.
            if (data == null) {
                return;
            }
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris == null || uris.isEmpty()) {
                return;
            }

            Uri resultUri = uris.get(0);
            CropImageOptions cropImageOptions = new CropImageOptions();
            cropImageOptions.guidelines = CropImageView.Guidelines.ON;
            cropImageOptions.aspectRatioX = CustomizeDialActivity.resolution[0];
            cropImageOptions.aspectRatioY = CustomizeDialActivity.resolution[1];
            cropImageOptions.cropShape = CustomizeDialActivity.shapeType == 0 ? CropImageView.CropShape.OVAL : CropImageView.CropShape.RECTANGLE;
            cropImageOptions.fixAspectRatio = true;
            cropImageOptions.outputRequestWidth = CustomizeDialActivity.resolution[0];
            cropImageOptions.outputRequestHeight = CustomizeDialActivity.resolution[1];
            cropImageOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;

            Intent intent = new Intent(context, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, resultUri);
            bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, cropImageOptions);
            intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
            startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onRefreshCustomizeDialEvent(RefreshCustomizeDialEvent refreshCustomizeDialEvent) {
        // The adapter is null until `initData` has run. The catch absorbs an event that arrives
        // before then.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
