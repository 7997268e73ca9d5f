/*
 * Builds a shareable card with the current user's avatar, nickname, current time, location, a
 * server-supplied QR code, a map snapshot and a grid of health metrics. The menu action saves the
 * card layout as a JPEG and passes it to the share helper. initData loads the user and the intent
 * coordinates and wires an empty list to the adapter. initViews and onResume read userModel, so
 * they depend on initData having run. loadData starts two network calls whose callbacks fill the
 * QR image and the metric list, and onResume attaches the map fragment, which returns its bitmap
 * through onMapImageBitmap.
 */
package com.tormeria.feature.friend.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.GridLayoutManager;

import com.king.zxing.util.CodeUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean;
import com.tormeria.common.network.net.SysNet;
import com.tormeria.common.network.net.UserNet;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.common.work.IntegralTaskBiz;
import leo.work.support.widget.TopBar;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.commponent.module.friends.OtherTool;
import com.tormeria.feature.friend.adapter.FriendSharingAdapter;
import com.tormeria.feature.friend.databinding.ActivityLocationsharingBinding;
import com.tormeria.feature.friend.fragment.CommonAMapFragment;
import com.tormeria.feature.friend.model.ShareItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the map fragment's callback so the fragment can hand its rendered bitmap back to this
 * screen.
 */
public class LocationSharingActivity extends BaseActivity<BaseViewModel, ActivityLocationsharingBinding> implements CommonAMapFragment.OnSetMapImageBitmapCallBack {

    private UserModel userModel;
    private double latitude;//纬度
    private double longitude;//经度
    /**
     * The adapter holds this same list instance and setData mutates it in place, so the field must
     * not be reassigned after initData.
     */
    private List<ShareItemModel> mList;
    private FriendSharingAdapter adapter;
    /**
     * Created lazily on the first onResume and reused on later resumes.
     */
    private CommonAMapFragment commonAMapFragment;

    @Override
    protected void initData() {
        setStatusBarColor(false);
        userModel = UserDao.getUser();
        // Missing extras default to 0, so the map fragment then receives 0,0 as its coordinates.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        mList = new ArrayList<>();
        adapter = new FriendSharingAdapter(mList);
        // Two columns per row; the ten possible metric types fill at most five rows.
        mBinding.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mBinding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setTitle(StringUtils.getString(com.tormeria.commonui.R.string.share_yulan));
        mBinding.mTopBar.setMenuText(StringUtils.getString(com.tormeria.commonui.R.string.fenxiang));
        ImageUtil.load(this, userModel.getAvatar(), mBinding.ivAvatar);
        mBinding.tvName.setText(userModel.getNickname());
        // The timestamp is formatted once when the views are set up and is not refreshed while the
        // screen stays open.
        mBinding.tvTime.setText(DateUtil.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        // Placeholder text taken from a freshly constructed bean; setData overwrites it with the
        // server address once data arrives.
        mBinding.tvLocation.setText(OtherTool.INSTANCE.getAddressString(true, new FriendUserAllDataBean().getLocationVo()));
        mBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // Saving the image needs file permission; on denial only a tip dialog is shown
                // (null callback) and nothing is saved or shared.
                PermissionsManager.queryFilePermission(new PermissionsManager.Callback() {
                    @Override
                    public void onGranted() {
                        // Renders the llMain view to an image named with the current millis, for
                        // example 1700000000000.jpg, and hands the returned string straight to
                        // shareImage.
                        String str = ImageUtils.viewSaveToImage(mBinding.llMain, System.currentTimeMillis() + ".jpg");
                        ShareUtils.shareImage(context, str);
                        // Both task ids are reported right after shareImage returns, every time
                        // permission is granted.
                        IntegralTaskBiz.integralTaskDone(3);
                        IntegralTaskBiz.integralTaskDone(9);
                    }

                    @Override
                    public void onDenied() {
                        CommonTipDialog.showPermissionsTip(context, null);
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        SysNet.getDownloadQr(new BaseObserver<String>() {

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String msg) {
                // The server string is encoded as a 400-pixel QR code with the launcher icon as
                // its centre logo.
                Bitmap bit = CodeUtils.createQRCode(msg,
                        400,
                        BitmapFactory.decodeResource(getResources(), com.tormeria.commonui.R.mipmap.ic_launcher));
                // If generation returns null, ivQr keeps whatever image it already had.
                if (bit != null) mBinding.ivQr.setImageBitmap(bit);
            }
        });

        new UserNet().getHealthyInfo(new BaseObserver<FriendUserAllDataBean>() {
            @Override
            public void onSuccess(FriendUserAllDataBean data) {
                // Only success is handled here, and the screen updates only when the location and
                // the recent-info objects are both present; otherwise the placeholder address and
                // an empty grid remain.
                if (data != null && data.getLocationVo() != null && data.getUserRecentlyInfoVo() != null) {
                    setData(data.getLocationVo(), data.getUserRecentlyInfoVo());
                }
            }

        });
    }

    /**
     * Rebuilds the metric list from scratch. Single-value metrics are added when their field is
     * non-null, and ranged metrics only when both ends are non-null. The type codes 1 to 10 match
     * the adapter's switch. For example, step 8000, distance null and kcal 300 give types 1 and 3,
     * which is one grid row.
     */
    private void setData(FriendHomeBean.FriendLocationBean locationVo, HealthUserCalculateDataBean data) {

        mBinding.tvLocation.setText(locationVo.getAddress());

        // Clearing first keeps repeated calls from stacking duplicate cells.
        mList.clear();

        if (data.getStep() != null)
            mList.add(new ShareItemModel(1, data.getStep().intValue()));
        if (data.getDistance() != null)
            mList.add(new ShareItemModel(2, data.getDistance().floatValue()));
        if (data.getKcal() != null)
            mList.add(new ShareItemModel(3, data.getKcal().intValue()));
        if (data.getHeartbeatMin() != null && data.getHeartbeatMax() != null)
            mList.add(new ShareItemModel(4, data.getHeartbeatMin().intValue(), data.getHeartbeatMax().intValue()));
        if (data.getOxygenMin() != null && data.getOxygenMax() != null)
            mList.add(new ShareItemModel(5, data.getOxygenMin().intValue(), data.getOxygenMax().intValue()));
        if (data.getBlutdruckSystolic() != null && data.getBlutdruckDiastolic() != null)
            mList.add(new ShareItemModel(6, data.getBlutdruckSystolic().intValue(), data.getBlutdruckDiastolic().intValue()));
        if (data.getSleepTime() != null)
            mList.add(new ShareItemModel(7, data.getSleepTime().intValue()));
        if (data.getGlucoseMin() != null && data.getGlucoseMax() != null)
            mList.add(new ShareItemModel(8, data.getGlucoseMin().floatValue(), data.getGlucoseMax().floatValue()));
        if (data.getStressMin() != null && data.getStressMax() != null)
            mList.add(new ShareItemModel(9, data.getStressMin().intValue(), data.getStressMax().intValue()));
        if (data.getBreatheMin() != null && data.getBreatheMax() != null)
            mList.add(new ShareItemModel(10, data.getBreatheMin().intValue(), data.getBreatheMax().intValue()));

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (commonAMapFragment == null) {
            // Arguments go in longitude-then-latitude order here.
            commonAMapFragment = CommonAMapFragment.newInstance(mFragmentManager, "0",
                    longitude, latitude, userModel.getAvatar());
            commonAMapFragment.setCallBack(this);
        }
        // The replace runs on every resume, even when the fragment was reused.
        // commitAllowingStateLoss avoids the exception a plain commit throws after the state has
        // been saved.
        mFragmentManager
                .beginTransaction()
                .replace(com.tormeria.feature.friend.R.id.mFrameLayout, commonAMapFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onMapImageBitmap(Bitmap bitmap) {
        mBinding.ivMap.setImageBitmap(bitmap);
    }
}
