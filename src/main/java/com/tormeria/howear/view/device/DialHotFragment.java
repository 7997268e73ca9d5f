/*
 * Shows a dial market screen for one connected watch: a promo banner and seven three-column grids
 * of dials, all filled from one server request. initData reads the device model, Bluetooth name
 * and MAC from the arguments, builds a list and a MarketListAdapter for each section and registers
 * on EventBus; loadData then replaces every list's contents. Taps on a dial open its details,
 * start a pay flow through PayTypeDialog, or queue an install through AutoInstallBiz. Download,
 * OTA and pay events from the bus change the matching DialModel objects in place and redraw just
 * those rows, and a finished install or payment reloads the whole market.
 */
package com.tormeria.howear.view.device;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.AutoInstallBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.DialMarketShowListModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.howear.model.event.DownLoadEvent;
import com.tormeria.howear.model.event.OTAEvent;
import com.tormeria.howear.model.event.PayEvent;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.GlideImageLoader;
import com.tormeria.howear.util.aliPay.AliPayUtil;
import com.tormeria.howear.view.PaypalCheckActivity;
import com.tormeria.howear.view.adapter.MarketListAdapter;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.dialog.PayTypeDialog;
import com.tormeria.howear.view.user.device.market.CustomizeDialActivity;
import com.tormeria.howear.view.user.device.market.DialDetailActivity;
import com.tormeria.howear.view.user.user.BecomeVIPActivity;
import com.tormeria.howear.wxapi.PayModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback for both the adapters (item, pay and install taps) and the pay-type dialog
 * (the chosen pay channel), so the same DialModel travels from a grid cell through the dialog into
 * the matching BleNet call.
 */
public class DialHotFragment extends BaseFragment implements MarketListAdapter.OnMarketListAdapterCallBack, PayTypeDialog.OnPayTypeDialogCallBack {


    /**
     * Set to one grid column wide in initData and hidden in initViews unless the device supports
     * it; a hidden entry cannot produce the ll_customize click handled in onViewClicked.
     */
    @BindView(R.id.ll_customize)
    View llCustomize;

    /**
     * Band version code of the connected device, read from the device model in initData and sent
     * with every market list request in loadData.
     */
    private int code;
    /**
     * Read from the arguments in initData; both are sent with the market request.
     */
    private String bluetoothName;
    /**
     * Also handed on to every screen this fragment opens: detail, customize and section lists.
     */
    private String mac;


    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerViewHot;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;// 热门榜
    /**
     * Each of the seven sections has the same four parts: a backing list, an adapter built over
     * that list object, a grid, and a no-data image. The list object is created once and
     * afterwards only cleared and refilled, so the instance passed to the adapter's constructor is
     * always the one being changed.
     */
    private List<DialModel> hotList;
    private MarketListAdapter hotAdapter;
    /**
     * Shown only when the hot section is empty after a successful load; it keeps its layout
     * default until then.
     */
    @BindView(R.id.iv_noData1)
    ImageView ivNoData1;

    @BindView(R.id.ll_newest)
    LinearLayout llNewest;// 最新榜
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerViewNew;
    private List<DialModel> newList;
    private MarketListAdapter newAdapter;
    @BindView(R.id.iv_noData2)
    ImageView ivNoData2;

    @BindView(R.id.ll_data)
    LinearLayout llData;// 资讯热点版
    @BindView(R.id.mRecyclerView3)
    RecyclerView mRecyclerViewData;
    private List<DialModel> dataList;
    private MarketListAdapter dataAdapter;
    @BindView(R.id.iv_noData3)
    ImageView ivNoData3;

    @BindView(R.id.ll_simple)
    LinearLayout llSimple;// 简洁版
    @BindView(R.id.mRecyclerView4)
    RecyclerView mRecyclerViewSimple;
    private List<DialModel> simpleList;
    private MarketListAdapter simpleAdapter;
    @BindView(R.id.iv_noData4)
    ImageView ivNoData4;

    @BindView(R.id.ll_cartoons)
    LinearLayout llCartoons;// 卡通版
    @BindView(R.id.mRecyclerView5)
    RecyclerView mRecyclerViewCartoons;
    private List<DialModel> cartoonsList;
    private MarketListAdapter cartoonsAdapter;
    @BindView(R.id.iv_noData5)
    ImageView ivNoData5;

    @BindView(R.id.ll_color)
    LinearLayout llColor;// 彩色版
    @BindView(R.id.mRecyclerView6)
    RecyclerView mRecyclerViewColor;
    private List<DialModel> colorList;
    private MarketListAdapter colorAdapter;
    @BindView(R.id.iv_noData6)
    ImageView ivNoData6;

    @BindView(R.id.ll_business)
    LinearLayout llBusiness;// 商务版
    @BindView(R.id.mRecyclerView7)
    RecyclerView mRecyclerViewBusiness;
    private List<DialModel> businessList;
    private MarketListAdapter businessAdapter;
    @BindView(R.id.iv_noData7)
    ImageView ivNoData7;

    /**
     * Read from the arguments; initData calls getBandVersionCode on it with no null check, so
     * newInstance must be given a non-null model.
     */
    private DeviceInfoModel deviceInfoModel;
    /**
     * Stores the three values in the arguments Bundle under the keys initData reads back; the key
     * strings on both sides must match, and the model must be Serializable for putSerializable.
     */
    public static DialHotFragment newInstance(DeviceInfoModel deviceInfoModel, String bluetoothName, String mac) {

        DialHotFragment fragment = new DialHotFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfoModel", deviceInfoModel);
        bundle.putString("bluetoothName", bluetoothName);
        bundle.putString("mac", mac);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_dialhot;
    }

    /**
     * The order matters: arguments are read first, then views are bound, then the bus is
     * registered, and only then are the lists and adapters created and attached to their grids.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        deviceInfoModel = (DeviceInfoModel) getArguments().getSerializable("deviceInfoModel");
        code = deviceInfoModel.getBandVersionCode();
        bluetoothName = getArguments().getString("bluetoothName");
        mac = getArguments().getString("mac");
        // Fills every @BindView field, including mBanner declared at the end of the class; the
        // grid calls below and the view calls in initViews and initListener depend on this having
        // run.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy; from here on download, OTA and pay events can
        // arrive, each delivered on the main thread.
        EventBus.getDefault().register(this);

        int screenWidth = Get.getWindowWidth(activity);
        // Width of one grid column by integer division, e.g. a 1080 px screen gives 360 px and
        // 1081 px also gives 360. It goes to every adapter and to the customize entry, so cells
        // and entry match the three-column grids.
        int width = screenWidth / 3;

        hotList = new ArrayList<>();
        // Every adapter gets this fragment as its callback, so a tap in any section lands in the
        // same onClickItem, onClickPay or onClickInstall.
        hotAdapter = new MarketListAdapter(context, activity, hotList, width, this);
        mRecyclerViewHot.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerViewHot.setAdapter(hotAdapter);

        newList = new ArrayList<>();
        newAdapter = new MarketListAdapter(context, activity, newList, width, this);
        mRecyclerViewNew.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerViewNew.setAdapter(newAdapter);

        dataList = new ArrayList<>();
        dataAdapter = new MarketListAdapter(context, activity, dataList, width, this);
        mRecyclerViewData.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerViewData.setAdapter(dataAdapter);

        simpleList = new ArrayList<>();
        simpleAdapter = new MarketListAdapter(context, activity, simpleList, width, this);
        mRecyclerViewSimple.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerViewSimple.setAdapter(simpleAdapter);

        cartoonsList = new ArrayList<>();
        cartoonsAdapter = new MarketListAdapter(context, activity, cartoonsList, width, this);
        mRecyclerViewCartoons.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerViewCartoons.setAdapter(cartoonsAdapter);

        colorList = new ArrayList<>();
        colorAdapter = new MarketListAdapter(context, activity, colorList, width, this);
        mRecyclerViewColor.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerViewColor.setAdapter(colorAdapter);

        businessList = new ArrayList<>();
        businessAdapter = new MarketListAdapter(context, activity, businessList, width, this);
        mRecyclerViewBusiness.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerViewBusiness.setAdapter(businessAdapter);

        LeoSupport.setParams(llCustomize, width, -1);
    }

    /**
     * Filled with text from StringDao in initViews; several of them share one string key.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.tv19)
    TextView tv19;
    @BindView(R.id.tv20)
    TextView tv20;
    @BindView(R.id.tv21)
    TextView tv21;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv23)
    TextView tv23;

    /**
     * Sets the fixed texts, decides whether the customize entry shows, and sizes and starts the
     * banner. The string keys repeat on purpose in places: device_gengduo is used for six views
     * and tip_21_0621_07 for two.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("tip_21_0624_01"));
        tv2.setText(StringDao.getString("device_gengduo"));
        tv3.setText(StringDao.getString("tip_21_0621_01"));
        tv4.setText(StringDao.getString("device_gengduo"));
        tv5.setText(StringDao.getString("tip81"));
        tv6.setText(StringDao.getString("tip_21_0127_04"));
        tv7.setText(StringDao.getString("tip_21_0621_01"));
        tv8.setText(StringDao.getString("tip_21_0621_02"));
        tv9.setText(StringDao.getString("tip_21_0621_03"));
        tv10.setText(StringDao.getString("tip_21_0621_04"));
        tv11.setText(StringDao.getString("tip_21_0621_05"));
        tv12.setText(StringDao.getString("tip_21_0621_06"));
        tv13.setText(StringDao.getString("tip_21_0621_07"));
        tv14.setText(StringDao.getString("tip_21_0621_07"));
        tv15.setText(StringDao.getString("device_gengduo"));
        tv16.setText(StringDao.getString("tip_21_0621_03"));
        tv17.setText(StringDao.getString("device_gengduo"));
        tv18.setText(StringDao.getString("tip_21_0621_04"));
        tv19.setText(StringDao.getString("device_gengduo"));
        tv20.setText(StringDao.getString("tip_21_0621_05"));
        tv21.setText(StringDao.getString("device_gengduo"));
        tv22.setText(StringDao.getString("tip_21_0621_06"));
        tv23.setText(StringDao.getString("device_gengduo"));

        // The customize entry shows only when the device model is present and the watch has the
        // screensaver feature (36). Otherwise it is removed from the layout.
        llCustomize.setVisibility(deviceInfoModel != null && DeviceDao.isSupport(36) ? View.VISIBLE : View.GONE);

        int screenWidth = Get.getWindowWidth(activity);
        int width = screenWidth - A2BSupport.dp2px(40.0F);
        // Banner height keeps a 1026:419 width-to-height ratio of the screen width minus 40 dp.
        // Example: a 1080 px screen at density 3 gives 1080 - 120 = 960 px, and 960 * 419 / 1026 =
        // 392 px after integer division.
        int height = width * 419 / 1026;
        LeoSupport.setParams(mBanner, -1, height);

        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        List<Integer> imageList = new ArrayList<>();
        // A Chinese locale gets the Chinese images, any other locale the _en ones; the order is
        // the same in both, so banner position 0 is a banner2 image either way, and that is the
        // only position the click listener reacts to.
        if (CommonUtil.isZh()) {
            imageList.add(R.mipmap.banner2);
            imageList.add(R.mipmap.banner1);
        } else {
            imageList.add(R.mipmap.banner2_en);
            imageList.add(R.mipmap.banner1_en);
        }
        mBanner.setImages(imageList);
        // start() builds the banner from the list set above; autoplay is then switched on and off
        // by onStart and onStop.
        mBanner.start();
    }

    /**
     * Fetches all sections in one request and replaces all seven lists. Also called after a
     * successful install or payment. On failure only a log line is written, so the grids keep what
     * they showed before, which is nothing on the first load.
     */
    @Override
    protected void loadData() {
        super.loadData();
        new BleNet().getDialMarketShowList(code, bluetoothName, mac, 1, new BleNet.OnGetDialMarketShowListCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.e("DialHotFragment", "code = " + errorCode + "    msg = " + msg);
            }

            @Override
            public void onSuccess(DialMarketShowListModel dialMarketShowListModel) {
                hotList.clear();
                hotList.addAll(dialMarketShowListModel.getHotDialList());
                hotAdapter.notifyDataSetChanged();
                for (DialModel dialModel : dialMarketShowListModel.getHotDialList()) {
                    AutoInstallBiz.setDialType(dialModel);
                }
                ivNoData1.setVisibility(hotList == null || hotList.size() == 0 ? View.VISIBLE : View.GONE);

                newList.clear();
                newList.addAll(dialMarketShowListModel.getNewsDialList());
                newAdapter.notifyDataSetChanged();
                for (DialModel dialModel : dialMarketShowListModel.getNewsDialList()) {
                    AutoInstallBiz.setDialType(dialModel);
                }
                ivNoData2.setVisibility(newList == null || newList.size() == 0 ? View.VISIBLE : View.GONE);

                dataList.clear();
                dataList.addAll(dialMarketShowListModel.getInformationDialList());
                dataAdapter.notifyDataSetChanged();
                for (DialModel dialModel : dialMarketShowListModel.getInformationDialList()) {
                    AutoInstallBiz.setDialType(dialModel);
                }
                ivNoData3.setVisibility(dataList == null || dataList.size() == 0 ? View.VISIBLE : View.GONE);

                simpleList.clear();
                simpleList.addAll(dialMarketShowListModel.getSimpleDialList());
                simpleAdapter.notifyDataSetChanged();
                for (DialModel dialModel : dialMarketShowListModel.getSimpleDialList()) {
                    AutoInstallBiz.setDialType(dialModel);
                }
                ivNoData4.setVisibility(simpleList == null || simpleList.size() == 0 ? View.VISIBLE : View.GONE);

                cartoonsList.clear();
                cartoonsList.addAll(dialMarketShowListModel.getCartoonDialList());
                cartoonsAdapter.notifyDataSetChanged();
                for (DialModel dialModel : dialMarketShowListModel.getCartoonDialList()) {
                    AutoInstallBiz.setDialType(dialModel);
                }
                ivNoData5.setVisibility(cartoonsList == null || cartoonsList.size() == 0 ? View.VISIBLE : View.GONE);

                colorList.clear();
                colorList.addAll(dialMarketShowListModel.getColorfulDialList());
                colorAdapter.notifyDataSetChanged();
                for (DialModel dialModel : dialMarketShowListModel.getColorfulDialList()) {
                    AutoInstallBiz.setDialType(dialModel);
                }
                ivNoData6.setVisibility(colorList == null || colorList.size() == 0 ? View.VISIBLE : View.GONE);

                businessList.clear();
                businessList.addAll(dialMarketShowListModel.getBunsiessDialList());
                businessAdapter.notifyDataSetChanged();
                for (DialModel dialModel : dialMarketShowListModel.getBunsiessDialList()) {
                    AutoInstallBiz.setDialType(dialModel);
                }
                ivNoData7.setVisibility(businessList == null || businessList.size() == 0 ? View.VISIBLE : View.GONE);
            }

        });
    }
    @Override
    protected void initListener() {
        super.initListener();

        // Only the first banner page reacts: a logged-in user goes to BecomeVIPActivity, anyone
        // else to LoginActivity; taps on other pages do nothing.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                if (i == 0){
                    if (UserDao.hasLogin()){
                        JumpUtil.go(activity, BecomeVIPActivity.class);
                    }else {
                        JumpUtil.go(activity, LoginActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Opens the dial detail screen; the id travels as a String, and fromClass carries this class's
     * simple name, DialHotFragment.
     */
    @Override
    public void onClickItem(int position, DialModel dialModel) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(dialModel.getId()));
        bundle.putString("mac", mac);
        bundle.putString("fromClass", getClass().getSimpleName());
        JumpUtil.go(activity, DialDetailActivity.class, bundle);
    }

    /**
     * Needs read access to external storage on every API level, plus write access below API 29. If
     * any is missing it asks for it with code 10001 and returns without the pay dialog, so the
     * user has to tap pay again once it is granted.
     */
    @Override
    public void onClickPay(int position, DialModel dialModel) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < 29) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissions))) {
            PermissionsSupport.getPermissions(this, 10001, CommonUtil.list2Strings(permissions));
            return;
        }

        // The dialog calls back into aliPay, weChatPay, paypal or redemptionCode with this same
        // dialModel.
        new PayTypeDialog(context, dialModel, this).show();

    }

    /**
     * Each pay channel shows the loading dialog, asks the server for an order for this dial, and
     * dismisses the dialog on both outcomes before showing the server's message or passing the
     * order on, so the spinner never outlives the request.
     */
    @Override
    public void aliPay(DialModel dialModel) {
        LoadingDialog.showLoading(context);
        new BleNet().aliPay(dialModel, new BleNet.OnAliPayCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String orderInfo, String orderNo) {
                LoadingDialog.dismissLoading();
                // orderInfo from the server goes unchanged to AliPayUtil together with the host
                // activity.
                AliPayUtil.getInstance().pay(activity, orderInfo);
            }
        });
    }

    @Override
    public void weChatPay(DialModel dialModel) {
        LoadingDialog.showLoading(context);
        new BleNet().weChatAppPay(dialModel, new BleNet.OnWeChatAppPayCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            // The server returns a ready PayReq; the WeChat API object is created and registered
            // before sendReq is called with it.
            @Override
            public void onSuccess(PayReq payReq) {
                LoadingDialog.dismissLoading();
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                api.sendReq(payReq);
            }
        });
    }

    @Override
    public void paypal(DialModel dialModel) {
        LoadingDialog.showLoading(context);
        new BleNet().paypal(dialModel, new BleNet.OnPaypalCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String amount, String currency, String orderNo) {
                LoadingDialog.dismissLoading();
                // Amount and order number from the server go to PaypalCheckActivity with the host
                // activity.
                PaypalCheckActivity.pay(activity, amount, orderNo);
            }
        });
    }

    @Override
    public void redemptionCode(DialModel dialModel) {

    }

    /**
     * Same permission check as onClickPay, but with code 10002. Once granted, the dial is queued
     * with AutoInstallBiz; its row then changes only through the DownLoadEvent and OTAEvent
     * handlers below.
     */
    @Override
    public void onClickInstall(int position, DialModel dialModel) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < 29) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissions))) {
            PermissionsSupport.getPermissions(this, 10002, CommonUtil.list2Strings(permissions));
            return;
        }
        AutoInstallBiz.getInstance().enqueueDial(dialModel);
    }

    /**
     * Applies a download update to every section that lists the dial, since one dial can sit in
     * several sections. In each list only the first row whose id matches is changed and redrawn;
     * event types other than the three handled leave the row as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent event) {
        int index = -1;
        for (int i = 0, size = hotList.size(); i < size; i++) {
            if (hotList.get(i).getId() == event.getDialModel().getId()) { // 找到下载任务
                index = i;
                break;
            }
        }
        if (index != -1) {
            switch (event.getType()) {
                // '下载进度' sets the row to '下载中' with the event's progress, while both '下载成功' and
                // '下载失败' set it to '请安装'; the progress value is left as last set in those two
                // cases.
                case "下载进度": // 下载中
                    hotList.get(index).setDialType("下载中");
                    hotList.get(index).setProgress(event.getProgress());
                    hotAdapter.notifyItemChanged(index);
                    break;
                case "下载成功": // 下载成功
                case "下载失败": // 下载失败
                    hotList.get(index).setDialType("请安装");
                    hotAdapter.notifyItemChanged(index);
                    break;
            }
        }
        // Reset before each list's search so a hit in one section is not reused for the next.
        index = -1;
        for (int i = 0, size = newList.size(); i < size; i++) {
            if (newList.get(i).getId() == event.getDialModel().getId()) { // 找到下载任务
                index = i;
                break;
            }
        }
        if (index != -1) {
            switch (event.getType()) {
                case "下载进度": // 下载中
                    newList.get(index).setDialType("下载中");
                    newList.get(index).setProgress(event.getProgress());
                    newAdapter.notifyItemChanged(index);
                    break;
                case "下载成功": // 下载成功
                case "下载失败": // 下载失败
                    newList.get(index).setDialType("请安装");
                    newAdapter.notifyItemChanged(index);
                    break;
            }
        }
        index = -1;
        for (int i = 0, size = dataList.size(); i < size; i++) {
            if (dataList.get(i).getId() == event.getDialModel().getId()) { // 找到下载任务
                index = i;
                break;
            }
        }
        if (index != -1) {
            switch (event.getType()) {
                case "下载进度": // 下载中
                    dataList.get(index).setDialType("下载中");
                    dataList.get(index).setProgress(event.getProgress());
                    dataAdapter.notifyItemChanged(index);
                    break;
                case "下载成功": // 下载成功
                case "下载失败": // 下载失败
                    dataList.get(index).setDialType("请安装");
                    dataAdapter.notifyItemChanged(index);
                    break;
            }
        }
        index = -1;
        for (int i = 0, size = simpleList.size(); i < size; i++) {
            if (simpleList.get(i).getId() == event.getDialModel().getId()) { // 找到下载任务
                index = i;
                break;
            }
        }
        if (index != -1) {
            switch (event.getType()) {
                case "下载进度": // 下载中
                    simpleList.get(index).setDialType("下载中");
                    simpleList.get(index).setProgress(event.getProgress());
                    simpleAdapter.notifyItemChanged(index);
                    break;
                case "下载成功": // 下载成功
                case "下载失败": // 下载失败
                    simpleList.get(index).setDialType("请安装");
                    simpleAdapter.notifyItemChanged(index);
                    break;
            }
        }
        index = -1;
        for (int i = 0, size = cartoonsList.size(); i < size; i++) {
            if (cartoonsList.get(i).getId() == event.getDialModel().getId()) { // 找到下载任务
                index = i;
                break;
            }
        }
        if (index != -1) {
            switch (event.getType()) {
                case "下载进度": // 下载中
                    cartoonsList.get(index).setDialType("下载中");
                    cartoonsList.get(index).setProgress(event.getProgress());
                    cartoonsAdapter.notifyItemChanged(index);
                    break;
                case "下载成功": // 下载成功
                case "下载失败": // 下载失败
                    cartoonsList.get(index).setDialType("请安装");
                    cartoonsAdapter.notifyItemChanged(index);
                    break;
            }
        }
        index = -1;
        for (int i = 0, size = colorList.size(); i < size; i++) {
            if (colorList.get(i).getId() == event.getDialModel().getId()) { // 找到下载任务
                index = i;
                break;
            }
        }
        if (index != -1) {
            switch (event.getType()) {
                case "下载进度": // 下载中
                    colorList.get(index).setDialType("下载中");
                    colorList.get(index).setProgress(event.getProgress());
                    colorAdapter.notifyItemChanged(index);
                    break;
                case "下载成功": // 下载成功
                case "下载失败": // 下载失败
                    colorList.get(index).setDialType("请安装");
                    colorAdapter.notifyItemChanged(index);
                    break;
            }
        }
        index = -1;
        for (int i = 0, size = businessList.size(); i < size; i++) {
            if (businessList.get(i).getId() == event.getDialModel().getId()) { // 找到下载任务
                index = i;
                break;
            }
        }
        if (index != -1) {
            switch (event.getType()) {
                case "下载进度": // 下载中
                    businessList.get(index).setDialType("下载中");
                    businessList.get(index).setProgress(event.getProgress());
                    businessAdapter.notifyItemChanged(index);
                    break;
                case "下载成功": // 下载成功
                case "下载失败": // 下载失败
                    businessList.get(index).setDialType("请安装");
                    businessAdapter.notifyItemChanged(index);
                    break;
            }
        }
    }
    /**
     * Returns early when the event carries no DialModel; otherwise each section is searched by the
     * dial's id through installProgress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        if (event.getObject() == null || !(event.getObject() instanceof DialModel)) {
            return;
        }
        DialModel dialModel = (DialModel) event.getObject();
        installProgress(event, hotList, dialModel.getId(), hotAdapter);
        installProgress(event, newList, dialModel.getId(), newAdapter);
        installProgress(event, dataList, dialModel.getId(), dataAdapter);
        installProgress(event, simpleList, dialModel.getId(), simpleAdapter);
        installProgress(event, cartoonsList, dialModel.getId(), cartoonsAdapter);
        installProgress(event, colorList, dialModel.getId(), colorAdapter);
        installProgress(event, businessList, dialModel.getId(), businessAdapter);
    }

    /**
     * Only type 1 is acted on. Matching rows are first marked locally, then loadData fetches fresh
     * lists that replace them once the request succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        if (event.getType() != 1) {
            return;
        }
        paymentSuccessful(hotList, hotAdapter);
        paymentSuccessful(newList, newAdapter);
        paymentSuccessful(dataList, dataAdapter);
        paymentSuccessful(simpleList, simpleAdapter);
        paymentSuccessful(cartoonsList, cartoonsAdapter);
        paymentSuccessful(colorList, colorAdapter);
        paymentSuccessful(businessList, businessAdapter);
        loadData();
    }

    /**
     * Sets type 1 on every row whose id equals the dial id held by PayModel; unlike the download
     * and install searches it does not stop at the first match.
     */
    public void paymentSuccessful(List<DialModel> dialModelList, MarketListAdapter adapter) {
        for (int i = 0, size = dialModelList.size(); i < size; i++) {
            if (dialModelList.get(i).getId() == PayModel.getInstance().getPayDialId()) { // 找到已支付的表盘
                dialModelList.get(i).setType(1);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Same first-match search as onDownLoadEvent, for install events on one section's list;
     * nothing happens if the id is absent. A typical run: '开始OTA' shows '安装中' at 0, '正在OTA'
     * updates the progress, then success gives '已安装' and failure '请安装'.
     */
    public void installProgress(OTAEvent event, List<DialModel> dialModelList, int id, MarketListAdapter adapter) {
        int index = -1;
        for (int i = 0, size = dialModelList.size(); i < size; i++) {
            if (dialModelList.get(i).getId() == id) { // 找到安装任务
                index = i;
                break;
            }
        }
        if (index != -1) {
            switch (event.getType()) {
                case "开始OTA": // 开始OTA
                    dialModelList.get(index).setDialType("安装中");
                    dialModelList.get(index).setProgress(0);
                    adapter.notifyItemChanged(index);
                    break;
                case "正在OTA": // 正在OTA
                    dialModelList.get(index).setDialType("安装中");
                    dialModelList.get(index).setProgress(event.getProgress());
                    adapter.notifyItemChanged(index);
                    break;
                // Success also sets isStep to 1 and clears the progress before the row is redrawn.
                case "OTA成功": // OTA成功
                    dialModelList.get(index).setDialType("已安装");
                    dialModelList.get(index).setIsStep(1);
                    dialModelList.get(index).setProgress(0);
                    adapter.notifyItemChanged(index);
                    // Reloads the market from the server; onOTAEvent calls this method once per
                    // section, so a dial listed in three sections triggers three reloads.
                    loadData();
                    break;
                case "OTA失败": // OTA失败
                    dialModelList.get(index).setDialType("请安装");
                    // A failed install keeps the event's progress on the row rather than resetting
                    // it to 0.
                    dialModelList.get(index).setProgress(event.getProgress());
                    adapter.notifyItemChanged(index);
                    break;
            }
        }

    }

    /**
     * Opens the screen for the tapped header or row: ll_customize goes to CustomizeDialActivity,
     * every other id to DialTypeActivity with mac, a title from StringDao and a section code
     * string. rl_hot and ll_rank open different codes, '7' and '9', while each other section's ll
     * and rl ids share one case.
     */
    @OnClick({R.id.ll_rank, R.id.ll_newest, R.id.ll_data, R.id.ll_simple, R.id.ll_cartoons, R.id.ll_color, R.id.ll_business, R.id.ll_customize,
            R.id.rl_hot, R.id.rl_new, R.id.rl_data, R.id.rl_simple, R.id.rl_cartoons, R.id.rl_color, R.id.rl_business})
    public void onViewClicked(View view) {
        Bundle oneBundle = new Bundle();
        oneBundle.putString("mac", mac);
        switch (view.getId()) {
            case R.id.ll_customize:
                CustomizeDialActivity.go(activity, mac);
                break;
            case R.id.rl_hot:
                DialTypeActivity.open(activity, mac, StringDao.getString("tip_21_0624_01"), "7");
                break;
            case R.id.ll_newest:
            case R.id.rl_new:
                DialTypeActivity.open(activity, mac, StringDao.getString("tip_21_0621_01"), "8");
                break;
            case R.id.ll_rank:
                DialTypeActivity.open(activity, mac, StringDao.getString("tip_21_0621_02"), "9");
                break;
            case R.id.ll_simple:
            case R.id.rl_simple:
                DialTypeActivity.open(activity, mac, StringDao.getString("tip_21_0621_03"), "2");
                break;
            case R.id.ll_cartoons:
            case R.id.rl_cartoons:
                DialTypeActivity.open(activity, mac, StringDao.getString("tip_21_0621_04"), "3");
                break;
            case R.id.ll_color:
            case R.id.rl_color:
                DialTypeActivity.open(activity, mac, StringDao.getString("tip_21_0621_05"), "4");
                break;
            case R.id.ll_business:
            case R.id.rl_business:
                DialTypeActivity.open(activity, mac, StringDao.getString("tip_21_0621_06"), "5");
                break;
            case R.id.ll_data:
            case R.id.rl_data:
                DialTypeActivity.open(activity, mac, StringDao.getString("tip_21_0621_07"), "6");
                break;
        }
    }

    /**
     * Banner autoplay runs only between onStart and onStop, so it does not cycle while the
     * fragment is not visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery; without it EventBus keeps a reference to this fragment and would
        // keep changing its lists after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Declared at the end of the class but bound with the other views by ButterKnife.bind in
     * initData, before initViews, initListener, onStart and onStop use it.
     */
    @BindView(R.id.mBanner)
    Banner mBanner;
}
