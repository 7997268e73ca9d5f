/*
 * Builds a shareable card for the logged-in user: avatar, name, current time, address, a QR code
 * for the download link, a two-column grid of health readings and a map snapshot. initData reads
 * the user and the intent coordinates before initViews fills in the header. loadData starts the QR
 * and health requests, and onResume attaches CommonAMapFragment, which sends a map image back
 * through onMapImageBitmap. The top bar menu renders llMain to a JPEG and shares it, but only once
 * storage permissions are held.
 */
package com.tormeria.howear.module.friend.ui.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.king.zxing.util.CodeUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import jiguang.chat.entity.ShareItemModel;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.howear.model.entity.other.LocationModel;
import com.tormeria.howear.model.entity.other.UserRecentlyInfoModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.module.friend.tool.OtherTool;
import com.tormeria.howear.module.friend.ui.adapter.LocationSharingAdapter;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.CircularHornImageView;
import leo.work.support.widget.TopBar;

public class LocationSharingActivity extends BaseFragmentActivity implements CommonAMapFragment.OnSetMapImageBitmapCallBack {


    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.ivQr)
    ImageView ivQr;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private LocationSharingAdapter adapter;
    /**
     * This is the same list given to the adapter in initData, so setData refills it in place
     * instead of replacing it.
     */
    private List<ShareItemModel> mList;
    private UserModel userModel;
    @Override
    protected int setLayout() {
        return R.layout.activity_locationsharing;
    }
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.ivMap)
    CircularHornImageView ivMap;

    private double latitude;
    private double longitude;
    @Override
    protected void initData(Bundle bundle) {
        LeoSupport.fullScreen(activity, false);
        // Binding has to happen here, before initViews reads the bound fields.
        ButterKnife.bind(this);
        userModel = UserDao.getUser();
        // Both coordinates fall back to 0 when the intent lacks the extra. onResume passes them to
        // the map fragment.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        mList = new ArrayList<>();
        adapter = new LocationSharingAdapter(context, mList);
        RecyclerSupport.setGridLayoutManager(context,mRecyclerView,2);
        mRecyclerView.setAdapter(adapter);
    }
    @Override
    protected void initViews(Bundle bundle) {
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenuText(StringDao.getString("fenxiang"));
        ImageUtil.load(this, userModel.getAvatar(), ivAvatar);
        tvName.setText(userModel.getNickname());
        // The card is stamped with the time the screen is built, to the minute, not the time of
        // any location fix.
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        // This is a placeholder built from a newly created bean. setData replaces it with the
        // fetched address.
        tvLocation.setText(OtherTool.INSTANCE.getAddressString(true, new FriendUserAllDataBean().getLocationVo()));

        // Rounds two of the map image's corners with a 10 dp radius and leaves the other two
        // square.
        ivMap.setFillet(A2BSupport.dp2px(10), 0, A2BSupport.dp2px(10), 0);
    }


    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // READ_EXTERNAL_STORAGE is always requested. WRITE_EXTERNAL_STORAGE is added only
                // below API 29.
                if (Build.VERSION.SDK_INT < 29) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // If any permission is missing, it is requested with code 10002 and the tap
                // returns without saving anything.
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissions))) {
                    PermissionsSupport.getPermissions(activity, 10002, CommonUtil.list2Strings(permissions));
                    return;
                }

                // Captures llMain as it is drawn right now, including whatever QR, grid and map
                // image have arrived. A millisecond timestamp gives each tap its own file name.
                String saveBitmapPath = ImageUtils.viewSaveToImage(llMain, System.currentTimeMillis() + ".jpg");
                ShareUtils.shareImage(context, saveBitmapPath);

            }
        });
    }

    @Override
    protected void loadData() {
        // The dialog covers only the QR request. The health request runs at the same time and
        // never dismisses it.
        LoadingDialog.showLoading(context, StringDao.getString("tip45"));
        new SysNet().getDownloadQr(new SysNet.OnGetDownloadQrCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String downloadUrl) {
                LoadingDialog.dismissLoading();
                Bitmap logo = BitmapFactory.decodeResource(LocationSharingActivity.this.getResources(), R.mipmap.ic_launcher);
                // Builds a 400 px QR code of the download URL with the launcher icon as its logo.
                Bitmap bitmap = CodeUtils.createQRCode(downloadUrl, 400, logo);
                ivQr.setImageBitmap(bitmap);
                if (logo.isRecycled()) {
                    logo.recycle();
                }
                if (bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });

        new UserNet().getHealthyInfo(new UserNet.OnGetHealthyInfoCallBack() {
            @Override
            public void onSuccess(LocationModel locationModel, UserRecentlyInfoModel infoBean) {
                // If either model is null, the card keeps its placeholder address and an empty
                // grid.
                if (locationModel == null || infoBean == null) return;
                setData(locationModel, infoBean);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Rebuilds the grid tiles in a fixed type order from 1 to 10. A single reading is added only
     * when it is nonzero, and a paired reading only when both halves are nonzero. For example,
     * steps 0 skips type 1, and heartbeatMin 62 with heartbeatMax 0 gives no type 4 tile.
     */
    private void setData(LocationModel locationModel, UserRecentlyInfoModel infoBean) {
        tvLocation.setText(locationModel.getAddress());
        // Clearing first keeps a repeated callback from adding the same tiles twice.
        mList.clear();
        if (infoBean.getStep() != 0) {
            mList.add(new ShareItemModel(1, String.valueOf(infoBean.getStep())));
        }
        if (infoBean.getDistance() != 0) {
            mList.add(new ShareItemModel(2, String.valueOf(infoBean.getDistance())));
        }
        if (infoBean.getKcal() != 0) {
            mList.add(new ShareItemModel(3, String.valueOf(infoBean.getKcal())));
        }
        if (infoBean.getHeartbeatMin() != 0 && infoBean.getHeartbeatMax()!=0) {
            mList.add(new ShareItemModel(4, String.valueOf(infoBean.getHeartbeatMin()), String.valueOf(infoBean.getHeartbeatMax())));
        }
        if (infoBean.getOxygenMin() != 0 && infoBean.getOxygenMax()!=0) {
            mList.add(new ShareItemModel(5, String.valueOf(infoBean.getOxygenMin()), String.valueOf(infoBean.getOxygenMax())));
        }
        if (infoBean.getBlutdruckSystolic() != 0 && infoBean.getBlutdruckDiastolic()!=0) {
            mList.add(new ShareItemModel(6, String.valueOf(infoBean.getBlutdruckSystolic()), String.valueOf(infoBean.getBlutdruckDiastolic())));
        }
        if (infoBean.getSleepTime() != 0) {
            mList.add(new ShareItemModel(7, String.valueOf(infoBean.getSleepTime())));
        }
        if (infoBean.getGlucoseMin() != 0 && infoBean.getGlucoseMax()!=0) {
            mList.add(new ShareItemModel(8, String.valueOf(infoBean.getGlucoseMin()), String.valueOf(infoBean.getGlucoseMax())));
        }
        if (infoBean.getStressMin() != 0 && infoBean.getStressMax()!=0) {
            mList.add(new ShareItemModel(9, String.valueOf(infoBean.getStressMin()), String.valueOf(infoBean.getStressMax())));
        }
        if (infoBean.getBreatheMin() != 0 && infoBean.getBreatheMax()!=0) {
            mList.add(new ShareItemModel(10, String.valueOf(infoBean.getBreatheMin()), String.valueOf(infoBean.getBreatheMax())));
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is built on the first resume, after initData has set the coordinates, and
        // later resumes reuse it. Note that longitude is passed before latitude.
        if (commonAMapFragment == null) {
            commonAMapFragment = CommonAMapFragment.newInstance(mFragmentManager, "0", longitude, latitude, userModel.getAvatar());
            commonAMapFragment.setCallBack(this);
        }
        // Runs on every resume to show the fragment in mFrameLayout.
        selectFragment(R.id.mFrameLayout, commonAMapFragment, 0);
    }

    private CommonAMapFragment commonAMapFragment;


    @Override
    public void onMapImageBitmap(Bitmap bitmap) {
        ivMap.setImageBitmap(bitmap);
    }
}
