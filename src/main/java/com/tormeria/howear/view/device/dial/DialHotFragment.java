/*
 * Builds the hot tab of the dial market: seven three-column grids of dial previews, a banner and a
 * customize entry, all filled from one market-list response. initData reads the fragment arguments
 * and binds each grid to its own MarketListAdapter, and initViews sizes the banner and the
 * customize tile. addObserve then pushes each section list into its adapter and hides a section's
 * header and grid when that list is empty. The list is requested again on every onResume. Tapping
 * a tile opens DialDetailActivity, and tapping a header or shortcut opens DialTypeActivity with a
 * category code; both carry the mac kept from newInstance.
 */
package com.tormeria.howear.view.device.dial;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.FreeDeviceDao;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.utils.BannerGlideImageLoader;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.device.dial.CustomizeDialActivity;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.FragmentDialhotBinding;
import com.tormeria.howear.util.AutoInstallBiz;
import com.tormeria.howear.view.adapter.MarketListAdapter;
import com.tormeria.howear.view.user.user.BecomeVIPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门--表盘主界面
 */
public class DialHotFragment extends BaseFragment<DialDetailViewModel, FragmentDialhotBinding> implements View.OnClickListener {

    /**
     * Mac of the device passed to newInstance; it is forwarded to every screen opened here and
     * used by refreshType for the free-dial check.
     */
    private String mac;
    /**
     * May be null, in which case initViews hides the customize entry and its title.
     */
    private DeviceInfoModel deviceInfoModel;
    /**
     * One adapter per section, each bound to its own RecyclerView in initData and fed by the
     * matching list in addObserve.
     */
    private MarketListAdapter hotAdapter;
    private MarketListAdapter newAdapter;
    private MarketListAdapter dataAdapter;
    private MarketListAdapter simpleAdapter;
    private MarketListAdapter cartoonsAdapter;
    private MarketListAdapter colorAdapter;
    private MarketListAdapter businessAdapter;

    /**
     * Packs the arguments that initData reads back. currentDevice must be non-null because its mac
     * is read here, while deviceInfoModel may be null.
     */
    public static DialHotFragment newInstance(DeviceInfoModel deviceInfoModel, DeviceModel currentDevice) {
        DialHotFragment dialHotFragment = new DialHotFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfoModel", deviceInfoModel);
        bundle.putString("mac", currentDevice.getMac());
        dialHotFragment.setArguments(bundle);
        return dialHotFragment;
    }

    @Override
    public void initData() {
        // getArguments() is set only when the fragment is built through newInstance.
        deviceInfoModel = (DeviceInfoModel) getArguments().getSerializable("deviceInfoModel");
        mac = getArguments().getString("mac");
        int window = UIHelper.getWindowWidth(mContext);
        // Cell width shared by every grid and the customize tile: one third of the window, so a
        // 1080 px window gives 360 px, matching the three spans of each GridLayoutManager.
        int i = window / 3;

        hotAdapter = new MarketListAdapter(i);
        mBinding.rvHot.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mBinding.rvHot.setAdapter(hotAdapter);
        // Item animators are turned off for every grid, whose whole list is replaced on each
        // observe pass.
        mBinding.rvHot.setItemAnimator(null);

        newAdapter = new MarketListAdapter(i);
        mBinding.rvNew.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mBinding.rvNew.setAdapter(newAdapter);
        mBinding.rvNew.setItemAnimator(null);

        dataAdapter = new MarketListAdapter(i);
        mBinding.rvData.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mBinding.rvData.setAdapter(dataAdapter);
        mBinding.rvData.setItemAnimator(null);

        simpleAdapter = new MarketListAdapter(i);
        mBinding.rvSimple.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mBinding.rvSimple.setAdapter(simpleAdapter);
        mBinding.rvSimple.setItemAnimator(null);

        cartoonsAdapter = new MarketListAdapter(i);
        mBinding.rvCartoons.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mBinding.rvCartoons.setAdapter(cartoonsAdapter);
        mBinding.rvCartoons.setItemAnimator(null);

        colorAdapter = new MarketListAdapter(i);
        mBinding.rvColor.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mBinding.rvColor.setAdapter(colorAdapter);
        mBinding.rvColor.setItemAnimator(null);

        businessAdapter = new MarketListAdapter(i);
        mBinding.rvBusiness.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mBinding.rvBusiness.setAdapter(businessAdapter);
        mBinding.rvBusiness.setItemAnimator(null);

        // Gives the customize tile the same width as one grid cell.
        UIHelper.setViewSize(mBinding.llCustomize, i, -1);
    }

    @Override
    public void initViews() {


        // The entry and its title show only when device info exists, analyzeByte18 reports a
        // screensaver, and DeviceDao.isSupport(36) is true; otherwise both are GONE. The null
        // check comes first, so analyzeByte18 is never called on null.
        mBinding.llCustomize.setVisibility((deviceInfoModel != null && deviceInfoModel.analyzeByte18().isHasScreensaver() && DeviceDao.isSupport(36)) ? View.VISIBLE : View.GONE);
        mBinding.tvCustomTitle.setVisibility((deviceInfoModel != null && deviceInfoModel.analyzeByte18().isHasScreensaver() && DeviceDao.isSupport(36)) ? View.VISIBLE : View.GONE);

        int dp40 = UIHelper.dp2px(40.0F);
        int windowWidth = UIHelper.getWindowWidth(mContext);
        int bannerWidth = windowWidth - dp40;
        // The banner keeps a 1026:419 width-to-height ratio, with the width taken as the window
        // less 40 dp. For example, on a 1080 px window at 3x density, 1080 - 120 = 960, and 960 *
        // 419 / 1026 = 392 after integer division.
        int height = bannerWidth * 419 / 1026;
        UIHelper.setViewSize(mBinding.mBanner, -1, height);

        mBinding.mBanner.setImageLoader(new BannerGlideImageLoader());

        List<Integer> images = new ArrayList<>();
        // The order is the same in both locales because the banner listener treats position 0
        // specially; banner2 or banner2_en always sits first.
        if (CommonUtil.isZh()) {
            images.add(R.drawable.banner2);
            images.add(R.drawable.banner1);
        } else {
            images.add(R.drawable.banner2_en);
            images.add(R.drawable.banner1_en);
        }
        mBinding.mBanner.setImages(images);
        mBinding.mBanner.start();

        // Listeners are attached here, after initData has created the adapters they are set on.
        initListener();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Requests the whole market; the result arrives through getDialMarketData, which is
        // observed in addObserve.
        mViewModel.getDialMarketList();
    }

    private void initListener() {

        // Only the first banner opens the VIP screen; taps on the other positions do nothing.
        mBinding.mBanner.setOnBannerListener(position -> {
            if (position == 0) {
                Navigator.start(mContext, BecomeVIPActivity.class);
            }
        });

        // The ll_* shortcuts and the rl_* section headers share this fragment as their listener,
        // and onClick maps both kinds of id to the same category.
        mBinding.llCustomize.setOnClickListener(this);
        mBinding.llNewest.setOnClickListener(this);
        mBinding.llRank.setOnClickListener(this);
        mBinding.llSimple.setOnClickListener(this);
        mBinding.llCartoons.setOnClickListener(this);
        mBinding.llColor.setOnClickListener(this);
        mBinding.llBusiness.setOnClickListener(this);
        mBinding.llData.setOnClickListener(this);


        mBinding.rlHot.setOnClickListener(this);
        mBinding.rlNew.setOnClickListener(this);
        mBinding.rlSimple.setOnClickListener(this);
        mBinding.rlCartoons.setOnClickListener(this);
        mBinding.rlColor.setOnClickListener(this);
        mBinding.rlBusiness.setOnClickListener(this);
        mBinding.rlData.setOnClickListener(this);

        // Every adapter uses the same handler, which casts the tapped item to DialModel and opens
        // its detail page.
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            DialModel dialModel = (DialModel) data.get(position);
            jumpDial(dialModel);
        });

        newAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            DialModel dialModel = (DialModel) data.get(position);
            jumpDial(dialModel);
        });

        dataAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            DialModel dialModel = (DialModel) data.get(position);
            jumpDial(dialModel);
        });
        simpleAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            DialModel dialModel = (DialModel) data.get(position);
            jumpDial(dialModel);
        });
        cartoonsAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            DialModel dialModel = (DialModel) data.get(position);
            jumpDial(dialModel);
        });
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            DialModel dialModel = (DialModel) data.get(position);
            jumpDial(dialModel);
        });
        businessAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            DialModel dialModel = (DialModel) data.get(position);
            jumpDial(dialModel);
        });
    }

    /**
     * Sends the dial id as a string along with the device mac to the detail screen, then logs the
     * dial-detail event with the same id.
     */
    private void jumpDial(DialModel dialModel) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(dialModel.getId()));
        bundle.putString("mac", mac);
        Navigator.start(mContext, DialDetailActivity.class, bundle);

        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_DETAIL, String.valueOf(dialModel.getId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, so refreshType runs again on fresh data and
        // re-reads the current free-dial state.
        loadData();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        // Each case opens DialTypeActivity with a localized title and a category code string,
        // which becomes its type for getTypeList. Shortcut and header ids for the same section
        // share a case. ll_rank has no header, and rl_hot has no shortcut and logs no event.
        switch (view.getId()) {
            case R.id.ll_customize:
                CustomizeDialActivity.go(mContext, mac);
                break;
            case R.id.ll_newest:
            case R.id.rl_new:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_NEW);
                DialTypeActivity.open(mContext, mac, StringUtils.getString(R.string.tip_21_0621_01), "8");
                break;
            case R.id.ll_rank:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_RANK);
                DialTypeActivity.open(mContext, mac, StringUtils.getString(R.string.tip_21_0621_02), "9");
                break;
            case R.id.ll_simple:
            case R.id.rl_simple:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_SIMPLE);
                DialTypeActivity.open(mContext, mac, StringUtils.getString(R.string.tip_21_0621_03), "2");
                break;
            case R.id.rl_hot:
                DialTypeActivity.open(mContext, mac, StringUtils.getString(R.string.tip_21_0624_01), "7");
                break;
            case R.id.ll_cartoons:
            case R.id.rl_cartoons:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_CARTOON);
                DialTypeActivity.open(mContext, mac, StringUtils.getString(R.string.tip_21_0621_04), "3");
                break;
            case R.id.ll_color:
            case R.id.rl_color:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_COLOR);
                DialTypeActivity.open(mContext, mac, StringUtils.getString(R.string.tip_21_0621_05), "4");
                break;
            case R.id.ll_business:
            case R.id.rl_business:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_BUSINESS);
                DialTypeActivity.open(mContext, mac, StringUtils.getString(R.string.tip_21_0621_06), "5");
                break;
            case R.id.ll_data:
            case R.id.rl_data:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_DATA);
                DialTypeActivity.open(mContext, mac, StringUtils.getString(R.string.tip_21_0621_07), "6");
                break;
            default:
        }
    }

    @Override
    public void addObserve() {
        super.addObserve();
        // Every response updates all seven sections the same way: it marks each model, swaps the
        // adapter list, and shows the header and grid only when the list is non-empty.
        mViewModel.getDialMarketData().observe(this, marketShowListModel -> {

            List<DialModel> hotDialList = marketShowListModel.getHotDialList();
            // refreshType changes the models before setNewInstance hands them to the adapter, so
            // the items are bound with their updated type.
            refreshType(hotDialList);
            hotAdapter.setNewInstance(hotDialList);
            mBinding.rvHot.setVisibility(CollectionUtils.isNotEmpty(hotDialList) ? View.VISIBLE : View.GONE);
            mBinding.rlHot.setVisibility(CollectionUtils.isNotEmpty(hotDialList) ? View.VISIBLE : View.GONE);

            List<DialModel> newsDialList = marketShowListModel.getNewsDialList();
            refreshType(newsDialList);
            newAdapter.setNewInstance(newsDialList);
            mBinding.rlNew.setVisibility((CollectionUtils.isNotEmpty(newsDialList)) ? View.VISIBLE : View.GONE);
            mBinding.rvNew.setVisibility((CollectionUtils.isNotEmpty(newsDialList)) ? View.VISIBLE : View.GONE);

            List<DialModel> informationDialList = marketShowListModel.getInformationDialList();
            refreshType(informationDialList);
            dataAdapter.setNewInstance(informationDialList);
            mBinding.rlData.setVisibility((CollectionUtils.isNotEmpty(informationDialList)) ? View.VISIBLE : View.GONE);
            mBinding.rvData.setVisibility((CollectionUtils.isNotEmpty(informationDialList)) ? View.VISIBLE : View.GONE);

            List<DialModel> simpleDialList = marketShowListModel.getSimpleDialList();
            refreshType(simpleDialList);
            simpleAdapter.setNewInstance(simpleDialList);
            mBinding.rlSimple.setVisibility((CollectionUtils.isNotEmpty(simpleDialList)) ? View.VISIBLE : View.GONE);
            mBinding.rvSimple.setVisibility((CollectionUtils.isNotEmpty(simpleDialList)) ? View.VISIBLE : View.GONE);

            List<DialModel> cartoonDialList = marketShowListModel.getCartoonDialList();
            refreshType(cartoonDialList);
            cartoonsAdapter.setNewInstance(cartoonDialList);
            mBinding.rlCartoons.setVisibility((CollectionUtils.isNotEmpty(cartoonDialList)) ? View.VISIBLE : View.GONE);
            mBinding.rvCartoons.setVisibility((CollectionUtils.isNotEmpty(cartoonDialList)) ? View.VISIBLE : View.GONE);

            List<DialModel> colorfulDialList = marketShowListModel.getColorfulDialList();
            refreshType(colorfulDialList);
            colorAdapter.setNewInstance(colorfulDialList);
            mBinding.rlColor.setVisibility((CollectionUtils.isNotEmpty(colorfulDialList)) ? View.VISIBLE : View.GONE);
            mBinding.rvColor.setVisibility((CollectionUtils.isNotEmpty(colorfulDialList)) ? View.VISIBLE : View.GONE);

            List<DialModel> bunsiessDialList = marketShowListModel.getBunsiessDialList();
            refreshType(bunsiessDialList);
            businessAdapter.setNewInstance(bunsiessDialList);
            mBinding.rlBusiness.setVisibility((CollectionUtils.isNotEmpty(bunsiessDialList)) ? View.VISIBLE : View.GONE);
            mBinding.rvBusiness.setVisibility((CollectionUtils.isNotEmpty(bunsiessDialList)) ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Changes the models in place. The free-dial state for mac is read once per list; if it is
     * set, every dial gets type 1, and then AutoInstallBiz.setDialType updates each one.
     */
    private void refreshType(List<DialModel> bunsiessDialList) {
        boolean freeNow = FreeDeviceDao.isFreeDial(mac);
        for (DialModel dialModel : bunsiessDialList) {
            if (freeNow) {//免费换表盘状态
                dialModel.setType(1);//置为免费状态
            }
            AutoInstallBiz.setDialType(dialModel);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only between onStart and onStop.
        mBinding.mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.mBanner.stopAutoPlay();
    }
}
