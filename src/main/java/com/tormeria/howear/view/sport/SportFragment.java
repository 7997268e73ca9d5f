/*
 * Runs the sport tab screen: a map that shows the user's position with a three-bar GPS accuracy
 * indicator, a four-page pager of sport types with tabs, and an optional list of course links.
 * initData binds the views and registers for EventBus, initViews sets up the map, pages and tabs,
 * and loadData fills medal data and course links from the network only when a user is logged in.
 * Taps on a page arrive through the adapter callbacks. onClickGo gates the start of a session on
 * login, runtime permissions and GPS state, and the permission and settings results call it again
 * with the model kept in sportItemViewModel. The map view needs every lifecycle call forwarded to
 * it, and onDestroy removes the location listener and unregisters from EventBus.
 */
package com.tormeria.howear.view.sport;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tormeria.howear.R;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.howear.biz.LanguageBiz;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.ClassAccessModel;
import com.tormeria.howear.model.entity.sport.SportItemViewModel;
import com.tormeria.howear.model.entity.sql.SportMedalModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.RefreshSportEvent;
import com.tormeria.howear.model.event.RefreshUnitEvent;
import com.tormeria.howear.model.event.StepServiceEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.tool.PermissionTool;
import com.tormeria.howear.view.adapter.ClassAccessAdapter;
import com.tormeria.howear.view.adapter.SportItemAdapter;
import com.tormeria.howear.view.app.AgentWebActivity;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.dialog.CommonBottomTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.sport.aims.SportAimsDialog;
import com.tormeria.howear.view.sport.grade.SportGradeActivity;
import com.tormeria.howear.view.sport.statisticalRecords.StatisticalRecordsActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.thread.ThreadSupport;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动
 */
public class SportFragment extends BaseFragment implements SportItemAdapter.OnSportItemAdapterCallBack, ClassAccessAdapter.OnClassAccessAdapterCallBack {

    /**
     * Reuses a fragment already added under the given tag, so a restored fragment manager does not
     * get a second copy; with a null manager or an empty tag it always creates a new one.
     */
    public static SportFragment newInstance(FragmentManager fragmentManager, String tag) {
        SportFragment fragment = null;
        if (fragmentManager != null && !Is.isEmpty(tag))
            fragment = (SportFragment) fragmentManager.findFragmentByTag(tag);
        return (fragment == null) ? new SportFragment() : fragment;
    }

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.gps1)
    View gps1;
    @BindView(R.id.gps2)
    View gps2;
    @BindView(R.id.gps3)
    View gps3;
    @BindView(R.id.mMapView)
    TextureMapView mMapView;
    @BindView(R.id.ll_all)
    View llAll;
    @BindView(R.id.mViewPager2)
    ViewPager2 mViewPager2;
    @BindView(R.id.ll_title)
    View llTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Used by onClickGo and onActivityResult to test whether the GPS provider is switched on.
     */
    private LocationManager locationManager;

    /**
     * One view model per pager page, indexed by page position 0 to 3; the same list instance is
     * handed to adapter, so edits here followed by a notify call update the pages.
     */
    private List<SportItemViewModel> mList;
    private SportItemAdapter adapter;

    private ClassAccessAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; loadData replaces its contents in place rather than
     * reassigning it, so the adapter keeps seeing the same list.
     */
    private List<ClassAccessModel> classAccessModelList;

    private AMap map;
    /**
     * Kept in a field so onDestroy can remove the exact instance that initViews registered.
     */
    private AMap.OnMyLocationChangeListener locationChangeListener;

    private SportAimsDialog sportAimsDialog;
    private CommonBottomTipDialog commonBottomTipDialog;

    /**
     * The model from the last Go tap that passed the login check; the permission and settings
     * results call onClickGo again with it.
     */
    private SportItemViewModel sportItemViewModel;

    @Override
    protected int setLayout() {
        return R.layout.fragment_sport;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy, and the two @Subscribe
        // handlers depend on it.
        EventBus.getDefault().register(this);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this, view);

        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // Sizes the placeholder view to the system status bar height so the content starts below
        // it.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        classAccessModelList = new ArrayList<>();
        mAdapter = new ClassAccessAdapter(context, activity, classAccessModelList,this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts with an accuracy of 1000, above every threshold, so all three bars show gray
        // until the first fix arrives.
        showGPSAccuracy(1000);
        // The map view must receive onCreate before getMap is called; the other lifecycle calls
        // are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);

        map = mMapView.getMap();
        map.moveCamera(CameraUpdateFactory.zoomTo(15f));
        map.setTrafficEnabled(false);
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        if (locationChangeListener == null) {
            locationChangeListener = new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    // Each fix's accuracy radius in meters recolors the three bars.
                    showGPSAccuracy(location.getAccuracy());
                }
            };
        }
        map.setOnMyLocationChangeListener(locationChangeListener);
        // A transparent stroke and fill hide the accuracy circle around the position marker;
        // showAvatar sets the marker icon afterwards.
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(1);
        locationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        locationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        map.setMyLocationStyle(locationStyle);
        map.getUiSettings().setZoomControlsEnabled(false);
        // Enabling my-location starts the fixes that drive locationChangeListener.
        map.setMyLocationEnabled(true);
        showAvatar();

        tvTitle.setText(StringDao.getString("sport_yundong"));

        mList = new ArrayList<>();
        // Page i gets sport type getSportType(i) and its medal data from HttpDao by the same
        // index, so the page order, the tab title order and the getSportType cases must stay
        // aligned.
        for (int i = 0; i < 4; i++) {
            mList.add(new SportItemViewModel(getSportType(i), HttpDao.getSportMedalModel(i)));
        }
        adapter = new SportItemAdapter(context, activity, mList, this);
        mViewPager2.setAdapter(adapter);
        String[] mTitles = {
                StringDao.getString("sport_paobu"),
                StringDao.getString("sport_buxing"),
                StringDao.getString("sport_qixing"),
                StringDao.getString("sport_pashan")};
        // The autoRefresh flag set to true makes the mediator rebuild the tabs when the adapter's
        // data changes; each tab takes the title at its page position.
        new TabLayoutMediator(mTabLayout, mViewPager2, true,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        tab.setText(mTitles[position]);
                    }
                }).attach();

        tv1.setText(StringDao.getString("tip_21_0426_12"));
        tv2.setText(StringDao.getString("tip_21_0426_11"));

        // The course list stays hidden until loadData gets a non-empty result.
        showClassAccess(false);
    }

    /**
     * Lights the bars by accuracy: gps1 up to 300, gps2 up to 100 and gps3 up to 30. All lit bars
     * share one color chosen from the same ranges, and unlit bars are gray. For 50 the color is
     * amber, so gps1 and gps2 are amber and gps3 is gray; for 200 only gps1 is lit, in red; for 20
     * all three are green.
     */
    private void showGPSAccuracy(float accuracy) {
        int background;
        if (accuracy > 100) {
            background = R.drawable.shape_ff3333_r12;
        } else if (accuracy > 30 && accuracy <= 100) {
            background = R.drawable.shape_ffb400_r12;
        } else {
            background = R.drawable.shape_00cc00_r12;
        }

        gps1.setBackgroundResource(accuracy <= 300 ? background : R.drawable.shape_999999_r12);
        gps2.setBackgroundResource(accuracy <= 100 ? background : R.drawable.shape_999999_r12);
        gps3.setBackgroundResource(accuracy <= 30 ? background : R.drawable.shape_999999_r12);
    }

    /**
     * Without a stored user, the marker falls back to the bundled default avatar and the method
     * returns. Otherwise Glide loads the avatar asynchronously and crops it to a circle, and the
     * marker icon is replaced only when the bitmap is ready, so the marker keeps its earlier icon
     * until then.
     */
    private void showAvatar() {
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            MyLocationStyle locationStyle = map.getMyLocationStyle();
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.image_default_avatar));
            map.setMyLocationStyle(locationStyle);
            return;
        }
        Glide.with(activity)
                .asBitmap()
                .load(userModel.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        MyLocationStyle locationStyle = map.getMyLocationStyle();
                        // The bitmap is wrapped in a 40 dp ImageView so the icon built from that
                        // view has a fixed size whatever the size of the source image.
                        ImageView imageView = new ImageView(context);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(A2BSupport.dp2px(40f), A2BSupport.dp2px(40f)));
                        imageView.setImageBitmap(resource);
                        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(imageView));
                        map.setMyLocationStyle(locationStyle);
                    }
                });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 跳转课程链接
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IntegralTaskBiz.integralTaskDone(4);//完成积分任务
                IntegralTaskBiz.integralTaskDone(8);//完成积分任务

                // Chooses the Chinese course page when the app language is exactly zh and the
                // English page otherwise; calling equals on lang needs getLanguage to return a
                // non-null value.
                String lang = LanguageBiz.getLanguage();
                AgentWebActivity.openByUrl(activity,StringDao.getString("tip_21_0426_11"),lang.equals("zh") ?
                        "https://school.example/course/index/" : "https://school.example/course/index/index-en.html?lang=en");

                MyApp.showAd();
            }
        });
    }

    @Override
    protected void loadData() {
        // Logged-out users get no network calls: the course list is hidden and the pages keep the
        // medal data set in initViews.
        if (!UserDao.hasLogin()) {
            showClassAccess(false);
            return;
        }

        // The two requests are independent and may complete in either order; each one touches only
        // its own adapter.
        new UserNet().getSportAllSum(new UserNet.OnGetSportAllSumCallBack() {
            @Override
            public void onFail(int code, String errMsg) {
                Talk.showToast(errMsg);
            }

            @Override
            public void onSuccess(List<SportMedalModel> models) {
                // Refreshes each page's medal data from HttpDao by page index, then redraws all
                // pages.
                for (int i = 0, len = mList.size(); i < len; i++) {
                    mList.get(i).setSportMedalModel(HttpDao.getSportMedalModel(i));
                }
                adapter.notifyDataSetChanged();
            }
        });

        new UserNet().getClassAccess(new UserNet.OnGetClassAccessCallBack() {
            @Override
            public void onFail(int code, String errMsg) {
                // A failed request hides the section without a toast, unlike the medal request.
                showClassAccess(false);
            }

            @Override
            public void onSuccess(List<ClassAccessModel> models) {
                // A null or empty result hides the section; otherwise the list contents are
                // swapped in place and the section is shown.
                if (models != null && !models.isEmpty()) {
                    showClassAccess(true);
                    classAccessModelList.clear();
                    classAccessModelList.addAll(models);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showClassAccess(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the map pauses and resumes its rendering together with the fragment.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state into the same bundle that initViews later passes to
        // onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClickIcon(int position, SportItemViewModel model) {
        Bundle bundle = new Bundle();
        // Passes the page's current sport type under the key type; the indoor and outdoor toggles
        // may have changed it to 1 or 2.
        bundle.putInt("type", model.getSportType());
        JumpUtil.go(activity, SportGradeActivity.class, bundle);
        MyApp.showAd();
    }

    @Override
    public void onClickOutDoor(int position, SportItemViewModel model) {
        // The toggles overwrite the page's sport type in place, outdoor with 2 and indoor with 1,
        // and onClickGo picks its branch from this value.
        mList.get(position).setSportType(2);
        adapter.notifyItemChanged(position);
        MyApp.showAd();
    }

    @Override
    public void onClickInDoor(int position, SportItemViewModel model) {
        mList.get(position).setSportType(1);
        adapter.notifyItemChanged(position);
        MyApp.showAd();
    }

    @Override
    public void onClickAims(int position, SportItemViewModel model) {
        // Any aims dialog that is already open is dismissed and replaced.
        showSportAimsDialog();
        MyApp.showAd();
    }

    @Override
    public void onClickStatisticalRecord(int position, SportItemViewModel model) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", model.getSportType());
        JumpUtil.go(activity, StatisticalRecordsActivity.class, bundle);
        MyApp.showAd();
    }

    @Override
    public void onClickGo(SportItemViewModel viewModel) {
        // Null arrives when a permission or settings result fires before any Go tap has stored a
        // model.
        if (viewModel == null)
            return;

        // Login is checked before the model is stored, so a logged-out tap leaves
        // sportItemViewModel unchanged.
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        this.sportItemViewModel = viewModel;

        // 判断是否为室内跑
        if (viewModel.getSportType() == 1) {
            // Step counting needs ACTIVITY_RECOGNITION only from Android 10 (Q) on; the request
            // uses code 10010, and the method returns without starting a session.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionsSupport.hasPermissions(context, Manifest.permission.ACTIVITY_RECOGNITION)) { //动态申请权限
                PermissionsSupport.getPermissions(this, 10010,
                        Manifest.permission.ACTIVITY_RECOGNITION);
                return;
            }

            // Posts a step-service event before opening the session screen, and passes stepFrom 1
            // along with the type.
            EventBus.getDefault().post(new StepServiceEvent(1));
            Bundle bundle = new Bundle();
            bundle.putInt("type", viewModel.getSportType());
            bundle.putInt("stepFrom", 1);
            JumpUtil.go(activity, StartSportActivity.class, bundle);

            MyApp.showAd();
        } else {
            // Every other sport type needs fine and coarse location; background location is
            // requested as well, and code 10001 makes onRequestPermissionsResult call this method
            // again.
            if (!PermissionsSupport.hasPermissions(context,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                PermissionsSupport.getPermissions(this, 10001,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION); //动态申请权限
                return;
            }

            // 判断是否打开GPS
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // With GPS off, a dialog offers the system location settings; coming back from
                // them with GPS enabled calls this method again.
                showCommonBottomTipDialog();
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("type", viewModel.getSportType());
            JumpUtil.go(activity, StartSportActivity.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSportEvent(RefreshSportEvent event) {
        // Reloads medal and course data on the main thread whenever this event is posted.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnitEvent(RefreshUnitEvent event) {
        // Only redraws all pages; no data is reloaded.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickItem(ClassAccessModel model) {

        IntegralTaskBiz.integralTaskDone(4);//完成积分任务
        IntegralTaskBiz.integralTaskDone(8);//完成积分任务

        // Opens the course's own URL, with the course title as the page title.
        AgentWebActivity.openByUrl(activity, model.getTitleName(), model.getClassUrl());
        MyApp.showAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every result goes to PermissionTool first, whatever the request code.
        PermissionTool.INSTANCE.requestPermissionCheck(context, permissions, grantResults);

        // Only the location request calls onClickGo again, and that call rechecks permissions and
        // GPS from the start.
        if (requestCode == 10001) {
            onClickGo(sportItemViewModel);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //系统设置后的返回值
        if (requestCode == 10002) {
            // If GPS is still off, nothing happens and the user must tap Go again.
            if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                LoadingDialog.showLoading(context);
                // After a 1000 ms delay the loading dialog is dismissed and onClickGo runs again
                // with the stored model, which repeats the GPS check.
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        onClickGo(sportItemViewModel);
                    }
                }, 1000);//等待1秒后再执行下一步的 GPS 判断
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener before destroying the map view, then unregisters from EventBus to
        // match initData.
        map.removeOnMyLocationChangeListener(locationChangeListener);
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The header and the list are always shown or hidden together.
     */
    private void showClassAccess(boolean show) {
        llTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showSportAimsDialog() {
        if (sportAimsDialog != null)
            sportAimsDialog.dismiss();

        sportAimsDialog = new SportAimsDialog();
        sportAimsDialog.show(getChildFragmentManager(), "TA");
    }

    /**
     * The labels come from StringDao. The right button (onSuccess) opens the system location
     * settings for result 10002, and onFail does nothing here.
     */
    private void showCommonBottomTipDialog() {
        if (commonBottomTipDialog != null)
            commonBottomTipDialog.dismiss();

        String titleName = StringDao.getString("tip32");
        String tipTxt = StringDao.getString("tip31");
        String left = StringDao.getString("tip40");
        String right = StringDao.getString("tip33");
        commonBottomTipDialog = new CommonBottomTipDialog(context, titleName, tipTxt, new String[]{left, right});
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 10002);
            }

            @Override
            public void onFail() {
            }
        });
        commonBottomTipDialog.show();
    }

    /**
     * Maps a page position to its initial sport type: 0 to 2, 1 to 3, 2 to 4, and any other
     * position, including 3 and negatives, to 5.
     */
    private short getSportType(int position) {
        short sportType = 0;
        switch (position) {
            case 0:
                sportType = 2;
                break;
            case 1:
                sportType = 3;
                break;
            case 2:
                sportType = 4;
                break;
            default:
                sportType = 5;
                break;

        }
        return sportType;
    }
}
